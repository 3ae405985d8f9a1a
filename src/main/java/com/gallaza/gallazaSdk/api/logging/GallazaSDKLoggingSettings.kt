/*
 * Groups a two-value logging switch, FULL or NONE, with a mutable liveness logging name.
 */
package com.gallaza.gallazaSdk.api.logging

class GallazaSDKLoggingSettings {

    enum class GallazaSDKLoggingEnum {
        FULL, NONE
    }

    object GallazaSDKLoggingConstants {
        var gallazaLivenessFeatureLogging = "gallazaSDKLiveness"
    }
}
