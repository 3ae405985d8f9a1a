/*
 * Decides whether an error response ends the session. The response's identifier is mapped to a
 * navigation target: the too-many-attempts target and the session-expired target count as ended,
 * and every other identifier maps to the generic error target.
 */
package identification.errors

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.identificationresults.domain.models.NavigationEnum
import error.messages.ErrorMessageProvider

internal class ErrorNavigationMapper {

    fun isSessionEnded(gallazaErrorResponse: GallazaErrorResponse): Boolean =
        when (mapIdentifierToNavigation(gallazaErrorResponse.identifier!!)) {
            NavigationEnum.TOO_MANY_ATTEMPTS,
            NavigationEnum.SESSION_EXPIRED,
            -> true
            NavigationEnum.ERROR -> false
        }

    private fun mapIdentifierToNavigation(identifier: String): NavigationEnum =
        when (identifier) {
            ErrorMessageProvider.tooManyReattempts -> NavigationEnum.TOO_MANY_ATTEMPTS
            ErrorMessageProvider.assertionError,
            ErrorMessageProvider.tokenNotValidError,
            -> NavigationEnum.SESSION_EXPIRED
            else -> NavigationEnum.ERROR
        }
}
