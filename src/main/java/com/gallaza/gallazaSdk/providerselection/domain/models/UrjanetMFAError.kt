/*
 * Wraps an MFA response as an UrjanetMFARequired case with no extra fields.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFAError(
    override val method: UrjanetMFAResponse
) : UrjanetMFARequired(method)
