package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity

class SdkErrorObserver(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
): ErrorObserverContract {


    /**
     * Observers are tied to the activity lifecycle; each error received shows the SDK's error
     * dialog.
     */
    override fun observeErrors() {
        gallazaMainViewModel.gallazaErrorLiveData().observe(activity) { error ->
            handleError(error)
        }
    }

    private fun handleError(error: GallazaError) {
        (activity as GallazaActivity).errorDialogPresenter.onStart()
    }
}
