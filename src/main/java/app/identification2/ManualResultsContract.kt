package app.identification2

import com.gallaza.gallazaSdk.identificationresults.domain.models.ManualIdentificationMappedResult
import userdetails.IdentificationUserDetailsService

/**
 * Controls waiting for a manual review result. The user details service must be set before any
 * polling request is made.
 */
interface ManualResultsContract {

    fun setUserDetailsService(identificationUserDetailsService: IdentificationUserDetailsService)

    fun getResultsSubject(): io.reactivex.subjects.a<ManualIdentificationMappedResult>

    fun restart()

    fun startWaiting()

    fun stop()
}
