/*
 * Backs RxSchedulerProvider with RxJava's io scheduler for background work and the Android
 * main-thread scheduler.
 */
package sdk.core

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultRxSchedulerProvider : RxSchedulerProvider {
    override val ioScheduler: Scheduler
        get() = Schedulers.io()

    override val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
