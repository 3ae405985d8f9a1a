package app.state3

import androidx.lifecycle.MutableLiveData
import app.agreement.InitialAgreementDataModel
import livedata.event.setAndReturn

object SessionResultHolder {
    private var result: MutableLiveData<InitialAgreementDataModel> = MutableLiveData<InitialAgreementDataModel>().setAndReturn(
        InitialAgreementDataModel()
    )

    /**
     * Clears only partnerInfo and keeps partnerDocumentInfo; does nothing if the current value is
     * null.
     */
    fun resetResult(){
        result.value = result.value?.copy(partnerInfo=null, partnerDocumentInfo = result.value?.partnerDocumentInfo)
    }

    /**
     * Replaces the holder itself, so observers of the previous instance stop receiving updates.
     */
    fun setResult(result: MutableLiveData<InitialAgreementDataModel>) {
        this.result = result
    }

    fun getResult(): MutableLiveData<InitialAgreementDataModel> {
        return result
    }

}
