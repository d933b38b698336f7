/*
 * A two-option toggle with one text view for each Action. The selected view is marked selected and
 * raised with elevation, and the other is flattened. XML attributes can set both labels and a
 * shared text size. selectedAction is the only state: setSelected changes it and restyles, taps
 * also notify the listener, and SavedState keeps the value across state restoration.
 */
package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.LayoutTwoButtonToggleViewBinding
import io.fenlenix.neeowallet.utils.dimen
import io.fenlenix.neeowallet.utils.drawable

class TwoButtonToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = LayoutTwoButtonToggleViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    enum class Action {
        FIRST, SECOND
    }

    /**
     * Starts as FIRST, and init styles it before any click handler is attached.
     */
    private var selectedAction: Action = Action.FIRST
    /**
     * Optional. Only taps invoke it; programmatic setSelected calls and state restoration do not.
     */
    private var onSelectedActionChangedListener: ((Action) -> Unit)? = null

    fun setOnSelectedActionChangedListener(listener: (action: Action) -> Unit) {
        onSelectedActionChangedListener = listener
    }

    /**
     * Does nothing when the action is already selected, so restyling happens only on a real
     * change.
     */
    fun setSelected(action: Action) {
        if (selectedAction != action) {
            selectedAction = action
            onActionSelected(action)
        }
    }

    private fun onActionSelected(action: Action) {
        setupActionStyle(binding.action1, action == Action.FIRST)
        setupActionStyle(binding.action2, action == Action.SECOND)
    }

    private fun setupActionStyle(view: TextView, selected: Boolean) {
        // Only the selected view gets the R.dimen._8dp elevation. The other is reset to 0, so
        // exactly one of the two appears raised.
        view.elevation = if (selected) view.context.dimen(R.dimen._8dp) else 0f
        view.isSelected = selected
    }

    private fun setActionTextRes(action: Action, @StringRes textRes: Int) {
        when (action) {
            Action.FIRST -> {
                binding.action1.setText(textRes)
            }
            Action.SECOND -> {
                binding.action2.setText(textRes)
            }
        }
    }

    private fun setTextSize(size: Float) {
        // The size is applied in pixels, because readAttributes gets it from getDimension, which
        // already returns pixels.
        binding.action1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.action2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.TwoButtonToggleView,
                0,
                0
            )

            // 0 marks an unset attribute, so an absent label keeps the text from the layout.
            val action1 = attributes.getResourceId(R.styleable.TwoButtonToggleView_toggleBFirstText, 0)
            if (action1 != 0) {
                setActionTextRes(Action.FIRST, action1)
            }
            val action2 = attributes.getResourceId(R.styleable.TwoButtonToggleView_toggleCSecondText, 0)
            if (action2 != 0) {
                setActionTextRes(Action.SECOND, action2)
            }
            val textSize = attributes.getDimension(R.styleable.TwoButtonToggleView_toggleATextSize, 0f)
            // A size of 0 counts as absent, so an explicit 0 in XML is ignored as well.
            if (textSize != 0f) {
                setTextSize(textSize)
            }

            attributes.recycle()
        }
    }

    init {
        background = context.drawable(
            R.drawable.bg_two_button_toggle_view_container
        )

        binding.root.layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Attributes are applied before the initial styling and before the click handlers are set
        // up.
        readAttributes(attrs)

        // Styled directly, because setSelected(FIRST) would do nothing here: selectedAction
        // already equals FIRST.
        onActionSelected(selectedAction)

        binding.action1.setOnClickListener {
            setSelected(Action.FIRST)
            // Fires on every tap, even when the tapped option was already selected, because it is
            // invoked outside setSelected's change check.
            onSelectedActionChangedListener?.invoke(selectedAction)
        }

        binding.action2.setOnClickListener {
            setSelected(Action.SECOND)
            onSelectedActionChangedListener?.invoke(selectedAction)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the superclass state so the base View restores its own part, and adds the selected
        // action.
        return SavedState(super.onSaveInstanceState()!!).apply {
            action = selectedAction
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedAction = state.action
            // Restyles directly rather than through setSelected and does not notify the listener.
            onActionSelected(selectedAction)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var action: Action = Action.FIRST

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            // A null or non-Action value falls back to FIRST.
            action = (source.readSerializable() as? Action) ?: Action.FIRST
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the superclass data, in the same order the Parcel constructor reads it
            // back.
            out.writeSerializable(action)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

            }

        }

    }

}
