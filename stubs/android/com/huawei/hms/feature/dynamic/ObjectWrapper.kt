// Stand-in for Huawei HMS dynamic feature wrappers (com.huawei.hms.feature.dynamic), which no served
// repository provides: wraps an object to hand it to a dynamic module.
package com.huawei.hms.feature.dynamic

/** An object handed to a dynamic module. */
interface IObjectWrapper

class ObjectWrapper<T> private constructor(val wrapped: T) : IObjectWrapper {
    companion object {
        @JvmStatic
        fun <T> wrap(value: T): IObjectWrapper = ObjectWrapper(value)
    }
}
