/*
 * Models one exchange request between two tokens. As an Item, it carries a viewType that a
 * recycler adapter can switch on.
 */
package io.fenlenix.neeowallet.model.database.entity

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

import java.io.Serializable

/**
 * A plain class rather than a data class, so two Exchange instances are equal only when they are
 * the same object.
 */
class Exchange(
    var id: Int = 0,
    var exchangePairId : Int = 0,
    var tokenFirstId: Int = 0,
    var tokenSecondId: Int = 0,
    var sellOrBuy: Boolean = true,
    var isMy : Boolean = false,
    var amountFrom: Float = 0f,
    var amountTo: Float = 0f,
    var createdAt: Int = 0,
    var blockchainTypeFrom : String = "",
    var blockchainTypeTo : String = "",
    var tokenFrom:  Token = Token() ,
    var tokenTo: Token =  Token() ,
    override var viewType: ViewType = ViewType.EXCHANGE_REQUEST
):Serializable, Item{
    /**
     * Builds the mirror deal by swapping the amounts, the blockchain types and the tokens, and by
     * flipping sellOrBuy. For example, amountFrom 2 and amountTo 5 become 5 and 2. The id, the
     * pair id, isMy, createdAt and viewType are kept, tokenFirstId and tokenSecondId become 0, and
     * the Token objects are shared rather than copied.
     */
    fun reverse() : Exchange = Exchange(
        id,
        exchangePairId,
        0,
        0 ,
        !sellOrBuy,
        isMy ,
        amountTo,
        amountFrom,
        createdAt ,
        blockchainTypeTo,
        blockchainTypeFrom  ,
        tokenTo,
        tokenFrom,
        viewType )
}
