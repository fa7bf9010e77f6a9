/*
 * Fills one list card with an item's image, title, artist, view count and duration, using a layout
 * inflated by the placeholderview library. The library injects the @View fields and position, then
 * calls the @Resolve method when the item is bound. That method first applies the constructor's
 * aspect-ratio string to the poster card, then loads the image and sets the text. A tap on the
 * root item sends the position to the caller's listener.
 */
package com.jalrevex.ui.packageDetail

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.widget.ImageView
import android.widget.TextView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.jalrevex.cricket.R
import com.jalrevex.image.ImageLoader

@Layout(R.layout.detail_view)
class DetailView(private val context: Context, private val imageUrl: String, private val title: String, private val artist: String,
                 private val videoViews: String, private val videoDuration: String, private val listener: DetailView.OnImageClickListener,
                 private val aspectRatio: String) {

    @View(R.id.poster)
    lateinit var poster: CardView

    @View(R.id.root_item)
    lateinit var rootItem: ConstraintLayout

    @View(R.id.detail_imageView)
    lateinit var detail_imageView: ImageView

    @View(R.id.detailTitle)
    lateinit var detailTitle: TextView

    @View(R.id.tvArtist)
    lateinit var tvArtist: TextView

    @View(R.id.tvDetailViews)
    lateinit var tvDetailViews: TextView

    @View(R.id.tvDot)
    lateinit var tvDot: TextView

    @View(R.id.duration)
    lateinit var duration: TextView

    /**
     * Set by the library to this item's index; it is the value sent to the listener on click.
     */
    @JvmField
    @com.mindorks.placeholderview.annotations.Position
    var position: Int = 0

    /**
     * Runs after the lateinit views are injected; touching them earlier would throw.
     */
    @SuppressLint("SetTextI18n")
    @Resolve
    fun onAttach() {
        val params: ConstraintLayout.LayoutParams
                = poster.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = aspectRatio
        // Reassigning layoutParams makes the card re-measure with the new ratio, e.g. "16:9".
        poster.layoutParams = params
        ImageLoader.load(context, imageUrl, detail_imageView)
        detailTitle.text = title
        tvArtist.text = artist
        tvDetailViews.text = "$videoViews Views"
        tvDot.text = "\u25CF"
        // A duration of "0" hides the label with GONE so it takes no space; any other string, e.g.
        // "3:45", is shown.
        if (videoDuration != "0") {
            duration.visibility=android.view.View.VISIBLE
            duration.text = videoDuration
        } else
            duration.visibility = android.view.View.GONE
    }

    @Click(R.id.root_item)
    fun onImageClick() {
        listener.onItemClick(position)
    }

    interface OnImageClickListener {
        fun onItemClick(position: Int)
    }

}
