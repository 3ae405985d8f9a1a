/*
 * MFA variant that adds titleString, a plain-text title kept beside the nullable Int title.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

data class MFAMethodGeneral(
    override val hint: String,
    override val title: Int?,
    val titleString: String,
    override val mfaMethodEnum: MFAMethodEnum
) : MFAMethodClass()
