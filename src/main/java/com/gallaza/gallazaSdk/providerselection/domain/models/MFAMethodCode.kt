/*
 * Data-class MFA variant holding only the three base properties, compared by value.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

data class MFAMethodCode(
    override val hint: String,
    override val title: Int?,
    override val mfaMethodEnum: MFAMethodEnum
) : MFAMethodClass()
