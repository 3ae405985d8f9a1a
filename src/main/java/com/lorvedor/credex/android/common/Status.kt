/*
 * The three states a Resource can report: succeeded, failed or loading.
 */
package com.lorvedor.credex.android.common

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
