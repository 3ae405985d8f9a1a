/*
 * Declares one shared string constant naming the biometrics secret key.
 */
package com.lorvedor.credex.android.common

const val BIOMETRICS_SECRET_KEY_NAME = "biometrics_secret_key"
