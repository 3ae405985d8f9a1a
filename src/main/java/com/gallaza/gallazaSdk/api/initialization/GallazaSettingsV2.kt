/*
 * Holds SDK start-up settings that can be built step by step or passed between Android components
 * as a Parcelable. GallazaBuilderV2 collects values through chained with* calls, and build() hands
 * the builder itself to a private constructor that copies them over. The builder and parcel
 * constructors both delegate to the token-only constructor first, then assign the remaining
 * fields. writeToParcel and the parcel constructor must keep the same field order, and CREATOR
 * relies on that order to rebuild an instance.
 */
package com.gallaza.gallazaSdk.api.initialization

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings.GallazaSDKLoggingEnum
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization

class GallazaSettingsV2 : Parcelable {

    var authToken = ""
    var gallazaUISettingsV2 = GallazaUISettingsV2()
    var selectedLocale: String? = null
    var gallazaSDKLoggingEnum : GallazaSDKLoggingEnum = GallazaSDKLoggingEnum.NONE
    /**
     * Neither the builder nor the parcel constructor assigns this, so it keeps this default unless
     * it is set directly on the instance.
     */
    var faceAuthenticationInitialization = FaceAuthenticationInitialization("")
    var sslPinning: Boolean = false

    constructor()

    /**
     * Reads in the exact order writeToParcel writes: token, UI settings, locale, then the pinning
     * byte. Any non-zero byte reads as true. The !! calls throw if the token or UI settings come
     * back null.
     */
    private constructor(parcelIn: Parcel) : this(parcelIn.readString()!!) {
        gallazaUISettingsV2 = parcelIn.readParcelable(GallazaUISettingsV2::class.java.classLoader)!!
        selectedLocale = parcelIn.readString()
        sslPinning = parcelIn.readByte() != 0.toByte()
    }

    /**
     * Fields are assigned by reference, so the built settings share the same GallazaUISettingsV2
     * object with the builder.
     */
    private constructor(builder: GallazaBuilderV2) : this(builder.authToken) {
        gallazaUISettingsV2 = builder.gallazaUISettingsV2
        selectedLocale = builder.selectedLocale
        gallazaSDKLoggingEnum = builder.gallazaSDKLoggingEnum
        sslPinning = builder.sslPinning
    }

    private constructor(authToken: String) {
        this.authToken = authToken
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeParcelable(gallazaUISettingsV2, flags)
        parcel.writeString(selectedLocale)
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (sslPinning) 1 else 0)
    }


    class GallazaBuilderV2 {

        var authToken: String = ""
        var gallazaUISettingsV2 = GallazaUISettingsV2()
        var selectedLocale: String? = null
        var gallazaSDKLoggingEnum : GallazaSDKLoggingEnum = GallazaSDKLoggingEnum.NONE
        var sslPinning: Boolean = false

        fun withAuthToken(authToken: String): GallazaBuilderV2 {
            this.authToken = authToken
            return this
        }

        fun withGallazaUISettingsV2(gallazaUISettingsV2: GallazaUISettingsV2): GallazaBuilderV2 {
            this.gallazaUISettingsV2 = gallazaUISettingsV2
            return this
        }

        fun withLogging(gallazaSDKLoggingEnum: GallazaSDKLoggingEnum): GallazaBuilderV2 {
            this.gallazaSDKLoggingEnum = gallazaSDKLoggingEnum
            return this
        }

        fun withSSLPinning(sslPinning: Boolean): GallazaBuilderV2 {
            this.sslPinning = sslPinning
            return this
        }

        fun withSelectedLocale(selectedLocale: GallazaLocaleEnum): GallazaBuilderV2 {
            // Only the enum's locale string is kept, which matches the nullable String field that
            // travels through the parcel.
            this.selectedLocale = selectedLocale.locale
            return this
        }

        fun build(): GallazaSettingsV2 {
            return GallazaSettingsV2(this)
        }
    }

    /**
     * The companion must be named CREATOR so that Android can find it when it unparcels this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<GallazaSettingsV2> {
        override fun createFromParcel(parcel: Parcel): GallazaSettingsV2 {
            return GallazaSettingsV2(parcel)
        }

        override fun newArray(size: Int): Array<GallazaSettingsV2?> {
            return arrayOfNulls(size)
        }
    }
}
