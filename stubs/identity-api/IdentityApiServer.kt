/*
 * Stand-in for the identity-check service behind the Gallaza SDK's Retrofit services (APIService and
 * its siblings), which can't be had here: a small HTTP server on this machine. Its state is a plain
 * JSON file (data.json beside this file is the seed: the partner configuration, the country by IP,
 * the partner's questionnaire, the utility providers and their accounts, the countries' documents);
 * every change is written back to the state file it was started with. The files uploaded to it
 * (photos, frame archives, PDFs) are kept in a folder beside the state file, one per session.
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

/** [clock] gives the time a manual review is decided and a face-authentication token expires by (the machine's, unless a test moves it). */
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
        "POST liveliness/authenticate/face-matching" to ::faceMatch,
        "POST facial-authentication/cancel" to endFaceAuth("CANCELLED"),
        "POST facial-authentication/error" to endFaceAuth("ERROR"),
        "POST identification/get/redirect-url" to ::redirectUrl,
        "POST identification/cancel" to ::cancel,
        "POST identification/error" to ::reportError,
        "POST identification/start-process" to ::startProcess,
        "POST identification/get/result" to ::getResult,
        "POST identification/submit-privacy-policy" to ::submitPrivacyPolicy,
        "POST identification/set/country" to ::setCountry,
        "GET document/list-v3" to ::documentTypes,
        "POST document/set" to ::setDocument,
        "POST token/start-session" to ::startSession,
        "POST identification/set/platform" to ::setPlatform,
        "POST identification/set-sdk-versions" to ::setSdkVersions,
        "GET identification/identifications" to ::questionnaire,
        "POST identification/get-providers" to ::providers,
        "POST identification/login-urjanet" to ::providerLogin,
        "POST identification/get-urjanet-mfa" to ::providerChallenge,
        "POST identification/submit-urjanet-mfa" to ::providerAnswer,
        "POST identification/get-urjanet-status" to ::providerStatus,
        "PUT identification/identifications" to ::submitQuestionnaire,
        "POST nfc/init" to ::nfcKeyValues,
        "POST nfc/process" to ::nfcDataGroups,
        "POST nfc/failed" to ::nfcFailed,
        "POST storage/store/stream-v2" to { body -> storePhoto(body, "photo") },
        "POST storage/store/upload-v2" to { body -> storePhoto(body, "upload") },
        "POST storage/store/videozip-v2" to { body -> storeFile(body, "videoZip", "frames.zip") },
        "POST storage/store/pdf-v2" to { body -> storeFile(body, "pdfFile", "document.pdf") },
        "GET document/get-v2" to ::documentAnalysis,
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
     * this): [steps] received, e.g. "FRONT" -> a photo.
     */
    @Suppress("UNCHECKED_CAST")
    fun receive(steps: Map<String, Any?>) = synchronized(this) {
        received(sessions().values.last { it["status"] == "ACTIVE" }).putAll(steps)
        save()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = synchronized(this) {
            try {
                val json = if (text.trimStart().startsWith("{")) mapAdapter.fromJson(text)!! else emptyMap()
                // A token sent as a query parameter or a bearer header counts as the body's.
                val query = exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }
                    .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val body = query + (bearer?.let { mapOf("authToken" to it) } ?: emptyMap()) + json
                // The questionnaire is addressed by the session's scan reference in its path.
                val scanRef = Regex("identification/identifications/([^/]+)/?").matchEntire(path)?.groupValues?.get(1)
                val route = if (scanRef != null) "${exchange.requestMethod} identification/identifications" else "${exchange.requestMethod} $path"
                routes[route]?.invoke(if (scanRef != null) body + ("scanRef" to scanRef) else body)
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
     * The steps a session must have received: its document's steps (before a document is set: the
     * front and the face; the back unless the document is a passport); liveness, the photo-ID
     * match and the chip's data where the partner configuration asks for them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun requiredSteps(session: Map<String, Any?>): List<String> {
        val partner = state["partner"] as? Map<String, Any?> ?: emptyMap()
        val documents = country(sessionCountry(session))?.second?.get("documents") as? List<Map<String, Any?>>
        val steps = documents?.firstOrNull { it["type"] == session["documentType"] }?.get("steps") as? List<String>
        return (steps ?: listOfNotNull("FRONT", "BACK".takeIf { session["documentType"] != "PASSPORT" }, "FACE")) + listOfNotNull(
            "LIVENESS".takeIf { partner["zoomLiveliness"] == true }, "ID_CHECK".takeIf { partner["useZoomIdCheck"] == true },
            "NFC".takeIf { partner["nfc_required"] == true },
        )
    }

    /**
     * Whether [session] received [step]: the liveness is the passed face scan recorded as its
     * `liveness`, which for a partner with the liveness also stands for the face step (the SDK
     * sends no face photo then); the photo-ID match is its `idCheck` matched; any other step is
     * what [received] holds.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hasReceived(session: Map<String, Any?>, step: String): Boolean = when {
        step == "LIVENESS" || step == "FACE" && (state["partner"] as? Map<String, Any?>)?.get("zoomLiveliness") == true ->
            (session["liveness"] as? Map<String, Any?>)?.get("status") == "PASSED"
        step == "ID_CHECK" -> (session["idCheck"] as? Map<String, Any?>)?.get("status") == "MATCHED"
        else -> (session["steps"] as? Map<String, Any?>)?.get(step) != null
    }

    /**
     * A processed session's result, from what it received: every required step present (the
     * liveness passed) -> APPROVED, with the data file's person for that document; else FAILED.
     * With the data's "manualReview" on, the session waits (MANUAL_REVIEW) until its delay has
     * passed, then is decided the same way. A complete session whose chip names another holder
     * than the document's person is SUSPECTED: the back office reviews it (the same delay, from
     * when it is first reported) and gives the data's "suspectedVerdict" (APPROVED, FAILED, or
     * SUSPECTED kept).
     */
    @Suppress("UNCHECKED_CAST")
    private fun decide(session: MutableMap<String, Any?>) {
        val started = (session["processStarted"] as? Number)?.toLong() ?: return
        if (session["status"] !in listOf("PROCESSING", "MANUAL_REVIEW", "SUSPECTED") || session["status"] == "SUSPECTED" && session["manualReviewed"] == true) return
        val review = state["manualReview"] as? Map<String, Any?>
        val steps = session["steps"] as? Map<String, Any?> ?: emptyMap()
        val complete = requiredSteps(session).all { hasReceived(session, it) } && providerLoginOf(session)?.get("stage") != "FAILED"
        val chip = (steps["NFC"] as? Map<String, Any?>)?.get("mrz") as? String
        val suspected = complete && chip != null && "${person(session)?.get("lastName")}<<" !in chip
        // The back office takes a suspected session from when it is first reported.
        if (suspected && session["suspectedSince"] == null) session["suspectedSince"] = clock()
        val since = (session["suspectedSince"] as? Number)?.toLong() ?: started
        if ((review?.get("enabled") == true || suspected) && (session["status"] == "PROCESSING" && suspected || clock() < since + (((review?.get("seconds") as? Number)?.toLong() ?: 0) * 1000))) {
            session["status"] = if (suspected) "SUSPECTED" else "MANUAL_REVIEW"
            return save()
        }
        session["status"] = if (!complete) "FAILED" else if (suspected) review?.get("suspectedVerdict") ?: "FAILED" else "APPROVED"
        session["manualReviewed"] = review?.get("enabled") == true || suspected
        if (session["status"] == "APPROVED") session["data"] = person(session)?.plus("facePhoto" to steps["FACE"])
        save()
    }

    /**
     * POST identification/start-process: the person's steps are all sent; the session is
     * processed from what it received. A failed session is processed again after a retake while
     * it has attempts left.
     */
    private fun startProcess(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        if (session["status"] == "ACTIVE" || (session["status"] == "FAILED" && attemptsLeft(session) > 0)) {
            session["status"] = "PROCESSING"
            session["processStarted"] = clock()
            session["processings"] = ((session["processings"] as? Number)?.toInt() ?: 0) + 1
        }
        return ok(mapOf("skipWaitingForResults" to false))
    }

    /**
     * POST identification/get/result: the SDK's view of the session's result (polled): processing
     * until processed, then approved, denied (each of the document's steps marked received, or
     * false: to be taken again; the machine-readable zone found where its side's photo was
     * readable; the chip asked for again after a failed read) or reviewing.
     */
    private fun getResult(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        decide(session)
        val status = session["status"]
        val waiting = status == "MANUAL_REVIEW"
        @Suppress("UNCHECKED_CAST")
        val steps = session["steps"] as? Map<String, Any?> ?: emptyMap()
        return Reply(200, mapOf(
            "processingStatus" to if (status == "APPROVED" || status == "FAILED" || status == "SUSPECTED" || waiting) "FINISHED" else "PROCESSING",
            "identificationStatus" to when (status) { "MANUAL_REVIEW" -> "REVIEWING"; "FAILED" -> "DENIED"; else -> status },
            "attemptsLeft" to attemptsLeft(session).toString(), "errorMessage" to if (status == "FAILED") RETAKE else null, "documentSupported" to true, "countryMatch" to true, "mrzFound" to (steps[mrzSide(session)] != null),
            // The face scan a partner's liveness takes is its face step's.
            "retakeSteps" to if (status == "FAILED") listOf("FRONT", "BACK", "FACE").filter { it in requiredSteps(session) || it == "FACE" && "LIVENESS" in requiredSteps(session) }.associateWith { hasReceived(session, it) }
                .plus(listOfNotNull(providerLoginOf(session)?.let { "URJANET" to (it["stage"] == "LOGGED_IN") })) else null,
            "urjanetStatus" to if (status == "FAILED" && providerLoginOf(session)?.get("stage") == "FAILED") "USER_ERROR" else null,
            "zoomLiveliness" to hasReceived(session, "LIVENESS"), "willBeManuallyReviewed" to waiting,
            "manualReviewed" to (session["manualReviewed"] == true), "manualApproved" to (session["manualReviewed"] == true && status == "APPROVED"),
            // A chip that could not be read (or in time) is asked for again while retakes are left.
            "nfcRetry" to (status == "FAILED" && "NFC" in requiredSteps(session) && !hasReceived(session, "NFC") && session["nfcFailed"] != null && attemptsLeft(session) > 0),
            "nfcFailed" to false,
        ))
    }

    /** The side of [session]'s document whose photo holds its machine-readable zone: the back where it has one. */
    private fun mrzSide(session: Map<String, Any?>) = if ("BACK" in requiredSteps(session)) "BACK" else "FRONT"

    /** The retakes left to a session: [RETAKES] after its first processing. */
    private fun attemptsLeft(session: Map<String, Any?>) = RETAKES + 1 - ((session["processings"] as? Number)?.toInt() ?: 0)

    /** POST partner/info: the partner configuration (which steps, flags, personalisation, locale) and the session's scan reference. */
    @Suppress("UNCHECKED_CAST")
    private fun partnerInfo(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        if (session["status"] != "ACTIVE") return error(400, "The identification is ${session["status"]}")
        val partner = state["partner"] as? Map<String, Any?> ?: return error(400, "The partner has no configuration")
        return Reply(200, partner + ("scanRef" to session["scanRef"]))
    }

    /**
     * POST identification/get/redirect-url: where the partner sends the person when the
     * identification ends, and whether it passed: approved -> true, failed -> false, no outcome
     * yet (processing, under review, suspected, cancelled) -> absent.
     */
    private fun redirectUrl(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val success = when (session["status"]) { "APPROVED" -> mapOf("success" to true); "FAILED" -> mapOf("success" to false); else -> emptyMap() }
        return Reply(200, success + ("redirectUrl" to state["redirectUrl"]))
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

    /** POST identification/submit-privacy-policy: the person agreed to the partner's privacy policy (in a locale). */
    private fun submitPrivacyPolicy(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        if (body["privacyPolicySubmitted"] != true) return error(400, "The privacy policy was not agreed to")
        session["privacyPolicy"] = mapOf("locale" to body["privacyPolicyLocale"], "agreed" to true)
        return ok(emptyMap<String, Any?>())
    }

    /** The data file's country (by ISO 3166 alpha-2 or alpha-3 code) and its document types. */
    @Suppress("UNCHECKED_CAST")
    private fun country(code: Any?): Pair<String, Map<String, Any?>>? =
        (state["countries"] as Map<String, Map<String, Any?>>).entries
            .firstOrNull { it.key.equals(code as? String, true) || (it.value["iso3"] as String).equals(code as? String, true) }
            ?.let { it.key to it.value }

    /** The issuing country of the session: the one set, else the partner's predefined one. */
    @Suppress("UNCHECKED_CAST")
    private fun sessionCountry(session: Map<String, Any?>) =
        session["country"] ?: (state["partner"] as? Map<String, Any?>)?.get("country")

    /** POST identification/set/country: the document's issuing country; one the service has no documents for is refused. */
    private fun setCountry(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val (code, _) = country(body["country"]) ?: return error(400, "Unsupported country ${body["country"]}")
        session["country"] = code
        return ok(emptyMap<String, Any?>())
    }

    /** GET document/list-v3: the document types (and their capture steps) of the session's issuing country. */
    @Suppress("UNCHECKED_CAST")
    private fun documentTypes(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val (_, country) = country(sessionCountry(session)) ?: return error(400, "No issuing country set")
        return Reply(200, country["documents"])
    }

    /** POST document/set: the chosen document type, one of the issuing country's. */
    @Suppress("UNCHECKED_CAST")
    private fun setDocument(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val (_, country) = country(sessionCountry(session)) ?: return error(400, "No issuing country set")
        val documents = country["documents"] as List<Map<String, Any?>>
        if (documents.none { it["type"] == body["documentType"] }) return error(400, "Unsupported document type ${body["documentType"]}")
        session["documentType"] = body["documentType"]
        return ok(emptyMap<String, Any?>())
    }

    /**
     * POST token/start-session: the identification starts; refused while a step the partner
     * configuration requires before it (privacy policy, questionnaire, provider login, issuing
     * country) is missing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun startSession(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val partner = state["partner"] as Map<String, Any?>
        val personalisation = partner["personalisation"] as? Map<String, Any?>
        val missing = listOfNotNull(
            "privacy policy".takeIf { personalisation?.get("showPrivacyPolicy") == true && session["privacyPolicy"] == null },
            "questionnaire".takeIf { partner["questionnaireRequired"] == true && session["questionnaireAnswers"] == null },
            // A login the provider refused is made too: the SDK goes on without its verdict.
            "provider login".takeIf { partner["checkUrjanet"] == true && (session["providerLogin"] as? Map<String, Any?>)?.get("stage") !in listOf("LOGGED_IN", "FAILED") },
            "issuing country".takeIf { sessionCountry(session) == null },
        )
        if (missing.isNotEmpty()) return error(400, "Steps missing before the session: ${missing.joinToString()}")
        session["sessionStarted"] = true
        return ok(emptyMap<String, Any?>())
    }

    /** The session of the request's token, when the scan reference in the path is its own. */
    private fun sessionOfScan(body: Map<String, Any?>) = session(body)?.takeIf { it["scanRef"] == body["scanRef"] }

    /** GET identification/identifications/{scanRef}: the partner's questionnaire (the data file's) for the session. */
    private fun questionnaire(body: Map<String, Any?>): Reply {
        sessionOfScan(body) ?: return error(401, "Invalid auth token")
        return Reply(200, mapOf("questionnaire" to state["questionnaire"]))
    }

    /**
     * PUT identification/identifications/{scanRef}/: the answers, section by section, each checked
     * against its question's type and choices; a required question needs an answer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun submitQuestionnaire(body: Map<String, Any?>): Reply {
        val session = sessionOfScan(body) ?: return error(401, "Invalid auth token")
        val answers = ((body["questionnaireAnswers"] as? Map<String, Any?>)?.get("sections") as? Map<String, Map<String, Any?>>)
            ?: return error(400, "No answers")
        val sections = (state["questionnaire"] as Map<String, Any?>)["sections"] as List<Map<String, Any?>>
        for (section in sections) for (question in section["questions"] as List<Map<String, Any?>>) {
            val value = (answers[section["key"]]?.get(question["key"]) as? Map<String, Any?>)?.get("value")
            val problem = if (value == null) "is required".takeIf { question["required"] == true } else answerProblem(question, value)
            if (problem != null) return error(400, "${section["key"]}.${question["key"]} $problem")
        }
        session["questionnaireAnswers"] = answers
        return ok(emptyMap<String, Any?>())
    }

    /** What is wrong with [value] as an answer to [question], or null. */
    @Suppress("UNCHECKED_CAST")
    private fun answerProblem(question: Map<String, Any?>, value: Any): String? {
        val choices = (question["choices"] as? List<Map<String, Any?>>)?.map { it["key"] }
        val text = value as? String
        val valid = when (question["type"]) {
            "CHECKBOX" -> value is Boolean
            "SELECT", "RADIO" -> text in choices.orEmpty()
            "SELECT_MULTI" -> value is List<*> && choices.orEmpty().containsAll(value)
            "EMAIL" -> text != null && Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(text)
            "TEL" -> text != null && Regex("\\+?[0-9 ()-]{6,}").matches(text)
            "URL" -> text != null && Regex("https?://\\S+").matches(text)
            "INTEGER" -> text?.trim()?.toLongOrNull() != null
            "FLOAT" -> text?.trim()?.toDoubleOrNull() != null
            "DATE" -> text != null && runCatching { java.time.LocalDate.parse(text) }.isSuccess
            "TIME" -> text != null && Regex("\\d{2}:\\d{2}").matches(text)
            "DATETIME" -> text != null && text.length >= 16 && runCatching { java.time.LocalDate.parse(text.take(10)) }.isSuccess
            "COUNTRY" -> text != null && Regex("[A-Z]{2}").matches(text)
            else -> text != null
        }
        return if (valid) null else "is not a valid ${question["type"]} answer: $value"
    }

    /** POST identification/get-providers: the utility providers a person can prove an address with. */
    private fun providers(body: Map<String, Any?>): Reply {
        session(body) ?: return error(401, "Invalid auth token")
        return Reply(200, mapOf("providers" to state["providers"]))
    }

    @Suppress("UNCHECKED_CAST")
    private fun providerLoginOf(session: MutableMap<String, Any?>) = session["providerLogin"] as? MutableMap<String, Any?>

    /**
     * POST identification/login-urjanet: the person's credentials at a provider, checked against
     * the data file's accounts; wrong ones fail the login, for every provider. A provider with
     * multi-factor authentication answers through its challenges (a failed login is one of them);
     * for one without, the SDK goes on at once and the failed login fails the result, whose
     * retake asks for the login again: a good one then has the session processed again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun providerLogin(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val provider = (state["providers"] as List<Map<String, Any?>>).firstOrNull { it["providerId"] == body["providerId"] }
            ?: return error(400, "Unknown provider ${body["providerId"]}")
        val account = (state["providerAccounts"] as List<Map<String, Any?>>).firstOrNull {
            it["providerId"] == body["providerId"] && it["username"] == body["username"] && it["password"] == body["password"]
        }
        val stage = when {
            account == null -> "FAILED"
            account["codeMethods"] != null -> "CODE_METHOD"
            else -> "LOGGED_IN"
        }
        session["providerLogin"] = mutableMapOf("providerId" to body["providerId"], "username" to body["username"], "stage" to stage, "requestId" to UUID.randomUUID().toString())
        if (stage == "LOGGED_IN" && session["status"] == "FAILED") startProcess(body)
        return ok(emptyMap<String, Any?>())
    }

    /** POST identification/get-urjanet-mfa: the login's current challenge (its request id names the answer expected). */
    @Suppress("UNCHECKED_CAST")
    private fun providerChallenge(body: Map<String, Any?>): Reply {
        val login = session(body)?.let { providerLoginOf(it) } ?: return error(401, "No provider login")
        val account = (state["providerAccounts"] as List<Map<String, Any?>>).firstOrNull { it["providerId"] == login["providerId"] && it["username"] == login["username"] }
        val (challenge, metaData) = when (login["stage"]) {
            "FAILED" -> "LOGIN_FAILED" to null
            "CODE_METHOD" -> "MFA_RESPONSE_CODE_METHOD" to mapOf("MFA_CHALLENGE_CODE_METHOD_OPTIONS" to account?.get("codeMethods"))
            "ONE_TIME_PASS" -> "MFA_RESPONSE_ONE_TIME_PASS" to mapOf("MFA_CHALLENGE_CODE_METHOD" to login["codeMethod"])
            "CAPTCHA" -> "MFA_RESPONSE_CAPTCHA_ANSWER" to mapOf("MFA_CHALLENGE_CAPTCHA_IMAGE" to captchaImage(login["captcha"] as String))
            else -> null to null
        }
        return Reply(200, mapOf("success" to true, "challenge" to challenge, "requestId" to login["requestId"], "metaData" to metaData))
    }

    /**
     * POST identification/submit-urjanet-mfa: the answer to the current challenge: the way to
     * receive a code (which is then "sent", as the lender stand-in sends its codes), the code, the
     * captcha's text. A wrong code or captcha fails the login, as wrong credentials do: the answer
     * is taken, and the login's status and challenge then tell the SDK (which offers a new login).
     */
    @Suppress("UNCHECKED_CAST")
    private fun providerAnswer(body: Map<String, Any?>): Reply {
        val login = session(body)?.let { providerLoginOf(it) } ?: return error(401, "No provider login")
        if (body["requestId"] != login["requestId"]) return error(400, "No such challenge")
        val account = (state["providerAccounts"] as List<Map<String, Any?>>).first { it["providerId"] == login["providerId"] && it["username"] == login["username"] }
        val value = body["value"] as? String
        when (login["stage"]) {
            "CODE_METHOD" -> {
                if (value !in account["codeMethods"] as List<*>) return error(400, "No such way to receive a code")
                login["codeMethod"] = value
                login["code"] = (100000..999999).random().toString()
                println("Identity-check API stand-in: provider code ${login["code"]} sent to $value")
                login["stage"] = "ONE_TIME_PASS"
            }
            "ONE_TIME_PASS" -> if (value != login["code"]) login["stage"] = "FAILED" else {
                if (account["captcha"] == true) login["captcha"] = (1..5).map { "ABCDEFGHJKMNPQRSTUVWXYZ23456789".random() }.joinToString("")
                login["stage"] = if (account["captcha"] == true) "CAPTCHA" else "LOGGED_IN"
            }
            "CAPTCHA" -> login["stage"] = if (value.equals(login["captcha"] as String, true)) "LOGGED_IN" else "FAILED"
            else -> return error(400, "No challenge to answer")
        }
        login["requestId"] = UUID.randomUUID().toString()
        return ok(emptyMap<String, Any?>())
    }

    /** POST identification/get-urjanet-status: whether the provider login is done. */
    private fun providerStatus(body: Map<String, Any?>): Reply {
        val login = session(body)?.let { providerLoginOf(it) } ?: return error(401, "No provider login")
        val status = when (login["stage"]) { "LOGGED_IN" -> "LOGGED_IN"; "FAILED" -> "FAILED"; else -> "MFA_REQUIRED" }
        return Reply(200, mapOf("status" to status))
    }

    /** The captcha's [text] drawn as a PNG image, base64-encoded. */
    private fun captchaImage(text: String): String {
        val image = java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 120, 40)
            color = java.awt.Color.DARK_GRAY
            font = java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24)
            drawString(text, 10, 30)
            dispose()
        }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return java.util.Base64.getEncoder().encodeToString(bytes)
    }

    /** POST identification/set/platform: the device type the SDK runs on, answered with the same body. */
    private fun setPlatform(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["deviceType"] = body["deviceType"]
        return ok(mapOf("authToken" to body["authToken"], "deviceType" to body["deviceType"]))
    }

    /** POST identification/set-sdk-versions: the SDK's and its modules' versions. */
    private fun setSdkVersions(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["sdkVersions"] = body - "authToken"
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
     * valid [FACE_AUTH_MINUTES] minutes, of `type` AUTHENTICATION (a check against the
     * identification's face) or ENROLLMENT, by `method` ACTIVE_LIVENESS (a face scan) or
     * FACE_MATCHING (a selfie).
     */
    private fun createFaceAuthToken(body: Map<String, Any?>): Reply {
        val identification = sessions().values.firstOrNull { it["scanRef"] == body["scanRef"] }
            ?: return error(404, "No such identification")
        if (identification["status"] != "APPROVED") return error(400, "The identification is ${identification["status"]}")
        val method = body["method"] ?: "ACTIVE_LIVENESS"
        if (method !in listOf("ACTIVE_LIVENESS", "FACE_MATCHING")) return error(400, "Unknown method $method")
        val token = UUID.randomUUID().toString().replace("-", "")
        faceAuthTokens()[token] = mutableMapOf(
            "scanRef" to body["scanRef"], "clientId" to identification["clientId"],
            "type" to (body["type"] ?: "AUTHENTICATION"), "method" to method, "status" to "ACTIVE",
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

    /**
     * POST liveliness/authenticate/face-matching: a returning person's selfie (`photo`, base64) for a
     * FACE_MATCHING token (the bearer header), matched to the face photo of the identification the
     * token was issued for (see [sameFace]); each mismatch is counted as a liveness attempt is,
     * the [LIVENESS_ATTEMPTS]th locks the token out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun faceMatch(body: Map<String, Any?>): Reply {
        val token = faceAuthToken(body["authToken"])?.takeIf { it["method"] == "FACE_MATCHING" } ?: return error(401, "Invalid or expired token")
        if (token["livenessLocked"] == true) return tooManyAttempts()
        val identification = sessions().values.firstOrNull { it["scanRef"] == token["scanRef"] }
        val face = (identification?.get("steps") as? Map<String, Any?>)?.get("FACE") as? String
        val matched = face != null && runCatching { sameFace(Base64.getMimeDecoder().decode(body["photo"] as String), Base64.getMimeDecoder().decode(face)) }.getOrDefault(false)
        if (matched) token["status"] = "APPROVED" else {
            token["livenessFailedAttempts"] = ((token["livenessFailedAttempts"] as? Number)?.toInt() ?: 0) + 1
            if ((token["livenessFailedAttempts"] as Int) >= LIVENESS_ATTEMPTS) token["livenessLocked"] = true
        }
        val left = LIVENESS_ATTEMPTS - ((token["livenessFailedAttempts"] as? Number)?.toInt() ?: 0)
        return ok(mapOf("success" to matched, "livenessSuccess" to matched, "attemptsLeft" to left, "canRetry" to (!matched && left > 0),
            "faceMatchingStatus" to if (matched) "MATCH" else "NO_MATCH"))
    }

    /**
     * Whether two photos show the same face: their 32×32 thumbnails differ in colour (by more than
     * 60 over the three channels) in at most 5 % of the pixels.
     */
    private fun sameFace(photo: ByteArray, face: ByteArray): Boolean {
        fun thumbnail(bytes: ByteArray) = java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { drawImage(javax.imageio.ImageIO.read(bytes.inputStream()), 0, 0, 32, 32, null); dispose() }
        }
        val (a, b) = thumbnail(photo) to thumbnail(face)
        val differing = (0 until 32 * 32).count { i ->
            val (p, q) = a.getRGB(i % 32, i / 32) to b.getRGB(i % 32, i / 32)
            (0..16 step 8).sumOf { shift -> Math.abs((p shr shift and 0xff) - (q shr shift and 0xff)) } > 60
        }
        return differing <= 32 * 32 / 20
    }

    /** POST facial-authentication/cancel and /error: the person left, or the SDK failed; the token is spent. */
    private fun endFaceAuth(status: String) = { body: Map<String, Any?> ->
        faceAuthTokens()[body["token"]]?.let { it["status"] = status; ok(emptyMap<String, Any?>()) } ?: error(401, "Invalid token")
    }

    private fun tooManyAttempts() = Reply(429, mapOf("message" to "Too many liveness attempts", "identifier" to "TOO_MANY_REATTEMPTS"))


    /**
     * POST storage/store/stream-v2 (a camera photo) and upload-v2 (a picked image): the step's photo
     * is kept and analysed: a sharp photo is received; a blurred one is not (the session's result
     * asks for it again), and is answered as unreadable, which the person may retake, where the
     * partner waits for each photo's analysis.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storePhoto(body: Map<String, Any?>, kind: String): Reply {
        val (session, step) = sessionStep(body) ?: return error(400, "The session has no step ${body["step"]}")
        val bytes = Base64.getMimeDecoder().decode(body["image"] as String)
        val sharp = sharpness(bytes) >= SHARP
        upload(session, step, kind, bytes, "$kind.jpg", mapOf("sharp" to sharp))
        if (sharp) received(session)[step] = body["image"]
        return if (sharp || (state["partner"] as Map<String, Any?>)["waitForStepUpload"] != true) ok(mapOf("success" to true, "canContinue" to true))
        else ok(mapOf("success" to false, "canContinue" to true, "errorMessage" to BLURRED))
    }

    /** The data file's person whose document the session has (the ID card's before one is set). */
    @Suppress("UNCHECKED_CAST")
    private fun person(session: Map<String, Any?>) =
        (state["persons"] as? List<Map<String, Any?>>)?.firstOrNull { it["documentType"] == (session["documentType"] ?: "ID_CARD") }

    /**
     * POST nfc/init: the keys to the document's chip (its number, the holder's birth date and its
     * expiry, YYMMDD), as read from the document's photos: processing at the first ask, then
     * finished; a document the service holds no person for can't be analysed.
     */
    private fun nfcKeyValues(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val person = person(session) ?: return ok(mapOf("status" to "CAN_NOT_ANALYSE"))
        val asks = ((session["nfcKeyAsks"] as? Number)?.toInt() ?: 0) + 1
        session["nfcKeyAsks"] = asks
        if (asks == 1) return ok(mapOf("status" to "PROCESSING"))
        fun mrzDate(date: Any?) = (date as String).replace("-", "").substring(2)
        return ok(mapOf("status" to "FINISHED", "keyValues" to mapOf("DOCUMENT_NUMBER" to person["documentNumber"],
            "DATE_OF_BIRTH" to mrzDate(person["dateOfBirth"]), "EXPIRY_DATE" to mrzDate(person["expiryDate"]))))
    }

    /**
     * POST nfc/process: the data groups read from the chip (base64): the machine-readable zone in
     * DG1 (tag 5F1F) must name the session's document; the chip's data are then received as its
     * NFC step.
     */
    private fun nfcDataGroups(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val dg1 = (body["DG1"] as? String)?.let { String(Base64.getDecoder().decode(it), Charsets.ISO_8859_1) } ?: return error(400, "No DG1")
        val mrz = dg1.substringAfter("\u005F\u001F").drop(1)
        val number = person(session)?.get("documentNumber") as? String
        if (number == null || !mrz.contains(number.padEnd(9, '<'))) return error(400, "The chip is not the session's document")
        received(session)["NFC"] = mapOf("mrz" to mrz, "groups" to body.keys.filter { it != "authToken" && body[it] != null }.sorted())
        return ok(emptyMap<String, Any?>())
    }

    /** POST nfc/failed: the chip could not be read (NFC_FAILED) or wasn't held to the phone in time (NFC_TIMEOUT). */
    private fun nfcFailed(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        session["nfcFailed"] = body["status"]
        return ok(emptyMap<String, Any?>())
    }

    /** POST storage/store/videozip-v2 (a step's background frames) and pdf-v2 (a picked PDF): kept per step. */
    private fun storeFile(body: Map<String, Any?>, field: String, name: String): Reply {
        val (session, step) = sessionStep(body) ?: return error(400, "The session has no step ${body["step"]}")
        upload(session, step, field, Base64.getMimeDecoder().decode(body[field] as String), name, emptyMap())
        if (field == "pdfFile") received(session)[step] = field
        return ok(emptyMap<String, Any?>())
    }

    /**
     * GET document/get-v2: the service's analysis of the session's document (the one set, else
     * the first of its country's that has the sides photographed) from the photos it holds: the
     * document's type and steps (its additional steps with them) and, for each side
     * whose photo it could read (a sharp one), a processing id of that photo; empty for a side
     * without one (none yet, or blurred).
     */
    @Suppress("UNCHECKED_CAST")
    private fun documentAnalysis(body: Map<String, Any?>): Reply {
        val session = session(body) ?: return error(401, "Invalid auth token")
        val uploads = session["uploads"] as? Map<String, Map<String, Map<String, Any?>>> ?: emptyMap()
        val document = documents(session).firstOrNull { it["type"] == session["documentType"] }
            ?: documents(session).firstOrNull { (it["steps"] as List<*>).containsAll(uploads.keys) } ?: return error(400, "No document to analyse")
        fun processingId(step: String) = uploads[step]?.values?.lastOrNull { it["sharp"] == true }
            ?.let { "${session["scanRef"]}-$step-${File(it["file"] as String).readBytes().contentHashCode().toUInt()}" } ?: ""
        val analysis = mapOf(
            "documentType" to document["type"], "frontProcessingId" to processingId("FRONT"), "backProcessingId" to processingId("BACK"),
            "processingId" to listOf(processingId("FRONT"), processingId("BACK")).filter { it.isNotEmpty() }.joinToString("+"),
            "identificationSteps" to document["steps"], "additionalSteps" to (document["additionalSteps"] ?: emptyMap<String, Any?>()),
        )
        session["analysis"] = analysis
        // A session without a document set takes the one its analysis named.
        if (session["documentType"] == null) session["documentType"] = document["type"]
        return ok(analysis)
    }

    /**
     * The request's session and step; null when the session's document has no such step, its
     * additional steps counted (before a document is set, the steps of its issuing country's
     * documents).
     */
    @Suppress("UNCHECKED_CAST")
    private fun sessionStep(body: Map<String, Any?>): Pair<MutableMap<String, Any?>, String>? {
        val session = session(body) ?: return null
        val step = body["step"] as? String ?: return null
        val documents = documents(session)
        val steps = (documents.firstOrNull { it["type"] == session["documentType"] } ?.let { listOf(it) } ?: documents)
            .flatMap { it["steps"] as List<String> + ((it["additionalSteps"] as? Map<String, Any?>)?.keys ?: emptySet()) }
        return if (step in steps) session to step else null
    }

    /** The documents of [session]'s issuing country. */
    @Suppress("UNCHECKED_CAST")
    private fun documents(session: Map<String, Any?>) =
        country(sessionCountry(session))?.second?.get("documents") as? List<Map<String, Any?>> ?: emptyList()

    /** The steps [session] received (a readable photo, base64, or a PDF each), which its result is computed from. */
    @Suppress("UNCHECKED_CAST")
    private fun received(session: MutableMap<String, Any?>) = session.getOrPut("steps") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun upload(session: MutableMap<String, Any?>, step: String, kind: String, bytes: ByteArray, name: String, facts: Map<String, Any?>) {
        val file = File(File(stateFile.path + ".uploads", session["scanRef"] as String), "$step-$name")
        file.parentFile.mkdirs()
        file.writeBytes(bytes)
        val uploads = session.getOrPut("uploads") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        val stepUploads = uploads.getOrPut(step) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        stepUploads[kind] = mapOf("file" to file.path, "bytes" to bytes.size, "received" to clock()) + facts
    }

    /**
     * The mean squared Laplacian of the image's grey levels in its sharpest square of [TILE]
     * pixels (a photo's plain parts, a wall behind a face, don't count): low for a blurred photo.
     */
    private fun sharpness(bytes: ByteArray): Double {
        val image = javax.imageio.ImageIO.read(bytes.inputStream()) ?: return 0.0
        val grey = Array(image.height) { y -> IntArray(image.width) { x -> image.getRGB(x, y).let { (it shr 16 and 0xff) * 299 + (it shr 8 and 0xff) * 587 + (it and 0xff) * 114 } / 1000 } }
        val tiles = DoubleArray((image.height / TILE + 1) * (image.width / TILE + 1))
        for (y in 1 until image.height - 1) for (x in 1 until image.width - 1) {
            val laplacian = grey[y - 1][x] + grey[y + 1][x] + grey[y][x - 1] + grey[y][x + 1] - 4 * grey[y][x]
            tiles[y / TILE * (image.width / TILE + 1) + x / TILE] += (laplacian * laplacian).toDouble()
        }
        return tiles.max() / (TILE * TILE)
    }

    /** The state written whole beside the file, then moved over it: a reader never sees it half written. */
    private fun save() { File(stateFile.path + ".new").apply { writeText(jsonAdapter.indent("  ").toJson(state)) }
        .let { java.nio.file.Files.move(it.toPath(), stateFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE) } }

    companion object {
        /** Failed liveness attempts an identification may have: the SDK's face-scan retries (3). */
        const val LIVENESS_ATTEMPTS = 3

        /** How long a face-authentication token is valid. */
        const val FACE_AUTH_MINUTES = 30L

        /** How many times a failed identification's missing steps may be taken again. */
        const val RETAKES = 2

        /** What the service answers for a failed identification whose missing steps may be taken again. */
        private val RETAKE = mapOf(
            "en" to "Some of the steps could not be checked: take them again.",
            "ro" to "Unii pași nu au putut fi verificați: reluați-i.",
        )

        /** The sharpness below which a photo counts as blurred. */
        private const val SHARP = 100.0

        /** The side of the squares a photo's sharpness is measured in. */
        private const val TILE = 32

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
