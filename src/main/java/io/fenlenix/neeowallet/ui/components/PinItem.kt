package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemPinRoundButtonBinding

/**
 * Keypad cell that shows either an image or a text label, chosen once from XML attributes.
 */
class PinItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ItemPinRoundButtonBinding = ItemPinRoundButtonBinding.bind(
        inflate(context, R.layout.item_pin_round_button, this)
    )

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PinItem, 0, 0).apply {
            try {
                // pinItemIsImage picks image mode; image resource defaults to ic_erase, and the
                // unused child is hidden.
                if (getBoolean(R.styleable.PinItem_pinItemIsImage, false)) {
                    binding.pinItemImage.setImageResource(getResourceId(R.styleable.PinItem_pinItemImage, R.drawable.ic_erase))
                    binding.pinItemText.visibility = View.GONE
                } else {
                    // pinItemText supplies the label; a missing value leaves the cell blank rather
                    // than null.
                    binding.pinItemText.text = getString(R.styleable.PinItem_pinItemText).orEmpty()
                    binding.pinItemImage.visibility = View.GONE
                }
            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.pinItemButton.setOnClickListener(l)
    }
}
