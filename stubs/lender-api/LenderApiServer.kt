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
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher

/** [clock] gives the time codes and challenges expire by (the machine's, unless a test moves it). */
class LenderApiServer(private val stateFile: File, port: Int = 0, private val clock: () -> Long = System::currentTimeMillis) {

    /**
     * A request as the handlers see it: its query parameters, its JSON body if any, its body as
     * text (the plain-text ones: a phone number, a push token) and its bearer token.
     */
    class Call(
        val query: Map<String, String>,
        val body: Map<String, Any?>?,
        val text: String = "",
        val token: String? = null,
    )

    /** A String body is sent as plain text (a challenge, a picture), any other as JSON; a 204 has none. */
    class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    /** Moshi reads JSON objects and arrays into maps and lists the handlers can change. */
    @Suppress("UNCHECKED_CAST")
    private val state = mapAdapter.fromJson(stateFile.readText()) as MutableMap<String, Any?>

    private val routes: Map<String, (Call) -> Reply> = mapOf(
        "GET v1/mobileVersion" to ::mobileVersion,
        "POST v1/startCustomerPhoneValidationProcess" to ::startPhoneValidation,
        "POST v1/sendOTP" to ::sendOtp,
        "POST v1/verifyOTP" to ::verifyOtp,
        "POST v1/customerExists" to ::customerExists,
        "POST v1/sendOTPForEmail" to ::sendOtpForEmail,
        "POST v1/verifyOTPForEmail" to ::verifyOtpForEmail,
        "POST v1/addConsent" to ::addConsent,
        "POST v1/requestIdenfyToken" to ::requestIdenfyToken,
        "POST v1/getGallazaResult/{id}" to ::getGallazaResult,
        "POST v1/persistModifiedData" to ::persistModifiedData,
        "POST v1/startEkycUpdate" to ::startEkycUpdate,
        "POST v1/requestIdenfyTokenUpdate" to ::requestIdenfyTokenUpdate,
        "POST v1/getGallazaResultUpdate/{id}" to ::getGallazaResultUpdate,
        "POST v1/persistModifiedDataUpdate" to ::persistModifiedDataUpdate,
        "POST v2/setPassword" to ::setPassword,
        "POST v3/authenticate" to ::authenticate,
        "POST v1/setDevice" to ::setDevice,
        "GET v1/shouldValidateOfflinePin" to ::shouldValidateOfflinePin,
        "POST v1/validateOfflinePin" to ::validateOfflinePin,
        "POST v1/deleteAccountWithSameCnp" to ::deleteAccountWithSameCnp,
        "GET v1/getAccountInfo" to ::getAccountInfo,
        "GET v1/getProfilePicture" to ::getProfilePicture,
        "GET v1/getCustomerIdentificationDataForMobile" to ::getCustomerIdentificationData,
        "DELETE v1/deleteProfile" to ::deleteProfile,
        "POST v1/sendOTPForBlockedAccount" to ::sendOtpForBlockedAccount,
        "POST v1/verifyOTPForBlockedAccount" to ::verifyOtpForBlockedAccount,
        "POST v1/getChallengeForBiometricLogin" to ::getChallenge,
        "POST v1/authenticateByChallenge" to ::authenticateByChallenge,
        "POST v1/initResetPassword" to ::initResetPassword,
        "POST v1/checkResetPasswordPin" to ::checkResetPasswordPin,
        "POST v2/resetPassword" to ::resetPassword,
        "POST v1/checkValidPassword" to ::checkValidPassword,
        "POST v1/changePassword" to ::changePassword,
        "POST v1/updateDevice" to ::updateDevice,
        "POST v1/registerPushNotificationsToken" to ::registerPushToken,
        "GET v2/getPushMessages" to ::getPushMessages,
        "DELETE v1/deletePushMessage/{id}" to ::deletePushMessage,
        "DELETE v1/deletePushMessages" to ::deletePushMessages,
        "PATCH v1/markNotificationAsRead/{id}" to ::markNotificationAsRead,
        "GET v1/getUserNotificationPreferences" to ::getNotificationPreferences,
        "POST v1/setUserNotificationPreference" to ::setNotificationPreference,
        "POST v1/deviceDetails" to ::deviceDetails,
        "GET v1/getEventsToProcess" to ::getEventsToProcess,
        "POST v1/markEventAsProcessed" to ::markEventAsProcessed,
        "GET v2/getLoans" to ::getLoans,
        "GET v1/merchants" to ::getMerchants,
        "GET v1/offers" to ::getOffers,
        "POST v1/favoriteOffer" to ::favoriteOffer,
        "POST v1/requestPersonalNeedsLoan" to ::requestPersonalNeedsLoan,
        "POST v1/initiatePayment" to ::initiatePayment,
        "GET v1/paymentPage" to ::paymentPage,
        "POST v1/paymentPage" to ::pay,
        "GET v1/getPaymentStatus" to ::getPaymentStatus,
        "GET v1/getLoanScheduledRepayments" to ::getScheduledRepayments,
        "GET v1/getZeroBalance" to ::getZeroBalance,
        "GET v1/getBalanceConfirmation" to ::getBalanceConfirmation,
        "GET v1/tickets" to ::getTickets,
        "POST v1/tickets" to ::createTicket,
    )

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/api/") { exchange -> handle(exchange) }
        }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"

    fun start(): LenderApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    /**
     * One request: a body that is a JSON object is read as one, any other is left as text. Paths
     * the services write with a leading "/api/" (the events) arrive here the same as the others.
     */
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { pair ->
                val (key, value) = (pair.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val reply = try {
            val route = routes["${exchange.requestMethod} $path"]
            // A path that ends in an id ("v1/deletePushMessage/7") goes to its "{id}" route, the id as the query's "id".
            val idRoute = routes["${exchange.requestMethod} ${path.substringBeforeLast('/')}/{id}"]
            val json = if (text.trimStart().startsWith("{")) mapAdapter.fromJson(text) else null
            route?.invoke(Call(query, json, text, token))
                ?: idRoute?.invoke(Call(query + ("id" to path.substringAfterLast('/')), json, text, token))
                ?: error(404, "NOT_FOUND", "No such endpoint: ${exchange.requestMethod} $path")
        } catch (e: Exception) {
            error(500, "INTERNAL_ERROR", e.message ?: e.toString())
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
            return
        }
        val plain = reply.body is String
        val bytes = (if (plain) reply.body as String else jsonAdapter.toJson(reply.body)).toByteArray()
        if ("Content-Type" !in reply.headers) exchange.responseHeaders.add("Content-Type", if (plain) "text/plain; charset=utf-8" else "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * An error body in the shape the app's DefaultResponseInterpreter reads. 403 is kept for the
     * logged-in refusals in [loggedIn]: the app's ForbiddenInterceptor takes any 403 but
     * INVALIDATED_USER_DEVICE as a forced logout.
     */
    private fun error(
        status: Int, code: String, message: String, title: String? = null, headers: Map<String, String> = emptyMap(),
    ) = Reply(status, mapOf("errorMessage" to message, "mobileTitle" to title, "apiErrorCode" to code), headers)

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
        @Suppress("UNCHECKED_CAST")
        val versions = state["mobileVersion"] as Map<String, Any?>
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

    @Suppress("UNCHECKED_CAST")
    private fun table(name: String): MutableMap<String, MutableMap<String, Any?>> =
        state.getOrPut(name) { mutableMapOf<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    private fun ok(body: Any? = emptyMap<String, Any?>(), headers: Map<String, String> = emptyMap()) =
        Reply(200, body, headers).also { save() }

    /** POST v1/startCustomerPhoneValidationProcess: a new process for the number, unless its account is archived. */
    private fun startPhoneValidation(call: Call): Reply {
        val phone = call.query["phoneNumber"] ?: return error(400, "MISSING_PHONE", "phoneNumber is required")
        if (customerList().any { it["phoneNumber"] == phone && it["archived"] == true }) {
            return error(400, "ARCHIVED_WITH_VALIDATION_FAILED", "This account is archived.")
        }
        val id = UUID.randomUUID().toString()
        table("phoneValidationProcesses")[id] = mutableMapOf("phoneNumber" to phone)
        return ok(mapOf("processId" to id))
    }

    /**
     * POST v1/sendOTP: a new code for the phone validation process (see [issueCode]).
     */
    private fun sendOtp(call: Call): Reply {
        val process = table("phoneValidationProcesses")[call.query["phoneValidationProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such phone validation process")
        return issueCode(process, process["phoneNumber"])
    }

    /** POST v1/verifyOTP: the phone validation process's code (see [checkCode]). */
    private fun verifyOtp(call: Call): Reply {
        val process = table("phoneValidationProcesses")[call.query["phoneValidationProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such phone validation process")
        return checkCode(process, call.query["otp"])
    }

    /** POST v1/sendOTPForEmail: the onboarding process's e-mail address, and a code sent to it. */
    private fun sendOtpForEmail(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        val email = call.query["email"] ?: return error(400, "MISSING_EMAIL", "email is required")
        if (customerList().any { it["email"] == email }) {
            return error(400, "INVALID_PROVIDED_EMAIL_ADDRESS", "This e-mail address belongs to another account.")
        }
        if (process["email"] != email) process["sends"] = 0
        process["email"] = email
        process["emailValidated"] = false
        return issueCode(process, email)
    }

    /** POST v1/verifyOTPForEmail: the onboarding process's e-mail code (see [checkCode]). */
    private fun verifyOtpForEmail(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        val reply = checkCode(process, call.query["otp"])
        if (reply.status == 200) {
            process["emailValidated"] = true
            save()
        }
        return reply
    }

    /**
     * A new 4-digit code for [process], valid for [OTP_VALIDITY_MS], at most [MAX_OTP_SENDS] per
     * process (a first code and 3 resends, as the app allows). "Sending" it to [to] writes it to the state file and to this server's output, where
     * a person can read it.
     */
    private fun issueCode(process: MutableMap<String, Any?>, to: Any?): Reply {
        val sends = (process["sends"] as? Number)?.toInt() ?: 0
        if (sends >= MAX_OTP_SENDS) return error(429, "OTP_SEND_LIMIT_REACHED", "No more codes can be sent.")
        val code = "%04d".format(random.nextInt(10_000))
        process["otp"] = code
        process["otpExpiresAt"] = clock() + OTP_VALIDITY_MS
        process["sends"] = sends + 1
        process["attempts"] = 0
        println("Lender API stand-in: code $code sent to $to")
        return ok()
    }

    /** The process's current code, before it expires and within [MAX_OTP_ATTEMPTS] tries. */
    private fun checkCode(process: MutableMap<String, Any?>, otp: String?): Reply {
        val attempts = ((process["attempts"] as? Number)?.toInt() ?: 0) + 1
        process["attempts"] = attempts
        val expiresAt = (process["otpExpiresAt"] as? Number)?.toLong() ?: 0L
        return when {
            process["otp"] == null || clock() > expiresAt ->
                error(400, "OTP_EXPIRED", "The code has expired.").also { save() }
            attempts > MAX_OTP_ATTEMPTS -> error(400, "OTP_ATTEMPTS_EXCEEDED", "Too many wrong codes.").also { save() }
            otp != process["otp"] -> error(400, "INVALID_OTP", "The code is wrong.").also { save() }
            else -> {
                process["validated"] = true
                process.remove("otp")
                ok()
            }
        }
    }

    /** POST v1/addConsent: the customer's answer to a consent (terms, GDPR), kept on the onboarding process. */
    private fun addConsent(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        if (process["phoneNumber"] != call.query["phoneNumber"]) return error(400, "PHONE_MISMATCH", "The phone number is not this process's.")
        val type = call.query["consentType"] ?: return error(400, "MISSING_CONSENT_TYPE", "consentType is required")
        @Suppress("UNCHECKED_CAST")
        val consents = process.getOrPut("consents") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        consents[type] = call.query["agreed"] == "true"
        return ok()
    }

    /**
     * POST v1/requestIdenfyToken: after the GDPR consent, an identification opened for the process on
     * the identity-check service (the setting credex.identityApi.baseUrl, its stand-in), whose auth
     * token and scan reference the app gets; the process keeps the scan reference.
     */
    private fun requestIdenfyToken(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        @Suppress("UNCHECKED_CAST")
        if ((process["consents"] as? Map<String, Any?>)?.get("GDPR") != true) return error(400, "GDPR_NOT_ACCEPTED", "The GDPR consent is not given.")
        val session = identityService("api/v2/token", mapOf("clientId" to process["phoneNumber"]))
            ?: return error(502, "GALLAZA_CALL_FAILED", "The identity-check service did not answer.")
        process["scanRef"] = session["scanRef"]
        return ok(mapOf("authToken" to session["authToken"], "scanRef" to session["scanRef"]))
    }

    /**
     * POST v1/getGallazaResult/{scanRef}: the identification's result, asked of the identity-check
     * service, applied to the customer (see [gallazaResult]).
     */
    private fun getGallazaResult(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        return gallazaResult(process, call.query["id"], customer(process["phoneNumber"]))
    }

    /**
     * The identification [scanRef] of [process]: approved -> its document data to review (kept on
     * the process); waiting for a manual review -> GALLAZA_MANUAL_REVIEW, the customer awaiting the
     * back office; failed -> NON_RETRIABLE_EXCEPTION; one the person cancelled or left unfinished
     * can be tried again (RETRIABLE_EXCEPTION).
     */
    private fun gallazaResult(process: MutableMap<String, Any?>, scanRef: String?, customer: MutableMap<String, Any?>?): Reply {
        if (process["scanRef"] != scanRef) return error(404, "SCAN_NOT_FOUND", "No such identification for this process")
        val result = identityService("api/v2/status", mapOf("scanRef" to scanRef))
            ?: return error(502, "GALLAZA_CALL_FAILED", "The identity-check service did not answer.")
        @Suppress("UNCHECKED_CAST")
        val data = result["data"] as? Map<String, Any?>
        return when (result["status"]) {
            "APPROVED" -> {
                process["identity"] = data
                ok(mapOf("status" to "APPROVED", "document" to mapOf(
                    "documentNumber" to data?.get("documentNumber"), "issuingAuthority" to data?.get("issuingAuthority"),
                    "expiryDate" to data?.get("expiryDate"), "issuingDate" to data?.get("issuingDate"),
                    "subject" to mapOf("primaryName" to data?.get("firstName"), "secondaryName" to data?.get("lastName"),
                        "address" to data?.get("address"), "nationality" to data?.get("nationality"), "personalNumber" to data?.get("personalNumber")),
                )))
            }
            "MANUAL_REVIEW" -> {
                if (process["processType"] != "UPDATE_EKYC") customer?.set("onboardingStatus", "AWAITING_BACKOFFICE_VALIDATION")
                ok(mapOf("status" to "GALLAZA_MANUAL_REVIEW", "document" to null))
            }
            "FAILED" -> {
                if (process["processType"] != "UPDATE_EKYC") customer?.set("onboardingStatus", "REFUSED")
                save()
                error(400, "NON_RETRIABLE_EXCEPTION", "Your identity document could not be validated.", "Identity check failed")
            }
            "CANCELLED" -> error(400, "RETRIABLE_EXCEPTION", "The identity check was cancelled. You can start it again.", "Identity check cancelled")
            else -> error(400, "RETRIABLE_EXCEPTION", "The identity check is not finished. You can start it again.", "Identity check not finished")
        }
    }

    /**
     * POST v1/persistModifiedData: the reviewed names (first/last, as the person corrected them)
     * and the approved identification's data become the customer's; the face photo her picture.
     */
    private fun persistModifiedData(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        val customer = customer(process["phoneNumber"]) ?: return accountNotFound()
        applyIdentity(process, customer, call) ?: return error(400, "INVALID_ONBOARDING_PROCESS_STATUS", "No approved identification to save.")
        customer["onboardingStatus"] = "SUCCESS"
        return ok(mapOf("onboardingProcessStatus" to "SUCCESS"))
    }

    /** The approved identification of [process] with the request's names, kept on [customer]; null without one. */
    @Suppress("UNCHECKED_CAST")
    private fun applyIdentity(process: Map<String, Any?>, customer: MutableMap<String, Any?>, call: Call): Unit? {
        val identity = process["identity"] as? Map<String, Any?> ?: return null
        customer["firstName"] = call.body?.get("firstName")
        customer["lastName"] = call.body?.get("lastName")
        customer["personalIdNumber"] = identity["personalNumber"]
        customer["personalIdNumberSeries"] = identity["documentNumber"]
        customer["citizenship"] = identity["nationality"]
        customer["address"] = identity["address"]
        customer["idIssuer"] = identity["issuingAuthority"]
        customer["idIssuingDate"] = identity["issuingDate"]
        customer["idExpiryDate"] = identity["expiryDate"]
        (identity["facePhoto"] as? String)?.let { customer["profilePicture"] = it }
        return Unit
    }

    /** POST v1/startEkycUpdate: the logged-in customer's update of her identity check, a new process. */
    private fun startEkycUpdate(call: Call): Reply = loggedIn(call) { customer ->
        val id = UUID.randomUUID().toString()
        table("updateEkycProcesses")[id] = mutableMapOf("phoneNumber" to customer["phoneNumber"], "processType" to "UPDATE_EKYC")
        ok(mapOf("updateEkycProcessId" to id))
    }

    /** The logged-in customer's update process the call names, to [then]. */
    private fun updateProcess(call: Call, then: (MutableMap<String, Any?>, MutableMap<String, Any?>) -> Reply): Reply = loggedIn(call) { customer ->
        val process = table("updateEkycProcesses")[call.query["updateEkycProcessId"]]?.takeIf { it["phoneNumber"] == customer["phoneNumber"] }
            ?: return@loggedIn error(404, "PROCESS_NOT_FOUND", "No such update process")
        then(process, customer)
    }

    /** POST v1/requestIdenfyTokenUpdate: an identification opened for the update process, as [requestIdenfyToken]. */
    private fun requestIdenfyTokenUpdate(call: Call): Reply = updateProcess(call) { process, _ ->
        val session = identityService("api/v2/token", mapOf("clientId" to process["phoneNumber"]))
            ?: return@updateProcess error(502, "GALLAZA_CALL_FAILED", "The identity-check service did not answer.")
        process["scanRef"] = session["scanRef"]
        ok(mapOf("authToken" to session["authToken"], "scanRef" to session["scanRef"]))
    }

    /** POST v1/getGallazaResultUpdate/{scanRef}: the update's identification result (see [gallazaResult]). */
    private fun getGallazaResultUpdate(call: Call): Reply = updateProcess(call) { process, customer ->
        gallazaResult(process, call.query["id"], customer)
    }

    /** POST v1/persistModifiedDataUpdate: as [persistModifiedData], for the update; the eKYC is no longer due. */
    private fun persistModifiedDataUpdate(call: Call): Reply = updateProcess(call) { process, customer ->
        applyIdentity(process, customer, call) ?: return@updateProcess error(400, "INVALID_ONBOARDING_PROCESS_STATUS", "No approved identification to save.")
        customer.remove("ekycUpdateReason")
        ok(mapOf("updateEkycProcessStatus" to "SUCCESS"))
    }

    /** A POST to the identity-check service (the setting credex.identityApi.baseUrl): its JSON answer, or null. */
    private fun identityService(path: String, body: Map<String, Any?>): Map<String, Any?>? {
        val service = System.getProperty("credex.identityApi.baseUrl") ?: return null
        val connection = java.net.URL(service + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(jsonAdapter.toJson(body).toByteArray()) }
        if (connection.responseCode != 200) return null
        return mapAdapter.fromJson(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun customerList(): MutableList<MutableMap<String, Any?>> =
        state.getOrPut("customers") { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /**
     * POST v2/setPassword: the onboarding process's customer, with its PIN's hash and the app
     * installation that set it (the phone and e-mail must be validated).
     */
    private fun setPassword(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        if (process["emailValidated"] != true) return error(400, "EMAIL_NOT_VALIDATED", "The e-mail address is not validated.")
        val pin = call.body?.get("password") as? String ?: return error(400, "MISSING_PASSWORD", "password is required")
        val customers = customerList()
        val customer = customers.firstOrNull { it["phoneNumber"] == process["phoneNumber"] }
            ?: mutableMapOf<String, Any?>("phoneNumber" to process["phoneNumber"]).also { customers += it }
        customer["email"] = process["email"]
        customer["onboardingProcessId"] = call.query["onboardingProcessId"]
        customer.getOrPut("userId") { (customers.mapNotNull { (it["userId"] as? Number)?.toInt() }.maxOrNull() ?: 0) + 1 }
        setPin(customer, pin)
        customer["appInstallationId"] = call.body["appInstallationId"]
        customer["failedLogins"] = 0
        return ok()
    }

    /** The customer with [phone], if any. */
    private fun customer(phone: Any?): MutableMap<String, Any?>? = customerList().firstOrNull { it["phoneNumber"] == phone }

    /** A customer who has set a PIN in the app; a record the lender only knows offline has not. */
    private fun registered(phone: Any?): MutableMap<String, Any?>? = customer(phone)?.takeIf { it["pinHash"] != null }

    /** The customer of the onboarding process [call] names (a registration's, or the one account info gave). */
    private fun onboardingCustomer(call: Call): MutableMap<String, Any?>? =
        table("onboardingProcesses")[call.query["onboardingProcessId"]]?.let { customer(it["phoneNumber"]) }
            ?: customerList().firstOrNull { it["onboardingProcessId"] != null && it["onboardingProcessId"] == call.query["onboardingProcessId"] }

    private fun count(map: MutableMap<String, Any?>, key: String): Int = (map[key] as? Number)?.toInt() ?: 0

    /** Whether [pin] is the customer's PIN. */
    private fun pinMatches(customer: Map<String, Any?>, pin: Any?): Boolean =
        customer["pinSalt"] is String && pinHash(customer["pinSalt"] as String, pin as? String ?: "") == customer["pinHash"]

    /** A new salted hash of [pin] for [customer]. */
    private fun setPin(customer: MutableMap<String, Any?>, pin: String) {
        val salt = UUID.randomUUID().toString()
        customer["pinSalt"] = salt
        customer["pinHash"] = pinHash(salt, pin)
    }

    private fun accountNotFound() =
        error(404, "ACCOUNT_NOT_FOUND", "No account for this phone number.", headers = mapOf("accountNotFound" to "true"))

    private fun locked() = error(423, "TOO_MANY_LOGIN_ATTEMPTS", "The account is locked after too many wrong PINs.")

    /**
     * A new session for [customer] on [installation], the token as v3/authenticate gives it. A
     * login from another installation than the last one moves the account to it (the old one's
     * sessions are refused from then on) and says so in the newDevice header.
     */
    private fun logIn(customer: MutableMap<String, Any?>, installation: Any?): Reply {
        val newDevice = installation != customer["appInstallationId"]
        customer["appInstallationId"] = installation
        customer["failedLogins"] = 0
        val token = UUID.randomUUID().toString()
        table("sessions")[token] =
            mutableMapOf("phoneNumber" to customer["phoneNumber"], "appInstallationId" to installation)
        return ok(mapOf("id_token" to token), mapOf("newDevice" to "$newDevice"))
    }

    /**
     * POST v3/authenticate: a token for the customer whose PIN matches. The [MAX_LOGIN_ATTEMPTS]th
     * wrong PIN in a row locks the account until its e-mail code or a PIN reset unlocks it.
     */
    private fun authenticate(call: Call): Reply {
        val body = call.body ?: return error(400, "MISSING_BODY", "A body is required")
        val customer = registered(body["phoneNumber"]) ?: return accountNotFound()
        if (customer["locked"] == true) return locked()
        if (!pinMatches(customer, body["password"])) {
            val failed = count(customer, "failedLogins") + 1
            customer["failedLogins"] = failed
            if (failed < MAX_LOGIN_ATTEMPTS) return error(401, "INVALID_PASSWORD", "Wrong PIN.").also { save() }
            customer["locked"] = true
            customer.remove("unlockProcess")
            return locked().also { save() }
        }
        return logIn(customer, body["appInstallationId"])
    }

    /**
     * The logged-in customer's reply: without a known bearer token 401; a session of an
     * installation the account has since left 403 INVALIDATED_USER_DEVICE; a blocked account
     * (globalAccountStatus BLOCKED_DUE_TO_FRAUD) a plain 403, which the app treats as forced logout.
     */
    private fun loggedIn(call: Call, then: (MutableMap<String, Any?>) -> Reply): Reply {
        val session = table("sessions")[call.token] ?: return error(401, "UNAUTHORIZED", "Not logged in.")
        val customer = registered(session["phoneNumber"]) ?: return error(401, "UNAUTHORIZED", "Not logged in.")
        if (session["appInstallationId"] != customer["appInstallationId"]) {
            return error(403, "INVALIDATED_USER_DEVICE", "This account was activated on another device.")
        }
        if (customer["globalAccountStatus"] == "BLOCKED_DUE_TO_FRAUD") {
            return error(403, "ACCOUNT_BLOCKED", "The account is blocked.")
        }
        return then(customer)
    }

    /** POST v1/setDevice: the device (its biometric types and public key) the customer logs in from. */
    private fun setDevice(call: Call): Reply {
        val customer = onboardingCustomer(call) ?: return error(404, "CUSTOMER_NOT_FOUND", "No customer for this process")
        customer["device"] = call.body
        return ok()
    }

    /** POST v1/updateDevice: the logged-in customer's device, as v1/setDevice records it. */
    private fun updateDevice(call: Call): Reply = loggedIn(call) { customer ->
        customer["device"] = call.body ?: return@loggedIn error(400, "MISSING_BODY", "A body is required")
        ok()
    }

    /**
     * GET v1/shouldValidateOfflinePin: only a customer the lender already knows offline has a PIN
     * to check, until it is validated or its tries are used up.
     */
    private fun shouldValidateOfflinePin(call: Call): Reply {
        val customer = onboardingCustomer(call)
        return ok(customer?.get("offlinePin") != null && customer["offlinePinValidated"] != true &&
            count(customer, "offlinePinAttempts") < MAX_OFFLINE_PIN_ATTEMPTS)
    }

    /**
     * POST v1/validateOfflinePin: the code the lender gave the customer offline. A wrong one says
     * in allowRetry whether another try is left; a right one validates the customer and, when
     * another customer has the same personal id number (CNP), answers redirectToPersonalIdNumber.
     */
    private fun validateOfflinePin(call: Call): Reply {
        val customer = onboardingCustomer(call) ?: return error(404, "CUSTOMER_NOT_FOUND", "No customer for this process")
        val pin = customer["offlinePin"]
            ?: return error(400, "OFFLINE_PIN_NOT_REQUIRED", "This customer has no offline code.")
        val attempts = count(customer, "offlinePinAttempts")
        val wrong = attempts >= MAX_OFFLINE_PIN_ATTEMPTS || call.query["inputPin"] != pin
        if (customer["offlinePinValidated"] != true && wrong) {
            customer["offlinePinAttempts"] = minOf(attempts + 1, MAX_OFFLINE_PIN_ATTEMPTS)
            val retry = attempts + 1 < MAX_OFFLINE_PIN_ATTEMPTS
            val message = if (retry) "The code is wrong. Please try again." else "The code is wrong. No tries are left."
            return error(400, "INVALID_OFFLINE_PIN", message, "Wrong code", mapOf("allowRetry" to "$retry")).also { save() }
        }
        customer["offlinePinValidated"] = true
        return ok(headers = mapOf("redirectToPersonalIdNumber" to "${sameCnp(customer).isNotEmpty()}"))
    }

    /** The other customers with [customer]'s personal id number. */
    private fun sameCnp(customer: Map<String, Any?>): List<MutableMap<String, Any?>> {
        val cnp = customer["personalIdNumber"] ?: return emptyList()
        return customerList().filter { it !== customer && it["personalIdNumber"] == cnp }
    }

    /** Ends [phone]'s sessions. */
    private fun endSessions(phone: Any?) = table("sessions").values.removeIf { it["phoneNumber"] == phone }

    /**
     * POST v1/deleteAccountWithSameCnp, after a validated offline code: deleteOldAccount=true
     * deletes the other customers with the same CNP and this one goes on; false drops this
     * registration instead (the lender's own record of the customer stays), as the app then
     * clears its data and starts over.
     */
    private fun deleteAccountWithSameCnp(call: Call): Reply {
        val customer = onboardingCustomer(call) ?: return error(404, "CUSTOMER_NOT_FOUND", "No customer for this process")
        if (customer["offlinePinValidated"] != true) {
            return error(400, "OFFLINE_PIN_NOT_VALIDATED", "The offline code is not validated.")
        }
        val others = sameCnp(customer).ifEmpty { return error(404, "ACCOUNT_NOT_FOUND", "No other account has this CNP.") }
        if (call.query["deleteOldAccount"] == "true") {
            others.forEach { endSessions(it["phoneNumber"]) }
            customerList().removeAll(others)
        } else {
            endSessions(customer["phoneNumber"])
            table("onboardingProcesses").remove(call.query["onboardingProcessId"])
            customer.keys.retainAll(LENDER_RECORD)
        }
        return ok()
    }

    /** The onboarding status the customer's registration has reached, unless the data sets one ("onboardingStatus"). */
    private fun onboardingStatus(customer: Map<String, Any?>): Any = customer["onboardingStatus"] ?: when {
        customer["offlinePinValidated"] == true -> "SUCCESS"
        customer["device"] != null -> "BIOMETRIC_CONFIRMED"
        else -> "PIN_SET"
    }

    /** GET v1/getAccountInfo: the logged-in customer as AccountInfoResponse; the optional fields come from the data. */
    private fun getAccountInfo(call: Call): Reply = loggedIn(call) { customer ->
        val processId = customer.getOrPut("onboardingProcessId") { UUID.randomUUID().toString() }
        ok(mapOf(
            "phoneNumber" to customer["phoneNumber"], "firstName" to customer["firstName"],
            "lastName" to customer["lastName"], "email" to customer["email"],
            "ekycUpdateReason" to customer["ekycUpdateReason"],
            "onboardingProcess" to mapOf("onboardingProcessId" to processId, "status" to onboardingStatus(customer),
                "statusReason" to customer["statusReason"], "processType" to "ONBOARDING"),
            "globalAccountStatus" to (customer["globalAccountStatus"] ?: "ACTIVE"),
            "deleteReason" to customer["deleteReason"], "infoMessage" to customer["infoMessage"],
            "landingPage" to customer["landingPage"], "userId" to (customer["userId"] as? Number)?.toInt(),
        ))
    }

    /** GET v1/getProfilePicture: the logged-in customer's picture as base64 text; 204 without one. */
    private fun getProfilePicture(call: Call): Reply = loggedIn(call) { customer ->
        (customer["profilePicture"] as? String)?.let { Reply(200, it) } ?: Reply(204, null)
    }

    /**
     * GET v1/getCustomerIdentificationDataForMobile: the logged-in customer's identity data (from
     * the identity check: id card series, citizenship, address, issuer, ISO dates) and contacts.
     */
    private fun getCustomerIdentificationData(call: Call): Reply = loggedIn(call) { customer ->
        ok(mapOf(
            "firstName" to customer["firstName"], "lastName" to customer["lastName"],
            "personalIDNumber" to customer["personalIdNumber"], "personalIDNumberSeries" to customer["personalIdNumberSeries"],
            "citizenship" to customer["citizenship"], "address" to customer["address"], "idIssuer" to customer["idIssuer"],
            "idIssuingDate" to customer["idIssuingDate"], "idExpiryDate" to customer["idExpiryDate"],
            "email" to customer["email"], "phoneNumber" to customer["phoneNumber"],
        ))
    }

    /** DELETE v1/deleteProfile: the logged-in customer is gone, with its sessions; its number can register anew. */
    private fun deleteProfile(call: Call): Reply = loggedIn(call) { customer ->
        endSessions(customer["phoneNumber"])
        customerList().remove(customer)
        ok()
    }

    /** POST v1/sendOTPForBlockedAccount: the phone number as plain text; a code to a locked account's e-mail address. */
    private fun sendOtpForBlockedAccount(call: Call): Reply {
        val customer = registered(call.text.trim()) ?: return accountNotFound()
        if (customer["locked"] != true) return error(400, "ACCOUNT_NOT_LOCKED", "The account is not locked.")
        @Suppress("UNCHECKED_CAST")
        val process = customer.getOrPut("unlockProcess") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        return issueCode(process, customer["email"])
    }

    /** POST v1/verifyOTPForBlockedAccount: the e-mailed code (see [checkCode]) unlocks the account. */
    private fun verifyOtpForBlockedAccount(call: Call): Reply {
        val customer = registered(call.body?.get("phoneNumber")) ?: return accountNotFound()
        @Suppress("UNCHECKED_CAST")
        val process = customer["unlockProcess"] as? MutableMap<String, Any?>
            ?: return error(400, "OTP_EXPIRED", "No code was sent.")
        val reply = checkCode(process, call.body?.get("otpCode") as? String)
        if (reply.status == 200) {
            customer.keys.removeAll(listOf("locked", "unlockProcess"))
            customer["failedLogins"] = 0
            save()
        }
        return reply
    }

    /**
     * POST v1/getChallengeForBiometricLogin: a new random challenge, as plain text, for the
     * installation whose public key v1/setDevice or v1/updateDevice stored.
     */
    private fun getChallenge(call: Call): Reply {
        val customer = registered(call.body?.get("phoneNumber")) ?: return accountNotFound()
        if (customer["locked"] == true) return locked()
        @Suppress("UNCHECKED_CAST")
        val device = customer["device"] as? Map<String, Any?>
        if (device?.get("publicKey") == null || device["installationId"] != call.body?.get("installationId")) {
            return error(400, "BIOMETRIC_LOGIN_NOT_SET", "No biometric key for this installation.")
        }
        val challenge = UUID.randomUUID().toString()
        customer["challenge"] = mutableMapOf("value" to challenge, "installationId" to device["installationId"],
            "expiresAt" to clock() + CHALLENGE_VALIDITY_MS)
        return ok(challenge)
    }

    /**
     * POST v1/authenticateByChallenge: the challenge encrypted with the device's private key
     * (RSA/ECB/PKCS1Padding, base64) must decrypt with its stored public key to the challenge
     * given; each challenge is good for one try. Success logs in as v3/authenticate does.
     */
    private fun authenticateByChallenge(call: Call): Reply {
        val body = call.body ?: return error(400, "MISSING_BODY", "A body is required")
        val customer = registered(body["phoneNumber"]) ?: return accountNotFound()
        if (customer["locked"] == true) return locked()
        @Suppress("UNCHECKED_CAST")
        val challenge = customer.remove("challenge") as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val key = (customer["device"] as? Map<String, Any?>)?.get("publicKey") as? String
        val fresh = challenge != null && challenge["installationId"] == body["appInstallationId"] &&
            !expired(challenge["expiresAt"])
        if (!fresh || key == null || decrypt(key, body["encryptedChallenge"] as? String) != challenge?.get("value")) {
            return error(401, "INVALID_CHALLENGE", "The biometric login failed.").also { save() }
        }
        return logIn(customer, body["appInstallationId"])
    }

    /** Whether the time [expiresAt] (ms, as stored) has passed. */
    private fun expired(expiresAt: Any?): Boolean = clock() > ((expiresAt as? Number)?.toLong() ?: 0L)

    private fun noResetProcess() = error(400, "PHONE_NOT_VALIDATED", "The phone number is not validated or has no account.")

    /** [encrypted] (base64) decrypted with [publicKey] (base64 X.509), or null when it does not decrypt. */
    private fun decrypt(publicKey: String, encrypted: String?): String? = try {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        cipher.doFinal(Base64.getDecoder().decode(encrypted)).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    /** The validated phone validation process of [call] and its registered customer, if both are there. */
    private fun resetProcess(call: Call): Pair<MutableMap<String, Any?>, MutableMap<String, Any?>>? =
        table("phoneValidationProcesses")[call.query["phoneValidationProcessId"]]?.takeIf { it["validated"] == true }
            ?.let { process -> registered(process["phoneNumber"])?.let { process to it } }

    /**
     * POST v1/initResetPassword: a 4-digit temporary PIN "e-mailed" to the customer of the validated
     * phone: written to this server's output and, like the codes, to the process ("temporaryPin"),
     * beside its hash, valid [RESET_PIN_VALIDITY_MS].
     */
    private fun initResetPassword(call: Call): Reply {
        val (process, customer) = resetProcess(call) ?: return noResetProcess()
        val pin = "%04d".format(random.nextInt(10_000))
        process["temporaryPin"] = pin
        process["temporaryPinExpiresAt"] = clock() + RESET_PIN_VALIDITY_MS
        println("Lender API stand-in: temporary PIN $pin sent to ${customer["email"]}")
        return ok()
    }

    /** The error for a temporary PIN [key] that is not the process's current one, or null. */
    private fun resetPinError(call: Call, process: Map<String, Any?>, key: Any?): Reply? = when {
        process["temporaryPin"] == null || expired(process["temporaryPinExpiresAt"]) ->
            error(400, "PASSWORD_RESET_PIN_EXPIRED", "The temporary PIN has expired.")
        key != process["temporaryPin"] ->
            error(400, "INVALID_PASSWORD_RESET_PIN", "The temporary PIN is wrong.")
        else -> null
    }

    /** POST v1/checkResetPasswordPin: body {key}, the temporary PIN. */
    private fun checkResetPasswordPin(call: Call): Reply {
        val (process) = resetProcess(call) ?: return noResetProcess()
        return resetPinError(call, process, call.body?.get("key")) ?: ok()
    }

    /**
     * POST v2/resetPassword: body {key, newPassword, appInstallationId}; with the temporary PIN, the
     * new PIN's hash for that installation; the temporary PIN is used up and the account unlocked.
     */
    private fun resetPassword(call: Call): Reply {
        val (process, customer) = resetProcess(call) ?: return noResetProcess()
        resetPinError(call, process, call.body?.get("key"))?.let { return it }
        val pin = call.body?.get("newPassword") as? String ?: return error(400, "MISSING_PASSWORD", "newPassword is required")
        setPin(customer, pin)
        customer["appInstallationId"] = call.body["appInstallationId"]
        customer["failedLogins"] = 0
        customer.keys.removeAll(listOf("locked", "unlockProcess"))
        process.keys.removeAll(listOf("temporaryPin", "temporaryPinExpiresAt"))
        return ok()
    }

    /** POST v1/checkValidPassword: body {password}, the logged-in customer's PIN or INVALID_PASSWORD. */
    private fun checkValidPassword(call: Call): Reply = loggedIn(call) { customer ->
        if (pinMatches(customer, call.body?.get("password"))) ok() else error(400, "INVALID_PASSWORD", "Wrong PIN.")
    }

    /** POST v1/changePassword: body {oldPassword, newPassword}; the new PIN's hash, if the old one is right. */
    private fun changePassword(call: Call): Reply = loggedIn(call) { customer ->
        if (!pinMatches(customer, call.body?.get("oldPassword"))) return@loggedIn error(400, "INVALID_PASSWORD", "Wrong PIN.")
        val pin = call.body?.get("newPassword") as? String
            ?: return@loggedIn error(400, "MISSING_PASSWORD", "newPassword is required")
        setPin(customer, pin)
        ok()
    }

    /** POST v1/registerPushNotificationsToken: the push token, as plain text, kept for the logged-in customer. */
    private fun registerPushToken(call: Call): Reply = loggedIn(call) { customer ->
        if (call.text.isBlank()) return@loggedIn error(400, "MISSING_TOKEN", "A token is required")
        customer["pushToken"] = call.text.trim()
        ok()
    }

    /** The customer's push messages ({id, title, shortMessage, message, dateAdded, dateRead, notificationFormType}). */
    @Suppress("UNCHECKED_CAST")
    private fun pushMessages(customer: MutableMap<String, Any?>): MutableList<MutableMap<String, Any?>> =
        customer.getOrPut("pushMessages") { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    private fun pushMessage(customer: MutableMap<String, Any?>, id: String?): MutableMap<String, Any?>? =
        pushMessages(customer).firstOrNull { (it["id"] as? Number)?.toInt() == id?.toIntOrNull() }

    private fun noPushMessage() = error(404, "PUSH_MESSAGE_NOT_FOUND", "No such message for this customer.")

    /** GET v2/getPushMessages?page&size&sort=field,direction: one page (from 0) of the customer's messages, in that order. */
    private fun getPushMessages(call: Call): Reply = loggedIn(call) { customer ->
        val page = call.query["page"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 20
        val (field, direction) = (call.query["sort"] ?: "dateAdded,desc").split(',') + "asc"
        val sorted = pushMessages(customer).sortedBy { it[field]?.toString() }
            .let { if (direction == "desc") it.reversed() else it }
        ok(sorted.drop(page * size).take(size).map { it + ("id" to (it["id"] as Number).toInt()) })
    }

    /** DELETE v1/deletePushMessage/{id}: that message is gone. */
    private fun deletePushMessage(call: Call): Reply = loggedIn(call) { customer ->
        val message = pushMessage(customer, call.query["id"]) ?: return@loggedIn noPushMessage()
        pushMessages(customer).remove(message)
        ok()
    }

    /** DELETE v1/deletePushMessages: all the customer's messages are gone. */
    private fun deletePushMessages(call: Call): Reply = loggedIn(call) { customer ->
        pushMessages(customer).clear()
        ok()
    }

    /** PATCH v1/markNotificationAsRead/{id}: the message's dateRead, now, unless it was read before. */
    private fun markNotificationAsRead(call: Call): Reply = loggedIn(call) { customer ->
        val message = pushMessage(customer, call.query["id"]) ?: return@loggedIn noPushMessage()
        if (message["dateRead"] == null) message["dateRead"] = java.time.Instant.ofEpochMilli(clock()).toString()
        ok()
    }

    /** The customer's notification preferences (the data's, or [DEFAULT_NOTIFICATION_PREFERENCES] until one is set). */
    @Suppress("UNCHECKED_CAST")
    private fun notificationPreferences(customer: MutableMap<String, Any?>): MutableMap<String, Any?> =
        customer.getOrPut("notificationPreferences") { DEFAULT_NOTIFICATION_PREFERENCES.toMutableMap() } as MutableMap<String, Any?>

    /** GET v1/getUserNotificationPreferences: push, marketing, contract state and e-mail, each agreed or not. */
    private fun getNotificationPreferences(call: Call): Reply = loggedIn(call) { customer ->
        ok(notificationPreferences(customer))
    }

    /** POST v1/setUserNotificationPreference?agreed&notificationType: one preference, kept. */
    private fun setNotificationPreference(call: Call): Reply = loggedIn(call) { customer ->
        val type = call.query["notificationType"]
        if (type !in DEFAULT_NOTIFICATION_PREFERENCES) return@loggedIn error(400, "INVALID_NOTIFICATION_TYPE", "Unknown notificationType $type")
        val agreed = call.query["agreed"]?.toBooleanStrictOrNull() ?: return@loggedIn error(400, "MISSING_AGREED", "agreed is required")
        notificationPreferences(customer)[type!!] = agreed
        ok()
    }

    /** POST v1/deviceDetails: body {os, model, version}, kept for the logged-in customer. */
    private fun deviceDetails(call: Call): Reply = loggedIn(call) { customer ->
        customer["deviceDetails"] = call.body ?: return@loggedIn error(400, "MISSING_BODY", "A body is required")
        ok()
    }

    /** The customer's events ({eventId, eventName}, a test may seed them), each marked "processed" once done. */
    @Suppress("UNCHECKED_CAST")
    private fun events(customer: MutableMap<String, Any?>): List<MutableMap<String, Any?>> =
        (customer["events"] as? List<Any?>).orEmpty().map { it as MutableMap<String, Any?> }

    /** GET /api/v1/getEventsToProcess: the logged-in customer's events not yet processed. */
    private fun getEventsToProcess(call: Call): Reply = loggedIn(call) { customer ->
        ok(events(customer).filter { it["processed"] != true }
            .map { mapOf("eventId" to (it["eventId"] as Number).toInt(), "eventName" to it["eventName"]) })
    }

    /** POST /api/v1/markEventAsProcessed?eventId: that event is processed. */
    private fun markEventAsProcessed(call: Call): Reply = loggedIn(call) { customer ->
        val id = call.query["eventId"]?.toIntOrNull()
        val event = events(customer).firstOrNull { (it["eventId"] as? Number)?.toInt() == id }
            ?: return@loggedIn error(404, "EVENT_NOT_FOUND", "No such event")
        event["processed"] = true
        ok()
    }

    /**
     * GET v2/getLoans: the logged-in customer's contracts as the data file holds them (type
     * "Personal Needs"/"Goods"/"Auto"/"revolving", status "Validated" or "Closed").
     */
    private fun getLoans(call: Call): Reply = loggedIn(call) { customer ->
        ok(mapOf(
            "credexCustomerId" to (customer["credexCustomerId"] ?: customer["phoneNumber"]),
            "credexCreditCardContractId" to (customer["credexCreditCardContractId"] ?: ""),
            "credexCurrentLoans" to (customer["loans"] ?: emptyList<Any?>()),
        ))
    }

    /** GET v1/merchants: the partner shops in the data file. */
    private fun getMerchants(call: Call): Reply = loggedIn(call) { ok(state["merchants"] ?: emptyList<Any?>()) }

    /** The ids of the partner offers the [customer] marked as favourite (kept in the customer's "favoriteOffers"). */
    @Suppress("UNCHECKED_CAST")
    private fun favoriteOffers(customer: MutableMap<String, Any?>): MutableList<Any?> =
        customer.getOrPut("favoriteOffers") { mutableListOf<Any?>() } as MutableList<Any?>

    private fun offerId(offer: Any?): Int? = ((offer as? Map<*, *>)?.get("id") as? Number)?.toInt()

    /** GET v1/offers: the partner offers in the data file ("offers"), each with whether this customer marked it favourite. */
    private fun getOffers(call: Call): Reply = loggedIn(call) { customer ->
        val favorites = favoriteOffers(customer).map { (it as? Number)?.toInt() }
        ok((state["offers"] as? List<*>).orEmpty().map { mapOf("offer" to it, "favorite" to (offerId(it) in favorites)) })
    }

    /** POST v1/favoriteOffer: body {offerId, favorite}; marks or unmarks one of the offers for this customer. */
    private fun favoriteOffer(call: Call): Reply = loggedIn(call) { customer ->
        val id = (call.body?.get("offerId") as? Number)?.toInt()
        if ((state["offers"] as? List<*>).orEmpty().none { offerId(it) == id }) {
            return@loggedIn error(404, "OFFER_NOT_FOUND", "No such offer.")
        }
        val favorites = favoriteOffers(customer)
        favorites.removeAll { (it as? Number)?.toInt() == id }
        if (call.body?.get("favorite") == true) favorites.add(id)
        ok()
    }

    /**
     * POST /api/v1/requestPersonalNeedsLoan: a new personal-needs loan request of this customer
     * (kept in "personalNeedsRequests"), answered as plain text with the lender's page for it.
     */
    private fun requestPersonalNeedsLoan(call: Call): Reply = loggedIn(call) { customer ->
        val requestId = UUID.randomUUID().toString()
        val url = "$PERSONAL_NEEDS_LOAN_PAGE?request=$requestId"
        table("personalNeedsRequests")[requestId] = mutableMapOf(
            "phoneNumber" to customer["phoneNumber"], "url" to url, "date" to java.time.Instant.ofEpochMilli(clock()).toString(),
        )
        ok(url)
    }

    /** The logged-in [customer]'s contract [id] (a map of the data's "loans"), or null. */
    @Suppress("UNCHECKED_CAST")
    private fun loanOf(customer: Map<String, Any?>, id: Any?): MutableMap<String, Any?>? =
        (customer["loans"] as? List<MutableMap<String, Any?>>)?.firstOrNull { it["credexContractID"] == id }

    private fun noLoan() = error(404, "LOAN_NOT_FOUND", "No such contract for this customer.")

    /**
     * POST v1/initiatePayment: body {amount, loanContractId, loanType}; an order for the amount on
     * one of the customer's contracts, answered (as plain text) with its payment page on this server.
     */
    private fun initiatePayment(call: Call): Reply = loggedIn(call) { customer ->
        val loanId = call.body?.get("loanContractId")
        loanOf(customer, loanId) ?: return@loggedIn noLoan()
        val amount = (call.body?.get("amount") as? Number)?.toDouble()?.takeIf { it > 0 }
            ?: return@loggedIn error(400, "INVALID_AMOUNT", "The amount must be above zero.")
        val orderId = UUID.randomUUID().toString()
        table("paymentOrders")[orderId] = mutableMapOf(
            "phoneNumber" to customer["phoneNumber"], "loanContractId" to loanId, "amount" to amount,
            "orderStatus" to "REGISTERED", "actionCode" to 0, "date" to java.time.Instant.ofEpochMilli(clock()).toString(),
        )
        ok("${baseUrl}v1/paymentPage?orderId=$orderId")
    }

    /** GET v1/paymentPage?orderId: the card form of a registered order (HTML). */
    private fun paymentPage(call: Call): Reply {
        val orderId = call.query["orderId"]
        val order = table("paymentOrders")[orderId] ?: return error(404, "ORDER_NOT_FOUND", "No such order")
        return Reply(200, """<html><body><form method="post" action="paymentPage?orderId=$orderId">
            |<p>Pay ${order["amount"]} RON on contract ${order["loanContractId"]}</p>
            |<input name="card" placeholder="Card number"><button type="submit">Pay</button></form></body></html>""".trimMargin(),
            mapOf("Content-Type" to "text/html; charset=utf-8"))
    }

    /**
     * POST v1/paymentPage?orderId, the form's field card: the payment of a registered order, then a
     * redirect to the app's return URL ([PAYMENT_RETURN_URL]) with the order id. A card listed in the
     * data's "refusedCards" (card number to action code) is refused with that action code (status
     * DECLINED); any other card pays: SUCCESS, and the contract's next instalment and balance
     * (credexNextInstallmentAmount, credexEarlyRepaymentAmount) drop by the amount.
     */
    private fun pay(call: Call): Reply {
        val orderId = call.query["orderId"]
        val order = table("paymentOrders")[orderId]?.takeIf { it["orderStatus"] == "REGISTERED" }
            ?: return error(404, "ORDER_NOT_FOUND", "No such order to pay")
        val card = call.text.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "card" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }?.filter { it.isDigit() }
            ?: return error(400, "MISSING_CARD", "card is required")
        @Suppress("UNCHECKED_CAST")
        val refusal = (state["refusedCards"] as? Map<String, Any?>)?.get(card) as? Number
        if (refusal != null) {
            order["orderStatus"] = "DECLINED"
            order["actionCode"] = refusal.toInt()
        } else {
            order["orderStatus"] = "SUCCESS"
            val amount = (order["amount"] as Number).toDouble()
            loanOf(customer(order["phoneNumber"]) ?: emptyMap(), order["loanContractId"])?.let { loan ->
                for (key in listOf("credexNextInstallmentAmount", "credexEarlyRepaymentAmount")) {
                    (loan[key] as? Number)?.let { loan[key] = maxOf(0.0, it.toDouble() - amount) }
                }
            }
        }
        order["date"] = java.time.Instant.ofEpochMilli(clock()).toString()
        save()
        return Reply(302, "", mapOf("Location" to "$PAYMENT_RETURN_URL?orderId=$orderId"))
    }

    /** GET v1/getPaymentStatus?orderId: the customer's order, REGISTERED until its form is sent. */
    private fun getPaymentStatus(call: Call): Reply = loggedIn(call) { customer ->
        val orderId = call.query["orderId"]
        val order = table("paymentOrders")[orderId]?.takeIf { it["phoneNumber"] == customer["phoneNumber"] }
            ?: return@loggedIn error(404, "ORDER_NOT_FOUND", "No such order")
        val code = (order["actionCode"] as Number).toInt()
        ok(mapOf(
            "actionCode" to code, "amount" to order["amount"], "date" to order["date"],
            "errorCode" to "$code", "errorMessage" to if (order["orderStatus"] == "DECLINED") "Card refused" else "",
            "ip" to "", "orderNumber" to orderId, "orderStatus" to order["orderStatus"],
        ))
    }

    /**
     * A document on one of the customer's contracts (?credexLoanContractId): with a non-empty
     * emailAddress it is "sent" there, as the codes are (written to the customer's "sentDocuments"
     * in the state file and to this server's output); without, the PDF of [lines] as base64 text,
     * which the app shows.
     */
    private fun document(call: Call, name: String, lines: (Map<String, Any?>, MutableMap<String, Any?>) -> List<String>?): Reply =
        loggedIn(call) { customer ->
            val loan = loanOf(customer, call.query["credexLoanContractId"]) ?: return@loggedIn noLoan()
            val text = lines(customer, loan) ?: return@loggedIn error(400, "LOAN_NOT_REPAID", "The contract is not fully repaid.")
            val email = call.query["emailAddress"]
            if (email.isNullOrEmpty()) return@loggedIn Reply(200, Base64.getEncoder().encodeToString(pdf(text)))
            @Suppress("UNCHECKED_CAST")
            val sent = customer.getOrPut("sentDocuments") { mutableListOf<Any?>() } as MutableList<Any?>
            sent += mapOf("document" to name, "contractId" to loan["credexContractID"], "to" to email)
            println("Lender API stand-in: $name of ${loan["credexContractID"]} sent to $email")
            ok()
        }

    private fun heading(title: String, customer: Map<String, Any?>, loan: Map<String, Any?>) = listOf(
        title, "Contract ${loan["credexContractID"]} (${loan["credexContractType"]})",
        "Customer: ${customer["firstName"]} ${customer["lastName"]}", "Date: ${today()}", "",
    )

    private fun today() = java.time.Instant.ofEpochMilli(clock()).atZone(java.time.ZoneOffset.UTC).toLocalDate()

    /** GET v1/getLoanScheduledRepayments: the contract's instalments left, monthly from the next due date. */
    private fun getScheduledRepayments(call: Call) = document(call, "repayment schedule") { customer, loan ->
        val first = (loan["credexNextInstallmentDueDate"] as? String)?.let { java.time.LocalDate.parse(it.take(10)) }
        val left = (loan["credexInstleft"] as? Number)?.toInt() ?: 0
        heading("Repayment schedule", customer, loan) + if (first == null || left == 0) listOf("No instalments are due.")
        else (0 until left).map { "${it + 1}. ${first.plusMonths(it.toLong())}: ${"%.2f".format(java.util.Locale.ROOT, loan["credexNextInstallmentAmount"])} RON" }
    }

    /** GET v1/getZeroBalance: the certificate of a closed (fully repaid) contract; an open one is refused. */
    private fun getZeroBalance(call: Call) = document(call, "zero balance certificate") { customer, loan ->
        if (loan["credexContractStatus"] != "Closed") null
        else heading("Zero balance certificate", customer, loan) + "The contract is fully repaid: its balance is 0.00 RON."
    }

    /** GET v1/getBalanceConfirmation: the contract's balance to repay (credexEarlyRepaymentAmount). */
    private fun getBalanceConfirmation(call: Call) = document(call, "balance confirmation") { customer, loan ->
        heading("Balance confirmation", customer, loan) + "Balance to repay: ${"%.2f".format(java.util.Locale.ROOT, loan["credexEarlyRepaymentAmount"])} RON"
    }

    /** A one-page PDF of [lines] in Helvetica, written out by hand (objects, cross-reference table, trailer). */
    private fun pdf(lines: List<String>): ByteArray {
        fun escape(line: String) = line.map { if (it.code < 256) it else '?' }.joinToString("")
            .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val content = lines.mapIndexed { i, line -> "BT /F1 11 Tf 50 ${790 - 16 * i} Td (${escape(line)}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun tickets(customer: MutableMap<String, Any?>) =
        customer.getOrPut("tickets") { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** GET /api/v1/tickets?credexLoanContractId: the customer's requests on that contract. */
    private fun getTickets(call: Call): Reply = loggedIn(call) { customer ->
        loanOf(customer, call.query["credexLoanContractId"]) ?: return@loggedIn noLoan()
        ok(tickets(customer).filter { it["contractNo"] == call.query["credexLoanContractId"] })
    }

    /**
     * POST /api/v1/tickets: body {contractNo, ticketType, newDueDate, rapOption}; a new request,
     * status NEW. A due-date change needs newDueDate (a day 1-31), a partial early repayment a
     * rapOption; without it the request is refused (400 MISSING_OPTION).
     */
    private fun createTicket(call: Call): Reply = loggedIn(call) { customer ->
        val body = call.body ?: return@loggedIn error(400, "MISSING_BODY", "A body is required")
        loanOf(customer, body["contractNo"]) ?: return@loggedIn noLoan()
        val type = body["ticketType"] as? String
        val name = TICKET_NAMES[type] ?: return@loggedIn error(400, "INVALID_TICKET_TYPE", "Unknown ticketType $type")
        val day = (body["newDueDate"] as? Number)?.toInt()
        if (type == "CHANGE_DUE_DATE" && (day == null || day !in 1..31) || type == "PARTIAL_EARLY_REPAYMENT" && body["rapOption"] == null) {
            return@loggedIn error(400, "MISSING_OPTION", "This request needs its option.")
        }
        val number = (customerList().flatMap { tickets(it) }.maxOfOrNull { (it["ticketNo"] as Number).toInt() } ?: 1000) + 1
        tickets(customer) += mutableMapOf(
            "ticketNo" to number, "contractNo" to body["contractNo"], "name" to name, "status" to "NEW", "comments" to "",
            "newDueDate" to day, "rapOption" to body["rapOption"],
        )
        ok()
    }

    /** POST v1/customerExists: the validated number's registered customer, or a new onboarding process for it. */
    private fun customerExists(call: Call): Reply {
        val process = table("phoneValidationProcesses")[call.query["phoneValidationProcessId"]]
        if (process?.get("validated") != true) return error(400, "PHONE_NOT_VALIDATED", "The phone number is not validated.")
        val customer = registered(process["phoneNumber"])
        if (customer != null) {
            return ok(mapOf("customerExists" to true, "firstName" to customer["firstName"], "onboardingProcessId" to null, "emailAddress" to customer["email"]))
        }
        val onboardingId = UUID.randomUUID().toString()
        table("onboardingProcesses")[onboardingId] = mutableMapOf("phoneNumber" to process["phoneNumber"])
        return ok(mapOf("customerExists" to false, "firstName" to null, "onboardingProcessId" to onboardingId, "emailAddress" to null))
    }

    /** The state written whole beside the file, then moved over it: a reader never sees it half written. */
    @Synchronized
    private fun save() { File(stateFile.path + ".new").apply { writeText(jsonAdapter.indent("  ").toJson(state)) }
        .let { java.nio.file.Files.move(it.toPath(), stateFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE) } }

    companion object {
        /** The PIN's salted SHA-256: the stand-in keeps no PIN. */
        fun pinHash(salt: String, pin: String): String =
            MessageDigest.getInstance("SHA-256").digest("$salt:$pin".toByteArray()).joinToString("") { "%02x".format(it) }

        private const val OTP_VALIDITY_MS = 5 * 60 * 1000L
        private const val MAX_OTP_SENDS = 4
        private const val MAX_OTP_ATTEMPTS = 3
        private const val MAX_LOGIN_ATTEMPTS = 3
        private const val MAX_OFFLINE_PIN_ATTEMPTS = 3
        private const val RESET_PIN_VALIDITY_MS = 15 * 60 * 1000L
        private const val CHALLENGE_VALIDITY_MS = 2 * 60 * 1000L

        /** A customer's notification preferences until they set one (the types the app's NotificationPreferences reads). */
        private val DEFAULT_NOTIFICATION_PREFERENCES = mapOf(
            "PUSH_NOTIFICATION" to true, "MARKETING_NOTIFICATION" to false, "CONTRACT_STATE_NOTIFICATION" to true, "EMAIL_NOTIFICATION" to true,
        )

        /** The lender's web form where a customer fills in a personal-needs loan request. */
        private const val PERSONAL_NEEDS_LOAN_PAGE = "https://customer.lender.example/personal-needs-loan"

        /** Where the payment page sends the customer back: the return URL the app's web view watches for. */
        private const val PAYMENT_RETURN_URL = "https://pay.example/return"

        /** The names the lender's CRM gives the request types (the app's CrmTicketType). */
        private val TICKET_NAMES = mapOf(
            "TOTAL_EARLY_REPAYMENT" to "Total early repayment", "PARTIAL_EARLY_REPAYMENT" to "Partial early repayment",
            "ISSUE_REFINANCING_ADDRESS" to "Refinancing address", "CHANGE_DUE_DATE" to "Change of due date",
            "CREDIT_RESTRUCTURING" to "Loan restructuring", "NOTIFICATION_OF_INSURANCE_DAMAGE" to "Insurance damage notice",
            "REFUND_OF_ADDITIONAL_AMOUNTS_PAID" to "Refund of amounts paid in excess", "UPDATE_PERSONAL_CUSTOMER_DATA" to "Personal data update",
        )

        /** What the lender knew of a customer before the app: what dropping a registration keeps. */
        private val LENDER_RECORD = setOf("phoneNumber", "firstName", "lastName", "personalIdNumber", "offlinePin")
        private val random = java.security.SecureRandom()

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
