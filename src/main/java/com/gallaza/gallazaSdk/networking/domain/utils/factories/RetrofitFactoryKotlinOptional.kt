/*
 * Builds the Retrofit APIServiceOptional client with the same connection rules, certificate pins,
 * Moshi setup and RxJava wiring as the main factory, keeping its own Moshi instance and logging
 * interceptor. The difference is in logging. Release builds never attach the body-logging
 * interceptor, whatever the SDK logging setting, while debug and debug_prod always do.
 * makeRetrofitService calls makeOkHttpClient, which calls makeCertificatePinner when pinning
 * applies, and each call yields a new client and service.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.factories

import com.gallaza.gallazaSdk.BuildConfig
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIServiceOptional
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Factory that is responsible to provide [APIServiceOptional] to interact with API
 */
object RetrofitFactoryKotlinOptional {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * Certificate pinning
     *
     * @param hostname Hostname to pin
     * @return pinned certificate
     */
    private fun makeCertificatePinner(hostname: String): CertificatePinner {
        // A handshake to the host succeeds only if a certificate in the server chain matches one
        // of these four hashes.
        return CertificatePinner.Builder()
            .add(hostname, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add(hostname, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
            .add(hostname, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add(hostname, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
            .build()
    }

    /**
     * Returns okHttpClient with ssl pinning and client side limits
     *
     * @param v initialization data
     * @return okHttpClient
     */
    private fun makeOkHttpClient(v: GallazaSettingsV2): OkHttpClient {
        // A pool of zero idle connections means each connection is dropped once its request
        // finishes, and all three timeouts are 300 seconds.
        val client = OkHttpClient
            .Builder()
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(300L, TimeUnit.SECONDS)
            .writeTimeout(300L, TimeUnit.SECONDS)
            .readTimeout(300L, TimeUnit.SECONDS)
        // Release adds pinning only when sslPinning is set and never adds logging; any other build
        // type string gets neither.
        when {
            BuildConfig.BUILD_TYPE.equals("release") -> {
                if (v.sslPinning) {
                    client.certificatePinner(
                        makeCertificatePinner("api.service.example")
                    )
                }
            }
            BuildConfig.BUILD_TYPE.equals("debug") -> {
                client.addInterceptor(interceptor)
            }
            // debug_prod combines release-style optional pinning with always-on body logging.
            BuildConfig.BUILD_TYPE.equals("debug_prod") -> {
                if (v.sslPinning) {
                    client.certificatePinner(
                        makeCertificatePinner(
                            "api.service.example"
                        )
                    )
                }
                client.addInterceptor(interceptor)
            }
        }
        // OkHttp retries connection failures, and the network interceptor forces Connection: close
        // on every request so no connection is reused.
        client
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor { chain ->
                val request: Request = chain.request()
                val requestWithConnectionClosed =
                    request.newBuilder().header("Connection", "close").build()
                chain.proceed(requestWithConnectionClosed)
            }
        return client.build()
    }

    /**
     * Make retrofit service
     *
     * @return retrofit
     */
    fun makeRetrofitService(gallazaSettings: GallazaSettingsV2): APIServiceOptional {
        val retrofit = Retrofit.Builder()
        // The io-scheduler factory is consulted first, so Rx return types subscribe on
        // Schedulers.io(); Moshi runs lenient, accepting loosely formed JSON.
        retrofit
            // The setting credex.identityApi.baseUrl where given (a stand-in on this machine), else the service's host.
            .baseUrl(System.getProperty("credex.identityApi.baseUrl") ?: "https://api.service.example/")
            .client(makeOkHttpClient(gallazaSettings))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        // Each call returns a new proxy backed by the client built above.
        return retrofit.build().create(APIServiceOptional::class.java)
    }
}
