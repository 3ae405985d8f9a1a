/*
 * Models authentication outcomes; only a failure case exists, with optional fields.
 */
package app.photo

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

sealed class AuthenticationResult {
    data class Failure(val errorMessage: ErrorMessage?, val canContinue: Boolean?) : AuthenticationResult()
}
