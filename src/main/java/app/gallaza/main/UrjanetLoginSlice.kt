/*
 * Contract for anything exposing the Urjanet login stream; GallazaRoutingImpl implements it by
 * returning its own mutable holder.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import livedata.event.Event2

interface UrjanetLoginSlice {

    /**
     * Login responses are published as single-use events.
     */
    fun urjanetLoginResponse(): MutableLiveData<Event2<UrjanetLoginResponse>>
}
