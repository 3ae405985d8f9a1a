/*
 * Holds NFC reading results, key values and detected tags as `Event2`-wrapped LiveData.
 * `nfcKeyValues` is a read-only view of the same key-values LiveData.
 */
package app.gallaza.main

import android.nfc.Tag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import livedata.event.Event2

internal class NfcReadingState {
    val nfcResultLiveData = MutableLiveData<Event2<NFCReadingResult>>()

    val nfcKeyValuesLiveData = MutableLiveData<Event2<NFCReadingKeyValuesModel>>()

    val nfcTagLiveData = MutableLiveData<Event2<Tag>>()

    val nfcKeyValues: LiveData<Event2<NFCReadingKeyValuesModel>> get() = nfcKeyValuesLiveData
}
