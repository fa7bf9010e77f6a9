/*
 * Shows one horizontal rail of albums with a title and a see-all action, as an item inside a
 * PlaceHolderView. The library fills the annotated views and position before calling onAttach,
 * which sets up the nested horizontal list and adds one RailAlbum per content entry. Clicking
 * see-all reports this rail's position.
 */
package com.jalrevex.ui.main.albumView

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.mindorks.placeholderview.PlaceHolderView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.jalrevex.cricket.R
import com.jalrevex.image.SpacingItemDecoration
import com.jalrevex.model.album.Content
import com.jalrevex.ui.main.ItemClickListener
import com.jalrevex.ui.main.SeeAllClickListener

@Layout(R.layout.album_list)
class RailAlbumList(private val context: Context,
                    contentList: List<Content>,
                    listener: ItemClickListener,
                    railTitle: String, seeAllClickListener: SeeAllClickListener) {

    private val contentList: List<Content> = contentList
    private val listener: ItemClickListener = listener
    private val seeAllClickListener: SeeAllClickListener = seeAllClickListener
    private val railTitle: String = railTitle
    private var spacesItemDecoration: SpacingItemDecoration? = null

    @View(R.id.albumListView)
    lateinit var albumListView: PlaceHolderView

    @View(R.id.album_rail_title)
    lateinit var album_rail_title: TextView

    /**
     * JvmField exposes a plain field so the library can write the rail's position into it.
     */
    @JvmField
    @Position
    var position: Int = 0

    @Resolve
    fun onAttach() {

        // A cache size of 10 keeps up to ten off-screen album views without rebinding them.
        albumListView.builder
                .setHasFixedSize(true)
                .setItemViewCacheSize(10)
                .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // With no fling listener, flings use RecyclerView's default handling.
        albumListView.onFlingListener = null
        // A rebind resolves this rail again, so the albums added before are cleared first.
        albumListView.removeAllViews()

        for (i in contentList.indices) {
            // A missing landscape image or subtitle becomes an empty string. Each album gets the
            // rail's position, so a rail at position 2 with five contents adds five albums that
            // all carry 2.
            albumListView.addView(RailAlbum(context, contentList[i].images?.landscape ?: "", contentList[i].title,
                    contentList[i].subtitle ?: "", listener, position, contentList[i].aspectRatio))
        }
        album_rail_title.text = railTitle

    }

    @Click(R.id.tv_seeAll)
    fun onClick() {
        // Sends the rail's position, not the position of any album in it.
        seeAllClickListener.onSeeAllClick(position)
    }

}
