/*
 * Turns a URL response's nullable success flag into an automatic identification status.
 */
package app.identity.mapping

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse

internal object AutoStatusMapper {
    internal fun mapAutoStatus(urlResponse: URLResponse): AutoIdentificationStatus {
        return when (urlResponse.success) {
            // A null flag yields UNVERIFIED, kept apart from an explicit false.
            null -> AutoIdentificationStatus.UNVERIFIED
            false -> AutoIdentificationStatus.FAILED
            true -> AutoIdentificationStatus.APPROVED
        }
    }
}
