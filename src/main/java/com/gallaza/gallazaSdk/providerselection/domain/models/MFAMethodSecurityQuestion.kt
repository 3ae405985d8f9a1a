/*
 * Data-class MFA variant with only the base properties, shaped like MFAMethodCode.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

data class MFAMethodSecurityQuestion (
    override val hint: String,
    override val title: Int?,
    override val mfaMethodEnum: MFAMethodEnum
): MFAMethodClass()
