/*
 * Maps each URL response to an auto identification status, stores it in mappedIdentificationResult
 * and then passes the same value to the listener.
 */
package app.identification2

import app.identity.mapping.AutoStatusMapper
import app.results3.AutoIdentificationStatusListener
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse

internal class IdentificationStatusAutoHandler(
	private val updateIdentificationStatusAutoAfterResultsUseCase: AutoIdentificationStatusListener,
) {
	/**
	 * Set only by handleUrlResponse, so reading it before the first call throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var mappedIdentificationResult: AutoIdentificationStatus

	fun handleUrlResponse(urlResponse: URLResponse) {
		val mappedAutoStatus = AutoStatusMapper.mapAutoStatus(urlResponse)
		mappedIdentificationResult = mappedAutoStatus

		updateIdentificationStatusAutoAfterResultsUseCase.onAutoIdentificationStatus(mappedAutoStatus)
	}
}
