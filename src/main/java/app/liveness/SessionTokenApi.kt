package app.liveness

import io.reactivex.k_2
import okhttp3.e0_2

/**
 * Asks for a liveness session token with the given bearer token.
 */
interface SessionTokenApi {
    fun requestSessionToken(
        bearerToken: String
    ): k_2<e0_2>
}
