/*
 * Builds the HTTP stack: one Moshi, the interceptors, two OkHttp clients and two Retrofit
 * instances that the service modules turn into APIs. Both clients start from the same builder with
 * Chucker, a connectivity check and 45-second timeouts. The main client then adds authentication,
 * forbidden and new-device handling, while the chuckerOnly client adds only new-device handling.
 * Scoped bindings are made once per component; unscoped ones are made on every request.
 */
package com.lorvedor.credex.android.di.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.interceptors.AuthenticationInterceptor
import com.lorvedor.credex.android.common.interceptors.ForbiddenInterceptor
import com.lorvedor.credex.android.common.interceptors.NewDeviceInterceptor
import com.lorvedor.credex.android.common.network.NetworkConnectionInterceptor
import com.lorvedor.credex.android.common.network.NetworkMonitor
import com.lorvedor.credex.android.common.network.NetworkMonitorImpl
import com.lorvedor.credex.android.di.AppScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The lender API's address: the setting credex.lenderApi.baseUrl where it is given (a stand-in
 * server on this machine), else the production host.
 */
private val lenderApiBaseUrl: String
    get() = System.getProperty("credex.lenderApi.baseUrl") ?: "https://app.example/api/"

@Module
class NetworkModule {

    /**
     * Returns a fresh builder on each call, so adding interceptors for one client never changes
     * the other.
     */
    private fun configureOkHttpClientBuilder(
        chuckerInterceptor: ChuckerInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they were added, so Chucker, added
        // first, records each request before the later interceptors act on it and each response
        // after they return.
        val builder = OkHttpClient
            .Builder()
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(networkConnectionInterceptor)
            .connectTimeout(45L, TimeUnit.SECONDS) // the timeout to establish a connection.
            .readTimeout(45L, TimeUnit.SECONDS) // the timeout to read data from the server.
            .writeTimeout(45L, java.util.concurrent.TimeUnit.SECONDS) // the timeout to write data to the server.
        return builder
    }

    /**
     * Appends its interceptors after the shared ones, giving the order Chucker, network
     * connection, authentication, forbidden, new device; this single client backs both Retrofit
     * instances.
     */
    @Provides
    @AppScope
    fun provideOkHttpClient(
        authenticationInterceptor: AuthenticationInterceptor,
        chuckerInterceptor: ChuckerInterceptor,
        forbiddenInterceptor: ForbiddenInterceptor,
        newDeviceInterceptor: NewDeviceInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient = configureOkHttpClientBuilder(chuckerInterceptor, networkConnectionInterceptor)
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(forbiddenInterceptor)
        .addInterceptor(newDeviceInterceptor)
        .build()

    @Provides
    fun provideAuthenticationInterceptor(authManager: AuthManager): AuthenticationInterceptor =
        AuthenticationInterceptor(authManager)

    @Provides
    @AppScope
    fun provideChuckerInterceptor(context: Context): ChuckerInterceptor = ChuckerInterceptor(context)

    /**
     * Not scoped, so each injection gets a new scope with its own SupervisorJob, in which one
     * failing child does not cancel its siblings; the dispatcher is Dispatchers.Main.
     */
    @Provides
    fun provideApplicationCoroutineScope(coroutineDispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + coroutineDispatcher)
    }

    @Provides
    @Named("base-url")
    @AppScope
    fun provideRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(lenderApiBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Built with the same base URL, client and converter as the base-url instance; only the Named
     * qualifier separates them, and LoansServiceModule is the module that requests this one.
     */
    @Provides
    @Named("basealt-url")
    @AppScope
    fun provideRetrofitAlternate(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(lenderApiBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Provides
    fun provideForbiddenInterceptor(authManager: AuthManager, moshi: Moshi): ForbiddenInterceptor =
        ForbiddenInterceptor(authManager, moshi)

    /**
     * Leaves out the authentication and forbidden interceptors; because it is unscoped, every
     * injection builds a new client with its own connection pool.
     */
    @Provides
    @Named("chuckerOnly")
    fun provideOkHttpClientWithoutAuth(
        chuckerInterceptor: ChuckerInterceptor,
        newDeviceInterceptor: NewDeviceInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient = configureOkHttpClientBuilder(chuckerInterceptor, networkConnectionInterceptor)
            .addInterceptor(newDeviceInterceptor)
        .build()

    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, and this single
     * instance serves both converters and the forbidden interceptor.
     */
    @Provides
    @AppScope
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Provides
    fun provideNetworkConnectionInterceptor(networkMonitor: NetworkMonitor): NetworkConnectionInterceptor =
        NetworkConnectionInterceptor(networkMonitor)

    /**
     * One monitor per component, shared by every network connection interceptor this module
     * creates.
     */
    @Provides
    @AppScope
    fun provideNetworkMonitor(context: Context): NetworkMonitor = NetworkMonitorImpl(context)

    @Provides
    fun provideNewDeviceInterceptor(authManager: AuthManager): NewDeviceInterceptor =
        NewDeviceInterceptor(authManager)

}
