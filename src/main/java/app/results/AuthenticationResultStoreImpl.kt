/*
 * Keeps the authentication result in memory: result reads a private field that only setResult and
 * clearResult change. pendingResult is a plain property that neither method touches.
 */
package app.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

internal class AuthenticationResultStoreImpl : AuthenticationResultStore {

    private var currentResult: AuthenticationResultResponseInternal? = null
    override val result: AuthenticationResultResponseInternal?
        get() = currentResult
    override var pendingResult: AuthenticationResultResponseInternal? = null
    override fun setResult(authenticationResultResponseInternal: AuthenticationResultResponseInternal) {
        this.currentResult = authenticationResultResponseInternal
    }
    /**
     * Only the current result is cleared, and any pending result stays as it was.
     */
    override fun clearResult() {
        this.currentResult = null
    }

    companion object
}
