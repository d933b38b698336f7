/*
 * Shows FAQ questions in a flat list and puts an answer row directly below each expanded question.
 * onCreateViewHolder picks a holder from the view type's int, and onBindViewHolder casts the item
 * at that position to match. Tapping a question adds or removes a TextItem in the shared items
 * list, then notifies the RecyclerView.
 */
package io.fenlenix.neeowallet.ui.settings.faq

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemFaqListItemBinding
import io.fenlenix.neeowallet.databinding.ItemFaqListTextItemBinding
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.NeeoWalletAdapter
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

class FaqAdapter : NeeoWalletAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            ViewType.FAQ_BUTTON.type -> {
                val binding =
                    ItemFaqListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ButtonHolder(binding)
            }
            ViewType.FAQ_TEXT.type -> {
                val binding =
                    ItemFaqListTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextHolder(binding)
            }
            else -> {
                // Only the two FAQ view types are supported, and any other type fails here when
                // the holder is created.
                throw IllegalStateException("viewType not implemented")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder and the item come from the same view type, so the casts below match unless
        // items changed without a notify.
        val item = items[position]
        when (item.viewType) {
            ViewType.FAQ_BUTTON -> {
                (holder as ButtonHolder).set(item as ButtonData)
            }
            ViewType.FAQ_TEXT -> {
                (holder as TextHolder).set((item as TextItem).textRes)
            }
            else -> {

            }
        }
    }

    /**
     * The count includes answer rows that are currently expanded, not just the questions.
     */
    override fun getItemCount(): Int {
        return  items.size
    }

    inner class ButtonHolder(private val binding: ItemFaqListItemBinding) : ViewHolder(binding.root) {
        /**
         * The title and arrow are rebound from the flag, so a recycled holder shows the state of
         * its current item.
         */
        fun set(buttonData: ButtonData) = binding.apply {
            textHint.setText(buttonData.title)
            setArrow(buttonData.isExpanded)

            // Toggling inserts or removes the answer row right below this question
            cardButton.setOnClickListener {
                // The answer always takes the slot just after its question. With questions at 0
                // and 1, expanding question 1 puts its answer at index 2.
                val index = layoutPosition + 1
                if (!buttonData.isExpanded) {
                    items.add(index, TextItem(buttonData.body))
                    notifyItemInserted(index)
                } else {
                    // This assumes the row below is this question's answer, which holds because
                    // the flag and the inserted row change together.
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
                // The flag flips only after the list changes, so the next tap takes the opposite
                // branch.
                buttonData.isExpanded = !buttonData.isExpanded
                setArrow(buttonData.isExpanded)
            }
        }

        private fun setArrow(isExpanded: Boolean) {
            val icon = if(isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_bottom
            binding.arrowIcon.setImageResource(icon)
        }
    }

    /**
     * TextItem carries only the answer's string resource, and its view type is fixed to FAQ_TEXT.
     */
    class TextItem(val textRes: Int) : Item {
        override val viewType: ViewType
            get() = ViewType.FAQ_TEXT
    }

    inner class TextHolder(private val binding: ItemFaqListTextItemBinding) : ViewHolder(binding.root) {
        fun set(textRes: Int) = binding.apply {
           this.text.setText(textRes)
        }
    }
}
