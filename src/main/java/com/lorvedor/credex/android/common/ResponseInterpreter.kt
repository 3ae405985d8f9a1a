/*
 * Contract for turning a Retrofit response into a Resource of the same body type.
 */
package com.lorvedor.credex.android.common

import retrofit2.Response

interface ResponseInterpreter {
    fun <T> interpret(response: Response<T>): Resource<T>
}
