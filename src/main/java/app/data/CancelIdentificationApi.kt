package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest

import io.reactivex.k_2
import okhttp3.e0_2

/**
 * Cancels the identification session tied to the given auth token.
 */
interface CancelIdentificationApi {
    fun cancelIdentification(authToken: AuthTokenRequest): k_2<e0_2>
}
