/*
 * Makes the first occurrence of a substring in a TextView's text tappable. clickify wraps that
 * range in a ClickableSpan subclass that calls an optional listener and sets underlining, then
 * installs LinkMovementMethod so taps reach the span.
 */
package io.fenlenix.neeowallet.ui.components

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ClickSpan(
    private val withUnderline: Boolean,
    private val listener: (() -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.invoke()
    }

    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        // Set after super, which applies the default link styling, so withUnderline overrides its
        // underline.
        paint.isUnderlineText = withUnderline
    }

    companion object {

        fun clickify(view: TextView, clickableText: String, listener: (() -> Unit)?) =
            clickify(view, clickableText, true, listener)

        fun clickify(view: TextView, clickableText: String, withUnderline: Boolean, listener: (() -> Unit)?) {
            val text = view.text
            val string = text.toString()
            val span = ClickSpan(withUnderline, listener)

            // Only the first match becomes clickable. With no match, start is -1 and the early
            // return leaves both the text and the movement method untouched.
            val start = string.indexOf(clickableText)
            val end = start + clickableText.length
            if (start == -1) return
            if (text is Spannable) {
                text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // Text that is not Spannable is copied into a SpannableString and set back on the
                // view, because a span can only be attached to a Spannable.
                val s = SpannableString.valueOf(text)
                s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = s
            }

            val m = view.movementMethod
            // Without LinkMovementMethod the TextView does not send touches to
            // ClickableSpan.onClick.
            if (m !is LinkMovementMethod) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
