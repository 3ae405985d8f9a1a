// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks), which no served repository provides: the
// asynchronous result type the HMS ML analyzers return, with the listeners the app adds.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

/** Result of an asynchronous operation; each add call returns the same task for chaining. */
abstract class Task<TResult> {
    abstract fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult>

    abstract fun addOnFailureListener(listener: OnFailureListener): Task<TResult>

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
}
