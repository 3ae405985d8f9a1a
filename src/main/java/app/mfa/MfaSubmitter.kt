package app.mfa

import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel

/** Submits a multi-factor authentication answer. */
interface MfaSubmitter {
    /**
     * The callback is run after the answer has been submitted.
     */
    fun submitMfa(submission: MFASubmissionModel, callback: () -> Unit)
}
