/*
 * Process-wide holder of the agreement result LiveData, seeded with a default
 * InitialAgreementDataModel. setResult swaps the whole LiveData instance, so observers attached to
 * an instance taken earlier from getResult stop seeing updates. resetResult edits whichever
 * instance is current.
 */
package app.state3

import androidx.lifecycle.MutableLiveData
import app.agreement.InitialAgreementDataModel
import livedata.event.setAndReturn

internal object SessionResultHolder {
    private var result: MutableLiveData<InitialAgreementDataModel> = MutableLiveData<InitialAgreementDataModel>().setAndReturn(
        InitialAgreementDataModel()
    )

    /**
     * Clears only selectedCountryFromPartnerInfo and keeps selectedCountryFromList; does nothing if
     * the current value is null.
     */
    fun resetResult(){
        result.value = result.value?.copy(selectedCountryFromPartnerInfo=null, selectedCountryFromList = result.value?.selectedCountryFromList)
    }

    fun setResult(result: MutableLiveData<InitialAgreementDataModel>) {
        this.result = result
    }

    fun getResult(): MutableLiveData<InitialAgreementDataModel> {
        return result
    }

}
