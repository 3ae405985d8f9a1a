/*
 * Holds a presigned URL and its Fields (key, access key id, policy, signature); fields carries no
 * @Json, so its JSON key is its property name.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import com.squareup.moshi.Json

class PresignedUrlModel(
    /**
     * Presigned URL.
     */
    @field:Json(name = "url") var url: String,
    /**
     * Fields for data.
     */
    var fields: Fields
) {
    class Fields(
        @field:Json(name = "key") var key: String,
        @field:Json(name = "AWSAccessKeyId") var AWSAccessKeyId: String,
        @field:Json(name = "policy") var policy: String,
        @field:Json(name = "signature") var signature: String
    )
}
