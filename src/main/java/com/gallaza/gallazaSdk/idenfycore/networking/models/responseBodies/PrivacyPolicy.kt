/*
 * Holds one privacy policy text per language code, with each JSON key mapped by Moshi to a
 * nullable property. It can also be sent through an Android Parcel. The private constructor and
 * writeToParcel must handle the 23 strings in the same order as the constructor parameters. Every
 * field defaults to null, so JSON that lacks a language leaves that property null and does not
 * fail parsing.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class PrivacyPolicy(
    @Json(name = "en")
    val en: String? = null,

    @Json(name = "lt")
    val lt: String? = null,

    @Json(name = "ru")
    val ru: String? = null,

    @Json(name = "pl")
    val pl: String? = null,

    @Json(name = "ro")
    val ro: String? = null,

    @Json(name = "lv")
    val lv: String? = null,

    @Json(name = "fr")
    val fr: String? = null,

    @Json(name = "de")
    val de: String? = null,

    @Json(name = "it")
    val it: String? = null,

    @Json(name = "sv")
    val sv: String? = null,

    @Json(name = "es")
    val es: String? = null,

    @Json(name = "bg")
    val bg: String? = null,

    @Json(name = "et")
    val et: String? = null,

    @Json(name = "cs")
    val cs: String? = null,

    @Json(name = "nl")
    val nl: String? = null,

    @Json(name = "uk")
    val uk: String? = null,

    @Json(name = "pt")
    val pt: String? = null,

    @Json(name = "vi")
    val vi: String? = null,

    @Json(name = "sk")
    val sk: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "hi")
    val hi: String? = null,

    @Json(name = "th")
    val th: String? = null,

    @Json(name = "hu")
    val hu: String? = null,

) : Parcelable {

    /**
     * Reads the strings back by position, in the same order that writeToParcel wrote them. If one
     * side is reordered, or a field is added on only one side, each later value lands in the wrong
     * language.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes each field in constructor parameter order. A null value is written as null and read
     * back as null, so missing translations stay missing after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(lt)
        parcel.writeString(ru)
        parcel.writeString(pl)
        parcel.writeString(ro)
        parcel.writeString(lv)
        parcel.writeString(fr)
        parcel.writeString(de)
        parcel.writeString(it)
        parcel.writeString(sv)
        parcel.writeString(es)
        parcel.writeString(bg)
        parcel.writeString(et)
        parcel.writeString(cs)
        parcel.writeString(nl)
        parcel.writeString(uk)
        parcel.writeString(pt)
        parcel.writeString(vi)
        parcel.writeString(sk)
        parcel.writeString(id)
        parcel.writeString(hi)
        parcel.writeString(th)
        parcel.writeString(hu)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PrivacyPolicy> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicy {
            return PrivacyPolicy(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PrivacyPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
