/*
 * Creates the SDK's view model through the saved-state factory base class. Whatever class is
 * requested, create builds one main view model and casts it to the requested type. That model is
 * wired with the application, fresh instances of its collaborators, and the SavedStateHandle the
 * base class supplies for the request key.
 */
package sdk.core

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.gallaza.main.DocumentAnalysisViewModel
import app.gallaza.main.DocumentFlowViewModel
import app.gallaza.main.ErrorViewModel
import app.gallaza.main.FaceTecAvailabilityChecker
import app.gallaza.main.ForegroundStateViewModel
import app.gallaza.main.GallazaFlowCheckingImpl
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import app.gallaza.main.GallazaRoutingImpl
import app.gallaza.main.GallazaUIVisibilityImpl
import app.gallaza.main.NfcReadingState
import app.gallaza.main.PhotoUploadSlice
import app.gallaza.main.RetakeStepsStore
import app.gallaza.main.SessionViewModel
import app.gallaza.main.GallazaSettingsHolder
import app.gallaza.main.UserExitViewModel

internal class SdkViewModelFactory<T>(
    private val application: Application,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * modelClass is not consulted, so each call returns a new main view model, and the unchecked
     * cast to T is not verified at this point.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T =
        MainViewModel(
            application,
            GallazaFlowCheckingImpl(),
            GallazaRoutingImpl(),
            GallazaUIVisibilityImpl(),
            UserExitViewModel(),
            RetakeStepsStore(),
            DocumentFlowViewModel(),
            ErrorViewModel(application),
            ForegroundStateViewModel(),
            FaceTecAvailabilityChecker(),
            GallazaSettingsHolder(),
            SessionViewModel(),
            DocumentAnalysisViewModel(),
            PhotoUploadSlice(),
            NfcReadingState(),
            handle,
        )
            as T
}
