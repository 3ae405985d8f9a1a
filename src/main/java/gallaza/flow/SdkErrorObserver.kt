package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError

class SdkErrorObserver(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
): ErrorObserverContract {


    /**
     * Observers are tied to the activity lifecycle; received errors are passed to handleError,
     * which currently has an empty body.
     */
    override fun observeErrors() {
        gallazaMainViewModel.gallazaErrorLiveData().observe(activity) { error ->
            handleError(error)
        }
    }

    private fun handleError(error: GallazaError) {
    }
}
