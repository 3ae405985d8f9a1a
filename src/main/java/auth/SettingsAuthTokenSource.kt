/*
 * Builds the auth token request from the SDK settings, reading their authToken again on every
 * call.
 */
package auth

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest

class SettingsAuthTokenSource(private val gallazaSettings: GallazaSettingsV2) : AuthTokenSource {
  override fun createAuthTokenRequest(): AuthTokenRequest =
      AuthTokenRequest(gallazaSettings.authToken)
}
