package com.gallaza.gallazaSdk.api.liveliness

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import com.facetec.sdk.FaceTecCustomization

/**
 * Class that is used to customize Liveliness module UI overall appearance.
 */
class GallazaLivenessUISettings() : Parcelable {

    /**
     * Background color of the 'Feedback' text over the camera circular preview in identification screen
     */
    var livenessFeedbackBackgroundColor: Int? = null

    /**
     * Color behind circular frame in identification screen
     */
    var livenessFrameBackgroundColor: Int? = null

    /**
     * Color of the circular frame stroke in identification screen
     */
    var livenessFrameColor: Int? = null

    /**
     * Stroke width of circular frame stroke in identification screen
     */
    var livenessFrameWidth: Int? = null

    /**
     * Button image resId used on identification and ready screen to cancel flow
     */
    var livenessCancelButtonImage: Int? = null

    /**
     * One of the colors used in a wave type identification progress view
     */
    var livenessIdentificationOvalProgressColor1: Int? = null

    /**
     * One of the colors used in a wave type identification progress view
     */
    var livenessIdentificationOvalProgressColor2: Int? = null

    /**
     * Width of the progress circular frame stroke in identification screen in case there is no photo taken yet
     */
    var livenessIdentificationProgressStrokeWidth: Int? = null

    /**
     * Radial offset of the progress circular frame in identification screen in case there is no photo taken yet
     */
    var livenessIdentificationProgressRadialOffset: Int? = null

    /**
     * Color of the progress circular frame stroke in identification screen in case there is no photo taken yet
     */
    var livenessIdentificationProgressStrokeColor: Int? = null

    /**
     * 'CustomDarkUISettings' object containing hex color values to use for the FaceTec UI, for the Dark Mode theme.
     */
    var livenessCustomDarkUISettings: FaceTecCustomization? = null

    /**
     * 'CustomUISettings' object containing hex color values to use for the FaceTec UI, for the Light Mode theme.
     */
    var livenessCustomUISettings: FaceTecCustomization? = null

    /**
     * Image resId of the branding image shown over the UI
     */
    var livenessOverlayBrandingImage: Int? = null

    /**
     * Foreground color of all text and icons displayed in 'Ready screen' background
     */
    var livenessReadyScreenForegroundColor: Int? = null

    /**
     * Background color of ready screen (color only shows once camera feed can't be seen (behind transparent background))
     */
    var livenessReadyScreenBackgroundColor: Int? = null

    /**
     * Background color behind ready screen head text view
     */
    var livenessReadyScreenTextBackgroundColor: Int? = null

    /**
     * Border color of button in 'Ready Screen'
     */
    var livenessReadyScreenButtonBorderColor: Int? = null

    /**
     * Border width of button in 'Ready Screen'
     */
    var livenessReadyScreenButtonBorderWidth: Int? = null

    /**
     * Corner radius of button in 'Ready Screen'
     */
    var livenessReadyScreenButtonCornerRadius: Int? = null

    /**
     * Button background color of button in 'Ready Screen' when it's in normal state
     */
    var livenessReadyScreenButtonBackgroundNormalColor: Int? = null

    /**
     * Button background color of button in 'Ready Screen' when it's in highlighted state
     */
    var livenessReadyScreenButtonBackgroundHighlightedColor: Int? = null

    /**
     * Button background color of button in 'Ready Screen' when it's in disabled state
     */
    var livenessReadyScreenButtonBackgroundDisabledColor: Int? = null

    /**
     * If set to true, branding image is shown on 'Ready screen'
     */
    var livenessReadyScreenShowBrandingImage: Boolean? = true

    /**
     * Image of the Camera Permissions screen (should be a vector drawable)
     */
    var livenessCameraPermissionsScreenImage: Int? = null

    /**
     * Border color of the image on retry screen
     */
    var livenessRetryScreenImageBorderColor: Int? = null

    /**
     * Foreground color of all text and icons displayed in 'Result screen' background
     */
    var livenessResultScreenForegroundColor: Int? = null

    /**
     * 'Result screen' indicator color (indeterminate progress bar shown while scan is being processed)
     */
    var livenessResultScreenIndicatorColor: Int? = null

    /**
     * Progress bar fill color after scan while data is uploading
     */
    var livenessResultScreenUploadProgressFillColor: Int? = null

