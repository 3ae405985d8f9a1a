package app.session2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.StringResources
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecExitAnimationStyle
import com.facetec.sdk.FaceTecFeedbackCustomization
import com.facetec.sdk.FaceTecFrameCustomization
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUIHelper
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import gallaza.documentflow.FlowState

/**
 * Factory object responsible for creating and mapping FaceTec SDK components.
 *
 * It handles both customization creation and session status mapping.
 */
object FaceTecCustomizationFactory {

    /**
     * Maps FaceTec SDK session status codes to application string resources.
     *
     * @param zoomSessionStatus The FaceTec SDK session status code
     * @return String resource ID for displaying to the user
     */
    fun mapSessionStatus(
        zoomSessionStatus: FaceTecSessionStatus,
    ): Int {
        // Only a timeout gets its own message; every other status, including cancellations and
        // successes, maps to the generic session error.
        return when (zoomSessionStatus) {
            FaceTecSessionStatus.TIMEOUT -> StringResources.livenessTimeout // Timeout status
            else -> StringResources.livenessSessionError
        }
    }

    /**
     * Builds the complete FaceTec customization configuration.
     *
     * This method assembles a comprehensive customization object that defines
     * the appearance and behavior of the FaceTec scanning experience. It can
     * either use pre-existing customizations from the settings or create default
     * ones based on the application's branding and configuration.
     *
     * @param context The application context for accessing resources
     * @param livenessSettings Optional pre-existing liveness UI settings
     * @param flowState Optional flow state information for customization
     * @param partnerInfo Optional partner-specific branding and configuration
     * @param gallazaSettingsV2 Configuration settings for the gallaZa SDK
     * @return Complete FaceTec customization configuration
     */
    fun buildCustomization(
        context: Context,
        livenessSettings: GallazaLivenessUISettings?,
        flowState: FlowState?,
        partnerInfo: PartnerInfo?,
        gallazaSettingsV2: GallazaSettingsV2
    ): FaceTecCustomization {
        // Check if custom settings already exist
        val existingCustomization = livenessSettings?.livenessCustomUISettings
        // A full custom FaceTec customization from the caller wins outright, so no branding, exit
        // animation or Zoom-specific override below is applied to it.
        if (existingCustomization != null) {
            return existingCustomization
        }

        // Get colors from resources
        val valorBrand: Int = ContextCompat.getColor(context, ColorRes.livenessBrand)
        val valorFrameColor: Int = ContextCompat.getColor(context, ColorRes.livenessFrame)
        val valorBackground: Int = ContextCompat.getColor(context, ColorRes.livenessBackground)

        // Initialize FaceTec customization components
        val faceTecCustomization = FaceTecCustomization()
        val feedbackCustomization = FaceTecFeedbackCustomization()
        val frameCustomization = FaceTecFrameCustomization()

        // Apply base styling to feedback elements
        feedbackCustomization.backgroundColors = valorBackground

        // Apply frame customization
        faceTecCustomization.frameCustomization = frameCustomization

        // Apply feedback customization
        faceTecCustomization.feedbackCustomization = feedbackCustomization

        // Disable exit animations
        faceTecCustomization.exitAnimationSuccessCustom = FaceTecExitAnimationStyle.NONE
        // Both exit animations are set to NONE before the liveness helper runs, so the helper's
        // settings can still override them.
        faceTecCustomization.exitAnimationUnsuccessCustom = FaceTecExitAnimationStyle.NONE

        // Settings without a custom customization object go straight to the helper; the branded
        // defaults are used only when no settings are given at all.
        if (livenessSettings != null) {
            // Apply custom settings if provided
            val livenessUIHelper = GallazaLivenessUIHelper(livenessSettings)
            livenessUIHelper.setupCustomLiveness(
                faceTecCustomization,
                flowState
            )
        } else {
            // Create default settings based on application branding
            val defaultSettings = GallazaLivenessUISettings()

            // Apply feedback customization
            defaultSettings.livenessFeedbackBackgroundColor = valorBackground

            // Apply frame customization
            defaultSettings.livenessFrameBackgroundColor = valorFrameColor
            defaultSettings.livenessFrameColor = valorFrameColor
            // A frame width of 0 hides the frame border, so only the frame background colour
            // shows.
            defaultSettings.livenessFrameWidth = 0

            // Configure liveness progress indicator
            defaultSettings.livenessIdentificationProgressStrokeWidth = 2
            defaultSettings.livenessIdentificationProgressRadialOffset = 6
            defaultSettings.livenessIdentificationProgressStrokeColor = valorBackground
            // These two oval colours are overwritten with the brand colour further down, so the
            // frame colour here never reaches the helper.
            defaultSettings.livenessIdentificationOvalProgressColor1 = valorFrameColor
            defaultSettings.livenessIdentificationOvalProgressColor2 = valorFrameColor

            // Set custom images for various screens
            defaultSettings.livenessCancelButtonImage =
                DrawableResourceIds.livenessCancelButton
            defaultSettings.livenessCameraPermissionsScreenImage =
                DrawableResourceIds.livenessCameraPermissions
            defaultSettings.livenessOverlayBrandingImage =
                DrawableResourceIds.livenessOverlayBranding

            // Configure ready screen
            defaultSettings.livenessReadyScreenForegroundColor =
                ContextCompat.getColor(context, ColorRes.livenessForeground)
            defaultSettings.livenessReadyScreenBackgroundColor = valorFrameColor
            defaultSettings.livenessReadyScreenTextBackgroundColor = valorBackground
            defaultSettings.livenessReadyScreenButtonBorderColor = valorBackground
            defaultSettings.livenessReadyScreenButtonBorderWidth = 1
            defaultSettings.livenessReadyScreenButtonCornerRadius = 4
            defaultSettings.livenessReadyScreenButtonBackgroundNormalColor = valorBackground
            defaultSettings.livenessReadyScreenButtonBackgroundHighlightedColor = valorBackground
            defaultSettings.livenessReadyScreenButtonBackgroundDisabledColor =
                ContextCompat.getColor(context, ColorRes.livenessForeground)
            // The branding image set above is shown on the ready screen only because of this flag.
            defaultSettings.livenessReadyScreenShowBrandingImage = true

            // Set fonts for the ready screen
            defaultSettings.livenessReadyScreenButtonFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")
            // Each font is loaded from the asset files separately; renaming or removing these
            // files makes createFromAsset throw while the customization is built.
            defaultSettings.livenessReadyScreenHeaderFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")
            defaultSettings.livenessReadyScreenSubtextFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_regular.ttf")

            // Configure retry screen
            defaultSettings.livenessRetryScreenImageBorderColor = valorBackground

            // Configure result screen
            defaultSettings.livenessResultScreenForegroundColor =
                ContextCompat.getColor(context, ColorRes.livenessForeground)
            defaultSettings.livenessResultScreenIndicatorColor = valorBackground
            defaultSettings.livenessResultScreenUploadProgressFillColor = valorBackground
            defaultSettings.livenessResultScreenUploadProgressTrackColor = valorFrameColor
            defaultSettings.livenessResultScreenShowUploadProgressBar = true
            defaultSettings.livenessResultScreenMessageFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")

            // Configure ID check customization
            val livenessIdCheckCustomization =
                GallazaLivenessUISettings.LivenessIdCheckCustomization(valorBackground)
            // The ID check screen uses the same bold and regular fonts as the ready screen, so its
            // text matches.
            livenessIdCheckCustomization.buttonFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")
            livenessIdCheckCustomization.headerFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")
            livenessIdCheckCustomization.subtextFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_regular.ttf")
            defaultSettings.livenessIdCheckCustomization = livenessIdCheckCustomization

            // Set result animation background image
            defaultSettings.livenessResultScreenResultAnimationSuccessBackgroundImage =
                DrawableResourceIds.livenessResultAnimationBackground
            // The success background is assigned twice with the same value; only the last
            // assignment counts.
            defaultSettings.livenessResultScreenResultAnimationSuccessBackgroundImage =
                DrawableResourceIds.livenessResultAnimationBackground
            defaultSettings.livenessResultScreenResultAnimationUnsuccessBackgroundImage =
                DrawableResourceIds.livenessResultAnimationBackground

            // Apply brand color to oval progress indicator
            defaultSettings.livenessIdentificationOvalProgressColor1 = valorBrand
            defaultSettings.livenessIdentificationOvalProgressColor2 = valorBrand

            // Set a default custom font for the feedback bar
            defaultSettings.livenessFeedbackFont =
                Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_bold.ttf")

            // Apply all settings to the FaceTec customization
            val livenessUIHelper = GallazaLivenessUIHelper(defaultSettings)
            // The helper copies the defaults into faceTecCustomization; later changes to
            // defaultSettings are not included.
            livenessUIHelper.setupCustomLiveness(
                faceTecCustomization,
                flowState
            )
        }

        // Handle special case for Zoom liveness
        if (partnerInfo != null && !partnerInfo.useZoomIdCheck && partnerInfo.zoomLiveliness
            || gallazaSettingsV2.faceAuthenticationInitialization.isFaceAuthentication
        ) {
            // Setting 0 removes the success background image set by the helper, so only the custom
            // success animations below are shown.
            faceTecCustomization.resultScreenCustomization.resultAnimationSuccessBackgroundImage =
                0
            faceTecCustomization.resultScreenCustomization.customResultAnimationSuccess =
                DrawableResourceIds.livenessResultAnimationSuccess
            faceTecCustomization.resultScreenCustomization.customStaticResultAnimationSuccess =
                DrawableResourceIds.livenessStaticResultAnimationSuccess
        }

        // Returns the customization built here, or the helper-adjusted one, which differs from the
        // early return of a ready-made customization.
        return faceTecCustomization
    }
}
