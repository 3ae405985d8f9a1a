/*
 * Supplies the redirect URL response as one asynchronous Single value.
 */
package app.identification2

import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse

interface RedirectUrlRepository {
    fun getRedirectUrl(): io.reactivex.Single<URLResponse>
}
