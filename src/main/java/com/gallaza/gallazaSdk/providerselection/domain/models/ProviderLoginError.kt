/*
 * Failed provider login as an Int title and description, split by whether a retry is allowed.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Abstract, not sealed, so subclasses may also be declared elsewhere.
 */
abstract class ProviderLoginError(open val title: Int, open val description: Int) {
    data class LoginFailCanRetry(
        override val title: Int,
        override val description: Int
    ) : ProviderLoginError(title, description)

    data class LoginFailCannotRetry(
        override val title: Int,
        override val description: Int
    ) : ProviderLoginError(title, description)

}
