/*
 * Holds the decoded authentication result from the JSON response, one nullable property per key,
 * so a key missing from the payload leaves its property null. The adapter builds it through the
 * empty primary constructor and then sets properties. Code can also build one with the secondary
 * constructor, passing only the values it needs by name. Nested data is decoded into
 * `ErrorMessage` and `RetakeStepsDTO` objects.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The no-argument primary constructor lets the JSON adapter (Moshi's Kotlin adapter, which needs a
 * primary constructor) create an instance and then set the fields.
 */
@Keep
class AuthenticationResultResponseInternalDTO() {
    @Json(name = "processingStatus")
    var processingStatus: String? = null
    @Json(name = "attemptsLeft")
    var attemptsLeft: String? = null
    @Json(name = "documentSupported")
    var documentSupported: Boolean? = null
    @Json(name = "identificationStatus")
    var identificationStatus: String? = null
    @Json(name = "countryMatch")
    var countryMatch: Boolean? = null
    @Json(name = "errorMessage")
    var errorMessage: ErrorMessage? = null
    @Json(name = "mrzFound")
    var mrzFound: Boolean? = null
    /**
     * This is decoded as `RetakeStepsDTO`, whose keys are the upper-case `FRONT`, `BACK`, `FACE`
     * and `URJANET`, not as the Parcelable `RetakeSteps`.
     */
    @Json(name = "retakeSteps")
    var retakeSteps: RetakeStepsDTO? = null
    @Json(name = "zoomLiveliness")
    var zoomLiveliness: Boolean? = null
    @Json(name = "manualReviewed")
    var manualReviewed: Boolean? = null
    @Json(name = "manualApproved")
    var manualApproved: Boolean? = null
    @Json(name = "willBeManuallyReviewed")
    var willBeManuallyReviewed: Boolean? = null
    @Json(name = "nfcRetry")
    var nfcRetry: Boolean? = null
    @Json(name = "nfcFailed")
    var nfcFailed: Boolean? = null
    @Json(name = "urjanetStatus")
    var urjanetStatus: String? = null

    /**
     * Every parameter defaults to null, so a caller can set any subset by name and the rest stay
     * null. A call with no arguments resolves to the primary constructor.
     */
    constructor(
        processingStatus: String? = null,
        attemptsLeft: String? = null,
        documentSupported: Boolean? = null,
        identificationStatus: String? = null,
        countryMatch: Boolean? = null,
        errorMessage: ErrorMessage? = null,
        mrzFound: Boolean? = null,
        retakeSteps: RetakeStepsDTO? = null,
        zoomLiveliness: Boolean? = null,
        manualReviewed: Boolean? = null,
        manualApproved: Boolean? = null,
        willBeManuallyReviewed: Boolean? = null,
        nfcRetry: Boolean? = null,
        nfcFailed: Boolean? = null,
        urjanetStatus: String? = null
    ) : this() {
        // The primary constructor's property initializers run before this body, so these
        // assignments replace the initial nulls and are not overwritten afterwards.
        this.processingStatus = processingStatus
        this.attemptsLeft = attemptsLeft
        this.documentSupported = documentSupported
        this.identificationStatus = identificationStatus
        this.countryMatch = countryMatch
        this.errorMessage = errorMessage
        this.mrzFound = mrzFound
        this.retakeSteps = retakeSteps
        this.zoomLiveliness = zoomLiveliness
        this.manualReviewed = manualReviewed
        this.manualApproved = manualApproved
        this.willBeManuallyReviewed = willBeManuallyReviewed
        this.nfcRetry = nfcRetry
        this.nfcFailed = nfcFailed
        this.urjanetStatus = urjanetStatus
    }
}
