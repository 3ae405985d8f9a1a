/*
 * Maps each value of a LiveData through a function into a MediatorSingleLiveEvent.
 */
@file:JvmName("TransformationsExKt")

package com.lorvedor.credex.android.common

import androidx.lifecycle.LiveData

fun <X, Y> mapToSingleLiveEvent(source: LiveData<X>, mapFunction: (X) -> Y): MediatorSingleLiveEvent<Y> {
    val result = MediatorSingleLiveEvent<Y>()
    result.addSource(source) { x -> result.value = mapFunction(x) }
    return result
}

/**
 * The JVM name keeps this extension from clashing with the two-argument top-level function of the
 * same name.
 */
@JvmName("mapToSingleLiveEventOf")
fun <X, Y> LiveData<X>.mapToSingleLiveEvent(mapFunction: (X) -> Y): MediatorSingleLiveEvent<Y> =
    mapToSingleLiveEvent(this, mapFunction)
