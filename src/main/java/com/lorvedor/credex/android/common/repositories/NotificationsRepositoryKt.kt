/*
 * Declares a file-private network page size of 20 under an explicit JVM class name.
 */
@file:JvmName("NotificationsRepositoryKt")

package com.lorvedor.credex.android.common.repositories

private const val NETWORK_PAGE_SIZE = 20
