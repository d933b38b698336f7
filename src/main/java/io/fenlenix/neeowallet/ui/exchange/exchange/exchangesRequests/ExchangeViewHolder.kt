/*
 * Abstract base for RecyclerView holders that keeps the item view as a protected field and
 * requires ViewHolderSetter.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ExchangeViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewHolderSetter {

    protected val view: View = view
}
