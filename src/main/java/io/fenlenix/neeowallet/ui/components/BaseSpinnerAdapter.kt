/*
 * Array adapter for spinners whose items property replaces the adapter's whole contents in one
 * assignment and refreshes the attached views.
 */
package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.widget.ArrayAdapter

open class BaseSpinnerAdapter<T>(ctx: Context, layoutResourceId: Int) :
    ArrayAdapter<T>(ctx, layoutResourceId, ArrayList()) {

    var items: List<T> = listOf()
        set(value) {
            field = value
            clear()
            addAll(value)
            notifyDataSetChanged()
        }
}