    /**
     * Progress bar track color after scan while data is uploading
     */
    var livenessResultScreenUploadProgressTrackColor: Int? = null

    /**
     * If set to true, upload progress bar is shown on 'Result screen'
     */
    var livenessResultScreenShowUploadProgressBar: Boolean? = true

    /**
     * Background image of the result screen result animation for scan success
     */
    var livenessResultScreenResultAnimationSuccessBackgroundImage: Int? = null

    /**
     * Background image of the result screen result animation for scan unsuccess
     */
    var livenessResultScreenResultAnimationUnsuccessBackgroundImage: Int? = null

    /**
     * UI settings of the optional photo taking (ID_CHECK) screens
     */
    var livenessIdCheckCustomization: LivenessIdCheckCustomization = LivenessIdCheckCustomization()

    /**
     * Font of the text: 'Feedback' text over the camera in identification screen and Status text on result screen and Expiring session countdown timer
     */
    var livenessFeedbackFont: Typeface? = null

    /**
     * Font of the head text in 'Ready screen'
     */
    var livenessReadyScreenHeaderFont: Typeface? = null

    /**
     * Font of the subtext in 'Ready screen'
     */
    var livenessReadyScreenSubtextFont: Typeface? = null

    /**
     * Font of the button in 'Ready screen'
     */
    var livenessReadyScreenButtonFont: Typeface? = null

    /**
     * Font of the message below the animation on the result screen
     */
    var livenessResultScreenMessageFont: Typeface? = null

    /**
     * Set of functions and attributes that is used to customize optional photo taking (ID_CHECK) functionality UI settings
     */
    class LivenessIdCheckCustomization() : Parcelable {

        /**
         * Main header background color of the 'photo approve' screen in identification screen
         */
        var mainHeaderColor: Int? = null

        /**
         * Main header divider color of the 'photo approve' screen in identification screen
         */
        var mainHeaderDividerColor: Int? = null

        /**
         * Button background color of the 'photo approve' screen in identification screen
         */
        var buttonBackgroundNormalColor: Int? = null

        /**
         * Button background highlighted color of the 'photo approve' screen in identification screen
         */
        var buttonBackgroundHighlightColor: Int? = null

        /**
         * Text view background color of the capture screen
         */
        var captureScreenTextBackgroundColor: Int? = null

        /**
         * Text view background color of the review screen
         */
        var reviewScreenTextBackgroundColor: Int? = null

        /**
         * Stroke color of the capture frame
         */
        var captureFrameStrokeColor: Int? = null

        /**
         * Font of the text: 'Main header' text in identification screen
         */
        var headerFont: Typeface? = null

        /**
         * Font of the text: 'Subtext' text in identification screen
         */
        var subtextFont: Typeface? = null

        /**
         * Font of the text: 'Button' text in identification screen
         */
        var buttonFont: Typeface? = null

        /**
         * Applies the given accent color to all color settings.
         */
        constructor(gallazaLivenessAccentColor: Int) : this() {
            // The same int goes to the header, divider, both button states, both text backgrounds
            // and the frame stroke. One accent value therefore tints every colored element of the
            // ID_CHECK screens.
            mainHeaderColor = gallazaLivenessAccentColor
            mainHeaderDividerColor = gallazaLivenessAccentColor
            buttonBackgroundHighlightColor = gallazaLivenessAccentColor
            buttonBackgroundNormalColor = gallazaLivenessAccentColor
            captureScreenTextBackgroundColor = gallazaLivenessAccentColor
            reviewScreenTextBackgroundColor = gallazaLivenessAccentColor
            captureFrameStrokeColor = gallazaLivenessAccentColor
        }

