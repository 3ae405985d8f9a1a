package sdk.core

import android.content.Context
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import error.messages.ErrorMessageProvider

object ErrorFactory {
    /**
     * Every error built here is marked as ending the session, with status code 1000.
     */
    fun createError(identifier: String, applicationContext: Context): GallazaError {
        return GallazaError(
            gallazaErrorResponse = GallazaErrorResponse(
                identifier = identifier,
                errorMsg = ErrorMessageProvider.getErrorMessage(
                    context = applicationContext,
                    identifier = identifier,
                ),
            ),
            isSessionEnded = true,
            statusCode = 1000,
        )
    }
}
