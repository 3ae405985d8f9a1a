/*
 * Holds the onboarding screen state for one capture step and maps the step name and partner
 * settings to what the screen shows. Document data goes through the mapper into LiveData, button
 * state is LiveData of events, and the step text is a Compose MutableState. createCenterImage
 * picks either an instruction video from raw resources or a static drawable. For videos it takes
 * the wait time from getWaitingDuration, so the two choices follow the same step rules. The
 * getters return the mutable holders themselves, so observers and writers share the same
 * instances.
 */
package app.onboarding

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.confirmation.ui.ConfirmationDocumentMapper
import app.document.DocumentTypeResources
import app.ids.DrawableResourceIds
import app.ids.RawResources
import app.ui.model.StepTextViewModel
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import gallaza.documentflow.FlowState
import java.util.Locale
import livedata.event.Event2

class OnBoardingViewModel : ViewModel() {

    private val dataMapper = ConfirmationDocumentMapper()
    private val documentData: MutableLiveData<ConfirmationDocumentDataUIViewModel> =
        MutableLiveData()
    /**
     * No method in this class sets this value, so it only changes when a caller writes through
     * getButtonState.
     */
    private val buttonState: MutableLiveData<Event2<CameraOnBoardingScreenButtonState>> =
        MutableLiveData()
    /**
     * Starts as the not-defined step text with an empty string and 0, and stays that way until a
     * caller writes through getScreenState.
     */
    private val screenState: MutableState<StepTextViewModel> =
        mutableStateOf(StepTextViewModel.IdentificationStepTextViewModelStepIsNotDefined("",0))

    /**
     * Assigns value, so it must run on the main thread. Observers receive the mapper's result for
     * the given flow state, partner info and locale.
     */
    fun updateDocumentData(documentTypeClass: FlowState, partnerInfo: PartnerInfo, locale: Locale) {
        documentData.value = dataMapper.buildViewModel(documentTypeClass, partnerInfo, locale)
    }

    /**
     * Compares step against jsonName strings, and a null or unknown step gets the document
     * duration. For example, the face step with zoomLiveliness true gives the liveness duration,
     * with it false gives the face duration, and the front step gives the document duration.
     */
    fun getWaitingDuration(step: String?, partnerInfo: PartnerInfo): Int {
        return if (step == Step.FACE.jsonName) {
            if (partnerInfo.zoomLiveliness)
                ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration
            else
                ConstsOnBoardingView.cameraOnBoardingFaceWaitingDuration
        } else {
            ConstsOnBoardingView.cameraOnBoardingDocumentWaitingDuration
        }
    }
    fun createCenterImage(step: String?, context: Context, partnerInfo: PartnerInfo, documentTypeClass: FlowState): OnBoardingCenterImageUIViewModel {
        // Branches are checked in order: face, then front, then back, then anything else including
        // null. Only face and front can produce a video, and only when showInstruction is true.
        return if (step == Step.FACE.jsonName) {
            if (partnerInfo.showInstruction) {
                // The liveness video is tagged with the liveness step name rather than the
                // incoming face step, so consumers see a different step from the one passed in.
                if (partnerInfo.zoomLiveliness) {

                    // Builds an android.resource URI from the app package name and the raw
                    // resource value, which is the form used to play a bundled raw file.
                    OnBoardingCenterImageUIViewModel.DocumentVideo(
                        uri =
                        Uri.parse("android.resource://" + context.packageName + "/" + RawResources.instructionsLivenessGeneric),
                        waitingTimeToContinue = getWaitingDuration(step, partnerInfo),
                        step = Step.LIVENESS.jsonName,
                        trustedPartner = partnerInfo.isPartnerSecure
                    )
                } else {
                    OnBoardingCenterImageUIViewModel.DocumentVideo(
                        uri =
                        Uri.parse("android.resource://" + context.packageName + "/" + RawResources.instructionsFaceGeneric),
                        waitingTimeToContinue = getWaitingDuration(step, partnerInfo),
                        step = step,
                        trustedPartner = partnerInfo.isPartnerSecure
                    )
                }
            } else {
                // With instructions off, the face step shows a fixed drawable and carries no wait
                // time.
                OnBoardingCenterImageUIViewModel.DocumentImage(
                    resId =
                    DrawableResourceIds.faceStepImage,
                    step = step
                )
            }
        } else if (step == Step.FRONT.jsonName) {
            if (partnerInfo.showInstruction) {
                // For the front step, isPartnerSecure chooses the video, whereas for face
                // zoomLiveliness does. The wait time here is always the document duration.
                if (partnerInfo.isPartnerSecure) {
                    OnBoardingCenterImageUIViewModel.DocumentVideo(
                        uri =
                        Uri.parse("android.resource://" + context.packageName + "/" + RawResources.documentTrustedPartner),
                        waitingTimeToContinue = getWaitingDuration(step, partnerInfo),
                        step = step,
                        trustedPartner = partnerInfo.isPartnerSecure
                    )
                } else {
                    OnBoardingCenterImageUIViewModel.DocumentVideo(
                        uri =
                        Uri.parse("android.resource://" + context.packageName + "/" + RawResources.instructionsDocumentGeneric),
                        waitingTimeToContinue = getWaitingDuration(step, partnerInfo),
                        step = step,
                        trustedPartner = partnerInfo.isPartnerSecure
                    )
                }
            } else {
                // The image comes from the flow's document type, so different documents show
                // different descriptions.
                OnBoardingCenterImageUIViewModel.DocumentImage(
                    resId = DocumentTypeResources.getDescriptionResId(
                        documentTypeClass.documentType
                    ),
                    step = step
                )
            }
        } else if (step == Step.BACK.jsonName) {
            // The back step never shows a video, even when showInstruction is true. It uses the
            // document type's icon instead.
            OnBoardingCenterImageUIViewModel.DocumentImage(
                resId = DocumentTypeResources.getIconResId(documentTypeClass.documentType),
                step = step
            )
        } else {
            // Null and unrecognised steps end up here with the default drawable.
            OnBoardingCenterImageUIViewModel.DocumentImage(
                resId = DrawableResourceIds.defaultStepImage,
                step = step
            )
        }
    }
    /**
     * Returns the live holder itself, so a caller's write updates the Compose UI directly.
     */
    fun getScreenState():MutableState<StepTextViewModel>{
        return screenState
    }
    fun getButtonState(): MutableLiveData<Event2<CameraOnBoardingScreenButtonState>>{
        return buttonState
    }
    fun getDocumentData(): MutableLiveData<ConfirmationDocumentDataUIViewModel> {
        return documentData
    }
}
