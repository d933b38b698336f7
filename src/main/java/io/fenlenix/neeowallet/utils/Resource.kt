/*
 * Models a value as succeeded, loading or failed, each with optional data and message. The check
 * properties accept a null receiver and give false for it.
 */
package io.fenlenix.neeowallet.utils

sealed class Resource<out T : Any>(val data: T? = null, val message: String? = null) {

    class Success<out T : Any>(data: T) : Resource<T>(data = data, message = null)

    class Loading<out T : Any>(data: T? = null) : Resource<T>(data = data, message = null)

    class Error<out T : Any>(message: String, data: T? = null) : Resource<T>(data = data, message)
}

val <T : Any> Resource<T>?.isSuccess: Boolean
    get() = this is Resource.Success

val <T : Any> Resource<T>?.isLoading: Boolean
    get() = this is Resource.Loading

val <T : Any> Resource<T>?.isError: Boolean
    get() = this is Resource.Error

/**
 * Success takes a non-null T, so this assertion holds for any Success.
 */
fun <T : Any> Resource.Success<T>.forceData() = this.data!!
