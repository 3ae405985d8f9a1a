/*
 * Declares two login entry points: startLogin for a first attempt with optional MFA checking, and
 * login after a challenge answer.
 */
package app.mfa

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials

/** Provider (Urjanet) login, including the multi-factor authentication checks. */
interface ProviderLoginController {
    fun startLogin(activity: GallazaMainActivity?, providerCredentials: ProviderCredentials, shouldCheckMFA: Boolean)
    fun login(providerCredentials: ProviderCredentials, activity: GallazaMainActivity?)
}
