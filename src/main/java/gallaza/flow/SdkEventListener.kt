/*
 * Callbacks for an SDK error, with its details, and for completion.
 */
package gallaza.flow

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError

interface SdkEventListener {

    fun onError(gallazaError: GallazaError)

    fun onComplete()
}
