/*
 * Request body that Moshi serializes from a locale string and a flag for whether the privacy
 * policy was submitted.
 */
package com.gallaza.gallazaSdk.features.privacypolicy.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class SubmitPrivacyPolicy(
    @Json(name = "privacyPolicyLocale") val privacyPolicyLocale: String,
    @Json(name = "privacyPolicySubmitted") val privacyPolicySubmitted: Boolean
)
