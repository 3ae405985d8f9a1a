/*
 * Turns an error identifier string into text a user can read, mostly from the app's string
 * resources. The identifiers sit in fields that other code can read but only this object can
 * reassign. getErrorMessage compares the given identifier with them one by one, ignoring case, and
 * returns on the first match. A null or unmatched identifier falls back to the generic backend
 * error message.
 */
package error.messages

import android.content.Context
import app.ids.StringResources

internal object ErrorMessageProvider {

    /**
     * unexpectedError and assertionError get no branch of their own in getErrorMessage, so either
     * one falls through to the default message.
     */
    var tokenNotValidError = "TOKEN_NOT_VALID"
        private set
    var assertionError = "ASSERTION_ERROR"
        private set
    var faceLivenessError = "FACE_LIVENESSS_ERROR_IDENTIFIER"
        private set
    var livenessSdkNotIntegrated = "LIVENESS_SDK_NOT_INTEGRATED"
        private set
    var nfcReadingNotIntegrated = "NFC_READING_NOT_INTEGRATED"
        private set
    var docRecognitionSdkNotIntegrated = "DOC_RECOGNITION_SDK_NOT_INTEGRATED"
        private set
    var tooManyReattempts = "TOO_MANY_REATTEMPTS"
        private set
    private var malformedJsonError = "MALFORMED_JSON_IDENTIFIER"
    var unexpectedError = "GALLAZA_UNEXPECTED_ERROR"
        private set
    var nfcRequiredError = "NFC_REQUIRED_ERROR"
        private set
    var nfcAuthenticationFailedError = "NFC_AUTHENTICATION_FAILED_ERROR"
        private set

    /**
     * A null context returns the fixed fallback text, because no resources can be read without
     * one. Example: "token_not_valid" equals tokenNotValidError when case is ignored, so it yields
     * the session-expired string.
     */
    fun getErrorMessage(context: Context?, errorIdentifier: String?): String {
        return if (context == null) {
            errorFetchingTheErrorMessage
        } else if (errorIdentifier == null) {
            context.resources.getString(StringResources.errorUnexpectedErrorFromBackend)
        } else if (errorIdentifier.equals(tokenNotValidError, ignoreCase = true)) {
            context.resources.getString(StringResources.errorSessionExpired)
        } else if (errorIdentifier.equals(malformedJsonError, ignoreCase = true)) {
            context.resources.getString(StringResources.errorUnexpectedErrorFromBackend)
        } else if (errorIdentifier.equals(tooManyReattempts, ignoreCase = true)) {
            context.resources.getString(StringResources.errorTooManyAttempts)
        } else if (errorIdentifier.equals(faceLivenessError, ignoreCase = true)) {
            // Liveness failures reuse the too-many-attempts message
            context.resources.getString(StringResources.errorTooManyAttempts)
        } else if (errorIdentifier.equals(nfcRequiredError, ignoreCase = true)) {
            context.resources.getString(StringResources.errorNfcRequired)
        } else if (errorIdentifier.equals(nfcAuthenticationFailedError, ignoreCase = true)) {
            // The three module-not-integrated identifiers checked after this branch return fixed
            // English sentences rather than resources, so those messages are not translated.
            context.resources.getString(StringResources.errorNfcAuthFailed)
        } else if (errorIdentifier.equals(docRecognitionSdkNotIntegrated, ignoreCase = true)) {
            "Document Recognition SDK module not integrated in the app module. Check documentation for integrating doc recognition SDK"
        } else if (errorIdentifier.equals(nfcReadingNotIntegrated, ignoreCase = true)) {
            "NFC Reading SDK module not integrated in the app module. Check documentation for integrating nfc reading SDK"
        } else if (errorIdentifier.equals(livenessSdkNotIntegrated, ignoreCase = true)) {
            "Liveness SDK module not integrated in the app module. Check documentation for integrating liveness SDK"
        } else {
            context.resources.getString(StringResources.errorUnexpectedErrorFromBackend)
        }
    }

    /**
     * It is rebuilt on every read, and it is the only text returned when no context is given.
     */
    private val errorFetchingTheErrorMessage: String
        get() = "Oops! Something went wrong."
}
