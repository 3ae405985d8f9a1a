/*
 * Gives Type a short extension that returns its raw class through Moshi's Types.getRawType.
 */
@file:JvmName("t_2")

package com.squareup.moshi

import java.lang.reflect.Type

fun Type.a(): Class<*> {
    return Types.getRawType(this)
}
