/*
 * Extension that creates an AutoClearedValue tied to the calling fragment.
 */
package ro.evdavel.base.common

import androidx.fragment.app.Fragment

fun <T :Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
