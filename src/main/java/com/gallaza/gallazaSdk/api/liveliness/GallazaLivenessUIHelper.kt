/*
 * Maps a settings object of nullable values onto the FaceTec customization used for a liveness and
 * ID-scan session. setupCustomLiveness is the only entry point. It builds fresh feedback, frame,
 * oval, result-screen, guidance, overlay and cancel-button objects from private builders and
 * assigns them, then applies the ID-check settings directly onto the existing ID-scan and
 * OCR-confirmation objects. Every builder reads the same settings instance and nothing else, so
 * the result depends only on those settings and the selected document. The steps are ordered so
 * that the forced values are written after the objects they live on have been replaced.
 */
package com.gallaza.gallazaSdk.api.liveliness

import gallaza.documentflow.FlowState

import com.facetec.sdk.FaceTecCancelButtonCustomization
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecFeedbackCustomization
import com.facetec.sdk.FaceTecFrameCustomization
import com.facetec.sdk.FaceTecGuidanceCustomization
import com.facetec.sdk.FaceTecOvalCustomization
import com.facetec.sdk.FaceTecOverlayCustomization
import com.facetec.sdk.FaceTecResultScreenCustomization
import com.facetec.sdk.FaceTecVocalGuidanceCustomization
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

import app.ids.DrawableResourceIds

/**
 * Copies the nullable values in GallazaLivenessUISettings into FaceTec customization objects. A
 * null setting is skipped, so the object keeps the library's own default for that field.
 */
class GallazaLivenessUIHelper(private val gallazaLivenessUISettings: GallazaLivenessUISettings) {

    /**
     * Mutates currentCustomization in place and returns nothing. The seven builder results replace
     * whole sub-objects, while setIdCheckCustomization edits sub-objects that are already there. A
     * null selectedDocument is allowed and only affects which document image the ID-scan selection
     * screen shows.
     */
    fun setupCustomLiveness(currentCustomization: FaceTecCustomization, selectedDocument: FlowState?) {
        //Overriden FT layout method calls
        currentCustomization.feedbackCustomization = getZoomFeedbackCustomization()
        // Each assignment swaps in a brand-new object, so anything a caller set earlier on these
        // sub-objects is discarded. Fields with no matching non-null setting take the new
        // instance's defaults, not the caller's values.
        currentCustomization.frameCustomization = getZoomFrameCustomization()
        currentCustomization.ovalCustomization = getZoomOvalCustomization()
        currentCustomization.resultScreenCustomization = getResultScreenCustomization()
        currentCustomization.guidanceCustomization = getZoomGuidanceCustomization()
        currentCustomization.overlayCustomization = getZoomOverlayCustomization()
        currentCustomization.cancelButtonCustomization = getZoomCancelCustomization()

        //Forced customization
        currentCustomization.vocalGuidanceCustomization.mode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE
        // Unlike the builders above, this edits the existing idScanCustomization and
        // ocrConfirmationCustomization. Values the caller set there earlier survive wherever the
        // matching setting is null.
        setIdCheckCustomization(currentCustomization, selectedDocument)
        currentCustomization.cancelButtonCustomization.setLocation(FaceTecCancelButtonCustomization.ButtonLocation.DISABLED)
    }

