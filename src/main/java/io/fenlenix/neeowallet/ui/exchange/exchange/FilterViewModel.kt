/*
 * Holds the state for the exchange screen's filter chips and its pair filter. A mutable list maps
 * chip view ids to FilterType values. It starts with the favorite and all chips, onChipCreated
 * appends to it, findFilterByChip looks entries up, and clearFilterChips resets it and empties
 * filterTypesLive. loadFilterChips first publishes cached filter types and then replaces them with
 * freshly loaded ones. The pair filter starts as ALL with PreferenceType.ALL and changes only
 * through updatePairFilter.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.ChipWithFilterType
import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.data.FilterType
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.utils.setDifferent
import kotlinx.coroutines.launch

class FilterViewModel(
    val exchangeInteractor: ExchangeInteractor
) : ViewModel() {


    private val startChipsList = listOf(
        ChipWithFilterType(
            R.id.chip_favorite,
            FilterType(FilteringVariant.FAVORITE, null, null)
        ),
        ChipWithFilterType(
            R.id.chip_all,
            FilterType(FilteringVariant.ALL, null, null)
        )
    )

    val filterTypesLive = MutableLiveData<List<FilterType>>()

    /**
     * toMutableList makes a new list each time, so appending chips never changes startChipsList
     * and every reset starts from the two base chips.
     */
    private val chipsWithFilterTypeLive = MutableLiveData(startChipsList.toMutableList())

    private val _mutableFilterExchangePair = MutableLiveData(
        FilterState(
            FilterType(FilteringVariant.ALL, null, null), preferenceType = PreferenceType.ALL
        )
    )

    fun updatePairFilter(updater: (FilterState) -> FilterState) {
        _mutableFilterExchangePair.setDifferent(
            updater(_mutableFilterExchangePair.value!!)
        )
    }


    val exchangePairFilter: LiveData<FilterState> =
        _mutableFilterExchangePair


    //filter chips-------------------------------
    fun loadFilterChips() {
        viewModelScope.launch {
            // Cached types are posted only when they are non-null and non-empty, so an empty cache
            // does not clear a list that is already shown.
            exchangeInteractor.getFilterTypes()?.let {
                if (it.isNotEmpty()) {
                    filterTypesLive.postValue(it)
                }
            }
            try {
                val filterTypes = exchangeInteractor.loadFilterTypes()
                // Both updates use postValue, so if both land before the main thread runs,
                // observers may see only the loaded list.
                filterTypesLive.postValue(filterTypes)
            } catch (e: Exception) {
                // a failed refresh keeps the cached filter types
            }
        }
    }


    fun findFilterByChip(chipId: Int): FilterType? {
        // find returns the first match, so with duplicate chip ids the earlier entry wins, and an
        // unknown id gives null.
        return chipsWithFilterTypeLive.value?.find {
            it.chipId == chipId
        }?.filterType
    }

    fun onChipCreated(chipId: Int, filterType: FilterType) {
        // The list is changed in place and the LiveData is not set again, so observers are not
        // notified of added chips.
        chipsWithFilterTypeLive.value?.add(
            ChipWithFilterType(chipId, filterType)
        )
    }

    fun clearFilterChips() {
        // setValue is used here, so this must be called on the main thread.
        chipsWithFilterTypeLive.value = startChipsList.toMutableList()
        filterTypesLive.value = emptyList()
    }
}
