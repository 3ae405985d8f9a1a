/*
 * Sealed base for MFA method variants; each pairs a hint, an optional Int title and its enum.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

sealed class MFAMethodClass {
    abstract val hint: String
    abstract val title: Int?
    abstract val mfaMethodEnum: MFAMethodEnum
}