    /**
     * Starts from a new result-screen object and copies each non-null setting into it. Fields are
     * independent, so setting one color leaves the others at the new object's defaults.
     */
    private fun getResultScreenCustomization(): FaceTecResultScreenCustomization {
        val zoomYourResultScreenCustomization = FaceTecResultScreenCustomization()

        if(null != gallazaLivenessUISettings.livenessResultScreenForegroundColor) {
            zoomYourResultScreenCustomization.foregroundColor = gallazaLivenessUISettings.livenessResultScreenForegroundColor!!
        }
        if(null != gallazaLivenessUISettings.livenessResultScreenIndicatorColor) {
            zoomYourResultScreenCustomization.activityIndicatorColor = gallazaLivenessUISettings.livenessResultScreenIndicatorColor!!
        }
        if(null != gallazaLivenessUISettings.livenessResultScreenUploadProgressFillColor) {
            zoomYourResultScreenCustomization.uploadProgressFillColor = gallazaLivenessUISettings.livenessResultScreenUploadProgressFillColor!!
        }
        if(null != gallazaLivenessUISettings.livenessResultScreenUploadProgressTrackColor) {
            zoomYourResultScreenCustomization.uploadProgressTrackColor = gallazaLivenessUISettings.livenessResultScreenUploadProgressTrackColor!!
        }
        // The check is against null, not against true. An explicit false is therefore copied and
        // hides the bar, while null keeps the object's default.
        if(null != gallazaLivenessUISettings.livenessResultScreenShowUploadProgressBar) {
            zoomYourResultScreenCustomization.showUploadProgressBar = gallazaLivenessUISettings.livenessResultScreenShowUploadProgressBar!!
        }

        // The success and unsuccess background images are handled separately. Supplying only one
        // leaves the other at its default.
        if (null != gallazaLivenessUISettings.livenessResultScreenResultAnimationSuccessBackgroundImage) {
            zoomYourResultScreenCustomization.resultAnimationSuccessBackgroundImage = gallazaLivenessUISettings.livenessResultScreenResultAnimationSuccessBackgroundImage!!
        }
        if (null != gallazaLivenessUISettings.livenessResultScreenResultAnimationUnsuccessBackgroundImage) {
            zoomYourResultScreenCustomization.resultAnimationUnsuccessBackgroundImage = gallazaLivenessUISettings.livenessResultScreenResultAnimationUnsuccessBackgroundImage!!
        }

        if (null != gallazaLivenessUISettings.livenessResultScreenMessageFont) {
            zoomYourResultScreenCustomization.messageFont = gallazaLivenessUISettings.livenessResultScreenMessageFont!!
        }

        return zoomYourResultScreenCustomization
    }

    /**
     * Builds the cancel-button object with, at most, a custom image. setupCustomLiveness later
     * sets this object's location.
     */
    private fun getZoomCancelCustomization(): FaceTecCancelButtonCustomization {
        val zoomYourCancelCustomization = FaceTecCancelButtonCustomization()

        if (null != gallazaLivenessUISettings.livenessCancelButtonImage) {
            zoomYourCancelCustomization.customImage = gallazaLivenessUISettings.livenessCancelButtonImage!!
        }

        return zoomYourCancelCustomization
    }

    /**
     * Copies at most the background and the text font. The text color of the feedback bar is not
     * touched here.
     */
    private fun getZoomFeedbackCustomization(): FaceTecFeedbackCustomization {
        val zoomYourFeedbackCustomization = FaceTecFeedbackCustomization()

        if (null != gallazaLivenessUISettings.livenessFeedbackBackgroundColor) {
            zoomYourFeedbackCustomization.backgroundColors = gallazaLivenessUISettings.livenessFeedbackBackgroundColor!!
        }

        if (null != gallazaLivenessUISettings.livenessFeedbackFont) {
            zoomYourFeedbackCustomization.textFont = gallazaLivenessUISettings.livenessFeedbackFont!!
        }

        return zoomYourFeedbackCustomization
    }

    /**
     * Border color, border width and background are each optional. For example, a width with no
     * color changes only the thickness.
     */
    private fun getZoomFrameCustomization(): FaceTecFrameCustomization {
        val customization = FaceTecFrameCustomization()

        if (null != gallazaLivenessUISettings.livenessFrameColor) {
            customization.borderColor = gallazaLivenessUISettings.livenessFrameColor!!
        }
        if (null != gallazaLivenessUISettings.livenessFrameWidth) {
            customization.borderWidth = gallazaLivenessUISettings.livenessFrameWidth!!
        }
        if (null != gallazaLivenessUISettings.livenessFrameBackgroundColor) {
            customization.backgroundColor = gallazaLivenessUISettings.livenessFrameBackgroundColor!!
        }

        return customization
    }

