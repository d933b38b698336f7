/*
 * Wraps data loaded from cache or network in one of five states, each carrying optional data and,
 * for Error, a message. The nullable extension predicates group these states so callers can test a
 * possibly null resource without a type check.
 */
package io.fenlenix.neeowallet.utils

import io.fenlenix.neeowallet.ui.main.ObservableProgress

sealed class CachedResource<T>(val data: T? = null, val message: String? = null) :
    ObservableProgress {
    class SuccessUpdated<T>(data: T) : CachedResource<T>(data)
    class SuccessCache<T>(data: T) : CachedResource<T>(data)
    class CacheOnly<T>(data: T) : CachedResource<T>(data)
    class LoadingFromCache<T>(data: T? = null) : CachedResource<T>(data)
    class Error<T>(message: String, data: T? = null) : CachedResource<T>(data, message)
}

/**
 * Null counts as neither success, loading nor error. CacheOnly is both success and offline.
 */
internal fun <T> CachedResource<T>?.isSuccess(): Boolean = when (this) {
    is CachedResource.SuccessUpdated<*>,
    is CachedResource.SuccessCache<*>,
    is CachedResource.CacheOnly<*> -> true
    else -> false
}

/**
 * SuccessCache is both success and loading, so these predicates overlap.
 */
internal fun <T> CachedResource<T>?.isLoading(): Boolean =
    (this is CachedResource.LoadingFromCache<*>) || (this is CachedResource.SuccessCache<*>)

internal fun <T> CachedResource<T>?.isLoadingFromCache(): Boolean =
    (this is CachedResource.LoadingFromCache<*>)

internal fun <T> CachedResource<T>?.isError(): Boolean = (this is CachedResource.Error<*>)
internal fun <T> CachedResource<T>?.isCacheOnly(): Boolean = (this is CachedResource.CacheOnly<*>)
internal fun <T> CachedResource<T>?.isOffline(): Boolean =
    (this is CachedResource.CacheOnly<*>) || (this is CachedResource.Error<*>)

internal fun <T> CachedResource<T>?.isSuccessCache(): Boolean =
    (this is CachedResource.SuccessCache<*>)

internal fun <T> CachedResource<T>?.isSuccessUpdated(): Boolean =
    (this is CachedResource.SuccessUpdated<*>)

/**
 * These constructors take a non-null T, but if T itself is nullable, data can still be null and !!
 * throws.
 */
internal fun <T> CachedResource.SuccessUpdated<T>.forceData(): T = data!!
internal fun <T> CachedResource.SuccessCache<T>.forceData(): T = data!!
internal fun <T> CachedResource.CacheOnly<T>.forceData(): T = data!!
