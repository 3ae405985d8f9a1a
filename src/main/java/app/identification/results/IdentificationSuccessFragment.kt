/*
 * Shows a fixed success screen once identification has passed. onCreate takes the main view model
 * from the host activity and keeps its logging handler. onViewCreated fills the title and
 * description from string resources and passes the flow state's partner info to applyFreemiumLogo.
 * Resume and destroy are logged under the identification-results tag, but only when a logging
 * handler was found.
 */
package app.identification.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.gallaza.main.GallazaMainViewModel
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import resources.R

class IdentificationSuccessFragment : BaseFragment2() {

    private lateinit var tvInformationTitleV2: TextView
    private lateinit var tvInformationDescriptionV2: TextView

    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    /**
     * Nullable so that the lifecycle hooks can skip logging when the main view model has no
     * handler; it is set once in onCreate and never cleared.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host activity is GallazaMainActivity; any other host fails the cast here.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentLayoutRes = R.layout.fragment_identification_success
        val fragmentRootView = inflater.inflate(fragmentLayoutRes, container, false)
        return fragmentRootView
    }

    /**
     * Unlike ManualWaitingFragment, super.onDestroy runs before the log call, so the event is
     * written after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.let {
            it.logEvent(
                GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
                "onDestroy - identificationSuccessResults"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.let {
            it.logEvent(
                GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
                "onResume - identificationSuccessResults"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvInformationTitleV2 = view.findViewById(R.id.information_title)
        tvInformationDescriptionV2 = view.findViewById(R.id.information_description)

        tvInformationTitleV2.text = getString(R.string.identification_success_title)
        tvInformationDescriptionV2.text = getString(R.string.identification_success_description)

        // Both flowState and partnerInfo may be null, and the null value is passed on to
        // applyFreemiumLogo unchanged.
        val partnerInfo = gallazaMainViewModel.flowState?.partnerInfo

        applyFreemiumLogo(partnerInfo, view)
    }
}
