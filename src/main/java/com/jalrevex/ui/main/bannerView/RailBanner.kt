/*
 * A PlaceHolderView item that draws one banner of the banner rail with left and right arrows. Taps
 * on the image go to the item listener with the rail and banner positions. Arrow taps ask the
 * arrow listener to scroll to the neighbouring position. The isLeftmost and isRightmost flags hide
 * the arrows at the ends.
 */
package com.jalrevex.ui.main.bannerView

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View as BindView
import com.jalrevex.binding.ViewBindings
import com.jalrevex.cricket.R
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.main.ItemClickListener

/**
 * One banner of the banner rail, with its own arrows, which are hidden on the first and the last
 * banner.
 */
@Layout(R.layout.item_banner)
class RailBanner(private val context: Context,
                 private val imageUrl: String,
                 private val listener: ItemClickListener,
                 private val railPosition: Int,
                 private val arrowClickListener: ArrowClickListener,
                 private val isLeftmost: Boolean,
                 private val isRightmost: Boolean,
                 private val aspectRatio: String?) {

    @BindView(R.id.banner_imageView)
    lateinit var banner_imageView: AppCompatImageView

    @BindView(R.id.left_arrow)
    lateinit var left_arrow: ImageView

    @BindView(R.id.right_arrow)
    lateinit var right_arrow: ImageView

    /**
     * Set by PlaceHolderView to this banner's index in the rail; the arrow targets are worked out
     * from it.
     */
    @Position
    @JvmField
    var position: Int = 0

    /**
     * Runs on each bind; arrow visibility comes only from the two flags, not from position.
     */
    @Resolve
    fun onAttach() {
        ViewBindings.setAspectRatio(banner_imageView, aspectRatio ?: "")
        ImageLoader.load(context, imageUrl, banner_imageView)
        // Hiding the arrow at the ends keeps taps from asking for position -1 or one past the last
        // banner.
        left_arrow.visibility = if (isLeftmost) View.GONE else View.VISIBLE
        right_arrow.visibility = if (isRightmost) View.GONE else View.VISIBLE
    }

    @Click(R.id.banner_imageView)
    fun onClick() {
        listener.onItemClick(railPosition, position)
    }

    @Click(R.id.left_arrow)
    fun onLeftClicked() {
        // From banner 3 this asks for banner 2.
        arrowClickListener.onLeftArrowClicked(position - 1)
    }

    @Click(R.id.right_arrow)
    fun onRightClicked() {
        // From banner 3 this asks for banner 4.
        arrowClickListener.onRightArrowClicked(position + 1)
    }

    /**
     * Told the position of the banner to scroll to.
     */
    interface ArrowClickListener {
        /**
         * Receives the already shifted target position, not the position of the banner that was
         * tapped.
         */
        fun onLeftArrowClicked(position: Int)
        fun onRightArrowClicked(position: Int)
    }
}
