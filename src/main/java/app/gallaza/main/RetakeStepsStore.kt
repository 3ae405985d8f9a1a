/*
 * Converts retake steps into a list of Step through RetakeStepsMapper, and holds the latest
 * authentication result in LiveData for observers.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.status.RetakeStepsMapper

class RetakeStepsStore {
    val resultStepsMapper = RetakeStepsMapper()
    /**
     * Nullable, and empty until setAuthenticationResult is first called.
     */
    val authenticationResultState = MutableLiveData<AuthenticationResultResponseInternal?>()

    fun getRetakeSteps(retakeSteps: RetakeSteps): List<Step> {
        return resultStepsMapper.mapRetakeSteps(retakeSteps)
    }

    fun setAuthenticationResult(authenticationResultResponse: AuthenticationResultResponseInternal) {
        // Replaces any earlier result, and must be called on the main thread because it assigns
        // the value directly.
        authenticationResultState.value = authenticationResultResponse
    }
}
