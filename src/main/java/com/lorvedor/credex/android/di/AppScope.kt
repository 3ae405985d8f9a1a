package com.lorvedor.credex.android.di

import javax.inject.Scope

/**
 * One instance for the life of the application component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
