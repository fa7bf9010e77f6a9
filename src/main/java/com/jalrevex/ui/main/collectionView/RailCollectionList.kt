/*
 * Binds one horizontal rail: a title plus a nested PlaceHolderView holding one RailCollection card
 * per Content, snapping card by card. The rail's own position goes to every card and to the
 * see-all listener, so callers learn which rail was tapped.
 */
package com.jalrevex.ui.main.collectionView

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.widget.TextView
import com.mindorks.placeholderview.PlaceHolderView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.ui.main.ItemClickListener
import com.jalrevex.ui.main.SeeAllClickListener

@Layout(R.layout.item_collection_list)
class RailCollectionList(private val context: Context,
                         private val contentList : List<Content>,
                         private val listener: ItemClickListener,
                         private val railTitle :String,
                         private val seeAllClickListener: SeeAllClickListener) {


    @com.mindorks.placeholderview.annotations.View(R.id.collectionListView)
    lateinit var collectionListView: PlaceHolderView


    @com.mindorks.placeholderview.annotations.View(R.id.collectionRailTitle)
    lateinit var collectionRailTitle: TextView
    @Position
    @JvmField
    var position = 0
    @Resolve
    fun onAttach() {
        collectionListView.builder.setHasFixedSize(true).setItemViewCacheSize(10).setLayoutManager(LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL,
            false))
        // LinearSnapHelper throws IllegalStateException on attach if an OnFlingListener is already
        // set, so any earlier one is cleared first.
        collectionListView.setOnFlingListener(null)
        // A rebind resolves this rail again: the old snap helper's listener and cards go first.
        collectionListView.clearOnScrollListeners()
        collectionListView.removeAllViews()
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(collectionListView)

        for (i in contentList.indices) {
            // A missing image or title becomes an empty string and a missing subtitle becomes "-";
            // each card gets the rail position rather than i.
            collectionListView.addView(RailCollection(context,
                contentList[i].images?.landscape?:"",
                contentList[i].title ?: "",
                contentList[i].subtitle?:"-",
                listener,
                position))
        }

        collectionRailTitle.setText(railTitle)

    }
    @Click(R.id.tv_seeAll)
    fun onClick() {

        seeAllClickListener.onSeeAllClick(position)

    }
}
