/*
 * Toggles between a small filter button and a large filter panel, using show and hide animations,
 * and keeps the current state in isChecked. Click listeners passed in are forwarded to buttons
 * inside the inflated layout rather than set on this frame.
 */
package io.fenlenix.neeowallet.ui.components.exchangesViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.CustomFilterViewBinding

class CustomFilterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet){
    /**
     * inflate attaches the layout to this FrameLayout, and the binding is made from the root it
     * returns.
     */
    private val binding = CustomFilterViewBinding.bind(inflate(context, R.layout.custom_filter_view,this))
    /**
     * Set to true when the show animation starts and to false when the hide animation starts, so
     * it decides whether the next showFilter or hideFilter call animates at all; writing it from
     * outside changes that too.
     */
    var isChecked = false

    /**
     * Overridden so that a click listener set on this view goes to the small filter button instead
     * of the frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.smallButtonFilter.setOnClickListener(listener)
    }

    fun setFirstTokenSelectedListener(listener: (View) -> Unit) {
        binding.fromTokenFilterButton.setOnClickListener { listener(it) }
    }

    fun setSecondTokenSelectedListener(listener: (View) -> Unit) {
        binding.toTokenFilterButton.setOnClickListener { listener(it) }
    }

    /**
     * The panel becomes visible when the animation starts, but the small button is hidden only
     * when it ends, so both are on screen while it runs.
     */
    fun showFilter(){
        val animMove = AnimationUtils.loadAnimation(context, R.anim.view_show)
        animMove.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                binding.customViewLarge.visibility = VISIBLE
                isChecked = true
            }
            override fun onAnimationEnd(p0: Animation?) {
                binding.smallButtonFilter.visibility = GONE
            }
            override fun onAnimationRepeat(p0: Animation?) {}
        })
        // Does nothing when already expanded, so repeated calls don't restart the animation.
        if(!isChecked)binding.customViewLarge.startAnimation(animMove)
    }

    /**
     * Mirrors showFilter: the small button comes back at once, and the panel is removed only after
     * the hide animation ends.
     */
    fun hideFilter(){
        val animMove = AnimationUtils.loadAnimation(context, R.anim.view_hide)
        animMove.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                isChecked = false
                binding.smallButtonFilter.visibility = VISIBLE
            }
            override fun onAnimationEnd(p0: Animation?) {
                binding.customViewLarge.visibility = GONE
            }
            override fun onAnimationRepeat(p0: Animation?) {}
        })
        if(isChecked)binding.customViewLarge.startAnimation(animMove)
    }
}
