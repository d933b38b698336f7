// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves.
package com.github.mikephil.charting.utils

import android.content.res.Resources

internal fun Float.dpToPixels(): Float = this * Resources.getSystem().displayMetrics.density
