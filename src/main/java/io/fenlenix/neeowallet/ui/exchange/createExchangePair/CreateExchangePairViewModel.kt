/*
 * Holds the two tokens chosen for a new exchange pair and a favorite flag as LiveData, so the
 * screen can observe them, toggle the flag and swap the tokens.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.fenlenix.neeowallet.model.database.entity.Token

class CreateExchangePairViewModel : ViewModel() {

    val firstToken = MutableLiveData<Token>()
    val secondToken = MutableLiveData<Token>()
    private val isFavorite = MutableLiveData(false)

    fun isFavorite() = this.isFavorite

    fun changeFavoriteStatus() {
        // The !! depends on the value being non-null, and it starts as false.
        isFavorite.value = !isFavorite.value!!
    }

    /**
     * Swaps through a temp. If one side is unset, the other side becomes null after the swap.
     */
    fun reverse() {
        val temp = firstToken.value
        firstToken.value = secondToken.value
        secondToken.value = temp
    }

}
