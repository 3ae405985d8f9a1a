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
import java.security.MessageDigest
import java.util.UUID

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
    private val state: MutableMap<String, Any?> = deepCopy(mapAdapter.fromJson(stateFile.readText()) ?: emptyMap())

    /** Moshi reads JSON objects as read-only maps: copies them into maps the handlers can change. */
    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = map.mapValuesTo(mutableMapOf()) { (_, v) ->
        if (v is Map<*, *>) deepCopy(v as Map<String, Any?>) else v
    }

    private val routes: Map<String, (Call) -> Reply> = mapOf(
        "GET v1/mobileVersion" to ::mobileVersion,
        "POST v1/startCustomerPhoneValidationProcess" to ::startPhoneValidation,
        "POST v1/sendOTP" to ::sendOtp,
        "POST v1/verifyOTP" to ::verifyOtp,
        "POST v1/customerExists" to ::customerExists,
        "POST v1/sendOTPForEmail" to ::sendOtpForEmail,
        "POST v1/verifyOTPForEmail" to ::verifyOtpForEmail,
        "POST v1/addConsent" to ::addConsent,
        "POST v2/setPassword" to ::setPassword,
        "POST v3/authenticate" to ::authenticate,
        "POST v1/setDevice" to ::setDevice,
        "GET v1/shouldValidateOfflinePin" to ::shouldValidateOfflinePin,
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

    @Suppress("UNCHECKED_CAST")
    private fun table(name: String): MutableMap<String, MutableMap<String, Any?>> =
        state.getOrPut(name) { mutableMapOf<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    private fun ok(body: Any? = emptyMap<String, Any?>()) = Reply(200, body).also { save() }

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
     * process. "Sending" it to [to] writes it to the state file and to this server's output, where
     * a person can read it.
     */
    private fun issueCode(process: MutableMap<String, Any?>, to: Any?): Reply {
        val sends = (process["sends"] as? Number)?.toInt() ?: 0
        if (sends >= MAX_OTP_SENDS) return error(429, "OTP_SEND_LIMIT_REACHED", "No more codes can be sent.")
        val code = "%04d".format(random.nextInt(10_000))
        process["otp"] = code
        process["otpExpiresAt"] = System.currentTimeMillis() + OTP_VALIDITY_MS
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
            process["otp"] == null || System.currentTimeMillis() > expiresAt ->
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
        if (process["phoneNumber"] != call.query["phoneNumber"]) return error(403, "PHONE_MISMATCH", "The phone number is not this process's.")
        val type = call.query["consentType"] ?: return error(400, "MISSING_CONSENT_TYPE", "consentType is required")
        @Suppress("UNCHECKED_CAST")
        val consents = process.getOrPut("consents") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        consents[type] = call.query["agreed"] == "true"
        return ok()
    }

    @Suppress("UNCHECKED_CAST")
    private fun customerList(): MutableList<MutableMap<String, Any?>> =
        (state["customers"] as? List<Any?>)?.map { it as MutableMap<String, Any?> }?.toMutableList()
            .let { it ?: mutableListOf() }.also { state["customers"] = it }

    /** The PIN's salted SHA-256: the stand-in keeps no PIN. */
    private fun pinHash(salt: String, pin: String): String =
        MessageDigest.getInstance("SHA-256").digest("$salt:$pin".toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * POST v2/setPassword: the onboarding process's customer, with its PIN's hash and the app
     * installation that set it (the phone and e-mail must be validated).
     */
    private fun setPassword(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        if (process["emailValidated"] != true) return error(403, "EMAIL_NOT_VALIDATED", "The e-mail address is not validated.")
        val pin = call.body?.get("password") as? String ?: return error(400, "MISSING_PASSWORD", "password is required")
        val customers = customerList()
        val customer = customers.firstOrNull { it["phoneNumber"] == process["phoneNumber"] }
            ?: mutableMapOf<String, Any?>("phoneNumber" to process["phoneNumber"]).also { customers += it }
        val salt = UUID.randomUUID().toString()
        customer["email"] = process["email"]
        customer["onboardingProcessId"] = call.query["onboardingProcessId"]
        customer["pinSalt"] = salt
        customer["pinHash"] = pinHash(salt, pin)
        customer["appInstallationId"] = call.body["appInstallationId"]
        customer["failedLogins"] = 0
        return ok()
    }

    /** POST v3/authenticate: a token for the customer whose PIN matches; wrong PINs are counted. */
    private fun authenticate(call: Call): Reply {
        val body = call.body ?: return error(400, "MISSING_BODY", "A body is required")
        val customer = customerList().firstOrNull { it["phoneNumber"] == body["phoneNumber"] }
            ?: return error(401, "INVALID_CREDENTIALS", "Wrong phone number or PIN.")
        if (pinHash(customer["pinSalt"] as String, body["password"] as? String ?: "") != customer["pinHash"]) {
            customer["failedLogins"] = ((customer["failedLogins"] as? Number)?.toInt() ?: 0) + 1
            save()
            return error(401, "INVALID_CREDENTIALS", "Wrong phone number or PIN.")
        }
        val token = UUID.randomUUID().toString()
        customer["failedLogins"] = 0
        table("sessions")[token] = mutableMapOf("phoneNumber" to customer["phoneNumber"])
        return ok(mapOf("id_token" to token))
    }

    /** POST v1/setDevice: the device (its biometric types and public key) the customer logs in from. */
    private fun setDevice(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        val customer = customerList().firstOrNull { it["phoneNumber"] == process["phoneNumber"] }
            ?: return error(404, "CUSTOMER_NOT_FOUND", "No customer for this process")
        customer["device"] = call.body
        return ok()
    }

    /** GET v1/shouldValidateOfflinePin: only a customer the lender already knows offline has a PIN to check. */
    private fun shouldValidateOfflinePin(call: Call): Reply {
        val process = table("onboardingProcesses")[call.query["onboardingProcessId"]]
            ?: return error(404, "PROCESS_NOT_FOUND", "No such onboarding process")
        val customer = customerList().firstOrNull { it["phoneNumber"] == process["phoneNumber"] }
        return ok(customer?.get("offlinePin") != null)
    }

    /** POST v1/customerExists: the validated number's customer, or a new onboarding process for it. */
    private fun customerExists(call: Call): Reply {
        val process = table("phoneValidationProcesses")[call.query["phoneValidationProcessId"]]
        if (process?.get("validated") != true) return error(403, "PHONE_NOT_VALIDATED", "The phone number is not validated.")
        val customer = customerList().firstOrNull { it["phoneNumber"] == process["phoneNumber"] }
        if (customer != null) {
            return ok(mapOf("customerExists" to true, "firstName" to customer["firstName"], "onboardingProcessId" to null, "emailAddress" to customer["email"]))
        }
        val onboardingId = UUID.randomUUID().toString()
        table("onboardingProcesses")[onboardingId] = mutableMapOf("phoneNumber" to process["phoneNumber"])
        return ok(mapOf("customerExists" to false, "firstName" to null, "onboardingProcessId" to onboardingId, "emailAddress" to null))
    }

    @Synchronized
    private fun save() = stateFile.writeText(jsonAdapter.indent("  ").toJson(state))

    companion object {
        private const val OTP_VALIDITY_MS = 5 * 60 * 1000L
        private const val MAX_OTP_SENDS = 3
        private const val MAX_OTP_ATTEMPTS = 3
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