    /**
     * Builds the guidance object. Several settings fan out to more than one field, so the ready
     * screen and the other guidance screens share one foreground color, one header font and one
     * subtext font.
     */
    private fun getZoomGuidanceCustomization(): FaceTecGuidanceCustomization {
        val customization = FaceTecGuidanceCustomization()

        if (null != gallazaLivenessUISettings.livenessReadyScreenForegroundColor) {
            customization.foregroundColor = gallazaLivenessUISettings.livenessReadyScreenForegroundColor!!
            // The single foreground color is also written to the ready-screen header and subtext
            // colors. As a result, those two cannot be given different colors through these
            // settings.
            customization.readyScreenHeaderTextColor =
                gallazaLivenessUISettings.livenessReadyScreenForegroundColor!!
            customization.readyScreenSubtextTextColor =
                gallazaLivenessUISettings.livenessReadyScreenForegroundColor!!
        }
        if (null != gallazaLivenessUISettings.livenessReadyScreenBackgroundColor) {
            customization.backgroundColors = gallazaLivenessUISettings.livenessReadyScreenBackgroundColor!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenTextBackgroundColor) {
            customization.readyScreenTextBackgroundColor =
                gallazaLivenessUISettings.livenessReadyScreenTextBackgroundColor!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonBorderColor) {
            customization.buttonBorderColor = gallazaLivenessUISettings.livenessReadyScreenButtonBorderColor!!
        }
        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonBorderWidth) {
            customization.buttonBorderWidth = gallazaLivenessUISettings.livenessReadyScreenButtonBorderWidth!!
        }
        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonCornerRadius) {
            customization.buttonCornerRadius = gallazaLivenessUISettings.livenessReadyScreenButtonCornerRadius!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundNormalColor) {
            customization.buttonBackgroundNormalColor =
                gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundNormalColor!!
        }
        // The setting's "Highlighted" value lands in the field named
        // buttonBackgroundHighlightColor.
        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundHighlightedColor) {
            customization.buttonBackgroundHighlightColor =
                gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundHighlightedColor!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundDisabledColor) {
            customization.buttonBackgroundDisabledColor =
                gallazaLivenessUISettings.livenessReadyScreenButtonBackgroundDisabledColor!!
        }

        // The camera-permissions screen image is set on the guidance object, so it is configured
        // here rather than in a separate builder.
        if (null != gallazaLivenessUISettings.livenessCameraPermissionsScreenImage) {
            customization.cameraPermissionsScreenImage = gallazaLivenessUISettings.livenessCameraPermissionsScreenImage!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenHeaderFont) {
            customization.headerFont = gallazaLivenessUISettings.livenessReadyScreenHeaderFont!!
            // The header font goes to both the general header and the ready-screen header. The
            // subtext block below follows the same pattern.
            customization.readyScreenHeaderFont = gallazaLivenessUISettings.livenessReadyScreenHeaderFont!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenSubtextFont) {
            customization.subtextFont = gallazaLivenessUISettings.livenessReadyScreenSubtextFont!!
            customization.readyScreenSubtextFont = gallazaLivenessUISettings.livenessReadyScreenSubtextFont!!
        }

        if (null != gallazaLivenessUISettings.livenessReadyScreenButtonFont) {
            customization.buttonFont = gallazaLivenessUISettings.livenessReadyScreenButtonFont!!
        }

        // The retry-screen image border color is copied on its own. No other retry-screen field is
        // set by this class.
        if (null != gallazaLivenessUISettings.livenessRetryScreenImageBorderColor) {
            customization.retryScreenImageBorderColor = gallazaLivenessUISettings.livenessRetryScreenImageBorderColor!!
        }

        return customization
    }

    /**
     * Builds the oval object from five independent optional values: two progress colors, stroke
     * width, stroke color and radial offset.
     */
    private fun getZoomOvalCustomization(): FaceTecOvalCustomization {
        val customization = FaceTecOvalCustomization()

        if (null != gallazaLivenessUISettings.livenessIdentificationOvalProgressColor1) {
            customization.progressColor1 = gallazaLivenessUISettings.livenessIdentificationOvalProgressColor1!!
        }

        if (null != gallazaLivenessUISettings.livenessIdentificationOvalProgressColor2) {
            customization.progressColor2 = gallazaLivenessUISettings.livenessIdentificationOvalProgressColor2!!
        }

        if (null != gallazaLivenessUISettings.livenessIdentificationProgressStrokeWidth) {
            customization.strokeWidth = gallazaLivenessUISettings.livenessIdentificationProgressStrokeWidth!!
        }
        if (null != gallazaLivenessUISettings.livenessIdentificationProgressStrokeColor) {
            customization.strokeColor = gallazaLivenessUISettings.livenessIdentificationProgressStrokeColor!!
        }
        if (null != gallazaLivenessUISettings.livenessIdentificationProgressRadialOffset) {
            customization.progressRadialOffset =
                gallazaLivenessUISettings.livenessIdentificationProgressRadialOffset!!
        }

        return customization
    }

    /**
     * Builds the overlay object. The show flag and the branding image are copied independently, so
     * an image can be supplied while the flag stays at its default or false.
     */
    private fun getZoomOverlayCustomization(): FaceTecOverlayCustomization {
        val customization = FaceTecOverlayCustomization()

        // This setting carries a ready-screen name but is written to the overlay object.
        if (null != gallazaLivenessUISettings.livenessReadyScreenShowBrandingImage) {
            customization.showBrandingImage = gallazaLivenessUISettings.livenessReadyScreenShowBrandingImage!!
        }

        if (null != gallazaLivenessUISettings.livenessOverlayBrandingImage) {
            customization.brandingImage = gallazaLivenessUISettings.livenessOverlayBrandingImage!!
        }

        return customization
    }

    /**
     * Writes the ID-check settings into the caller's existing ID-scan and OCR-confirmation
     * objects. It always finishes by assigning the selection-screen document image, whatever the
     * settings hold.
     */
    private fun setIdCheckCustomization(currentCustomization: FaceTecCustomization, selectedDocument: FlowState?) {
        // Button background colors apply to both the ID-scan and the OCR-confirmation screens, so
        // the two screens' buttons stay matched.
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundNormalColor) {
            currentCustomization.idScanCustomization.buttonBackgroundNormalColor = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundNormalColor!!
            currentCustomization.ocrConfirmationCustomization.buttonBackgroundNormalColor = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundNormalColor!!
        }
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundHighlightColor) {
            currentCustomization.idScanCustomization.buttonBackgroundHighlightColor = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundHighlightColor!!
            currentCustomization.ocrConfirmationCustomization.buttonBackgroundHighlightColor = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonBackgroundHighlightColor!!
        }
        // The capture- and review-screen text backgrounds exist only on the ID-scan object. The
        // OCR-confirmation screen is not touched for these.
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.captureScreenTextBackgroundColor) {
            currentCustomization.idScanCustomization.captureScreenTextBackgroundColor = gallazaLivenessUISettings.livenessIdCheckCustomization.captureScreenTextBackgroundColor!!
        }
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.reviewScreenTextBackgroundColor) {
            currentCustomization.idScanCustomization.reviewScreenTextBackgroundColor = gallazaLivenessUISettings.livenessIdCheckCustomization.reviewScreenTextBackgroundColor!!
        }

        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.captureFrameStrokeColor) {
            currentCustomization.idScanCustomization.captureFrameStrokeColor = gallazaLivenessUISettings.livenessIdCheckCustomization.captureFrameStrokeColor!!
        }

        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.headerFont) {
            currentCustomization.idScanCustomization.headerFont = gallazaLivenessUISettings.livenessIdCheckCustomization.headerFont!!
            // The header font is reused as the OCR-confirmation main header font. The subtext
            // font, by contrast, below is applied only to the ID-scan screen.
            currentCustomization.ocrConfirmationCustomization.mainHeaderFont = gallazaLivenessUISettings.livenessIdCheckCustomization.headerFont!!
        }
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.subtextFont) {
            currentCustomization.idScanCustomization.subtextFont = gallazaLivenessUISettings.livenessIdCheckCustomization.subtextFont!!
        }

        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.buttonFont) {
            currentCustomization.idScanCustomization.buttonFont = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonFont!!
            currentCustomization.ocrConfirmationCustomization.buttonFont = gallazaLivenessUISettings.livenessIdCheckCustomization.buttonFont!!
        }

        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.mainHeaderColor) {
            // One color drives both the main header and the section headers on the
            // OCR-confirmation screen.
            currentCustomization.ocrConfirmationCustomization.mainHeaderTextColor = gallazaLivenessUISettings.livenessIdCheckCustomization.mainHeaderColor!!
            currentCustomization.ocrConfirmationCustomization.sectionHeaderTextColor = gallazaLivenessUISettings.livenessIdCheckCustomization.mainHeaderColor!!
        }
        if (null != gallazaLivenessUISettings.livenessIdCheckCustomization.mainHeaderDividerColor) {
            currentCustomization.ocrConfirmationCustomization.mainHeaderDividerLineColor = gallazaLivenessUISettings.livenessIdCheckCustomization.mainHeaderDividerColor!!
        }

        // The safe-call chain sends a null document, a null documentTypeData or a null enum to the
        // else branch. For example, PASSPORT selects the passport image, while null or any other
        // document type selects the default image.
        val selectionDocImage = when (selectedDocument?.documentTypeData?.enum) {
            DocumentTypeEnum.PASSPORT -> {
                DrawableResourceIds.passportDocumentImage
            }
            else -> {
                DrawableResourceIds.defaultDocumentImage
            }
        }

        // This is assigned unconditionally, unlike the optional fields above. Any selection image
        // the caller set before is always overwritten.
        currentCustomization.idScanCustomization.selectionScreenDocumentImage = selectionDocImage
    }
}
