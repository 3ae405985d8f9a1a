/*
 * Reports the SDK version tag, the FaceTec SDK version and a device description through
 * APIService. The request is authenticated with the auth token from GallazaSettingsV2, not from
 * session state.
 */
package app.data

import android.os.Build

import com.facetec.sdk.FaceTecSDK
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.Single
import okhttp3.ResponseBody

class SdkVersionRepository(
    private val apiService: APIService,
    private val gallazaSettings: GallazaSettingsV2,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase
) : SdkVersionApi {
    override fun setSdkVersion(): Single<ResponseBody> {
        val sdkTag = SdkVersionManager.version
        // A null FaceTec version is sent as an empty string, so the model always receives a
        // string.
        val faceTecVersion = FaceTecSDK.version() ?: ""
        val deviceInfo = "Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}"

        val sdkVersionModel = SdkVersionModel(gallazaSettings.authToken, sdkTag, deviceInfo, faceTecVersion)

        // Only the start event is logged; nothing here logs completion or failure.
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - set-sdk-versions")

        return apiService.setSdkVersion(sdkVersionModel).singleOrError()
    }
}
