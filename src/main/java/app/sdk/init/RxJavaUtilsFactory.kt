/*
 * Produces the scheduler provider; it is open so a subclass can return another
 * RxSchedulerProvider.
 */
package app.sdk.init

import sdk.core.DefaultRxSchedulerProvider
import sdk.core.RxSchedulerProvider

open class RxJavaUtilsFactory {
    open fun createRxJavaUtils(): RxSchedulerProvider = DefaultRxSchedulerProvider()
}
