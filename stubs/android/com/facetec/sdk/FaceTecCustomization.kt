// Stand-in for the FaceTec SDK (com.facetec.sdk), which no served repository provides: the
// customization objects the app fills in before a liveness session. They only hold the values.
package com.facetec.sdk

import android.graphics.Typeface

/** All the UI customization handed to [FaceTecSDK.setCustomization]. */
class FaceTecCustomization {
    var feedbackCustomization = FaceTecFeedbackCustomization()
    var frameCustomization = FaceTecFrameCustomization()
    var ovalCustomization = FaceTecOvalCustomization()
    var resultScreenCustomization = FaceTecResultScreenCustomization()
    var guidanceCustomization = FaceTecGuidanceCustomization()
    var overlayCustomization = FaceTecOverlayCustomization()
    var cancelButtonCustomization = FaceTecCancelButtonCustomization()
    var vocalGuidanceCustomization = FaceTecVocalGuidanceCustomization()
    var idScanCustomization = FaceTecIDScanCustomization()
    var ocrConfirmationCustomization = FaceTecOCRConfirmationCustomization()
    var exitAnimationSuccessCustom: FaceTecExitAnimationStyle? = null
    var exitAnimationUnsuccessCustom: FaceTecExitAnimationStyle? = null
}

/** Feedback bar shown over the camera preview. */
class FaceTecFeedbackCustomization {
    var backgroundColors: Int = 0
    var textFont: Typeface? = null
}

/** Frame around the camera preview. */
class FaceTecFrameCustomization {
    var borderColor: Int = 0
    var borderWidth: Int = 0
    var backgroundColor: Int = 0
}

/** Oval the face is placed in. */
class FaceTecOvalCustomization {
    var progressColor1: Int = 0
    var progressColor2: Int = 0
    var strokeWidth: Int = 0
    var strokeColor: Int = 0
    var progressRadialOffset: Int = 0
}

/** Ready, retry and camera permission screens. */
class FaceTecGuidanceCustomization {
    var foregroundColor: Int = 0
    var backgroundColors: Int = 0
    var readyScreenHeaderTextColor: Int = 0
    var readyScreenSubtextTextColor: Int = 0
    var readyScreenTextBackgroundColor: Int = 0
    var buttonBorderColor: Int = 0
    var buttonBorderWidth: Int = 0
    var buttonCornerRadius: Int = 0
    var buttonBackgroundNormalColor: Int = 0
    var buttonBackgroundHighlightColor: Int = 0
    var buttonBackgroundDisabledColor: Int = 0
    var cameraPermissionsScreenImage: Int = 0
    var retryScreenImageBorderColor: Int = 0
    var headerFont: Typeface? = null
    var readyScreenHeaderFont: Typeface? = null
    var subtextFont: Typeface? = null
    var readyScreenSubtextFont: Typeface? = null
    var buttonFont: Typeface? = null
}

/** Branding overlay. */
class FaceTecOverlayCustomization {
    var showBrandingImage: Boolean = true
    var brandingImage: Int = 0
}

/** Result screen shown while the scan is uploaded. */
class FaceTecResultScreenCustomization {
    var foregroundColor: Int = 0
    var activityIndicatorColor: Int = 0
    var uploadProgressFillColor: Int = 0
    var uploadProgressTrackColor: Int = 0
    var resultAnimationSuccessBackgroundImage: Int = 0
    var resultAnimationUnsuccessBackgroundImage: Int = 0
    var customResultAnimationSuccess: Int = 0
    var customStaticResultAnimationSuccess: Int = 0
    var showUploadProgressBar: Boolean = true
    var messageFont: Typeface? = null
}

/** Cancel button of the session screens. */
class FaceTecCancelButtonCustomization {
    var customImage: Int = 0
    var location: ButtonLocation = ButtonLocation.TOP_LEFT
        private set

    fun setLocation(location: ButtonLocation) {
        this.location = location
    }

    enum class ButtonLocation {
        TOP_LEFT,
        DISABLED
    }
}

/** Spoken guidance during the session. */
class FaceTecVocalGuidanceCustomization {
    var mode: VocalGuidanceMode = VocalGuidanceMode.MINIMAL_VOCAL_GUIDANCE

    enum class VocalGuidanceMode {
        MINIMAL_VOCAL_GUIDANCE,
        NO_VOCAL_GUIDANCE
    }
}

/** ID scan screens. */
class FaceTecIDScanCustomization {
    var buttonBackgroundNormalColor: Int = 0
    var buttonBackgroundHighlightColor: Int = 0
    var captureScreenTextBackgroundColor: Int = 0
    var reviewScreenTextBackgroundColor: Int = 0
    var captureFrameStrokeColor: Int = 0
    var selectionScreenDocumentImage: Int = 0
    var headerFont: Typeface? = null
    var subtextFont: Typeface? = null
    var buttonFont: Typeface? = null
}

/** OCR confirmation screen of the ID scan. */
class FaceTecOCRConfirmationCustomization {
    var buttonBackgroundNormalColor: Int = 0
    var buttonBackgroundHighlightColor: Int = 0
    var mainHeaderTextColor: Int = 0
    var sectionHeaderTextColor: Int = 0
    var mainHeaderDividerLineColor: Int = 0
    var mainHeaderFont: Typeface? = null
    var buttonFont: Typeface? = null
}

/** Animation played when the session screen closes. */
enum class FaceTecExitAnimationStyle {
    NONE
}
