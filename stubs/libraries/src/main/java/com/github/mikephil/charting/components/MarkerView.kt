// Stands in for MPAndroidChart's MarkerView (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * A view from a layout drawn by the chart at the highlighted point, moved by the offset.
 */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    internal var offsetX = 0f
        private set
    internal var offsetY = 0f
        private set

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    fun setOffset(offsetX: Float, offsetY: Float) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    /**
     * Called before each draw with the highlighted entry; subclasses fill their views, then call
     * this to measure the marker.
     */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
