/*
 * Models the stages of a data load, first from cache and then from the backend. It groups those
 * stages into yes-or-no checks for observers, and is an ObservableProgress.
 */
package io.fenlenix.neeowallet.ui.main

enum class LoadingState : ObservableProgress {
    LOADING,
    LOADING_FROM_BACKEND,
    FAILED_LOADING_FROM_BACKEND,
    SUCCESS,
    ERROR;

    private val isDataExist: Boolean
        get() = this == SUCCESS || this == FAILED_LOADING_FROM_BACKEND

    fun isLoading(): Boolean {
        return this == LOADING || this == LOADING_FROM_BACKEND
    }

    fun isLoadingFromCache(): Boolean {
        return this == LOADING
    }

    fun isUpdated(): Boolean {
        return this == SUCCESS
    }

    /**
     * True for LOADING_FROM_BACKEND, SUCCESS and FAILED_LOADING_FROM_BACKEND; false only for
     * LOADING and ERROR.
     */
    fun isCachedDataExistOrUpdateCompleted(): Boolean {
        return this == LOADING_FROM_BACKEND || this.isDataExist
    }
}
