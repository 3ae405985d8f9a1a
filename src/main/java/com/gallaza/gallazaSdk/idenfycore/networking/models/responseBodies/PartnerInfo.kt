/*
 * Holds the settings a verification session runs with, as a data class of mostly mutable
 * properties with defaults, and makes it Parcelable so it can travel between Android components.
 * writeToParcel writes every property in declaration order, and the private Parcel constructor
 * reads them back in that same order. Each change to one side must be mirrored on the other,
 * because one added, dropped or reordered value shifts every later read. The CREATOR companion is
 * what Android calls to rebuild an instance, and it routes to that constructor.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import kotlinx.parcelize.parcelableCreator

/**
 * Most properties are var, so the generated equals and hashCode follow later mutations; an
 * instance kept in a set or used as a map key must not be changed afterwards.
 */
data class PartnerInfo(
    var canUpload: Boolean = false,
    var country: IssuingCountryInPartnerInfo = IssuingCountryInPartnerInfo.IssuingCountryNotProvided,
    val countriesBlacklist: List<String> = emptyList(),
    var zoomLiveliness: Boolean = false,
    var useZoomIdCheck: Boolean = false,
    val residencePermitAndIdCard: Boolean = false,
    val recordIdentification: Boolean = false,
    var isShowDocumentSelection: Boolean = true,
    var personalisation: Personalisation = Personalisation(
        false,
        true,
        "support@company.example",
        true,
        null
    ),
    var ReviewSuccessful: Boolean = false,
    var ReviewFailed: Boolean = false,
    var showInstruction: Boolean = false,
    var skipCountrySelection: Boolean = false,
    var skipDocumentOnboarding: Boolean = false,
    var skipDocumentSelection: Boolean = false,
    var skipWaitingForResults: Boolean = false,
    var nfcRequired: Boolean = false,
    var providerSelectionRequired: Boolean = true,
    var waitForStepUpload: Boolean = false,
    var shouldDetectFace: Boolean = false,
    var shouldDetectEyes: Boolean = false,
    var isSdkWhiteLabeled: Boolean = true,
    var isSdkFullCustomization: Boolean = true,
    var locale: String? = null,
    var garreTec: Boolean = true,
    var scanRef: String = "",
    var isQuestionnaireRequired: Boolean = false,
    var environment: EnvironmentEnum = EnvironmentEnum.DEVELOPMENT,
    var isPartnerSecure: Boolean = true,
    var documentAngleModels: List<DocumentJalsaRelModelEnum> = listOf(),
    var logSentry: Boolean = true,
) : Parcelable {
    // The non-null asserts on country, the blacklist, scanRef and the environment name make a
    // parcel lacking those values throw NullPointerException; locale is the only string allowed to
    // come back null.
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readParcelable(PartnerInfo::class.java.classLoader)!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcelableCreator<Personalisation>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        EnvironmentEnum.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) {
            // Enum values travel by name, so renaming a DocumentJalsaRelModelEnum constant
            // makes valueOf throw when an older parcel is read; an unknown name is never skipped.
            DocumentJalsaRelModelEnum.valueOf(parcel.readString()!!)
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (canUpload) 1 else 0)
        // writeParcelable records the class name before the data, which readParcelable uses with
        // the supplied class loader to find the creator.
        parcel.writeParcelable(country, flags)
        parcel.writeStringList(countriesBlacklist)
        parcel.writeInt(if (zoomLiveliness) 1 else 0)
        parcel.writeInt(if (useZoomIdCheck) 1 else 0)
        parcel.writeInt(if (residencePermitAndIdCard) 1 else 0)
        parcel.writeInt(if (recordIdentification) 1 else 0)
        parcel.writeInt(if (isShowDocumentSelection) 1 else 0)
        // Personalisation is written inline rather than with writeParcelable, so the reader must
        // call Personalisation's creator directly instead of readParcelable.
        personalisation.writeToParcel(parcel, flags)
        parcel.writeInt(if (ReviewSuccessful) 1 else 0)
        parcel.writeInt(if (ReviewFailed) 1 else 0)
        parcel.writeInt(if (showInstruction) 1 else 0)
        parcel.writeInt(if (skipCountrySelection) 1 else 0)
        parcel.writeInt(if (skipDocumentOnboarding) 1 else 0)
        parcel.writeInt(if (skipDocumentSelection) 1 else 0)
        parcel.writeInt(if (skipWaitingForResults) 1 else 0)
        parcel.writeInt(if (nfcRequired) 1 else 0)
        parcel.writeInt(if (providerSelectionRequired) 1 else 0)
        parcel.writeInt(if (waitForStepUpload) 1 else 0)
        parcel.writeInt(if (shouldDetectFace) 1 else 0)
        parcel.writeInt(if (shouldDetectEyes) 1 else 0)
        parcel.writeInt(if (isSdkWhiteLabeled) 1 else 0)
        parcel.writeInt(if (isSdkFullCustomization) 1 else 0)
        // writeString accepts null, so a missing locale round-trips as null.
        parcel.writeString(locale)
        parcel.writeInt(if (garreTec) 1 else 0)
        parcel.writeString(scanRef)
        parcel.writeInt(if (isQuestionnaireRequired) 1 else 0)
        // The environment is sent by name, and the reader's valueOf throws
        // IllegalArgumentException for a name that no EnvironmentEnum constant has.
        parcel.writeString(environment.name)
        parcel.writeInt(if (isPartnerSecure) 1 else 0)
        // The count comes first so the reader knows how many names follow; two models write 2 and
        // then two strings, while an empty list writes only 0.
        parcel.writeInt(documentAngleModels.size)
        documentAngleModels.forEach { documentModelEnum ->
            parcel.writeString(documentModelEnum.name)
        }
        // This flag must stay after the model names, because the reader takes it only once it has
        // consumed exactly the counted strings.
        parcel.writeInt(if (logSentry) 1 else 0)
    }

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static field that Android's Parcelable
    // machinery looks up by name.
    companion object CREATOR : Parcelable.Creator<PartnerInfo> {
        override fun createFromParcel(parcel: Parcel): PartnerInfo {
            return PartnerInfo(parcel)
        }

        /**
         * The array comes back filled with nulls, and the caller fills its slots.
         */
        override fun newArray(size: Int): Array<PartnerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
