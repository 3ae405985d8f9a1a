@file:JvmName("TaskKt")

package com.lorvedor.credex.android.common

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Resumes with the task's result, or with null when the task did not succeed.
suspend fun <T> awaitTask(task: Task<T>): T? = suspendCoroutine<T?> { cont ->
    task.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // If the task is never completed, the coroutine stays suspended for good.
            cont.resume(task.result)
        } else {
            // Failure and cancellation both resume with null, so the cause is lost.
            cont.resume(null)
        }
    }
}
