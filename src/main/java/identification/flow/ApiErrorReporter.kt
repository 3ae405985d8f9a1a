/*
 * Sends an error report built from the auth token in GallazaSettingsV2 and the current LogBuffer
 * entries, and logs a started network-request event before the request. IdentificationFlow reaches
 * it through ErrorReporter.
 */
package identification.flow

import app.logging.LogBuffer
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.errorhandling.domain.models.ErrorReportModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.Single
import okhttp3.ResponseBody

class ApiErrorReporter(
    private val apiService: APIService,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val gallazaSettings: GallazaSettingsV2
) : ErrorReporter {

    override fun reportError(): Single<ResponseBody> {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/error"
        )
        // Logging and reading log entries happen when reportError is called, not when the returned
        // Single is subscribed.
        val model = ErrorReportModel(
            gallazaSettings.authToken,
            LogBuffer.getInstance().getEntries()
        )
        // singleOrError fails the Single unless the API stream yields exactly one response.
        return apiService.reportError(model).singleOrError()
    }
}
