/*
 * Wraps an MFA response as an UrjanetMFARequired case without extra fields.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFAPassCode(
    override val method: UrjanetMFAResponse
) : UrjanetMFARequired(method)
