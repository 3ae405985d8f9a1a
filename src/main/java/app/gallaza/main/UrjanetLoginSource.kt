/*
 * Declares one mutable LiveData of Event2-wrapped login responses that implementers must expose.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import livedata.event.Event2

interface UrjanetLoginSource {

    val urjanetLoginResult: MutableLiveData<Event2<UrjanetLoginResponse>>
}
