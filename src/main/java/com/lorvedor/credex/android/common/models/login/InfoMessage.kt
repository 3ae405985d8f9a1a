/*
 * A non-null title and content pair, held optionally by AccountInfoResponse.
 */
package com.lorvedor.credex.android.common.models.login

data class InfoMessage(
    val title: String,
    val content: String
)
