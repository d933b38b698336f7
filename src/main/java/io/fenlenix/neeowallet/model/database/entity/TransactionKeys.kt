/*
 * Groups a wallet id, token id and page number for selecting transactions, with after and before
 * left null unless set.
 */
package io.fenlenix.neeowallet.model.database.entity

class TransactionKeys(var walletId: Int = 0,
                      var tokenId: Int = 0,
                      var page: Int = 0,
                      var after: Int? = null,
                      var before: Int? = null)
