package sdk.core

import android.content.Context
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import error.messages.ErrorMessageProvider

object ErrorFactory {
    /**
     * Every error built here is marked to terminate without waiting for a result, with 1000 as its
     * seconds value.
     */
    fun createError(identifier: String, applicationContext: Context): GallazaError {
        return GallazaError(
            GallazaErrorResponse(
                identifier = identifier,
                message = ErrorMessageProvider.getErrorMessage(
                    context = applicationContext,
                    errorIdentifier = identifier,
                ),
            ),
            true,
            1000,
        )
    }
}
