/*
 * Abstracts the RxJava schedulers used for background IO work and main-thread delivery.
 */
package sdk.core

import io.reactivex.Scheduler

interface RxSchedulerProvider {
    val ioScheduler: Scheduler
    val mainScheduler: Scheduler
}
