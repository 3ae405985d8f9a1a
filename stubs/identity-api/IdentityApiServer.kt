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
import java.util.Base64
import java.util.UUID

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
        "POST liveliness/session-token/v3" to ::livenessSessionToken,
        "POST liveliness/enrollment/v3" to ::livenessEnrollment,
        "POST liveliness/verify-id/v3" to ::verifyId,
        "POST api/v2/facial-authentication/token" to ::createFaceAuthToken,
        "POST facial-authentication/token-info" to ::faceAuthTokenInfo,
        "POST liveliness/authenticate/v3" to ::faceAuthenticate,
        "POST facial-authentication/cancel" to endFaceAuth("CANCELLED"),
        "POST facial-authentication/error" to endFaceAuth("ERROR"),
        "POST identification/get/redirect-url" to ::redirectUrl,
        "POST identification/cancel" to ::cancel,
        "POST identification/error" to ::reportError,
    )

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
        }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): IdentityApiServer = apply { server.start() }

    fun stop() = server.stop(0)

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
        return Reply(200, mapOf("scanRef" to session["scanRef"], "status" to session["status"]))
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

    /**
     * POST liveliness/session-token/v3: a token for one face-scan session of the identification;
     * none once its failed liveness attempts reached the limit.
     */
    @Suppress("UNCHECKED_CAST")
    private fun livenessSessionToken(body: Map<String, Any?>): Reply {
        val session = session(body) ?: faceAuthToken(body["authToken"]) ?: return error(401, "Invalid auth token")
        if (session["livenessLocked"] == true) return tooManyAttempts()
        val token = UUID.randomUUID().toString()
        (session.getOrPut("livenessSessionTokens") { mutableListOf<Any?>() } as MutableList<Any?>).add(token)
        return ok(mapOf("sessionToken" to token))
    }

    /**
     * POST liveliness/enrollment/v3: a face-scan session's result, for an identification or for a
     * face-authentication token of the enrollment type (`authToken`); see [checkFaceScan].
     */
    private fun livenessEnrollment(body: Map<String, Any?>): Reply {
        val session = session(body) ?: faceAuthToken(body["authToken"]) ?: return error(401, "Invalid auth token")
        if (session["livenessLocked"] == true) return tooManyAttempts()
        val passed = checkFaceScan(session, body)
        return ok(mapOf("success" to passed, "wasProcessed" to true, "scanResultBlob" to if (passed) "passed" else "failed"))
    }

    /**
     * Whether [body] carries a face scan the face-scan engine made for one of [session]'s liveness
     * session tokens (its first line `FACESCAN <token> <face box> <frame size>`), with the face at
     * least a quarter of the frame wide (a farther face is too small to check), and audit images; the result is
     * recorded as the session's `liveness`, and a failure counts as an attempt: the
     * [LIVENESS_ATTEMPTS]th locks the session's liveness out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun checkFaceScan(session: MutableMap<String, Any?>, body: Map<String, Any?>): Boolean {
        val tokens = session["livenessSessionTokens"] as? List<Any?> ?: emptyList()
        val scan = runCatching { Base64.getDecoder().decode(body["faceScan"] as String) }.getOrNull()
        val header = scan?.let { String(it, Charsets.ISO_8859_1).substringBefore("\n").split(" ") }
        val box = header?.getOrNull(2)?.split(",")?.mapNotNull(String::toIntOrNull)
        val frameWidth = header?.getOrNull(3)?.substringBefore("x")?.toIntOrNull()
        val passed = body["sessionToken"] in tokens && header?.size == 4 && header[0] == "FACESCAN" &&
            header[1] == body["sessionToken"] && (body["auditTrail"] as? List<*>)?.isNotEmpty() == true &&
            box?.size == 4 && frameWidth != null && (box[2] - box[0]) * 4 >= frameWidth
        if (passed) {
            session["liveness"] = mapOf(
                "status" to "PASSED", "sessionToken" to body["sessionToken"], "faceBox" to header!![2],
                "externalDatabaseRefID" to body["externalDatabaseRefID"]
            )
        } else {
            val attempts = (session["livenessFailedAttempts"] as? Number)?.toInt()?.plus(1) ?: 1
            session["livenessFailedAttempts"] = attempts
            session["liveness"] = mapOf("status" to "FAILED")
            if (attempts >= LIVENESS_ATTEMPTS) session["livenessLocked"] = true
        }
        return passed
    }

    /**
     * POST liveliness/verify-id/v3: the photo-ID check of an identification (`authToken`): its ID
     * scan (first line `IDSCAN <token> <box of the ID's face>`) is matched to the face scan that
     * passed under the same `externalDatabaseRefID`: an ID with a face, after a passed face scan.
     * The outcome is recorded as the session's `idCheck`.
     */
    @Suppress("UNCHECKED_CAST")
    private fun verifyId(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val liveness = session["liveness"] as? Map<String, Any?>
        val scan = runCatching { Base64.getDecoder().decode(body["idScan"] as String) }.getOrNull()
        val header = scan?.let { String(it, Charsets.ISO_8859_1).substringBefore("\n").split(" ") }
        val matched = liveness?.get("status") == "PASSED" && body["externalDatabaseRefID"] != null &&
            liveness["externalDatabaseRefID"] == body["externalDatabaseRefID"] && header?.getOrNull(0) == "IDSCAN" &&
            header.getOrNull(2)?.split(",")?.size == 4 && body["idScanFrontImage"] != null
        session["idCheck"] = mapOf("status" to if (matched) "MATCHED" else "NOT_MATCHED")
        return ok(mapOf(
            "success" to matched, "wasProcessed" to true, "fullIDStatus" to if (matched) "MATCHED" else "NOT_MATCHED",
            "digitalSpoofStatus" to "LIKELY_PHYSICAL_ID", "scanResultBlob" to if (matched) "matched" else "failed"
        ))
    }

    @Suppress("UNCHECKED_CAST")
    private fun faceAuthTokens() = state.getOrPut("faceAuthTokens") { mutableMapOf<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    /** The face-authentication token [token], while it is valid. */
    private fun faceAuthToken(token: Any?) = faceAuthTokens()[token]
        ?.takeIf { (it["expiresAt"] as Number).toLong() > clock() && it["status"] == "ACTIVE" }

    /**
     * POST api/v2/facial-authentication/token: what the partner's back end calls for a returning
     * person (`scanRef` of an identification the service approved): a face-authentication token,
     * valid [FACE_AUTH_MINUTES] minutes, of `type` AUTHENTICATION (a liveness re-check against
     * the identification's face) or ENROLLMENT.
     */
    private fun createFaceAuthToken(body: Map<String, Any?>): Reply {
        val identification = sessions().values.firstOrNull { it["scanRef"] == body["scanRef"] }
            ?: return error(404, "No such identification")
        if (identification["status"] != "APPROVED") return error(400, "The identification is ${identification["status"]}")
        val token = UUID.randomUUID().toString().replace("-", "")
        faceAuthTokens()[token] = mutableMapOf(
            "scanRef" to body["scanRef"], "clientId" to identification["clientId"],
            "type" to (body["type"] ?: "AUTHENTICATION"), "method" to "ACTIVE_LIVENESS", "status" to "ACTIVE",
            "expiresAt" to clock() + FACE_AUTH_MINUTES * 60_000
        )
        return ok(mapOf("token" to token))
    }

    /** POST facial-authentication/token-info: the token's type and method, and what the face camera detects. */
    private fun faceAuthTokenInfo(body: Map<String, Any?>): Reply {
        val token = faceAuthToken(body["token"]) ?: return error(401, "Invalid or expired token")
        return Reply(200, mapOf("type" to token["type"], "method" to token["method"], "detectionTypes" to listOf("FACE")))
    }

    /**
     * POST liveliness/authenticate/v3: a returning person's face-scan session (`token`), checked
     * as an enrollment is ([checkFaceScan]); the attempts left and whether one more may be made.
     */
    private fun faceAuthenticate(body: Map<String, Any?>): Reply {
        val token = faceAuthToken(body["token"]) ?: return error(401, "Invalid or expired token")
        if (token["livenessLocked"] == true) return tooManyAttempts()
        val passed = checkFaceScan(token, body)
        if (passed) token["status"] = "APPROVED"
        val left = LIVENESS_ATTEMPTS - ((token["livenessFailedAttempts"] as? Number)?.toInt() ?: 0)
        return ok(mapOf("success" to passed, "matchLevel" to passed, "attemptsLeft" to left, "canRetry" to (!passed && left > 0)))
    }

    /** POST facial-authentication/cancel and /error: the person left, or the SDK failed; the token is spent. */
    private fun endFaceAuth(status: String) = { body: Map<String, Any?> ->
        faceAuthTokens()[body["token"]]?.let { it["status"] = status; ok(emptyMap<String, Any?>()) } ?: error(401, "Invalid token")
    }

    private fun tooManyAttempts() = Reply(429, mapOf("message" to "Too many liveness attempts", "identifier" to "TOO_MANY_REATTEMPTS"))

    private fun save() = stateFile.writeText(jsonAdapter.indent("  ").toJson(state))

    companion object {
        /** Failed liveness attempts an identification may have: the SDK's face-scan retries (3). */
        const val LIVENESS_ATTEMPTS = 3

        /** How long a face-authentication token is valid. */
        const val FACE_AUTH_MINUTES = 30L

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
