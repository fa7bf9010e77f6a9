/*
 * Builds one horizontal rail of banner images as an item of an outer PlaceHolderView list. When
 * the rail is resolved, onAttach sets up the inner list, fills it with one RailBanner per Content,
 * and installs a snap helper and a scroll listener that shows or hides the left and right arrows
 * once scrolling stops. Arrow taps move the inner list with smooth scrolls, whether they come from
 * this rail's own arrows or from a RailBanner through ArrowClickListener.
 */
package com.jalrevex.ui.main.bannerView

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.LinearSnapHelper
import android.view.View
import android.widget.ImageView
import com.mindorks.placeholderview.PlaceHolderView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View as BindView
import com.jalrevex.cricket.R
import com.jalrevex.model.album.Content
import com.jalrevex.ui.main.ItemClickListener

/**
 * PlaceHolderView inflates item_banner_list for this item and binds the annotated fields and
 * methods by their view ids.
 */
@Layout(R.layout.item_banner_list)
public class RailBannerList constructor(
    private val context: Context,
    private val imageList: List<Content>,
    private val listener: ItemClickListener
): RailBanner.ArrowClickListener {
    /**
     * Set by PlaceHolderView to this rail's index in the outer list; every RailBanner gets this
     * rail index, not its own index.
     */
    @Position
    @JvmField
    public var position: Int = 0

    @BindView(R.id.right_arrow)
    public lateinit var right_arrow: ImageView

    @BindView(R.id.left_arrow)
    public lateinit var left_arrow: ImageView

    @BindView(R.id.bannerListView)
    public lateinit var bannerListView: PlaceHolderView

    @Resolve
    public fun onAttach() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bannerListView.builder.setHasFixedSize(true).setItemViewCacheSize(10).setLayoutManager(linearLayoutManager)
        // The fling listener is cleared so the LinearSnapHelper attached below can install its
        // own, because attachToRecyclerView throws if one is already set.
        bannerListView.onFlingListener = null
        // A rebind resolves this rail again: the listeners and banners added before go first.
        bannerListView.clearOnScrollListeners()
        bannerListView.removeAllViews()
        bannerListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    val layoutManager = recyclerView?.layoutManager
                    // A missing or non-linear layout manager falls back to 0, so the arrows are
                    // then set as at the leftmost banner. Example: with 5 banners, a resting first
                    // index of 4 hides the right arrow, and 2 shows both.
                    val firstCompletelyVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()?:0
                    if (firstCompletelyVisibleItemPosition == 0){
                        //Reached Leftmost
                        left_arrow.visibility = View.GONE
                        right_arrow.visibility = View.VISIBLE
                    }else if (firstCompletelyVisibleItemPosition == imageList.size - 1){
                        //Reached Rightmost
                        left_arrow.visibility = View.VISIBLE
                        right_arrow.visibility = View.GONE
                    }else{
                        left_arrow.visibility = View.VISIBLE
                        right_arrow.visibility = View.VISIBLE
                    }
                }
            }
        })
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(bannerListView)
        // Each banner gets its landscape image value, or an empty string when images or landscape
        // is null, plus flags that mark the first and last entries.
        for(i in 0 until imageList.size){
            val isLeftmost = i == 0
            val isRightmost = i == imageList.size - 1
            bannerListView.addView(
                RailBanner(
                    context,
                    imageList[i].images?.landscape ?: "",
                    listener,
                    position,
                    this,
                    isLeftmost,
                    isRightmost,
                    imageList[i].aspectRatio
                )
            )
        }
    }

    /**
     * Called back by a RailBanner with a target index it chose; both directions simply scroll to
     * that index.
     */
    override fun onRightArrowClicked(position: Int) {
        bannerListView.smoothScrollToPosition(position)
    }

    override fun onLeftArrowClicked(position: Int) {
        bannerListView.smoothScrollToPosition(position)
    }

    /**
     * Handles taps on this rail's own right arrow and steps forward one banner from the first
     * fully visible one.
     */
    @Click(R.id.right_arrow)
    public fun onRightClicked() {
        val layoutManager = bannerListView.layoutManager
        // findFirstCompletelyVisibleItemPosition returns -1 when no banner is fully visible, so
        // the step then targets index 0.
        val firstCompletelyVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        // On the last banner this stays at the last position.
        bannerListView.smoothScrollToPosition(minOf(firstCompletelyVisibleItemPosition + 1, imageList.size - 1))
    }

    @Click(R.id.left_arrow)
    public fun onLeftClicked() {
        try {
            val layoutManager = bannerListView.layoutManager
            val firstCompletelyVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
            // Steps one banner back from the first fully visible one, so an index of 3 scrolls to
            // 2.
            bannerListView.smoothScrollToPosition(firstCompletelyVisibleItemPosition - 1)
        }catch (e: Exception){
            // scrolling failures are ignored
        }

    }
}
