/*
 * Moshi-mapped payload for submitting an MFA answer; all four fields default to null, so any may
 * be left out.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class MFASubmissionModel(
    @Json(name = "authToken") val authToken: String? = null,
    @Json(name = "challenge") val challenge: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "requestId") val requestId: String? = null
)
