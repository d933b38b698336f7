// Stands in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting.interfaces.dataprovider), which no reachable registry serves.
package com.github.mikephil.charting.interfaces.dataprovider

import android.content.Context
import com.github.mikephil.charting.data.LineData

/**
 * What a renderer reads from its chart.
 */
interface LineDataProvider {
    val lineData: LineData?
    fun getContext(): Context
}
