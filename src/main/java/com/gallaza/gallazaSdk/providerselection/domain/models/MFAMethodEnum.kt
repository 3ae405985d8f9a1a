/*
 * Maps each MFA method to a string value; only the first constant's value equals its own name.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

enum class MFAMethodEnum(val value: String) {
    MFA_RESPONSE_CODE_METHOD("MFA_RESPONSE_CODE_METHOD"),
    /**
     * From here on value and name differ, so name and value are not interchangeable.
     */
    ONE_TIME_CODE("MFA_RESPONSE_ONE_TIME_PASS"),
    CAPTCHA("MFA_RESPONSE_CAPTCHA_ANSWER"),
    QUESTION("MFA_RESPONSE_SECURITY_ANSWER"),
    PASS_CODE("MFA_RESPONSE_PASS_CODE"),
    NOTIFICATION("MFA_RESPONSE_MOBILE_NOTIFICATION")
}
