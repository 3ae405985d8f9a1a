/*
 * Shared base holding the MFA response; subclasses override method and pass it up.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal abstract class UrjanetMFARequired(
    open val method: UrjanetMFAResponse
) : UrjanetLoginResponse()
