/*
 * Builds the Retrofit client for the identity API. createApiService makes a fresh OkHttpClient
 * through buildHttpClient, which sets long timeouts, may pin certificates for the service host,
 * and asks for each connection to be closed. Moshi, with Kotlin reflection, decodes responses
 * leniently. The Moshi instance and the logging interceptor are created once, together with the
 * object.
 */
package app.network2

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * HEADERS logs request and response lines and headers, but no bodies.
     */
    private val loggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)


    /**
     * A connection to the host is accepted when any certificate in its chain matches one of these
     * four SHA-256 pins.
     */
    private fun buildCertificatePinner(hostname: String): CertificatePinner {

        return CertificatePinner.Builder().add(hostname,
            "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add(hostname, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
            .add(hostname, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add(hostname, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=").build()
    }

    private fun buildHttpClient(settings: GallazaSettingsV2): OkHttpClient {
        // Connect, read and write each allow 300 seconds, so a stalled call can wait five minutes
        // per phase before failing.
        val clientBuilder =
            OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)

        // Build type this SDK was compiled with
        when ("release") {
            "release" -> {
                // Pinning follows the caller's settings. With sslPinning false, only ordinary
                // certificate checks apply.
                if (settings.sslPinning) {
                    clientBuilder.certificatePinner(
                        buildCertificatePinner("api.verification.example")
                    )
                }
            }
            "debug" -> {
                clientBuilder.addInterceptor(loggingInterceptor)
            }
            "debug_prod" -> {
                if (settings.sslPinning) {
                    clientBuilder.certificatePinner(
                        buildCertificatePinner("api.verification.example")
                    )
                }
                clientBuilder.addInterceptor(loggingInterceptor)
            }
        }

        clientBuilder.retryOnConnectionFailure(true)
            .addNetworkInterceptor { chain -> addConnectionCloseHeader(chain) }

        return clientBuilder.build()
    }

    private fun addConnectionCloseHeader(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Connection", "close")
                .build()
        )
    }

    /**
     * Each call builds a new client and Retrofit instance, so the returned service is meant to be
     * kept rather than rebuilt per request.
     */
    internal fun createApiService(gallazaSettings: GallazaSettingsV2): GallazaApiService {
        val retrofitBuilder = Retrofit.Builder()

        retrofitBuilder
            // The setting credex.identityApi.baseUrl where given (a stand-in on this machine), else the service's host.
            .baseUrl(System.getProperty("credex.identityApi.baseUrl") ?: "https://api.verification.example/")
            .client(buildHttpClient(gallazaSettings))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())

        return retrofitBuilder.build().create(GallazaApiService::class.java)
    }
}
