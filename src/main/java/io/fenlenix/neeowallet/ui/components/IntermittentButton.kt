/*
 * A compound button view that inflates a card layout into itself and fills its label from the
 * intermittentButtonText XML attribute. Callers can change the label later with setText or attach
 * a click handler.
 */
package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemIntermittentButtonBinding

class IntermittentButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ItemIntermittentButtonBinding = ItemIntermittentButtonBinding.bind(
        FrameLayout.inflate(context, R.layout.item_intermittent_button, this)
    )

    init {
        // Attributes are read once, at construction. The finally block recycles the TypedArray
        // even if reading throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.IntermittentButton, 0, 0).apply {
            try {
                // An absent value shows empty text.
                binding.text.text = getString(R.styleable.IntermittentButton_intermittentButtonText).orEmpty()
            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {

        // The listener goes to the inner card, not to this FrameLayout, so the card's own touch
        // handling drives the click.
        binding.cardButton.setOnClickListener(l)
    }

    fun setText(text: String){

        binding.text.text = text
    }
}
