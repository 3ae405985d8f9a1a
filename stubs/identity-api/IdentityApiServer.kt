/*
 * Stand-in for the identity-check service behind the Gallaza SDK's Retrofit services (APIService and
 * its siblings), which can't be had here: a small HTTP server on this machine. Its state is a plain
 * JSON file (data.json beside this file is the seed: the partner configuration, the country by IP);
 * every change is written back to the state file it was started with.
 */
package stubs.identityapi

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

/** [clock] gives the time a manual review is decided by (the machine's, unless a test moves it). */
class IdentityApiServer(private val stateFile: File, port: Int = 0, private val clock: () -> Long = System::currentTimeMillis) {

    class Reply(val status: Int, val body: Any?)

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    @Suppress("UNCHECKED_CAST")
    private val state = mapAdapter.fromJson(stateFile.readText()) as MutableMap<String, Any?>

    private val routes: Map<String, (Map<String, Any?>) -> Reply> = mapOf(
        "POST api/v2/token" to ::createToken,
        "POST api/v2/status" to ::status,
        "POST partner/info" to ::partnerInfo,
        "GET other/geoip-country" to { _ -> Reply(200, mapOf("country" to state["geoipCountry"])) },
        "GET liveliness/license/mobile" to { _ -> Reply(200, state["livenessLicense"]) },
        "POST identification/get/redirect-url" to ::redirectUrl,
        "POST identification/cancel" to ::cancel,
        "POST identification/error" to ::reportError,
        "POST identification/start-process" to ::startProcess,
        "POST identification/get/result" to ::getResult,
    )

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
        }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): IdentityApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    /**
     * What the SDK's capture screens send for the open session (a test that starts past them uses
     * this): [steps] received, e.g. "FRONT" -> a photo, "LIVENESS" -> "PASSED".
     */
    @Suppress("UNCHECKED_CAST")
    fun receive(steps: Map<String, Any?>) = synchronized(this) {
        val session = sessions().values.last { it["status"] == "ACTIVE" }
        (session.getOrPut("steps") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).putAll(steps)
        save()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = synchronized(this) {
            try {
                val body = if (text.trimStart().startsWith("{")) mapAdapter.fromJson(text)!! else emptyMap()
                routes["${exchange.requestMethod} $path"]?.invoke(body)
                    ?: error(404, "No such endpoint: ${exchange.requestMethod} $path")
            } catch (e: Exception) {
                error(500, e.message ?: e.toString())
            }
        }
        val bytes = jsonAdapter.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(status: Int, message: String) = Reply(status, mapOf("message" to message, "identifier" to "ERROR"))

    @Suppress("UNCHECKED_CAST")
    private fun sessions() = state.getOrPut("sessions") { mutableMapOf<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    /** The session of the request's auth token; an unknown token gets 401, as the service answers one. */
    private fun session(body: Map<String, Any?>) = sessions()[body["authToken"]]

    private fun ok(body: Any?) = Reply(200, body).also { save() }

    /**
     * POST api/v2/token: what the lender's back end calls to open an identification for its
     * customer (`clientId`); the session keeps the partner configuration as it was when opened.
     */
    private fun createToken(body: Map<String, Any?>): Reply {
        val token = UUID.randomUUID().toString().replace("-", "")
        val scanRef = UUID.randomUUID().toString()
        sessions()[token] = mutableMapOf("clientId" to body["clientId"], "scanRef" to scanRef, "status" to "ACTIVE")
        return ok(mapOf("authToken" to token, "scanRef" to scanRef))
    }

    /** POST api/v2/status: what the lender's back end asks of an identification (`scanRef`): its status. */
    private fun status(body: Map<String, Any?>): Reply {
        val session = sessions().values.firstOrNull { it["scanRef"] == body["scanRef"] } ?: return error(404, "No such identification")
        decide(session)
        return Reply(200, mapOf("scanRef" to session["scanRef"], "status" to session["status"], "data" to session["data"]))
    }

    /**
     * The steps a session must have received: the document's front and the face; the back unless
     * the document is a passport; liveness and the chip's data where the partner configuration asks
     * for them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun requiredSteps(session: Map<String, Any?>): List<String> {
        val partner = state["partner"] as? Map<String, Any?> ?: emptyMap()
        return listOfNotNull(
            "FRONT", "BACK".takeIf { session["documentType"] != "PASSPORT" }, "FACE",
            "LIVENESS".takeIf { partner["zoomLiveliness"] == true }, "NFC".takeIf { partner["nfc_required"] == true },
        )
    }

    /**
     * A processed session's result, from what it received: every required step present (and
     * liveness passed) -> APPROVED, with the data file's person for that document; else FAILED.
     * With the data's "manualReview" on, the session waits (MANUAL_REVIEW) until its delay has
     * passed, then is decided the same way.
     */
    @Suppress("UNCHECKED_CAST")
    private fun decide(session: MutableMap<String, Any?>) {
        val started = (session["processStarted"] as? Number)?.toLong() ?: return
        if (session["status"] != "PROCESSING" && session["status"] != "MANUAL_REVIEW") return
        val review = state["manualReview"] as? Map<String, Any?>
        if (review?.get("enabled") == true && clock() < started + ((review["seconds"] as Number).toLong() * 1000)) {
            session["status"] = "MANUAL_REVIEW"
            return save()
        }
        val steps = session["steps"] as? Map<String, Any?> ?: emptyMap()
        val complete = requiredSteps(session).all { steps[it] != null } && steps["LIVENESS"] != "FAILED"
        session["status"] = if (complete) "APPROVED" else "FAILED"
        session["manualReviewed"] = review?.get("enabled") == true
        if (complete) {
            val persons = state["persons"] as? List<Map<String, Any?>> ?: emptyList()
            session["data"] = (persons.firstOrNull { it["documentType"] == (session["documentType"] ?: "ID_CARD") } ?: persons.firstOrNull())
                ?.plus("facePhoto" to steps["FACE"])
        }
        save()
    }

    /** POST identification/start-process: the person's steps are all sent; the session is processed from what it received. */
    private fun startProcess(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        if (session["status"] == "ACTIVE") {
            session["status"] = "PROCESSING"
            session["processStarted"] = clock()
        }
        return ok(mapOf("skipWaitingForResults" to false))
    }

    /**
     * POST identification/get/result: the SDK's view of the session's result (polled): processing
     * until processed, then approved, denied (naming the missing steps to retake) or reviewing.
     */
    private fun getResult(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        decide(session)
        val status = session["status"]
        val waiting = status == "MANUAL_REVIEW"
        @Suppress("UNCHECKED_CAST")
        val steps = session["steps"] as? Map<String, Any?> ?: emptyMap()
        return Reply(200, mapOf(
            "processingStatus" to if (status == "APPROVED" || status == "FAILED" || waiting) "FINISHED" else "PROCESSING",
            "identificationStatus" to when (status) { "MANUAL_REVIEW" -> "REVIEWING"; "FAILED" -> "DENIED"; else -> status },
            "attemptsLeft" to "2", "documentSupported" to true, "countryMatch" to true, "mrzFound" to true,
            "retakeSteps" to if (status == "FAILED") listOf("FRONT", "BACK", "FACE").associateWith { it in requiredSteps(session) && steps[it] == null } else null,
            "zoomLiveliness" to (steps["LIVENESS"] != null), "willBeManuallyReviewed" to waiting,
            "manualReviewed" to (session["manualReviewed"] == true), "manualApproved" to (session["manualReviewed"] == true && status == "APPROVED"),
            "nfcRetry" to false, "nfcFailed" to false,
        ))
    }

    /** POST partner/info: the partner configuration (which steps, flags, personalisation, locale) and the session's scan reference. */
    @Suppress("UNCHECKED_CAST")
    private fun partnerInfo(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        if (session["status"] != "ACTIVE") return error(400, "The identification is ${session["status"]}")
        val partner = state["partner"] as? Map<String, Any?> ?: return error(400, "The partner has no configuration")
        return Reply(200, partner + ("scanRef" to session["scanRef"]))
    }

    /** POST identification/get/redirect-url: where the partner sends the person when the identification ends. */
    private fun redirectUrl(body: Map<String, Any?>): Reply {
        session(body) ?: return error(401, "Invalid auth token")
        return Reply(200, mapOf("success" to true, "redirectUrl" to state["redirectUrl"]))
    }

    /** POST identification/cancel: the person left the identification. */
    private fun cancel(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["status"] = "CANCELLED"
        return ok(emptyMap<String, Any?>())
    }

    /** POST identification/error: an error the SDK met, with its logs, recorded on the session. */
    @Suppress("UNCHECKED_CAST")
    private fun reportError(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        (session.getOrPut("errors") { mutableListOf<Any?>() } as MutableList<Any?>).add(body["logs"])
        return ok(emptyMap<String, Any?>())
    }

    private fun save() = stateFile.writeText(jsonAdapter.indent("  ").toJson(state))

    companion object {
        /** Serves a copy of the seed: `IdentityApiServer <seed.json> <state.json> [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val state = File(args[1])
            if (!state.exists()) File(args[0]).copyTo(state)
            val server = IdentityApiServer(state, args.getOrNull(2)?.toInt() ?: 0).start()
            println("Identity-check API stand-in at ${server.baseUrl}")
        }
    }
}
