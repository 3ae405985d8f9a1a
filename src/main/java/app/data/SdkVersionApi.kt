package app.data

import io.reactivex.k_2
import okhttp3.e0_2

/**
 * Reports the SDK and device versions to the backend.
 */
interface SdkVersionApi {
    fun setSdkVersion(): k_2<e0_2>
}
