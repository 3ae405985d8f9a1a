/*
 * Holds an MFA response plus optional code-delivery options and an optional known option.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFAOneTimeCode(
    override val method: UrjanetMFAResponse,
    val codeReceivingOptions: List<String>?,
    val knownCodeOption: String?
) : UrjanetMFARequired(method)
