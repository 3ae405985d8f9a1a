/*
 * Request body posting one image as a string for a step, with a nullable flag to skip analysis.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import com.squareup.moshi.Json

class StreamPost(
    @field:Json(name = "authToken") var authToken: String?,
    @field:Json(name = "image") var image: String?,
    @field:Json(name = "step") var step: String?,
    @field:Json(name = "skipAnalysis") var skipAnalysis: Boolean?
) {
    /**
     * Renders all four fields, each wrapped in single quotes, including the full image string.
     */
    override fun toString(): String {
        return "StreamPost{" +
                "authToken='" + authToken + '\''.toString() +
                ", image='" + image + '\''.toString() +
                ", step='" + step + '\''.toString() +
                ", skipAnalysis='" + skipAnalysis + '\''.toString() +
                '}'.toString()
    }
}
