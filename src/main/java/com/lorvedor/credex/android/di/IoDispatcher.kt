package com.lorvedor.credex.android.di

import javax.inject.Qualifier

/**
 * Marks the coroutine dispatcher for I/O work.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
