/*
 * Shows the splash layout and drives initial data loading. In onCreate it takes the host's main
 * view model. In onViewCreated it either republishes data the main view model already holds or
 * asks the loading view model to fetch it. The loading view model is built lazily from the main
 * view model's use cases and schedulers, so it must not be touched before onCreate has run. Loaded
 * data is passed back to the main view model, and resume and destroy are logged when a logging
 * handler exists.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.gallaza.main.GallazaMainViewModel
import app.initialloading.InitialLoadingViewModel
import app.ids.LayoutRes
import app.viewmodel.BaseViewModelFactory
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import livedata.event.EventObserver2
import app.backnav.BaseFragment2

class SplashFragment2: BaseFragment2() {

    private lateinit var mainViewModel: GallazaMainViewModel
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Scoped to this fragment; the factory reads the lateinit mainViewModel, so first access
     * before onCreate would throw UninitializedPropertyAccessException.
     */
    private val splashViewModel: InitialLoadingViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                InitialLoadingViewModel(
                    mainViewModel.initialLoadingUseCase,
                    mainViewModel.handleErrorUseCase,
                    mainViewModel.diProvider.schedulers
                )
            }
        ).get(InitialLoadingViewModel::class.java)
    }

    private fun observeViewState() {
        splashViewModel.loadingState.observe(
            viewLifecycleOwner,
            EventObserver2 {
                // The host is cast to DIProvidingBaseActivity for its release check only when the
                // partner info sets logSentry, and that check runs before the data is forwarded.
                if (it.partnerInfo.logSentry) {
                    (activity as DIProvidingBaseActivity).checkReleaseBuild()
                }

                // The full data is handed over first, then the partner info on its own.
                mainViewModel.onInitialDataLoaded(it)

                mainViewModel.onPartnerInfoLoaded(it.partnerInfo)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes the fragment is always hosted by GallazaMainActivity; any other host throws
        // ClassCastException here.
        mainViewModel = (activity as GallazaMainActivity).mainViewModel
        loggingHandler = mainViewModel.internalLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.splashFragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.SPLASHSCREEN.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.SPLASHSCREEN.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewState()

        // Reuses data already held by the main view model instead of loading it again; the
        // observer registered just above receives either result.
        mainViewModel.initialLoadingData?.let {
            splashViewModel.publishInitialData(it)
        } ?: splashViewModel.loadInitialData()
    }
}