        /**
         * The write order here is the parcel format for this class. The Parcel constructor below
         * reads the values back in the same order. Any change must be mirrored there, or later
         * fields get shifted values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // writeValue keeps null distinct from a real color. An unset color stays null
                // after the round trip, where writeInt would give 0.
                writeValue(mainHeaderColor)
                writeValue(mainHeaderDividerColor)
                writeValue(buttonBackgroundNormalColor)
                writeValue(buttonBackgroundHighlightColor)
                writeValue(captureScreenTextBackgroundColor)
                writeValue(reviewScreenTextBackgroundColor)
                writeValue(captureFrameStrokeColor)
                // A Typeface cannot be parcelled, so each font slot is written as null. The slots
                // keep the read order intact and come back as null through `as? Typeface`.
                writeValue(null)
                writeValue(null)
                writeValue(null)
            }
        }

        /**
         * This reads the fields in the exact order writeToParcel wrote them. Each `as?` cast
         * yields null for a null or mismatched entry instead of throwing.
         */
        constructor(parcel: Parcel) : this() {
            parcel.apply {
                mainHeaderColor = readValue(Int::class.java.classLoader) as? Int
                mainHeaderDividerColor = readValue(Int::class.java.classLoader) as? Int
                buttonBackgroundNormalColor = readValue(Int::class.java.classLoader) as? Int
                buttonBackgroundHighlightColor = readValue(Int::class.java.classLoader) as? Int
                captureScreenTextBackgroundColor = readValue(Int::class.java.classLoader) as? Int
                reviewScreenTextBackgroundColor = readValue(Int::class.java.classLoader) as? Int
                captureFrameStrokeColor = readValue(Int::class.java.classLoader) as? Int
                // The Typeface class loader is passed for the font entries, mirroring the Int
                // loader used for the colors above.
                headerFont = readValue(Typeface::class.java.classLoader) as? Typeface
                subtextFont = readValue(Typeface::class.java.classLoader) as? Typeface
                buttonFont = readValue(Typeface::class.java.classLoader) as? Typeface
            }
        }

        /**
         * This returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The companion object is named CREATOR so that readParcelable in the outer class and the
         * framework can find it through reflection. Renaming it breaks unparcelling of
         * GallazaLivenessUISettings too.
         */
        companion object CREATOR : Parcelable.Creator<LivenessIdCheckCustomization> {
            /**
             * This delegates to the Parcel constructor, which owns the read order.
             */
            override fun createFromParcel(parcel: Parcel): LivenessIdCheckCustomization = LivenessIdCheckCustomization(parcel)

            /**
             * The array slots start as null until the framework fills them.
             */
            override fun newArray(size: Int): Array<LivenessIdCheckCustomization?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel fields carry no names, so the write order here is the format. The constructor that
     * takes a Parcel must read the same fields in exactly this order. Inserting, removing or
     * reordering one line on either side shifts every later value into the wrong property. The
     * `as? Int` casts would then quietly turn mismatched values into null rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // writeValue is used instead of writeInt so that a null setting survives the round
            // trip as null. It is not turned into 0, which is a valid color int and would override
            // the default.
            writeValue(livenessFeedbackBackgroundColor)
            writeValue(livenessFrameBackgroundColor)
            writeValue(livenessFrameColor)
            writeValue(livenessFrameWidth)
            writeValue(livenessCancelButtonImage)
            writeValue(livenessIdentificationOvalProgressColor1)
            writeValue(livenessIdentificationOvalProgressColor2)
            writeValue(livenessIdentificationProgressStrokeWidth)
            writeValue(livenessIdentificationProgressRadialOffset)
            writeValue(livenessIdentificationProgressStrokeColor)
            writeValue(livenessOverlayBrandingImage)
            writeValue(livenessReadyScreenForegroundColor)
            writeValue(livenessReadyScreenBackgroundColor)
            writeValue(livenessReadyScreenTextBackgroundColor)
            writeValue(livenessReadyScreenButtonBorderColor)
            writeValue(livenessReadyScreenButtonBorderWidth)
            writeValue(livenessReadyScreenButtonCornerRadius)
            writeValue(livenessReadyScreenButtonBackgroundNormalColor)
            writeValue(livenessReadyScreenButtonBackgroundHighlightedColor)
            writeValue(livenessReadyScreenButtonBackgroundDisabledColor)
            // The Boolean flags are written as nullable values, so an explicit null is kept. It
            // does not fall back to the `true` default on the receiving side.
            writeValue(livenessReadyScreenShowBrandingImage)
            writeValue(livenessCameraPermissionsScreenImage)
            writeValue(livenessRetryScreenImageBorderColor)
            writeValue(livenessResultScreenForegroundColor)
            writeValue(livenessResultScreenIndicatorColor)
            writeValue(livenessResultScreenUploadProgressFillColor)
            writeValue(livenessResultScreenUploadProgressTrackColor)
            writeValue(livenessResultScreenShowUploadProgressBar)
            writeValue(livenessResultScreenResultAnimationSuccessBackgroundImage)
            writeValue(livenessResultScreenResultAnimationUnsuccessBackgroundImage)
            // The fonts and the two FaceTecCustomization objects are not written. A copy rebuilt
            // from a parcel therefore has them null and uses whatever defaults apply to null.
            // flags is passed on so the nested object sees the same write context.
            writeParcelable(livenessIdCheckCustomization, flags)
        }
    }

