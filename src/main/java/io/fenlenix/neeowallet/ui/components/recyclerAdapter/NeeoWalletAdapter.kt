/*
 * Base RecyclerView adapter that keeps a mutable list of Items and takes each row's view type from
 * its item. Subclasses create and bind the holders.
 */
package io.fenlenix.neeowallet.ui.components.recyclerAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class NeeoWalletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Item> = mutableListOf()

    /**
     * Replaces the whole list and rebinds every row, with no diffing and no item animations.
     */
    open fun setItems(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType.type

    override fun getItemCount(): Int = items.size

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
