/*
 * Holds the UI customization options for the SDK, either set directly after the no-argument
 * constructor or collected in the nested builder, whose build() copies every builder field into a
 * new settings object. The class is Parcelable: writeToParcel writes the fields in a fixed order
 * and the Parcel constructor reads them back in exactly that order, so the two must always change
 * together. Nullable Booleans travel as a three-state byte, enums travel by constant name, and
 * nested settings objects travel as parcelables. CREATOR is the entry point Android uses to
 * rebuild an instance from a parcel.
 */
package com.gallaza.gallazaSdk.api.ui

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.api.models.DocumentCameraFrameVisibility
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType
import app.enrollment.EnrollmentScreenState

/**
 * Provides user interface customization options.
 */
class GallazaUISettingsV2 : Parcelable {

    /**
     * Set through the builder's withConfirmationView; it is parcelled by constant name, and on
     * reading, valueOf throws if the name matches no constant.
     */
    var gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum =
        GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC

    /**
     * If true, language selection is shown.
     * If false, language selection is hidden.
     */
    var isLanguageSelectionNeeded: Boolean = true

    /**
     * Defaults to NONE; parcelled by name, like the onboarding type.
     */
    var gallazaInstructionsType: GallazaInstructionsType = GallazaInstructionsType.NONE

    /**
     * Non-null with a fresh default instance, and the Parcel constructor enforces this with a
     * non-null assertion when reading.
     */
    var gallazaLivenessSettings: EnrollmentScreenState = EnrollmentScreenState()

    /**
     * Non-null like gallazaLivenessSettings, and read back with the same assertion.
     */
    var gallazaIdentificationResultsUISettingsV2: GallazaIdentificationResultsUISettingsV2 =
        GallazaIdentificationResultsUISettingsV2()

    var gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum =
        GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_CONTINUE_BUTTON

    /**
     * Determines, whether user should see additional support view.
     */
    var isAdditionalSupportEnabled: Boolean? = null

    /**
     * Null means not configured; a null survives parcelling because the reader gets null back for
     * a null parcelable.
     */
    var gallazaLivenessUISettingsV2: GallazaLivenessUISettings? = null

    /**
     * If true, skips internal privacy policy view.
     */
    var skipInternalPrivacyPolicyView: Boolean? = null

    /**
     * Optional; written last to the parcel, so it is also read last.
     */
    var documentFrameVisibility: DocumentCameraFrameVisibility? = null

    /**
     * Default constructor.
     */
    constructor()

    /**
     * Private constructor for [GallazaUIBuilderV2].
     */
    private constructor(gallazaBuilder: GallazaUIBuilderV2) : this() {
        // this() runs first, so every field starts at its default and is then overwritten here;
        // all ten builder fields are copied, including nulls.
        this.gallazaOnBoardingViewTypeEnum = gallazaBuilder.gallazaOnBoardingViewTypeEnum
        this.isLanguageSelectionNeeded = gallazaBuilder.isLanguageSelectionNeeded
        this.gallazaInstructionsType = gallazaBuilder.gallazaInstructionsType
        this.gallazaLivenessUISettingsV2 = gallazaBuilder.gallazaLivenessUISettingsV2
        this.gallazaLivenessSettings = gallazaBuilder.gallazaLivenessSettings
        this.gallazaIdentificationResultsUISettingsV2 = gallazaBuilder.gallazaIdentificationResultsUISettingsV2
        this.isAdditionalSupportEnabled = gallazaBuilder.isAdditionalSupportEnabled
        this.gallazaDocumentSelectionType = gallazaBuilder.gallazaDocumentSelectionType
        this.skipInternalPrivacyPolicyView = gallazaBuilder.skipInternalPrivacyPolicyView
        this.documentFrameVisibility = gallazaBuilder.documentFrameVisibility
    }

    /**
     * Constructor used by Android internals for creating GallazaUISettingsV2 after unpacking.
     */
    constructor(parcel: Parcel) : this() {
        // First byte of the parcel: 0 means null, 1 means true, and any other value means false,
        // so the writer's 2 reads back as false.
        isAdditionalSupportEnabled = when (val value = parcel.readByte()) {
            0.toByte() -> null
            else -> value == 1.toByte()
        }

        // The !! throws if the string is null, and valueOf throws for an unknown constant name, so
        // a malformed parcel fails here.
        gallazaOnBoardingViewTypeEnum = GallazaOnBoardingViewTypeEnum.valueOf(parcel.readString()!!)
        // Any nonzero byte is read as true; the writer only produces 0 or 1.
        isLanguageSelectionNeeded = parcel.readByte() != 0.toByte()
        gallazaInstructionsType = GallazaInstructionsType.valueOf(parcel.readString()!!)
        gallazaLivenessUISettingsV2 = parcel.readParcelable(GallazaLivenessUISettings::class.java.classLoader)
        // The !! turns a null parcelable into an exception, because this field cannot hold null.
        gallazaLivenessSettings = parcel.readParcelable(
            EnrollmentScreenState::class.java.classLoader,
        )!!
        gallazaIdentificationResultsUISettingsV2 = parcel.readParcelable(
            GallazaIdentificationResultsUISettingsV2::class.java.classLoader,
        )!!
        gallazaDocumentSelectionType = GallazaDocumentSelectionTypeEnum.valueOf(parcel.readString()!!)

        // Same three-state byte decoding as isAdditionalSupportEnabled, read after the document
        // selection type to match the write order.
        skipInternalPrivacyPolicyView = when (val value = parcel.readByte()) {
            0.toByte() -> null
            else -> value == 1.toByte()
        }

        // Last value read; any new field must be appended at the end of both this constructor and
        // writeToParcel.
        documentFrameVisibility = parcel.readParcelable(DocumentCameraFrameVisibility::class.java.classLoader)
    }

