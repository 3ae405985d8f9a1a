/*
 * Holds a mutable SDK version and flavor, joined into a label such as "Android MOBILE_SDK 8.0.1".
 */
package com.gallaza.gallazaSdk.api.versioning

object SdkVersionManager {
    var version: String = "8.0.1"

    var flavor: String = "MOBILE_SDK"

    val versionAndFlavor: String
        get() = "Android $flavor $version"
}
