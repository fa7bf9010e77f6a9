/*
 * Builds one horizontal rail of videos inside an outer PlaceHolderView list. When the library
 * resolves the item, it fills the injected views: it sets up the inner list, drops state left from
 * an earlier bind, attaches snapping, adds one RailVideo per content entry and sets the title. The
 * rail's own position goes both to each RailVideo and to the see-all callback.
 */
package com.jalrevex.ui.main.videoView

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.widget.TextView
import com.mindorks.placeholderview.PlaceHolderView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.ui.main.ItemClickListener
import com.jalrevex.ui.main.SeeAllClickListener

@Layout(R.layout.item_video_list)
class RailVideoList(
    private val context: Context,
    private val contentList: List<Content>,
    private val listener: ItemClickListener,
    private val railTitle: String,
    private val seeAllClickListener: SeeAllClickListener
) {

    @View(R.id.videoRailTitle)
    lateinit var videoRailTitle: TextView

    @View(R.id.videoListView)
    lateinit var videoListView: PlaceHolderView

    @Position
    @JvmField
    var position: Int = 0

    @Resolve
    fun onAttach() {
        videoListView.builder
            .setHasFixedSize(true)
            .setItemViewCacheSize(10)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // LinearSnapHelper refuses to attach while a fling listener is already set, so a rebind
        // would throw without clearing it first.
        videoListView.onFlingListener = null
        // A rebind resolves this rail again: the old snap helper's listener and items go first.
        videoListView.clearOnScrollListeners()
        videoListView.removeAllViews()
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(videoListView)

        // An empty content list adds no cards but still sets the title; a missing image or title
        // becomes an empty string, and a missing subtitle becomes "-".
        for (video in contentList.indices) {
            videoListView.addView(
                RailVideo(
                    context, contentList[video].images?.landscape ?: "",
                    contentList[video].title ?: "",
                    contentList[video].subtitle ?: "-", listener, position
                )
            )
        }
        videoRailTitle.text = railTitle
    }

    @Click(R.id.tv_seeAll)
    fun onClick() {
        seeAllClickListener.onSeeAllClick(position)
    }

}
