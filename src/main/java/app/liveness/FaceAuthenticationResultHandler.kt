/*
 * Closes the face-authentication screen with a result. subscribeToCancel sends a cancel request
 * with the configured auth token, wrapped by retryFlowable. The request runs on the IO scheduler
 * and its outcome is handled on the main scheduler. Success and failure both store an EXIT result
 * in the shared FaceAuthResultStore and then call deliverResult. deliverResult reads the store's
 * current result, logs its status, and finishes the hosting activity with the result as an intent
 * extra. The subscription goes into the injected CompositeDisposable, so disposing that container
 * drops a pending cancel.
 */
package app.liveness

import android.content.Context
import android.content.Intent
import app.faceauth.state.FaceAuthResultStore
import app.logging2.Logger
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retry.retryFlowable
import sdk.core.RxSchedulerProvider

class FaceAuthenticationResultHandler constructor(
    private val context: Context,
    private var gallazaSettingsV2: GallazaSettingsV2,
    private var rxJavaUtils: RxSchedulerProvider,
    private var compositeDisposable: CompositeDisposable,
    private val storeFaceAuthenticationCallbackStatusImpl: FaceAuthResultStore,
    private val cancelFaceAuthenticationUseCase: SessionTokenApi,
) {

    fun subscribeToCancel() {
        val disposable = cancelFaceAuthenticationUseCase
            .requestSessionToken(gallazaSettingsV2.authToken)
            .retryFlowable(5, 5, false)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe(
                { t0: ResponseBody -> onCancelSuccess(t0) },
                { onCancelError(it) }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * A failed cancel still ends the flow as EXIT, so the user leaves the screen whether or not
     * the server accepted the cancellation. The error itself is discarded.
     */
    private fun onCancelError(e: Throwable) {
        storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)
        deliverResult()
    }

    /**
     * The response body is ignored; only the fact that the call succeeded matters here.
     */
    private fun onCancelSuccess(e: ResponseBody) {
        storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)
        deliverResult()
    }

    /**
     * The context must be a FaceAuthenticationActivity or the casts below throw. The result is
     * taken from the store as it stands, so callers set it first, as both cancel handlers do.
     */
    fun deliverResult() {
        val faceAuthenticationResult: FaceAuthenticationResult = storeFaceAuthenticationCallbackStatusImpl.result
        Logger.logEvent("CallbacksDeliveryUseCaseImpl", "faceAuthenticationResult:" +
                "${faceAuthenticationResult.faceAuthenticationStatus}")

        val intent: Intent = Intent().apply {
            // Whoever reads this activity's result looks up this key together with the Gallaza
            // result code.
            putExtra("GALLAZA_FACE_AUTHENTICATION_RESULT", faceAuthenticationResult)
        }

        (context as FaceAuthenticationActivity).setResult(GallazaController.GALLAZA_FACE_AUTHENTICATION_RESULT_CODE, intent)
        (context as FaceAuthenticationActivity).finish()
    }

}
