/*
 * Chooses the CryptographyManager implementation by the device's Android version, once per
 * component.
 */
package com.lorvedor.credex.android.di.crypto

import android.os.Build
import com.lorvedor.credex.android.common.CryptographyManager
import com.lorvedor.credex.android.common.CryptographyManagerImpl
import com.lorvedor.credex.android.common.UnsupportedCryptographyManager
import com.lorvedor.credex.android.di.AppScope
import dagger.Module
import dagger.Provides

@Module
class CryptographyModule {

    /**
     * API 23 (M) or later gets CryptographyManagerImpl; API 22 and below gets
     * UnsupportedCryptographyManager, and the app scope keeps whichever was made.
     */
    @Provides
    @AppScope
    fun provideCryptographyManager(): CryptographyManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        CryptographyManagerImpl()
    } else {
        UnsupportedCryptographyManager()
    }
}
