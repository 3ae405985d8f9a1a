/*
 * Always returns MOBILE_SDK, because the when subject is the constant MOBILE_SDK string and only
 * the else branch matches it.
 */
package sdk.core

import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType

fun DeviceType.Companion.toDeviceType(): GallazaDeviceTypeEnum =
    when ("MOBILE_SDK") {
        "MOBILE_APP" -> GallazaDeviceTypeEnum.MOBILE_APP
        else -> GallazaDeviceTypeEnum.MOBILE_SDK
    }
