/*
 * TextWatcher with empty default callbacks, so implementers override only the events they need,
 * such as afterTextChanged.
 */
package io.fenlenix.neeowallet.ui.components

import android.text.Editable
import android.text.TextWatcher

interface BaseTextWatcher : TextWatcher {
    override fun afterTextChanged(p0: Editable?) { }
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
}
