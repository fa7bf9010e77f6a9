/*
 * Holds one video item's image URL, title, subtitle and rail position, and adapts it to four
 * placeholder view containers through nested binders: expandable, swipeable, direction-aware
 * swipeable and plain. Each binder first stores the inflated item_video child views into the
 * item's view fields, then calls onAttach to fill them, so views must be bound before the item is
 * attached. bindViewPosition records the list slot, and a play button click sends both the rail
 * position and that slot to the listener. The swipe, directional and plain binders clear the
 * stored views on unbind.
 */
package com.jalrevex.ui.main.videoView

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mindorks.placeholderview.annotations.Keep
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.ExpandableViewBinder
import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.SwipeDirectionalViewBinder
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.SwipeViewBinder
import com.mindorks.placeholderview.ViewBinder
import com.jalrevex.cricket.R
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.main.ItemClickListener

/**
 * One item of a rail; railPosition is fixed at construction while position changes as binders
 * report where the item sits, so a click identifies both the rail and the slot within it.
 */
@Layout(R.layout.item_video)
class RailVideo(
    private val context: Context,
    private val imageUrl: String,
    private var title: String,
    private var subTitle: String,
    private val mListener: ItemClickListener,
    private val railPosition: Int
) {

    /**
     * Set by a binder's bindViews and read in onAttach; the three view fields go null again when
     * the swipe, directional or plain binder unbinds.
     */
    var video_imageView: ImageView? = null

    var videoTitle: TextView? = null

    var videoSubTitle: TextView? = null

    /**
     * Exposed as a plain Java field through JvmField; it stays 0 until bindViewPosition runs, so a
     * click before then reports slot 0.
     */
    @JvmField
    var position = 0

    /**
     * Uses non-null assertions, so calling it before bindViews has set all three views, or after
     * unbind has cleared them, throws a NullPointerException.
     */
    fun onAttach() {
        ImageLoader.load(context, imageUrl, video_imageView!!)
        videoTitle!!.setText(title)
        videoSubTitle!!.setText(subTitle)
    }

    /**
     * For an item at slot 3 of rail 1, the listener receives onItemClick(1, 3).
     */
    fun onClick() {
        mListener.onItemClick(railPosition, position)
    }

    /**
     * Expandable variant; unlike the swipe, directional and plain binders, its unbind is empty, so
     * the stored views stay set, and the parent, child, expand and collapse callbacks do nothing.
     */
    @Keep
    class ExpandableViewBinder(video: RailVideo) : com.mindorks.placeholderview.ExpandableViewBinder<RailVideo, View>(
        video, R.layout.item_video, true, false, false
    ) {
        override fun resolveView(video: RailVideo) {
            video.onAttach()
        }

        override fun recycleView() {}

        @Deprecated("")
        override fun unbind() {
        }

        /**
         * The listener goes on the whole item view, while bindClick puts a separate listener on
         * the play button, so a tap on the button reaches that button's own listener.
         */
        override fun bindToggle(video: RailVideo, view: View) {
            // Tapping the item toggles between expanded and collapsed
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // isExpanded comes from the library base class, and each tap flips the state
                    // once.
                    if (isExpanded) {
                        collapse()
                    } else {
                        expand()
                    }
                }
            })
        }

        override fun bindParentPosition(parentPosition: Int) {
        }

        override fun bindChildPosition(childPosition: Int) {
        }

        override fun bindExpand(video: RailVideo?) {
        }

        override fun bindCollapse(video: RailVideo?) {
        }

        /**
         * Called with the adapter position; onClick reports whichever value was stored here last.
         */
        override fun bindViewPosition(video: RailVideo, position: Int) {
            video.position = position
        }

        @Deprecated("")
        override fun bindAnimation(parentPosition: Int, childPosition: Int, view: View?) {
        }

        override fun bindLongClick(video: RailVideo, view: View?) {
        }

        /**
         * The play button, not the whole item, triggers the listener callback; the anonymous
         * listener captures this item, so it reports that item's positions.
         */
        override fun bindClick(video: RailVideo, view: View) {
            view.findViewById<View>(R.id.playBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    video.onClick()
                }
            })
        }

        /**
         * Must run before resolveView, because onAttach reads these three fields with non-null
         * assertions.
         */
        override fun bindViews(video: RailVideo, view: View) {
            video.video_imageView = view.findViewById(R.id.video_imageView)
            video.videoTitle = view.findViewById(R.id.videoTitle)
            video.videoSubTitle = view.findViewById(R.id.videoSubTitle)

        }
    }

    /**
     * Extends the plain binder below with load-more hooks; both overloads ignore the item.
     */
    @Keep
    open class LoadMoreViewBinder(video: RailVideo) : ViewBinder(video) {
        // Untyped entry point; forwards to the typed overload
        fun bindLoadMore(item: Any?) {
            // The cast makes the RailVideo? overload the more specific match, so this does not
            // call itself; null passes through, but any other non-RailVideo object throws
            // ClassCastException.
            bindLoadMore(item as RailVideo?)
        }

        fun bindLoadMore(video: RailVideo?) {}
    }

    /**
     * Swipe-card variant; all swipe state callbacks are empty, so swiping changes nothing on the
     * item, and only the play button reaches the listener.
     */
    @Keep
    class SwipeViewBinder(video: RailVideo) : com.mindorks.placeholderview.SwipeViewBinder<RailVideo, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor>(
        video, R.layout.item_video, true
    ) {
        override fun resolveView(video: RailVideo) {
            video.onAttach()
        }

        override fun recycleView() {}

        /**
         * Runs only when a resolver is still attached and isNullable is true; otherwise the item
         * keeps its view references.
         */
        override fun unbind() {
            val video = resolver
            if ((video != null) && isNullable) {
                video.video_imageView = null
                video.videoTitle = null
                video.videoSubTitle = null

                // Dropping the resolver and animation resolver detaches this binder from the item,
                // so a second unbind finds null and does nothing.
                resolver = null
                setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(video: RailVideo, position: Int) {
            video.position = position
        }

        override fun bindLongClick(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
        }

        override fun bindClick(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
            holder.findViewById<View>(R.id.playBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    video.onClick()
                }
            })

        }

        /**
         * Same lookups as the other binders, but made through the swipe frame holder rather than a
         * plain View.
         */
        override fun bindViews(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
            video.video_imageView = holder.findViewById(R.id.video_imageView)
            video.videoTitle = holder.findViewById(R.id.videoTitle)
            video.videoSubTitle = holder.findViewById(R.id.videoSubTitle)
        }

        override fun bindSwipeView(holder: SwipePlaceHolderView.FrameView) {
        }

        override fun bindSwipeHead(video: RailVideo) {
        }

        override fun bindSwipeOut(video: RailVideo) {
        }

        override fun bindSwipeIn(video: RailVideo) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }
    }

    /**
     * Direction-aware swipe variant with the same binding, click and unbind steps as
     * SwipeViewBinder; the directional and touch callbacks are left empty.
     */
    @Keep
    class DirectionalViewBinder(video: RailVideo) : SwipeDirectionalViewBinder<RailVideo, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor>(
        video, R.layout.item_video, true
    ) {
        override fun resolveView(video: RailVideo) {
            video.onAttach()
        }

        override fun recycleView() {}

        /**
         * Mirrors SwipeViewBinder.unbind: clears the three views, then drops the resolver so later
         * calls are no-ops.
         */
        override fun unbind() {
            val video = resolver
            if ((video != null) && isNullable) {
                video.video_imageView = null
                video.videoTitle = null
                video.videoSubTitle = null

                resolver = null
                setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(video: RailVideo, position: Int) {
            video.position = position
        }

        /**
         * The swipe direction is ignored; no directional callback changes the item or notifies the
         * listener.
         */
        override fun bindSwipeOutDirectional(direction: SwipeDirection?) {
        }

        override fun bindSwipeInDirectional(direction: SwipeDirection?) {
        }

        override fun bindSwipingDirection(direction: SwipeDirection?) {
        }

        override fun bindLongClick(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
        }

        override fun bindClick(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
            holder.findViewById<View>(R.id.playBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    video.onClick()
                }
            })

        }

        override fun bindViews(video: RailVideo, holder: SwipePlaceHolderView.FrameView) {
            video.video_imageView = holder.findViewById(R.id.video_imageView)
            video.videoTitle = holder.findViewById(R.id.videoTitle)
            video.videoSubTitle = holder.findViewById(R.id.videoSubTitle)
        }

        override fun bindSwipeTouch(translationX: Float, translationY: Float, fractionX: Float, fractionY: Float) {
        }

        override fun bindSwipeHead(video: RailVideo) {
        }

        override fun bindSwipeOut(video: RailVideo) {
        }

        override fun bindSwipeIn(video: RailVideo) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeView(holder: SwipePlaceHolderView.FrameView) {
        }
    }

    /**
     * Plain list variant; it is open, and LoadMoreViewBinder extends it, inheriting this binding,
     * click and unbind behaviour.
     */
    @Keep
    open class ViewBinder(video: RailVideo) : com.mindorks.placeholderview.ViewBinder<RailVideo, View>(
        video, R.layout.item_video, true
    ) {
        override fun resolveView(video: RailVideo) {
            video.onAttach()
        }

        override fun recycleView() {}

        /**
         * The null check and isNullable guard make repeat calls do nothing once resolver has been
         * set to null.
         */
        override fun unbind() {
            val video = resolver
            if (video != null && isNullable) {
                video.video_imageView = null
                video.videoTitle = null
                video.videoSubTitle = null
                resolver = null
                setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(video: RailVideo, position: Int) {
            video.position = position
        }

        override fun bindLongClick(video: RailVideo?, view: View?) {
        }

        override fun bindClick(video: RailVideo, view: View) {
            view.findViewById<View>(R.id.playBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    video.onClick()
                }
            })
        }

        /**
         * Fills the fields that resolveView then hands to onAttach; if the layout lacks one of
         * these ids, findViewById returns null and onAttach throws.
         */
        override fun bindViews(video: RailVideo, view: View) {

            video.video_imageView = view.findViewById(R.id.video_imageView)
            video.videoTitle = view.findViewById(R.id.videoTitle)
            video.videoSubTitle = view.findViewById(R.id.videoSubTitle)

        }
    }

}
