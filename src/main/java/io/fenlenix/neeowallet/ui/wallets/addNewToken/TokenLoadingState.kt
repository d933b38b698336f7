/*
 * States of token paging progress: still loading, or failed.
 */
package io.fenlenix.neeowallet.ui.wallets.addNewToken

enum class TokenLoadingState{
	LOADING,
	FAILURE
}
