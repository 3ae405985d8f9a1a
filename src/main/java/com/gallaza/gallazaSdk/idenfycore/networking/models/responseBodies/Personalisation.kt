/*
 * Branding and support settings nested inside partner info, mapped from JSON by field annotations
 * and Parcelable so they can be passed between Android components.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Constructor defaults show the watermark, hide the privacy policy, preset a support email and
 * leave policy views null.
 */
@Keep
@Parcelize
class Personalisation(
    @field:Json(name = "immediateRedirect") val immediateRedirect: Boolean = false,
    @field:Json(name = "showGallazaWaterMark") var showGallazaWaterMark: Boolean = true,
    @field:Json(name = "supportEmail") var supportEmail: String? = "support@sdk-vendor.example",
    @field:Json(name = "showPrivacyPolicy") var showPrivacyPolicy: Boolean = false,
    @field:Json(name = "privacyPolicyViews") var privacyPolicyViews : PrivacyPolicy? = null
): Parcelable
