/*
 * Maps the current flow state to the destination of a back press from the camera session and
 * returns one HandleBackActionFromCameraSessionEnum value with no side effects. The decision reads
 * only flags on the injected GallazaFlowState, so the result can change when that state changes
 * between calls.
 */
package app.camera

import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum

internal class BackActionResolverImpl(private val identificationUserDetailsService: GallazaFlowState) :
    BackActionResolver {
    /**
     * Each inner when returns its first matching branch, so branch order sets priority. For
     * example, if both isQuestionnaireRequired and providerSelectionRequired are true, the result
     * is NavigateToQuestionnaire.
     */
    override fun resolveBackAction(): HandleBackActionFromCameraSessionEnum {
        return when {
            identificationUserDetailsService.isShowDocumentSelection() -> {
                when {
                    identificationUserDetailsService.partnerInfo.isQuestionnaireRequired -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire
                    }

                    identificationUserDetailsService.partnerInfo.providerSelectionRequired -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection
                    }

                    identificationUserDetailsService.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection
                    }

                    // This is reached only when document selection is shown, neither questionnaire
                    // nor provider selection is required and the issuing country was skipped. If
                    // document selection itself was not skipped, the user goes back to it.
                    !identificationUserDetailsService.isDocumentSelectionSkipped() -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection
                    }

                    identificationUserDetailsService.isSingleViewOnboarding() -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView
                    }

                    else -> {
                        HandleBackActionFromCameraSessionEnum.CloseSDK
                    }
                }
            }

            else -> {
                // Without document selection, the document and confirmation destinations are never
                // chosen; any state that passes the first three checks closes the SDK.
                when {
                    identificationUserDetailsService.partnerInfo.isQuestionnaireRequired -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire
                    }

                    identificationUserDetailsService.partnerInfo.providerSelectionRequired -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection
                    }

                    identificationUserDetailsService.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> {
                        HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection
                    }

                    else -> {
                        HandleBackActionFromCameraSessionEnum.CloseSDK
                    }
                }
            }
        }
    }
}
