/*
 * Wraps an MFA response as another UrjanetMFARequired case with no added data.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFANotification(
    override val method: UrjanetMFAResponse
) : UrjanetMFARequired(method)
