package app.network2

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.squareup.moshi.p_2
import com.squareup.moshi.v.a.b_2
import okhttp3.CertificatePinner
import okhttp3.d0_2
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.w_2
import okhttp3.z_2
import retrofit2.adapter.rxjava2.g_2
import retrofit2.s_2
import java.util.concurrent.TimeUnit

object NetworkModule {

    private val moshi = p_2.a().a(b_2()).b()

    private val loggingInterceptor =
        HttpLoggingInterceptor().c(HttpLoggingInterceptor.Level.HEADERS)


    /**
     * Pins four hashes for one host; a connection succeeds when any certificate in the chain
     * matches one of them.
     */
    private fun buildCertificatePinner(hostname: String): CertificatePinner {

        return CertificatePinner.a().a(hostname,
            "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .a(hostname, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
            .a(hostname, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .a(hostname, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=").b()
    }

    private fun buildHttpClient(settings: GallazaSettingsV2): z_2 {
        // Connect, read and write timeouts are each 300 seconds, long enough for large uploads and
        // slow verification responses.
        val clientBuilder =
            z_2.a()
                .f(300, TimeUnit.SECONDS)
                .M(300, TimeUnit.SECONDS)
                .K(300, TimeUnit.SECONDS)

        // Build type this SDK was compiled with
        when ("release") {
            "release" -> {
                if (settings.sslPinning) {
                    clientBuilder.e(
                        buildCertificatePinner("api.verification.example")
                    )
                }
            }
            "debug" -> {
                clientBuilder.a(loggingInterceptor)
            }
            "debug_prod" -> {
                if (settings.sslPinning) {
                    clientBuilder.e(
                        buildCertificatePinner("api.verification.example")
                    )
                }
                clientBuilder.a(loggingInterceptor)
            }
        }

        // Every request is sent with Connection: close, so connections are not reused across
        // calls.
        clientBuilder.L(true)
            .b(NetworkModule::addConnectionCloseHeader)

        return clientBuilder.c()
    }

    private fun addConnectionCloseHeader(chain: w_2.a): d0_2 {
        return chain.d(
            chain.u().h()
                .a("Connection", "close")
                .b()
        )
    }

    fun createApiService(gallazaSettings: GallazaSettingsV2): GallazaApiService {
        // The base URL ends with "/" so that relative paths such as "liveliness/enrollment/v3"
        // append to it instead of replacing its last segment.
        val retrofitBuilder = s_2.b_2()

        retrofitBuilder
            .c("https://api.verification.example/")
            .g(buildHttpClient(gallazaSettings))
            .a(g_2.d())
            .b(retrofit2.x.a.a.g(moshi).f())
            .a(g_2.e(io.reactivex.s.a.b()))

        // Builds a new client and Retrofit instance on each call; only the Moshi instance and the
        // logging interceptor are shared.
        return retrofitBuilder.e().b(GallazaApiService::class.java)
    }
}
