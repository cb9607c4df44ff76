package com.salesforce.android.smi.common.api

/**
 * The outcome of a chat call: still loading, nothing to return, a value, or a failure.
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    object Empty : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(val exception: Throwable) : Result<T>()
}

/** The value of a [Result.Success], else null. */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data
