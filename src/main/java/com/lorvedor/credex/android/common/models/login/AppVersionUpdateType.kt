/*
 * Three update levels, held by the nullable appVersionUpdateType field of AppVersionResponse.
 */
package com.lorvedor.credex.android.common.models.login

enum class AppVersionUpdateType {
    REQUIRED,
    RECOMMENDED,
    NONE
}
