/*
 * Declares the contract for submitting a privacy policy choice, returning the raw response body as
 * a single-value RxJava stream.
 */
package app.privacypolicy.data

import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy

import io.reactivex.Single

import okhttp3.ResponseBody

/**
 * Contract for privacy policy operations.
 */
interface PrivacyPolicyRepository {
    fun submitPrivacyPolicy(submitPrivacyPolicy: SubmitPrivacyPolicy): Single<ResponseBody>
}
