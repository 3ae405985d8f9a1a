/*
 * Groups the login credentials with a remember-me flag and the installation id.
 */
package com.lorvedor.credex.android.common.models.login

data class LoginDataRequest(
    var password: String,
    var phoneNumber: String,
    var rememberMe: Boolean,
    var appInstallationId: String,
)
