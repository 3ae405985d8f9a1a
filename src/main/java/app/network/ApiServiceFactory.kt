/*
 * Builds the Retrofit ApiService on an OkHttp client set up from the build type and the given
 * settings. JSON goes through a shared Moshi instance in lenient mode, and RxJava calls are
 * subscribed on the io scheduler. The pool keeps no idle connections and a network interceptor
 * adds a close header, so each request opens a new HTTP/1.1 connection. Each call to
 * createApiService builds a new client.
 */
package app.network

import com.gallaza.gallazaSdk.BuildConfig
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal object ApiServiceFactory {

    /**
     * KotlinJsonAdapterFactory uses reflection over Kotlin classes, so constructor defaults and
     * nullability are honored when parsing.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()


    /**
     * BODY level logs headers and full bodies. This single instance is shared by every client but
     * is added only in the branches below.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * Pins the host to four SHA-256 public-key hashes. A TLS handshake succeeds only if the
     * server's chain holds a key that matches one of them.
     */
    private fun certificatePinner(host: String): CertificatePinner {
        return CertificatePinner.Builder()
                .add(host, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                .add(host, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
                .add(host, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                .add(host, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                .build()
    }

    private fun createHttpClient(gallazaSettings: GallazaSettingsV2): OkHttpClient {
        // ConnectionPool(0, 1, NANOSECONDS) keeps zero idle connections, so no connection is
        // reused between calls. Only HTTP/1.1 is offered, and each timeout is 300 seconds.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectionPool(
                ConnectionPool(
                    0,
                    1,
                    TimeUnit.NANOSECONDS
                )
            )
            .protocols(listOf(Protocol.HTTP_1_1))

            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)

        // Release pins only when sslPinning is set and logs only for FULL logging. Debug always
        // logs and never pins, and debug_prod pins per the setting and always logs. Any other
        // build type gets neither.
        if (BuildConfig.BUILD_TYPE == "release") {
            if (gallazaSettings.sslPinning) {
                builder.certificatePinner(certificatePinner("api.verify.example"))
            }
            if (gallazaSettings.gallazaSDKLoggingEnum == GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL) {
                builder.addInterceptor(loggingInterceptor)
            }
        } else if (BuildConfig.BUILD_TYPE == "debug") {
            builder.addInterceptor(loggingInterceptor)
        } else if (BuildConfig.BUILD_TYPE == "debug_prod") {
            if (gallazaSettings.sslPinning) {
                builder.certificatePinner(certificatePinner("api.verify.example"))
            }
            builder.addInterceptor(loggingInterceptor)
        }

        // As a network interceptor, the close header goes onto each request actually sent on the
        // wire, including retries and redirects.
        builder.retryOnConnectionFailure(true)
            .addNetworkInterceptor { chain -> connectionCloseInterceptor(chain) }


        return builder.build()
    }

    // Asks the server to close the connection after each response
    @Throws(IOException::class)
    private fun connectionCloseInterceptor(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().addHeader("Connection", "close").build())
    }

    /**
     * Settings are read once here, when the client is built.
     */
    fun createApiService(gallazaSettings: GallazaSettingsV2): ApiService {

        // Two RxJava2 call adapter factories are registered; Retrofit uses the first that matches,
        // so the scheduler-bound one comes first and the plain one is reached only if it declines.
        val builder = Retrofit.Builder()
            // The setting credex.identityApi.baseUrl where given (a stand-in on this machine), else the service's host.
            .baseUrl(System.getProperty("credex.identityApi.baseUrl") ?: "https://api.verify.example/")
            .client(createHttpClient(gallazaSettings))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()

        // Retrofit returns a dynamic proxy that implements ApiService's annotated methods.
        return builder.create(ApiService::class.java)
    }
}
