/*
 * Fetches a country-specific bundle file and reports its cache path through a callback. provide
 * first checks that the native library loads and maps the country code to ISO3. It then asks the
 * API for a URL, downloads the file from it and writes the body to the cache directory, retrying
 * each request. Results arrive on the main scheduler. After the library check, every failure
 * reports an empty string.
 */
package gallaza.flow

import android.content.Context
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.GarreTecBundleResponse
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.ErrorStateHolder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import error.messages.ErrorMessageProvider
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

class GarreTecBundleLoader(
    private val compositeDisposable: CompositeDisposable,
    private val context: Context,
    private val rxJavaUtils: RxSchedulerProvider,
    private val gallazaSettings: GallazaSettingsV2,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val gallazaErrorUiUseCase: ErrorStateHolder,
    private val apiService: APIService,
) : LocalizedStringProvider {

    /**
     * Streams the body into a file under the cache directory and returns its path. It returns an
     * empty string when the body is null or when any exception occurs during the copy.
     */
    private fun saveBundleToCache(body: ResponseBody?): String {
        val bundleFilePath = context.cacheDir.absolutePath + CACHE_BUNDLE_FILE_NAME

        if (body == null) {
            return ""
        }

        var inputStream: InputStream? = null
        try {
            val input = body.byteStream()
            inputStream = input
            // use closes the output file even when copying throws. Copying uses a 4096-byte
            // buffer, and FileOutputStream overwrites the file on each call.
            FileOutputStream(bundleFilePath).use { fileOut ->
                input.copyTo(fileOut, 4096)
                fileOut.flush()
            }
            return bundleFilePath
        } catch (e: Exception) {
            return ""
        } finally {
            // Closing in finally releases the body's stream on both the success and the exception
            // paths.
            inputStream?.close()
        }
    }

    /**
     * Calls result once, with a path or an empty string, except when the native library fails to
     * load: then an error message is published and result is not called.
     */
    override fun provide(countryISO: String, result: (String) -> Unit) {
        var isLibraryNotIntegrated = false

        try {
            System.loadLibrary("jniidengine")
        } catch (ex: UnsatisfiedLinkError) {
            gallazaErrorUiUseCase
                .errorMessages
                .onNext(ErrorMessageProvider.docRecognitionSdkNotIntegrated)
            isLibraryNotIntegrated = true
        }

        if (isLibraryNotIntegrated) {
            return
        }

        // iso3For may return null for an unknown code. Upper-casing with Locale.ROOT keeps the
        // value independent of the device language.
        var ios3String = CountryEnum.iso3For(countryISO)?.uppercase(Locale.ROOT)

        // With no ISO3 code, no request is sent and result receives an empty string at once.
        if (ios3String == null) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "ios3 is null")
            result("")
            return
        }

        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - garretec/template-mobile")

        // The lookup sends the ISO3 code and the settings' auth token through retryObservable(5,
        // 5, false). singleOrError then requires exactly one item. An error anywhere in the chain
        // reaches the final error consumer, which calls result with an empty string.
        val disposable =
            apiService
                        .getGarreTecUrl(
                                ios3String,
                                AuthTokenRequest(gallazaSettings.authToken)
                        )
                        .subscribeOn(rxJavaUtils.ioScheduler)
                        .retryObservable(5, 5, false)
                        .singleOrError()
                .flatMap { garreTecResponse: GarreTecBundleResponse ->
                    if (!garreTecResponse.exists) {
                        // A response marked as not existing, or one without a URL, ends the chain
                        // without a download.
                        return@flatMap Single.just(null)
                    }

                    val url = garreTecResponse.url

                    if (url == null) {
                        return@flatMap Single.just(null)
                    }

                    // The download is a second retried request, chained only after the lookup
                    // returned a URL; the body is saved to the cache there, on the IO scheduler.
                    apiService.getGarreTecFile(url)
                            .subscribeOn(rxJavaUtils.ioScheduler)
                            .retryObservable(5, 5, true)
                            .singleOrError()
                            .map { saveBundleToCache(it) }
                }
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { bundlePath ->
                        loggingUseCase?.logEvent(
                                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                "finished - garretec/template-mobile"
                        )
                        // A null path means the lookup found no file. An empty path from a failed
                        // cache write is passed on unchanged.
                        if (bundlePath != null) {
                            loggingUseCase?.logEvent(
                                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                    "se_bundle exists"
                            )

                            result(bundlePath)
                        } else {
                            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "se_bundle null")
                            result("")
                        }
                    }
                ) { t -> result("") }

        // The request's lifetime is tied to whoever disposes this shared container.
        compositeDisposable.add(disposable)
    }

    companion object {
        private const val CACHE_BUNDLE_FILE_NAME = "smart_engines.se"
    }
}
