/*
 * Pairs an MFA response with a non-null question string.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFAQuestion(
    override val method: UrjanetMFAResponse,
    val question: String
) : UrjanetMFARequired(method)
