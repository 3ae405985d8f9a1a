/*
 * Callback through which an automatic identification status reaches its handler.
 */
package app.results3

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus

interface AutoIdentificationStatusListener {

    fun onAutoIdentificationStatus(internalAutoIdentificationStatus: AutoIdentificationStatus)
}
