/*
 * Lets callers give the poller a flow state, start, restart or stop waiting for a manual review,
 * and subscribe to its mapped results.
 */
package app.identification2

import com.gallaza.gallazaSdk.identificationresults.domain.models.ManualIdentificationMappedResult
import app.flow2.GallazaFlowState

interface ManualResultsContract {

    fun setUserDetailsService(identificationUserDetailsService: GallazaFlowState)

    fun getResultsSubject(): io.reactivex.subjects.BehaviorSubject<ManualIdentificationMappedResult>

    fun restart()

    fun startWaiting()

    fun stop()
}
