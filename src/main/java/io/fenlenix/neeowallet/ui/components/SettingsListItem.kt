/*
 * A settings row view that inflates its layout into itself and shows hint text from the
 * settingsItemHint XML attribute. Click listeners are sent on to the inner card.
 */
package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.ItemSettingsButtonBinding

class SettingsListItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: ItemSettingsButtonBinding = ItemSettingsButtonBinding.bind(
        inflate(context, R.layout.item_settings_button, this)
    )

    init {
        // The TypedArray is recycled in finally, whether or not reading succeeds.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsListItem, 0, 0).apply {
            try {
                // An absent hint means empty.
                binding.textHint.text = getString(R.styleable.SettingsListItem_settingsItemHint).orEmpty()
            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {

        // The listener is attached to the inner card, not to this LinearLayout, so taps are
        // handled by the card.
        binding.cardButton.setOnClickListener(l)
    }
}
