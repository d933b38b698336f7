/*
 * Marker interface with no members, implemented by LoadingState.
 */
package io.fenlenix.neeowallet.ui.main

interface ObservableProgress
