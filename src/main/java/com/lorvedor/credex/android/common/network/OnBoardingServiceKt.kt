/*
 * Holds the operating-system name that getAppVersion sends by default.
 */
package com.lorvedor.credex.android.common.network

const val OS = "Android"
