/*
 * Shows a content's title, artist, counts and description in the inflated detail layout.
 * setContent fills the views, so it may only run while the fragment has a view.
 */
package com.jalrevex.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrevex.cricket.R
import com.jalrevex.image.DefaultValues
import com.jalrevex.image.ImageLoader
import com.jalrevex.model.album.Content

/**
 * The details of the video playing.
 */
class ContentDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_content_detail, container, false)
    }

    fun setContent(content: Content) {
        // The !! throws if this runs before onCreateView or after the view is destroyed.
        val view = this.view!!
        view.findViewById<TextView>(R.id.tv_video_title).text = content.longTitle ?: content.title
        view.findViewById<TextView>(R.id.video_artist).text = content.subtitle
        // Missing counts show as zero. A count of "1250" becomes "1.2K Views".
        view.findViewById<TextView>(R.id.videoViews).text = formatCount(content.views ?: DefaultValues.defaultViews()) + " Views"
        view.findViewById<TextView>(R.id.videoLikes).text = formatCount(content.likeCount ?: "0") + " Likes"
        view.findViewById<TextView>(R.id.videoDislikes).text = formatCount(content.dislikeCount ?: "0") + " Dislikes"
        view.findViewById<TextView>(R.id.video_description).text = content.longDescription
    }

    /**
     * Counts arrive as strings; toLong throws NumberFormatException on any non-numeric text.
     */
    private fun formatCount(count: String) = ImageLoader.formatCount(count.toLong())
}
