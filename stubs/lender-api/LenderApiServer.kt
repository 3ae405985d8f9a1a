/*
 * Stand-in for the lender's back end (the API behind the services in common/network), which can't be had
 * here: a small HTTP server on this machine. Its state is a plain JSON file (data.json beside this
 * file is the seed); every change is written back to the state file it was started with.
 */
package stubs.lenderapi

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class LenderApiServer(private val stateFile: File, port: Int = 0) {

    /** A request as the handlers see it: its query parameters and its JSON body, if any. */
    class Call(val query: Map<String, String>, val body: Map<String, Any?>?)

    class Reply(val status: Int, val body: Any?)

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    @Suppress("UNCHECKED_CAST")
    private val state: MutableMap<String, Any?> =
        (mapAdapter.fromJson(stateFile.readText()) ?: emptyMap()).toMutableMap()

    private val routes: Map<String, (Call) -> Reply> = mapOf(
        "GET v1/mobileVersion" to ::mobileVersion,
    )

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/api/") { exchange -> handle(exchange) }
        }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"

    fun start(): LenderApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { pair ->
                val (key, value) = (pair.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            val route = routes["${exchange.requestMethod} $path"]
            route?.invoke(Call(query, if (text.isBlank()) null else mapAdapter.fromJson(text)))
                ?: error(404, "NOT_FOUND", "No such endpoint: ${exchange.requestMethod} $path")
        } catch (e: Exception) {
            error(400, "BAD_REQUEST", e.message ?: e.toString())
        }
        val bytes = jsonAdapter.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** An error body in the shape the app's DefaultResponseInterpreter reads. */
    private fun error(status: Int, code: String, message: String, title: String? = null) =
        Reply(status, mapOf("errorMessage" to message, "mobileTitle" to title, "apiErrorCode" to code))

    @Suppress("UNCHECKED_CAST")
    private fun section(name: String): Map<String, Any?> = state[name] as Map<String, Any?>

    /** Compares dotted version strings part by part as numbers: "1.9" < "1.14". */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /** GET v1/mobileVersion: below the platform's minimum an update is required, below its latest one is recommended. */
    private fun mobileVersion(call: Call): Reply {
        val version = call.query["version"] ?: return error(400, "MISSING_VERSION", "version is required")
        val versions = section("mobileVersion")
        @Suppress("UNCHECKED_CAST")
        val platform = versions[call.query["os"] ?: "Android"] as? Map<String, Any?>
            ?: return error(400, "UNKNOWN_OS", "Unknown os ${call.query["os"]}")
        val type = when {
            compareVersions(version, platform["minimum"] as String) < 0 -> "REQUIRED"
            compareVersions(version, platform["latest"] as String) < 0 -> "RECOMMENDED"
            else -> "NONE"
        }
        @Suppress("UNCHECKED_CAST")
        fun latest(os: String) = (versions[os] as? Map<String, Any?>)?.get("latest")
        return Reply(200, mapOf(
            "androidVersion" to latest("Android"),
            "iosVersion" to latest("iOS"),
            "appVersionUpdateType" to type,
            "appVersionMobileTitle" to versions["title"],
            "appVersionMobileMessage" to versions["message"],
        ))
    }

    companion object {
        /** Serves a copy of the seed: `LenderApiServer <seed.json> <state.json> [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val state = File(args[1])
            if (!state.exists()) File(args[0]).copyTo(state)
            val server = LenderApiServer(state, args.getOrNull(2)?.toInt() ?: 0).start()
            println("Lender API stand-in at ${server.baseUrl}")
        }
    }
}
