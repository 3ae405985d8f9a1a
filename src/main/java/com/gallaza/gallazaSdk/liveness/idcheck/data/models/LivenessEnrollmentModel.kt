/*
 * Moshi-mapped liveness enrollment payload; every field is a nullable var defaulting to null, and
 * auditTrail is an array whose entries may themselves be null.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class LivenessEnrollmentModel(
    @Json(name = "authToken")
    var authToken: String? = null,
    @Json(name = "sessionToken")
    var sessionToken: String? = null,
    @Json(name = "faceScan")
    var faceScan: String? = null,
    @Json(name = "auditTrail")
    var auditTrail: Array<String?>? = null,
    @Json(name = "lowQualityAuditTrailImage")
    var lowQualityAuditTrailImage: String? = null,
    @Json(name = "externalDatabaseRefID")
    var externalDatabaseRefID: String? = null
)
