/*
 * Holds the token that Moshi reads from the JSON key id_token.
 */
package com.lorvedor.credex.android.common.models.login

import com.squareup.moshi.Json

data class UserTokenResponse(@Json(name = "id_token") var accessToken: String)
