package app.identification.results

import androidx.activity.OnBackPressedCallback
import app.backnav.BaseFragment2
import app.identification.IdentificationResultsViewModel
import app.gallaza.main.GallazaMainViewModel
import gallaza.documentflow.Step2

open class RetakeBaseFragment : BaseFragment2() {

    override val backCallback: OnBackPressedCallback = BackPressedCallback()

    lateinit var resultViewModel: IdentificationResultsViewModel
    lateinit var gallazaMainViewModel: GallazaMainViewModel

    /**
     * Both lateinit view models must be assigned before this runs, and a finished result must
     * have been stored (the results view model stores it for the retake).
     */
    protected fun buildRetakeStepItems(): Step2? {
        val retakeSteps =
            gallazaMainViewModel.identificationCallbackStatusStore.result!!.retakeSteps

        // Only the first mapped step is returned; none when only the chip is to be read again.
        return gallazaMainViewModel
            .getRetakeSteps(retakeSteps)
            .map { Step2.SimpleStep(it.toString()) }
            .firstOrNull()
    }
}
