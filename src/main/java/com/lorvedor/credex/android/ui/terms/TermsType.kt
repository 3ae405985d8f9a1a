/*
 * Names the kinds of terms the screen can show; navigation defaults to TERMS_AND_CONDITIONS.
 */
package com.lorvedor.credex.android.ui.terms

enum class TermsType {
    DEPOSIT_GUARANTEE,
    FISCAL_RESIDENCE,
    PERSONAL_DATA_PROCESSING,
    BIOMETRIC_DATA_PROCESSING,
    REMOTE_CONTRACT,
    FEES_LIST,
    REAL_BENEFICIARY,
    NOT_POLITICALLY_EXPOSED,
    NOT_BANK_SHAREHOLDER,
    NOT_IN_SIGNIFICANT_INFLUENTIAL_GROUP,
    SIGN_CERT_TERMS_CONDITIONS,
    TERMS_AND_CONDITIONS,
    GDPR
}