    /**
     * The read order must match writeToParcel field for field. Every value is read with `as? Int`
     * or `as? Boolean`, so an entry of an unexpected type becomes null instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        parcel.apply {
            livenessFeedbackBackgroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessFrameBackgroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessFrameColor = readValue(Int::class.java.classLoader) as? Int
            livenessFrameWidth = readValue(Int::class.java.classLoader) as? Int
            livenessCancelButtonImage = readValue(Int::class.java.classLoader) as? Int
            livenessIdentificationOvalProgressColor1 = readValue(Int::class.java.classLoader) as? Int
            livenessIdentificationOvalProgressColor2 = readValue(Int::class.java.classLoader) as? Int
            livenessIdentificationProgressStrokeWidth = readValue(Int::class.java.classLoader) as? Int
            livenessIdentificationProgressRadialOffset = readValue(Int::class.java.classLoader) as? Int
            livenessIdentificationProgressStrokeColor = readValue(Int::class.java.classLoader) as? Int
            livenessOverlayBrandingImage = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenForegroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenBackgroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenTextBackgroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonBorderColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonBorderWidth = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonCornerRadius = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonBackgroundNormalColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonBackgroundHighlightedColor = readValue(Int::class.java.classLoader) as? Int
            livenessReadyScreenButtonBackgroundDisabledColor = readValue(Int::class.java.classLoader) as? Int
            // This is read as a nullable Boolean. A parcelled null overrides the `true`
            // initializer set by the primary constructor.
            livenessReadyScreenShowBrandingImage = readValue(Boolean::class.java.classLoader) as? Boolean
            livenessCameraPermissionsScreenImage = readValue(Int::class.java.classLoader) as? Int
            livenessRetryScreenImageBorderColor = readValue(Int::class.java.classLoader) as? Int
            livenessResultScreenForegroundColor = readValue(Int::class.java.classLoader) as? Int
            livenessResultScreenIndicatorColor = readValue(Int::class.java.classLoader) as? Int
            livenessResultScreenUploadProgressFillColor = readValue(Int::class.java.classLoader) as? Int
            livenessResultScreenUploadProgressTrackColor = readValue(Int::class.java.classLoader) as? Int
            // This follows the same rule as the branding flag: the written value, including null,
            // replaces the `true` default.
            livenessResultScreenShowUploadProgressBar = readValue(Boolean::class.java.classLoader) as? Boolean
            livenessResultScreenResultAnimationSuccessBackgroundImage = readValue(Int::class.java.classLoader) as? Int
            livenessResultScreenResultAnimationUnsuccessBackgroundImage = readValue(Int::class.java.classLoader) as? Int
            // The nested customization is read last because it was written last. The non-null
            // assertion holds because the property is non-nullable and writeToParcel always writes
            // an instance. A parcel without that entry fails here with a NullPointerException
            // instead of yielding a half-built object.
            livenessIdCheckCustomization = readParcelable(GallazaLivenessUISettings.LivenessIdCheckCustomization::class.java.classLoader)!!
        }
    }

    /**
     * This returns 0 because no field is written as a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR so that the Android framework finds it through
     * reflection when it rebuilds this class from a Parcel. Renaming it breaks unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GallazaLivenessUISettings> {
        /**
         * This delegates to the Parcel constructor, so the field order is defined in one place
         * only.
         */
        override fun createFromParcel(parcel: Parcel): GallazaLivenessUISettings = GallazaLivenessUISettings(parcel)

        /**
         * The array slots start as null. The framework fills them when it unparcels typed arrays.
         */
        override fun newArray(size: Int): Array<GallazaLivenessUISettings?> = arrayOfNulls(size)
    }
}
