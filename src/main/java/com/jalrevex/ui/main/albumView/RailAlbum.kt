/*
 * A PlaceHolderView item that draws one album in a rail and reports taps. The library injects the
 * bound views and the position, calls onAttach when the item is shown, and calls onClick on a tap
 * on the image.
 */
package com.jalrevex.ui.main.albumView

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.widget.TextView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.jalrevex.binding.ViewBindings
import com.jalrevex.cricket.R
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.main.ItemClickListener

/**
 * One album in an album rail. railPosition is the rail's position; position is the album's own.
 */
@Layout(R.layout.item_album)
class RailAlbum(private val context: Context,
                private val imageUrl: String,
                private val title: String?,
                private val subtitle: String,
                private val listener: ItemClickListener,
                private val railPosition: Int,
                private val aspectRatio: String?) {

    @View(R.id.album_imageView)
    lateinit var album_imageView: AppCompatImageView

    @View(R.id.albumTitle)
    lateinit var albumTitle: TextView

    @View(R.id.albumSubtitle)
    lateinit var albumSubtitle: TextView

    /**
     * Filled in by PlaceHolderView with this album's position inside its rail.
     */
    @Position
    @JvmField
    var position: Int = 0

    /**
     * Runs on each bind. The aspect ratio is set before the image load starts, and a null ratio is
     * passed on as an empty string.
     */
    @Resolve
    fun onAttach() {
        ViewBindings.setAspectRatio(album_imageView, aspectRatio ?: "")
        ImageLoader.load(context, imageUrl, album_imageView)
        albumTitle.text = title
        albumSubtitle.text = subtitle
    }

    @Click(R.id.album_imageView)
    fun onClick() {
        // Passing both positions lets one listener find the rail and then the album in it.
        listener.onItemClick(railPosition, position)
    }
}
