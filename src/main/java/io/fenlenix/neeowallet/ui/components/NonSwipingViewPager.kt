/*
 * Blocks all touch input on a ViewPager, so the page changes only when code sets it.
 */
package io.fenlenix.neeowallet.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose pages change only from code (currentItem); the user can't swipe between them.
 */
class NonSwipingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Returning false means the pager never takes a gesture away from its children, so page
     * content still receives touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    /**
     * Every touch is reported as unhandled, so a drag never starts a page scroll.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
