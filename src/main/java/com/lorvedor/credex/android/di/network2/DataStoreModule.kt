/*
 * Dagger module that binds ResponseInterpreter to DefaultResponseInterpreter, built on the Moshi
 * instance the graph provides and kept once per app-scoped component.
 */
package com.lorvedor.credex.android.di.network2

import com.lorvedor.credex.android.common.DefaultResponseInterpreter
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.di.AppScope
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
class DataStoreModule  {


    @AppScope
    @Provides
    fun provideResponseInterpreter(moshi: Moshi): ResponseInterpreter =
        DefaultResponseInterpreter(moshi)

}
