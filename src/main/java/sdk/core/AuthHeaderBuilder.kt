/*
 * Builds an authorization header value by prefixing the token with the Bearer scheme.
 */
package sdk.core

object AuthHeaderBuilder {
    fun buildBearerHeader(authToken: String): String = "Bearer $authToken"
}
