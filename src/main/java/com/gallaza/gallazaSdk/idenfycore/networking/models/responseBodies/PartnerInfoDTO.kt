/*
 * Response body for partner settings, read from JSON through field-level name annotations, one
 * property per key. Odd key spellings such as 'ReviewSuccessful' and 'nfc_required' are used as
 * the property names too, so JSON keys and Kotlin names line up exactly. It nests a
 * Personalisation object and a list of DocumentJalsaRelModelEnum values for the document rotation
 * order.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import androidx.annotation.Keep
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum
import com.squareup.moshi.Json

/**
 * Most flags default to false, but showDocumentSelection, isSdkWhiteLabeled,
 * isSdkFullCustomization and logSentry default to true, so a missing value leaves those features
 * on. personalisation and environment have no defaults, so every direct constructor call must pass
 * them, even as null. residencePermitAndIdCard is a nullable Boolean, giving three states (true,
 * false, unset). detectionTypes starts as an empty list, whereas countriesBlacklist and
 * documentRotationOrder start as null, so callers must handle null for those two. Fields declared
 * val cannot be reassigned after construction.
 */
@Keep
class PartnerInfoDTO(
    @field:Json(name = "canUpload") var canUpload: Boolean = false,
    @field:Json(name = "country") val country: String? = null,
    @field:Json(name = "countriesBlacklist") val countriesBlacklist: List<String>? = null,
    @field:Json(name = "zoomLiveliness") var zoomLiveliness: Boolean = false,
    @field:Json(name = "useZoomIdCheck") var useZoomIdCheck: Boolean = false,
    @field:Json(name = "residencePermitAndIdCard") val residencePermitAndIdCard: Boolean? = null,
    @field:Json(name = "recordIdentification") val recordIdentification: Boolean = false,
    @field:Json(name = "showDocumentSelection") var showDocumentSelection: Boolean = true,
    @field:Json(name = "personalisation") var personalisation: Personalisation?,
    @field:Json(name = "ReviewSuccessful") var ReviewSuccessful: Boolean = false,
    @field:Json(name = "ReviewFailed") var ReviewFailed: Boolean = false,
    @field:Json(name = "showInstruction") var showInstruction: Boolean = false,
    @field:Json(name = "skipCountrySelection") var skipCountrySelection: Boolean = false,
    @field:Json(name = "skipDocumentOnboarding") var skipDocumentOnboarding: Boolean = false,
    @field:Json(name = "skipDocumentSelection") var skipDocumentSelection: Boolean = false,
    @field:Json(name = "nfc_required") var nfc_required: Boolean = false,
    @field:Json(name = "checkUrjanet") var checkUrjanet: Boolean = false,
    @field:Json(name = "waitForStepUpload") var waitForStepUpload: Boolean = false,
    @field:Json(name = "detectionTypes") var detectionTypes: List<String> = emptyList(),
    @field:Json(name = "isSdkWhiteLabeled") var isSdkWhiteLabeled: Boolean = true,
    @field:Json(name = "isSdkFullCustomization") var isSdkFullCustomization: Boolean = true,
    @field:Json(name = "locate") var locate: String? = null,
    @field:Json(name = "autoCapture") var autoCapture: Boolean = false,
    @field:Json(name = "scanRef") var scanRef: String? = null,
    @field:Json(name = "questionnaireRequired") var questionnaireRequired: Boolean = false,
    @field:Json(name = "environment") var environment : String?,
    @field:Json(name = "documentRotationOrder") var documentRotationOrder: List<DocumentJalsaRelModelEnum>? = null,
    @field:Json(name = "logSentry") var logSentry: Boolean = true
)
