// Stands in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting.animation), which no reachable registry serves.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

/**
 * Runs the chart's animation: phaseX is the share of each line drawn so far (0..1); onUpdate
 * redraws the chart.
 */
class ChartAnimator(private val onUpdate: () -> Unit) {

    var phaseX: Float = 1f
        private set

    private var animatorX: ValueAnimator? = null

    fun animateX(durationMillis: Int) {
        animatorX?.cancel()
        animatorX = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseX = it.animatedValue as Float
                onUpdate()
            }
            start()
        }
    }
}
