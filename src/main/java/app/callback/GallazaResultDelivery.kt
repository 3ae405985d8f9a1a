/*
 * Returns a finished identification result to whoever started the hosting activity. In release
 * builds it first clears the SDK directory. It then maps the internal result to its public form,
 * logs it and puts it in an Intent under a fixed key. Finally it sets that Intent as the activity
 * result with the controller's result code and finishes the activity.
 */
package app.callback

import android.content.Context
import android.content.Intent
import app.identity.mapping.IdentificationResultMapper
import app.gallaza.main.GallazaMainViewModel
import app.logging2.Logger
import com.gallaza.gallazaSdk.BuildConfig
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult

class GallazaResultDelivery(
    private val context: Context,
    private val gallazaMainViewModel: GallazaMainViewModel,
) : ResultCallback {

    /**
     * Requires context to be an GallazaMainActivity; any other context throws ClassCastException at
     * the cast, after the cache is cleared and the result logged.
     */
    override fun onResult(
        internalGallazaIdentificationResult: InternalGallazaIdentificationResult
    ) {
        // Other build types keep the SDK directory, so its files stay available after the flow
        // ends.
        if (BuildConfig.BUILD_TYPE == "release") gallazaMainViewModel.internalStorageManager.clearSdkDir()

        val identificationResult = IdentificationResultMapper
            .mapIdentificationResult(internalGallazaIdentificationResult)

        Logger.logEvent(TAG, "identificationResult:$identificationResult")
        val finalResult = Intent()
        finalResult.putExtra("GALLAZA_IDENTIFICATION_RESULT", identificationResult)

        (context as GallazaMainActivity).setResult(GallazaController.GALLAZA_IDENTIFICATION_RESULT_CODE, finalResult)
        (context as GallazaMainActivity).finish()
    }

    companion object {
        private const val TAG = "CallbacksDeliveryUseCaseImpl"
    }
}
