/*
 * Small helpers used by navigation code. The exhaustive extension returns its receiver,
 * getFileName asks the content resolver for a display name, and the Navigator object hands values
 * back unchanged or forwards to the top-level getFileName.
 */
package sdk.core

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources

/**
 * Turns a `when` used as a statement into an expression, so the compiler checks that every branch
 * is listed.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * Display name of the content behind [uri]; falls back to the last path segment, or an empty
 * string, when the provider gives no name.
 */
fun getFileName(uri: Uri, context: Context): String {
    // A null cursor skips straight to the fallback. use closes the cursor even on the early return
    // inside.
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // A negative index means there is no DISPLAY_NAME column. A false moveToFirst means there
        // are no rows.
        if (columnIndex >= 0 && cursor.moveToFirst()) {
            cursor.getString(columnIndex)?.let { return it }
        }
    }
    // Example: a uri whose path ends in /42 and whose provider gives no name returns "42".
    return uri.lastPathSegment ?: ""
}

/**
 * Helpers shared by the navigation code.
 */
object Navigator {

    /**
     * Makes a `when` an expression so every branch must be listed.
     */
    fun exhaustive(any: Any?): Any? = any

    /**
     * Marks an event value as handled.
     */
    fun consume(any: Any?): Any? = any

    fun getFileName(uri: Uri, context: Context): String = sdk.core.getFileName(uri, context)

    fun toBackToAccountButton(resources: BackToAccountButtonResources): BackToAccountButtonResources = resources
}
