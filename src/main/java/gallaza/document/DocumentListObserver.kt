/*
 * Connects the main view model's document-type and navigation streams to the activity. Each
 * incoming document-type list is wrapped in an Event2 and set on the mediator. Each navigation
 * event is handled in one of three ways: it goes back to the view model, it goes to the flow
 * controller's id-check start, or, for NavigateBack, nothing happens. observeDocumentList
 * registers the navigation observer with the activity as lifecycle owner.
 */
package gallaza.document

import androidx.appcompat.app.AppCompatActivity
import app.flow.GallazaFlowController
import app.gallaza.main.GallazaMainViewModel
import gallaza.documentflow.FlowState
import livedata.event.Event2
import livedata.event.EventObserver2
import navigation.NavigationDestination
import sdk.core.Navigator

class DocumentListObserver(
    private val activity: AppCompatActivity,
    private val viewModel: GallazaMainViewModel,
    private val zoomIdCheckUseCaseProvider: GallazaFlowController,
) : DocumentObserver {
    override fun observeDocumentList() {
        // Removing the source first is required because addSource on a mediator throws if the same
        // source is added again with a different observer, and each call here creates a new
        // lambda.
        viewModel.documentTypesEvent.removeSource(viewModel.documentTypesLiveData)

        viewModel.documentTypesEvent.addSource(viewModel.documentTypesLiveData) { list: List<FlowState> ->
            updateDocumentList(list)
        }

        viewModel.navigationLiveData.observe(
            activity,
            EventObserver2<NavigationDestination> { navigationDestination: NavigationDestination ->
                when (navigationDestination) {
                    NavigationDestination.NavigateBack -> {}
                    NavigationDestination.NavigateHome -> {
                        viewModel.navigate()
                    }

                    NavigationDestination.NavigateToCapture -> {
                        viewModel.navigateToDocumentCamera(true)
                    }

                    is NavigationDestination.NavigateToLivenessIdCheckFlow -> {
                        // The destination carries the initialization fragment that the flow
                        // controller's delegate uses to start the id check.
                        zoomIdCheckUseCaseProvider.flowDelegate
                            .startIdCheck(navigationDestination.zoomIdCheckInitializationFragment)
                    }
                }
                Navigator.exhaustive(Unit)
            })
    }

    private fun updateDocumentList(list: List<FlowState>) {
        viewModel.documentTypesEvent.value = Event2<List<FlowState>>(list)
    }
}
