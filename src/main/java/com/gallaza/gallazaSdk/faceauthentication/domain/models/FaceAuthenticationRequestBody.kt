/*
 * Moshi JSON request body for face authentication: token, session token, face scan, audit trail
 * and a low-quality audit image, all nullable and defaulting to null.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FaceAuthenticationRequestBody(
    @Json(name = "token")
    var token : String? = null,
    @Json(name = "sessionToken")
    var sessionToken : String? = null,
    @Json(name = "faceScan")
    var faceScan : String? = null,
    @Json(name = "auditTrail")
    var auditTrail : Array<String?>? = null,
    @Json(name = "lowQualityAuditTrailImage")
    var lowQualityAuditTrailImage : String? = null,
)
