/*
 * Stand-in for Sentry's server (where the identity-check SDK's SentryReporter sends its events and
 * crashes), which can't be had here: a small HTTP server on this machine with one project, whose DSN
 * ([dsn]) the setting credex.sentry.dsn is pointed at. It takes the envelopes the Sentry SDK sends
 * (POST api/{project}/envelope/, gzipped or not, with the project's key) and keeps what each item
 * holds in a plain JSON state file: for an event its id, level, logger, message, exception and user;
 * for any other item (a session, a client report) its type.
 */
package stubs.sentry

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.zip.GZIPInputStream

/**
 * Once started, accepts POSTs on loopback to the one project's envelope path that carry the random
 * key in X-Sentry-Auth, unzipping gzip bodies, summarizing each item into the list read from the
 * state file, rewriting that file and replying with the envelope's event id.
 */
class SentryServer(private val stateFile: File, port: Int = 0) {

    private val json = Moshi.Builder().build().adapter<Any>(Any::class.java).serializeNulls()

    /** The project's public key, which the DSN carries and each request's X-Sentry-Auth must name. */
    private val key = UUID.randomUUID().toString().replace("-", "")

    private val project = "1"

    private val received: MutableList<Any?> =
        (stateFile.takeIf { it.length() > 0 }?.let { json.fromJson(it.readText()) as Map<*, *> }?.get("received") as List<*>?)
            .orEmpty().toMutableList()

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
        }

    val dsn: String get() = "http://$key@127.0.0.1:${server.address.port}/$project"

    fun start(): SentryServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) = exchange.use {
        val auth = it.requestHeaders.getFirst("X-Sentry-Auth").orEmpty()
        val (status, reply) = when {
            it.requestMethod != "POST" || it.requestURI.path != "/api/$project/envelope/" -> 404 to mapOf("detail" to "not found")
            // The key is read only from X-Sentry-Auth, so a sentry_key query parameter, which
            // Sentry also accepts, gets 401 here.
            Regex("sentry_key=([^,\\s]+)").find(auth)?.groupValues?.get(1) != key -> 401 to mapOf("detail" to "invalid api key")
            else -> {
                val body = it.requestBody.readBytes()
                val gzipped = it.requestHeaders.getFirst("Content-Encoding") == "gzip"
                200 to mapOf("id" to receive(if (gzipped) GZIPInputStream(body.inputStream()).readBytes() else body))
            }
        }
        val bytes = json.toJson(reply).toByteArray()
        it.responseHeaders.add("Content-Type", "application/json")
        it.sendResponseHeaders(status, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    /**
     * An envelope: its header line, then each item's header line and payload (of the header's
     * length, or up to the next line break). Its items are kept; the envelope's event id answered.
     */
    private fun receive(envelope: ByteArray): Any? = synchronized(this) {
        fun lineEnd(from: Int) = (from until envelope.size).firstOrNull { envelope[it] == '\n'.code.toByte() } ?: envelope.size
        fun parse(from: Int, to: Int) = json.fromJson(String(envelope, from, to - from, Charsets.UTF_8)) as Map<*, *>
        val header = parse(0, lineEnd(0))
        var at = lineEnd(0) + 1
        while (at < envelope.size) {
            val headerEnd = lineEnd(at)
            if (headerEnd == at) { at++; continue }
            val item = parse(at, headerEnd)
            val start = headerEnd + 1
            val end = (item["length"] as Number?)?.let { start + it.toInt() } ?: lineEnd(start)
            received += if (item["type"] == "event") event(parse(start, end)) else mapOf("type" to item["type"])
            at = end + 1
        }
        stateFile.writeText(json.indent("  ").toJson(mapOf("received" to received)))
        header["event_id"]
    }

    private fun event(event: Map<*, *>): Map<String, Any?> {
        val message = event["message"] as Map<*, *>?
        val exception = ((event["exception"] as Map<*, *>?)?.get("values") as List<*>?)?.lastOrNull() as Map<*, *>?
        return mapOf(
            "type" to "event",
            "eventId" to event["event_id"],
            "level" to event["level"],
            "logger" to event["logger"],
            "message" to (message?.get("formatted") ?: message?.get("message")),
            "exception" to exception?.let { "${it["type"]}: ${it["value"]}" },
            "user" to (event["user"] as Map<*, *>?)?.get("id"),
        )
    }
}
