/*
 * Plain constants with no payload; code compares them by identity or by name.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization.models

/**
 * Kind of host the SDK runs in: the partner's own app or the SDK used as a library.
 */
enum class GallazaDeviceTypeEnum {
    MOBILE_APP,
    MOBILE_SDK
}
