/*
 * Switches to the IO dispatcher and returns the input string to the caller unchanged.
 */
package com.lorvedor.credex.android.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfHelper {
    suspend fun savePdf(base64String: String): String {
        return withContext(Dispatchers.IO) {
            base64String
        }
    }
}
