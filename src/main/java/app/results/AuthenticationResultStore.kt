/*
 * Holds one current authentication result that can be set, read and cleared, plus a separately
 * settable pending result.
 */
package app.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

internal interface AuthenticationResultStore {
    val result: AuthenticationResultResponseInternal?

    fun setResult(authenticationResultResponseInternal: AuthenticationResultResponseInternal)

    var pendingResult: AuthenticationResultResponseInternal?
    fun clearResult()
}
