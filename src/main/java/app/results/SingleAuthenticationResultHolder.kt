package app.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

/**
 * Exposes one nullable authentication result that callers can read or replace.
 */
internal interface SingleAuthenticationResultHolder {
    var result: AuthenticationResultResponseInternal?
}
