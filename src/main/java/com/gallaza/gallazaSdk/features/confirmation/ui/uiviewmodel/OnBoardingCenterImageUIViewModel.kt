/*
 * Describes the center media for onboarding, either a drawable image or a video, and both carry an
 * optional step label through a shared abstract parent.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import android.net.Uri

sealed class OnBoardingCenterImageUIViewModel {
    abstract class DocumentResource(
        open val step:String?
    ) : OnBoardingCenterImageUIViewModel()

    data class DocumentImage(
        val resId: Int,
        override val step: String?
    ) : DocumentResource(step)

    /**
     * A video also carries a waiting time and a partner flag.
     */
    data class DocumentVideo(
        val uri: Uri,
        val waitingTimeToContinue: Int,
        override val step: String?,
        val trustedPartner: Boolean
    ) : DocumentResource(step)
}
