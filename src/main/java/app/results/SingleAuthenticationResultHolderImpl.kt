package app.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

/**
 * Keeps that authentication result in memory, and it stays null until someone assigns it.
 */
internal class SingleAuthenticationResultHolderImpl : SingleAuthenticationResultHolder {
    override var result: AuthenticationResultResponseInternal? = null
}
