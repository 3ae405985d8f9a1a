/*
 * Mirrors the shared session result into this view model's own LiveData for the screen to observe.
 */
package viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.agreement.InitialAgreementDataModel
import app.state3.SessionResultHolder

internal class CaptureResultViewModel : ViewModel() {
  private var resultLiveData: MediatorLiveData<InitialAgreementDataModel?> = MediatorLiveData()

  init {
    resultLiveData.addSource(SessionResultHolder.getResult()) { result: InitialAgreementDataModel? ->
      setResult(result)
    }
  }

  fun setResult(result: InitialAgreementDataModel?) {
    // Nulls from the source or from direct calls are dropped, so the last non-null result stays.
    if (result == null) return
    resultLiveData.value = result
  }

  fun getResult(): MediatorLiveData<InitialAgreementDataModel?> = resultLiveData
}
