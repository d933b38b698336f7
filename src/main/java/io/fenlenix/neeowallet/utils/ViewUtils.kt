package io.fenlenix.neeowallet.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.fenlenix.neeowallet.R

/**
 * Styles the refresh spinner from theme attributes and, if given, runs onSwipe on each
 * pull-to-refresh.
 */
fun SwipeRefreshLayout.setup(onSwipe: (() -> Unit)? = null) {
    setProgressBackgroundColorSchemeResource(this.context.colorResByAttr(R.attr.uiKitNavBarColor))
    setColorSchemeColors(this.context.colorByAttr(R.attr.uiKitDarkGreenColor), this.context.colorByAttr(R.attr.uiKitRedColor))
    // With null, no refresh listener is set.
    if (onSwipe != null) {
        setOnRefreshListener {
            onSwipe()
        }
    }
}
