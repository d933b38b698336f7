/*
 * Holds one FAQ question and its answer as string resource ids, with an expanded flag that the
 * adapter flips.
 */
package io.fenlenix.neeowallet.ui.settings.faq

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

data class ButtonData(
    val title: Int,
    val body: Int,
    var isExpanded: Boolean = false,
    override val viewType: ViewType = ViewType.FAQ_BUTTON
) : Item
