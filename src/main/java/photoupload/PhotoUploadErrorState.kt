/*
 * Both fields are nullable, so callers decide how a missing message or a missing continue flag is
 * handled.
 */
package photoupload

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

/**
 * A failed photo upload result as shown to the user, with whether the flow may still continue.
 */
sealed class PhotoUploadErrorState {
    data class Error(val errorMessage: ErrorMessage?, val canContinue: Boolean?) : PhotoUploadErrorState()
}
