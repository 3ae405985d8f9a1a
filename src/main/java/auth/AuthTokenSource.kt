/*
 * Declares one way to build the request that carries an auth token.
 */
package auth

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest

interface AuthTokenSource {
    fun createAuthTokenRequest(): AuthTokenRequest
}
