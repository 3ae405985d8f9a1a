/*
 * Sets a MutableLiveData's value, returning that same instance for chaining.
 */
package livedata.event

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.setAndReturn(value: T) = this.also { it.value = value }
