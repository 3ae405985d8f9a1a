package com.lorvedor.credex.android.common

import livedata.event.Event2

/**
 * The app's one-shot LiveData event: the same wrapper as [Event2].
 */
typealias Event<T> = Event2<T>
