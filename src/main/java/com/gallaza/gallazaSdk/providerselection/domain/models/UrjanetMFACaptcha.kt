/*
 * MFA-required response that adds a nullable captcha image string, visible only within this
 * module.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

internal data class UrjanetMFACaptcha(
    override val method: UrjanetMFAResponse,
    val captchaImage: String?
) : UrjanetMFARequired(method)
