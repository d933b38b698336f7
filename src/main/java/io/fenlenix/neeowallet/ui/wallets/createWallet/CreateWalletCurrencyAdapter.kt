/*
 * Spinner adapter for Currency items in which the closed spinner and each drop-down row use
 * different layouts, and both show the item's shortName. getView and getDropDownView each hand off
 * to a private builder that inflates a new binding on every call.
 */
package io.fenlenix.neeowallet.ui.wallets.createWallet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.fenlenix.neeowallet.databinding.ItemCreateWalletSpinnerCurrencyBinding
import io.fenlenix.neeowallet.databinding.ItemCreateWalletSpinnerCurrencyDefaultBinding
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.ui.components.BaseSpinnerAdapter

class CreateWalletCurrencyAdapter(
        context: Context
) : BaseSpinnerAdapter<Currency>(context, android.R.layout.simple_list_item_1) {

    private val inflater = LayoutInflater.from(context)

    @SuppressLint("SetTextI18n")
    private fun selectedView(position: Int, parent: ViewGroup): View {
        val binding = ItemCreateWalletSpinnerCurrencyDefaultBinding.inflate(inflater, parent, false)
        // For a position outside the list, getOrNull yields null, and the title keeps the layout's
        // default text.
        items.getOrNull(position)?.let { item ->
            binding.title.text = item.shortName
        }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun dropDownView(position: Int, parent: ViewGroup): View {
        val binding = ItemCreateWalletSpinnerCurrencyBinding.inflate(inflater, parent, false)
        items.getOrNull(position)?.let { item ->
            binding.title.text = item.shortName
        }
        return binding.root
    }

    override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View {
        // convertView is ignored, so the collapsed-state layout is inflated again for each
        // request.
        return selectedView(position, parent)
    }

    override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View {
        // Drop-down rows likewise inflate the separate row layout on every call.
        return dropDownView(position, parent)
    }
}
