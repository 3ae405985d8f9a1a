/*
 * Stand-in for the identity-check service behind the Gallaza SDK's Retrofit services (APIService and
 * its siblings), which can't be had here: a small HTTP server on this machine. Its state is a plain
 * JSON file (data.json beside this file is the seed: the partner configuration, the country by IP);
 * every change is written back to the state file it was started with. The files uploaded to it
 * (photos, frame archives, PDFs) are kept in a folder beside the state file, one per session.
 */
package stubs.identityapi

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.util.Base64
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class IdentityApiServer(private val stateFile: File, port: Int = 0) {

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
        "GET document/list-v3" to ::documentTypes,
        "POST document/set" to ::setDocument,
        "POST token/start-session" to ::startSession,
        "POST identification/set/platform" to ::setPlatform,
        "POST identification/set-sdk-versions" to { body -> session(body)?.let { it["sdkVersions"] = body - "authToken"; ok(emptyMap<String, Any?>()) } ?: error(401, "Invalid auth token") },
        "POST storage/store/stream-v2" to { body -> storePhoto(body, "photo") },
        "POST storage/store/upload-v2" to { body -> storePhoto(body, "upload") },
        "POST storage/store/videozip-v2" to { body -> storeFile(body, "videoZip", "frames.zip") },
        "POST storage/store/pdf-v2" to { body -> storeFile(body, "pdfFile", "document.pdf") },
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
                val query = exchange.requestURI.query?.split("&")?.associate { it.substringBefore("=") to it.substringAfter("=") }.orEmpty()
                val body = query + if (text.trimStart().startsWith("{")) mapAdapter.fromJson(text)!! else emptyMap()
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

    /** GET document/list-v3: the document types the partner accepts, each with its capture steps. */
    private fun documentTypes(body: Map<String, Any?>): Reply {
        session(body) ?: return error(401, "Invalid auth token")
        return Reply(200, state["documentTypes"])
    }

    /** POST document/set: the person chose a document type; the session takes its steps. */
    @Suppress("UNCHECKED_CAST")
    private fun setDocument(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val document = (state["documentTypes"] as List<Map<String, Any?>>).firstOrNull { it["type"] == body["documentType"] }
            ?: return error(400, "No such document type: ${body["documentType"]}")
        session["documentType"] = document["type"]
        session["steps"] = document["steps"]
        return ok(emptyMap<String, Any?>())
    }

    /** POST token/start-session: the capture begins. */
    private fun startSession(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["sessionStarted"] = true
        return ok(emptyMap<String, Any?>())
    }

    /** POST identification/set/platform: the kind of device the identification runs on, answered as sent. */
    private fun setPlatform(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["platform"] = body["deviceType"]
        return ok(body)
    }

    /**
     * POST storage/store/stream-v2 (a camera photo) and upload-v2 (a picked image): the step's photo
     * is kept and analysed: a sharp photo is accepted; a blurred one is answered as unreadable, which
     * the person may retake.
     */
    private fun storePhoto(body: Map<String, Any?>, kind: String): Reply {
        val (session, step) = sessionStep(body) ?: return error(400, "The session has no step ${body["step"]}")
        val bytes = Base64.getMimeDecoder().decode(body["image"] as String)
        val sharp = sharpness(bytes) >= SHARP
        upload(session, step, kind, bytes, "$kind.jpg", mapOf("sharp" to sharp))
        return if (sharp) ok(mapOf("success" to true, "canContinue" to true))
        else ok(mapOf("success" to false, "canContinue" to true, "errorMessage" to BLURRED))
    }

    /** POST storage/store/videozip-v2 (a step's background frames) and pdf-v2 (a picked PDF): kept per step. */
    private fun storeFile(body: Map<String, Any?>, field: String, name: String): Reply {
        val (session, step) = sessionStep(body) ?: return error(400, "The session has no step ${body["step"]}")
        upload(session, step, field, Base64.getMimeDecoder().decode(body[field] as String), name, emptyMap())
        return ok(emptyMap<String, Any?>())
    }

    /**
     * The request's session and step; null when the session's document has no such step (before a
     * document is set, the steps of the partner's documents).
     */
    @Suppress("UNCHECKED_CAST")
    private fun sessionStep(body: Map<String, Any?>): Pair<MutableMap<String, Any?>, String>? {
        val session = session(body) ?: return null
        val step = body["step"] as? String ?: return null
        val steps = session["steps"] as? List<String> ?: (state["documentTypes"] as List<Map<String, Any?>>).flatMap { it["steps"] as List<String> }
        return if (step in steps) session to step else null
    }

    @Suppress("UNCHECKED_CAST")
    private fun upload(session: MutableMap<String, Any?>, step: String, kind: String, bytes: ByteArray, name: String, facts: Map<String, Any?>) {
        val file = File(File(stateFile.path + ".uploads", session["scanRef"] as String), "$step-$name")
        file.parentFile.mkdirs()
        file.writeBytes(bytes)
        val uploads = session.getOrPut("uploads") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        val stepUploads = uploads.getOrPut(step) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        stepUploads[kind] = mapOf("file" to file.path, "bytes" to bytes.size) + facts
    }

    /** The mean squared Laplacian of the image's grey levels: low for a blurred photo. */
    private fun sharpness(bytes: ByteArray): Double {
        val image = javax.imageio.ImageIO.read(bytes.inputStream()) ?: return 0.0
        val grey = Array(image.height) { y -> IntArray(image.width) { x -> image.getRGB(x, y).let { (it shr 16 and 0xff) * 299 + (it shr 8 and 0xff) * 587 + (it and 0xff) * 114 } / 1000 } }
        var sum = 0.0
        for (y in 1 until image.height - 1) for (x in 1 until image.width - 1) {
            val laplacian = grey[y - 1][x] + grey[y + 1][x] + grey[y][x - 1] + grey[y][x + 1] - 4 * grey[y][x]
            sum += laplacian * laplacian
        }
        return sum / ((image.width - 2) * (image.height - 2)).coerceAtLeast(1)
    }

    private fun save() = stateFile.writeText(jsonAdapter.indent("  ").toJson(state))

    companion object {
        /** The sharpness below which a photo counts as blurred. */
        private const val SHARP = 100.0

        /** What the service answers for a blurred photo, in the languages the partners' SDKs show. */
        private val BLURRED = mapOf(
            "en" to "The photo is blurred: the document can't be read.",
            "ro" to "Fotografia este neclară: documentul nu poate fi citit.",
        )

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
