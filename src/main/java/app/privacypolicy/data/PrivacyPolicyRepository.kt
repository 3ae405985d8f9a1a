package app.privacypolicy.data

import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy

import io.reactivex.k_2

import okhttp3.e0_2

/**
 * Contract for privacy policy operations.
 */
interface PrivacyPolicyRepository {
    /**
     * Submits the user's privacy-policy answer and emits the raw response body from the backend.
     */
    fun submitPrivacyPolicy(submitPrivacyPolicy: SubmitPrivacyPolicy): k_2<e0_2>
}