    /**
     * Writes in the same order the Parcel constructor reads; reordering either side shifts every
     * later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(
            when (isAdditionalSupportEnabled) {
                // 0 is reserved for null so the reader can restore "not set" separately from
                // false; for example, true is written as 1 and read back as true.
                null -> 0
                true -> 1
                false -> 2
            }.toByte(),
        )
        parcel.writeString(gallazaOnBoardingViewTypeEnum.name)
        // Non-nullable Boolean, so a plain 0 or 1 byte is enough.
        parcel.writeByte(if (isLanguageSelectionNeeded) 1 else 0)
        parcel.writeString(gallazaInstructionsType.name)
        parcel.writeParcelable(gallazaLivenessUISettingsV2, flags)
        parcel.writeParcelable(gallazaLivenessSettings, flags)
        parcel.writeParcelable(gallazaIdentificationResultsUISettingsV2, flags)
        parcel.writeString(gallazaDocumentSelectionType.name)

        parcel.writeByte(
            when (skipInternalPrivacyPolicyView) {
                // Same encoding as the first byte: null is 0, true is 1, false is 2.
                null -> 0
                true -> 1
                false -> 2
            }.toByte(),
        )
        parcel.writeParcelable(documentFrameVisibility, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builder class for [GallazaUISettingsV2].
     */
    class GallazaUIBuilderV2 {

        /**
         * Defaults mirror those of GallazaUISettingsV2, so a fresh builder builds the same settings
         * as the default constructor.
         */
        var gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum =
            GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC

        /**
         * Builder fields are public vars, so callers can assign them directly instead of using the
         * withX methods.
         */
        var isLanguageSelectionNeeded: Boolean = true

        var gallazaInstructionsType: GallazaInstructionsType = GallazaInstructionsType.NONE

        var gallazaLivenessSettings: EnrollmentScreenState = EnrollmentScreenState()

        var gallazaLivenessUISettingsV2: GallazaLivenessUISettings? = null

        var gallazaIdentificationResultsUISettingsV2: GallazaIdentificationResultsUISettingsV2 =
            GallazaIdentificationResultsUISettingsV2()

        var gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum =
            GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_CONTINUE_BUTTON

        var isAdditionalSupportEnabled: Boolean? = null

        var skipInternalPrivacyPolicyView: Boolean? = null

        var documentFrameVisibility: DocumentCameraFrameVisibility? = null

        /**
         * Each withX method overwrites one field and returns this same builder for chaining, so
         * the last call for a field wins.
         */
        fun withLanguageSelection(isLanguageSelectionNeeded: Boolean): GallazaUIBuilderV2 {
            this.isLanguageSelectionNeeded = isLanguageSelectionNeeded
            return this
        }

        fun withInstructions(gallazaInstructionsType: GallazaInstructionsType): GallazaUIBuilderV2 {
            this.gallazaInstructionsType = gallazaInstructionsType
            return this
        }

        fun withLivenessSettings(gallazaLivenessSettings: EnrollmentScreenState): GallazaUIBuilderV2 {
            this.gallazaLivenessSettings = gallazaLivenessSettings
            return this
        }

        /**
         * This method only accepts a non-null value; the null default can be restored only by
         * assigning the field directly.
         */
        fun withLivenessUISettings(gallazaLivenessUISettingsV2: GallazaLivenessUISettings): GallazaUIBuilderV2 {
            this.gallazaLivenessUISettingsV2 = gallazaLivenessUISettingsV2
            return this
        }

        fun withGallazaIdentificationResultsUISettingsV2(
            gallazaIdentificationResultsUISettingsV2: GallazaIdentificationResultsUISettingsV2,
        ): GallazaUIBuilderV2 {
            this.gallazaIdentificationResultsUISettingsV2 = gallazaIdentificationResultsUISettingsV2
            return this
        }

        fun withGallazaDocumentSelectionType(
            gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum,
        ): GallazaUIBuilderV2 {
            this.gallazaDocumentSelectionType = gallazaDocumentSelectionType
            return this
        }

        /**
         * Once called, the value is no longer null, so the settings parcel it as 1 or 2 instead of
         * 0.
         */
        fun withAdditionalSupportView(isAdditionalSupportEnabled: Boolean): GallazaUIBuilderV2 {
            this.isAdditionalSupportEnabled = isAdditionalSupportEnabled
            return this
        }

        fun withSkipInternalPrivacyPolicy(
            shouldSkipInternalPrivacyPolicy: Boolean,
        ): GallazaUIBuilderV2 {
            this.skipInternalPrivacyPolicyView = shouldSkipInternalPrivacyPolicy
            return this
        }

        /**
         * Sets gallazaOnBoardingViewTypeEnum; no other field is involved.
         */
        fun withConfirmationView(
            gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum,
        ): GallazaUIBuilderV2 {
            this.gallazaOnBoardingViewTypeEnum = gallazaOnBoardingViewTypeEnum
            return this
        }

        fun withDocumentFrameVisibility(
            documentFrameVisibility: DocumentCameraFrameVisibility,
        ): GallazaUIBuilderV2 {
            this.documentFrameVisibility = documentFrameVisibility
            return this
        }

        /**
         * Returns fully configured [GallazaUISettingsV2].
         */
        fun build(): GallazaUISettingsV2 {
            // Each call creates a new settings object, so the builder can be reused, and later
            // builder changes do not reassign fields of settings that were already built.
            return GallazaUISettingsV2(this)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<GallazaUISettingsV2> {
        override fun createFromParcel(parcel: Parcel): GallazaUISettingsV2 {
            return GallazaUISettingsV2(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<GallazaUISettingsV2?> {
            return arrayOfNulls(size)
        }
    }
}
