/*
 * Holds one related-list row as plain values. The ListItem overrides supply its row layout, its
 * item id and a fixed binding variable id.
 */
package com.jalrevex.ui.related

import com.jalrevex.cricket.R
import com.jalrevex.ui.ListItem

data class RelatedListModel(
        val playId: String,
        val title: String,
        val imageUrl: String,
        val subTitle: String,
        val views: String,
        val aspectRatio: String?,
        val duration: String,
        val index: Int
) : ListItem {
    override fun getLayoutId() = R.layout.row_related_item

    /**
     * Two rows with the same playId report the same item id.
     */
    override fun getItemId() = playId

    override fun getBindingVariableId() = 1
}
