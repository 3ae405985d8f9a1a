/*
 * Lists the two account outcomes AccountCreatedFragmentArgs can carry as type.
 */
package com.lorvedor.credex.android.ui.register

enum class RegisteredAccountType {
    Success,
    Pending
}
