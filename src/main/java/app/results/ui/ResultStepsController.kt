/*
 * Drives the status rows of a results list. Each step view model gets a success or error icon, a
 * divider and a state from an authentication result; then the adapter is refreshed and the
 * RecyclerView scrolls down. applyResults and showAllErrors settle every row and scroll to the
 * bottom, while applyRetakeSteps updates rows from retake flags and scrolls to each row whose
 * state changes. All three go through applyStepState, which, while processing is NOT_STARTED or
 * PROCESSING, first asks shouldApplyStepState and the session view model whether the change may be
 * shown. The view models in resultSteps are changed in place and passed back to the adapter, and
 * faceRetake carries the face outcome across steps and calls.
 */
package app.results.ui

import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableResourceIds
import app.identification.IdentificationResultsViewModel
import app.results2.ResultsStepAdapter
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsStepStateEnum
import identification.results.ui.IdentificationResultsStepUIViewModel
import gallaza.documentflow.Step2

/**
 * The step list is held by reference and edited in place; list positions are treated as row order,
 * and scroll distances assume every row has the height of the first visible child.
 */
class ResultStepsController internal constructor(
    private val resultSteps: List<IdentificationResultsStepUIViewModel>,
    private val resultViewModel: IdentificationResultsViewModel,
    private val resultsAdapter: ResultsStepAdapter,
    private val resultsRecyclerView: RecyclerView
) {

    /**
     * Set only by applyRetakeSteps when the face retake flag is true or false; it stays null until
     * then and keeps its value between calls. Steps without their own branch there follow it, so
     * they change only when the FACE step comes earlier in resultSteps or a previous call already
     * set it.
     */
    private var faceRetake: Boolean? = null;

    /**
     * The distance in pixels is the given offset or, when null, the first child's height times
     * (size - 1), which reaches the last row; e.g. height 120 with 4 steps gives 360. With no
     * child laid out and no offset, nothing scrolls.
     */
    private fun scrollToStep(position: Int?) {

        var correctPosition = position ?: resultsRecyclerView.getChildAt(0)?.height?.times(
            resultSteps.size - 1
        ) ?: return

        resultsRecyclerView.smoothScrollBy(0, correctPosition, AccelerateInterpolator(1.0f))

        //scroll again by the first child's height * index
        if (position != null) {
            resultsRecyclerView.smoothScrollBy(0, position, AccelerateInterpolator(0.2f))
        } else {
            // The !! here cannot fail within this call, because a null first child with a null
            // position already returned above.
            resultsRecyclerView.smoothScrollBy(
                0,
                resultsRecyclerView.getChildAt(0)?.height!! * (resultSteps.size - 1),
                AccelerateInterpolator(0.7f)
            )
        }
    }

    private fun scheduleScrollToStep(
        step: IdentificationResultsStepUIViewModel,
        status: GallazaProcessingStatus
    ) {
        // NOT_STARTED and PROCESSING never scroll; these are the same statuses in which
        // applyStepState is gated, so a scroll is only scheduled when the state change is applied
        // without the gate.
        when (status) {
            GallazaProcessingStatus.NOT_STARTED, GallazaProcessingStatus.PROCESSING -> {
                // No scrolling while not started or processing
                return
            }
            else -> {
                // The child height is read when the delayed callback runs; step index 2 with
                // 150-pixel rows gives an offset of 300. If no child exists then, scrollToStep
                // gets null, finds no child again and does nothing. Several steps in one pass each
                // post their own scroll.
                Handler(Looper.getMainLooper()).postDelayed({
                    scrollToStep(resultsRecyclerView.getChildAt(0)?.height?.times(resultSteps.indexOf(step)))
                }, 200)
            }
        }

    }

    private fun applyStepState(
        step: IdentificationResultsStepUIViewModel,
        stepState: IdentificationResultsStepStateEnum,
        position: Int? = null,
        status: GallazaProcessingStatus = GallazaProcessingStatus.NOT_STARTED
    ) {

        // Only NOT_STARTED and PROCESSING are gated. The default status is NOT_STARTED, so callers
        // that omit it are gated, while FINISHED or any other status applies the state directly.
        when (status) {

            //While not started or processing, check before applying the state
            GallazaProcessingStatus.NOT_STARTED, GallazaProcessingStatus.PROCESSING -> {
                when {
                    !this.shouldApplyStepState(stepState) -> return
                }
            }

            else -> {}
        }


        // LOADING has no branch, so passing it changes nothing, even though shouldApplyStepState
        // allows it.
        if (stepState == IdentificationResultsStepStateEnum.SUCCESS) {

            step.stepImageRes = DrawableResourceIds.stepSuccessIcon
            step.stepDividerRes = DrawableResourceIds.stepSuccessDivider
            step.stepState = IdentificationResultsStepStateEnum.SUCCESS

            // position names a second row that gets the same icon and state but keeps its divider.
            // It is skipped when the step itself is first, which keeps indexOf(i) - 1 from
            // becoming -1; e.g. FRONT at index 1 also marks index 0.
            if (position != null && resultSteps.indexOf(step) != 0) {
                resultSteps[position].stepImageRes = DrawableResourceIds.stepSuccessIcon
                resultSteps[position].stepState = IdentificationResultsStepStateEnum.SUCCESS
            }
        } else if (stepState == IdentificationResultsStepStateEnum.ERROR) {

            step.stepImageRes = DrawableResourceIds.stepErrorIcon
            step.stepDividerRes = DrawableResourceIds.stepErrorDivider
            step.stepState = IdentificationResultsStepStateEnum.ERROR

            if (position != null && resultSteps.indexOf(step) != 0) {
                resultSteps[position].stepImageRes = DrawableResourceIds.stepErrorIcon
                resultSteps[position].stepState =
                    IdentificationResultsStepStateEnum.ERROR
            }
        }

    }

    /**
     * Decides during processing whether a state may be shown, using the session config and the
     * session view model; a null config skips the spinner checks.
     */
    private fun shouldApplyStepState(stepState: IdentificationResultsStepStateEnum): Boolean {
        return when(stepState) {

            //Always send back true
            IdentificationResultsStepStateEnum.LOADING -> true

            // ERROR is held back when the config hides the error spinner or when the session is
            // already finished.
            IdentificationResultsStepStateEnum.ERROR -> {

                //If show error spinner is set to false then don't proceed
                val flowState = resultViewModel.getSessionConfig()
                if (flowState != null && !flowState.shouldShowErrorSpinner())
                    return false

                //if the session is finished then we dont proceed anymore
                if (resultViewModel.isFinished())
                    return false

                true
            }

            // SUCCESS goes through at once when the config hides the success spinner, before the
            // retry check is reached; otherwise it is held back while a retry is allowed.
            IdentificationResultsStepStateEnum.SUCCESS -> {

                //If show success spinner is set to false then proceed
                val flowState = resultViewModel.getSessionConfig()
                if (flowState != null && !flowState.shouldShowSuccessSpinner())
                    return true

                //Do not apply the state if retry is allowed
                if(resultViewModel.isRetryAllowed())
                    return false

                true
            }
        }
    }

    /**
     * The FINISHED status bypasses the gate, so every row becomes ERROR regardless of session
     * config; then the adapter is refreshed and, 200 ms later, the list scrolls to its last row.
     */
    fun showAllErrors() {

        for (i in resultSteps) {
            applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, GallazaProcessingStatus.FINISHED)
        }

        this.resultsAdapter.updateSteps(resultSteps, false)
        this.resultsAdapter.notifyDataSetChanged()

        Handler(Looper.getMainLooper()).postDelayed({
            scrollToStep(null)
        }, 200)
    }

    fun applyResults(
        data: AuthenticationResultResponseInternal,
        processingStatus: GallazaProcessingStatus = GallazaProcessingStatus.FINISHED
    ) {

        // Several applyStepState calls can reach the same step in one iteration, and the last one
        // applied wins. A ConfiguredStep is first set to SUCCESS and still falls through the name
        // checks below, so a configured step whose name matches none of them ends up following the
        // face flag.
        for (i in resultSteps) {

            if (i.step !is Step2.SimpleStep && i.step is Step2.ConfiguredStep) {

                applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
            }

            // The scroll check reads stepState before it is updated, so only a row not yet showing
            // SUCCESS scrolls.
            if (i.step.name == Step.NFC.name) {

                if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                    scheduleScrollToStep(i, processingStatus)
                }

                if (!data.nfcRetry) {
                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)

                } else {
                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)
                }

            } else if (i.step.name == Step.PASSPORT_COVER.name) {

                // PASSPORT_COVER follows the front flag: null or false gives ERROR, true gives
                // SUCCESS.
                if ((data.retakeSteps.front == null) || (data.retakeSteps.front == false)) {

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                } else {
                    if (data.retakeSteps.front == true) {
                        applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                    }
                }

            } else if (i.step.name == Step.FRONT.name) {

                if ((data.retakeSteps.front == null) || (data.retakeSteps.front == false)) {
                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                } else {
                    if (data.retakeSteps.front == true) {
                        applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                    }

                }

            } else if (i.step.name == Step.BACK.name) {

                // BACK uses the back flag with the same rule, where null counts as ERROR.
                if ((data.retakeSteps.back == null) || (data.retakeSteps.back == false)) {

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                } else {
                    if (data.retakeSteps.back == true) {

                        applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                    }
                }

            } else if (i.step.name == Step.FACE.name) {

                if ((data.retakeSteps.face == null) || (data.retakeSteps.face == false)) {

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                } else {
                    if (data.retakeSteps.face == true) {

                        applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                    }
                }

            } else {

                // Every other step name, such as a utility bill, takes its result from the face
                // flag.
                if ((data.retakeSteps.face == null) || (data.retakeSteps.face == false)) {
                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                } else {
                    if (data.retakeSteps.face == true) {

                        applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                    }
                }


            }

            // The divider is derived again from the final state. This also covers rows whose
            // change was gated out and that kept an earlier SUCCESS or ERROR; LOADING rows keep
            // their divider.
            if (i.stepState == IdentificationResultsStepStateEnum.SUCCESS) {
                i.stepDividerRes = DrawableResourceIds.stepSuccessDivider
            } else if (i.stepState == IdentificationResultsStepStateEnum.ERROR) {
                i.stepDividerRes = DrawableResourceIds.stepErrorDivider
            }

        }

        // Passes true, unlike showAllErrors and applyRetakeSteps, which pass false.
        this.resultsAdapter.updateSteps(resultSteps, true)
        this.resultsAdapter.notifyDataSetChanged()

        Handler(Looper.getMainLooper()).postDelayed({
            scrollToStep(null)
        }, 200)
    }

    /**
     * Unlike applyResults, a null front, back or face flag leaves that row untouched. A scroll is
     * scheduled for a row only when its state is about to change.
     */
    fun applyRetakeSteps(
        data: AuthenticationResultResponseInternal, processingStatus: GallazaProcessingStatus
    ) {

        for (i in resultSteps) {

            // PASSPORT_COVER is always set to SUCCESS here, whatever the flags say.
            if (i.step.name == Step.PASSPORT_COVER.name) {
                if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                    scheduleScrollToStep(i, processingStatus)
                }
                applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)

            } else if (i.step.name == Step.FRONT.name) {

                if (data.retakeSteps.front == true) {

                    if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                        scheduleScrollToStep(i, processingStatus)
                    }
                    // FRONT passes its previous index, so the row before it gets the same icon and
                    // state.
                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, resultSteps.indexOf(i) - 1, processingStatus)


                } else if (data.retakeSteps.front == false) {

                    if (i.stepState != IdentificationResultsStepStateEnum.ERROR) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, resultSteps.indexOf(i) - 1, processingStatus)

                }

            } else if (i.step.name == Step.BACK.name) {

                if (data.retakeSteps.back == true) {

                    if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                        scheduleScrollToStep(i, processingStatus)
                    }
                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)

                } else if (data.retakeSteps.back == false) {

                    if (i.stepState != IdentificationResultsStepStateEnum.ERROR) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                }

            } else if (i.step.name == Step.FACE.name) {

                if (data.retakeSteps.face == true) {

                    if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    // Recorded before the remaining steps are visited, so later rows in this loop
                    // can follow the face result.
                    faceRetake = true
                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)

                } else if (data.retakeSteps.face == false) {

                    if (i.stepState != IdentificationResultsStepStateEnum.ERROR) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    faceRetake = false
                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                }

            } else if (i.step.name == Step.NFC.name) {

                // nfcRetry is a plain flag: false gives SUCCESS and true gives ERROR, so unlike
                // the other steps there is no untouched case.
                if (!data.nfcRetry) {

                    if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)
                } else {

                    if (i.stepState != IdentificationResultsStepStateEnum.ERROR) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)

                }

            } else {

                // While faceRetake is still null, rows here are left as they are.
                if (faceRetake == true) {

                    if (i.stepState != IdentificationResultsStepStateEnum.SUCCESS) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.SUCCESS, null, processingStatus)

                } else if (faceRetake == false) {

                    if (i.stepState != IdentificationResultsStepStateEnum.ERROR) {

                        scheduleScrollToStep(i, processingStatus)
                    }

                    applyStepState(i, IdentificationResultsStepStateEnum.ERROR, null, processingStatus)
                }

            }

            // The adapter receives the list after every step, and this method makes no
            // notifyDataSetChanged call.
            this.resultsAdapter.updateSteps(resultSteps, false)
        }
    }
}
