/*
 * OkHttp interceptor that forwards each request down the chain as is and returns whatever response
 * comes back.
 */
package app.network.interceptor

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ContextInterceptor(context: Context, apiUrl: Any? = null, clientToken: Any? = null, authToken: Any? = null, cameraZoomSettings: Any? = null) : Interceptor {
    /**
     * An IOException from proceed reaches the caller unchanged.
     */
    @Throws(IOException::class)
    public override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
