/*
 * RailCollection is a PlaceHolderView item that shows one image with a title and a subtitle, and
 * reports taps on the image to an ItemClickListener as a pair of rail index and item position. Its
 * nested binder classes connect that one item to different host views: plain lists, swipe card
 * stacks, directional swipe stacks and expandable lists, plus a load-more variant of the plain
 * binder. Each binder fills the three lateinit view fields in bindViews, stores the adapter
 * position in bindViewPosition and wires the image tap in bindClick. resolveView then calls
 * onAttach, which reads those fields, so bindViews must have run on the same item first or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.jalrevex.ui.main.collectionView

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.SwipeDirectionalViewBinder
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Click
import com.mindorks.placeholderview.annotations.Keep
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.jalrevex.cricket.R
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.main.ItemClickListener

@Layout(R.layout.item_collection)
class RailCollection(private val context: Context, private val imageUrl: String, private var title: String, private var subTitle: String, private val mListener: ItemClickListener, private val railPosition: Int) {
    @Position
    @JvmField
    var position: Int = 0

    /**
     * The binders' unbind looks this field up by the exact string "collection_imageView" through
     * reflection, so renaming it makes getField throw NoSuchFieldException; the same holds for the
     * two text fields below.
     */
    @View(R.id.collection_imageView)
    lateinit var collection_imageView: ImageView

    @View(R.id.collectionTitle)
    lateinit var collectionTitle: TextView

    @View(R.id.collectionSubtitle)
    lateinit var collectionSubTitle: TextView

    /**
     * Loads imageUrl into the image view and copies title and subTitle into the two text views; it
     * only reads fields, so calling it again refreshes the same views.
     */
    @Resolve
    fun onAttach() {
        ImageLoader.load(context, imageUrl, collection_imageView)
        collectionTitle.text = title
        collectionSubTitle.text = subTitle
    }

    /**
     * Forwards both indexes to the listener; for example, with railPosition 1 and a bound position
     * of 2, it calls onItemClick(1, 2).
     */
    @Click(R.id.collection_imageView)
    fun onClick() {
        mListener.onItemClick(railPosition, position)
    }

    @Keep
    open class ViewBinder(collection: RailCollection) : com.mindorks.placeholderview.ViewBinder<RailCollection, android.view.View>(collection, R.layout.item_collection, true) {

        override fun resolveView(collection: RailCollection) {
            collection.onAttach()
        }

        /**
         * Nothing is released on recycle; the view fields stay assigned until unbind clears them.
         */
        override fun recycleView() {
        }

        /**
         * Runs only when a resolver is held and isNullable is true. Once the backing fields are
         * nulled, any later onAttach or read of a view field throws
         * UninitializedPropertyAccessException. Clearing the resolver and the animation resolver
         * drops the binder's references to the item.
         */
        override fun unbind() {
            val collectionResolver = resolver
            if (collectionResolver != null && isNullable) {
                // lateinit views can't be assigned null from Kotlin, so their public backing fields are cleared directly
                RailCollection::class.java.getField("collection_imageView").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionTitle").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionSubTitle").set(collectionResolver, null)
                this.setResolver(null)
                this.setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(collection: RailCollection, position: Int) {
            collection.position = position
        }

        /**
         * The field collectionSubTitle is filled from the id collectionSubtitle; both spellings
         * must be kept as they are to match the field and the layout id.
         */
        override fun bindViews(collection: RailCollection, view: android.view.View) {
            collection.collection_imageView = view.findViewById(R.id.collection_imageView)
            collection.collectionTitle = view.findViewById(R.id.collectionTitle)
            collection.collectionSubTitle = view.findViewById(R.id.collectionSubtitle)
        }

        /**
         * Only the image view gets a listener, so taps on the title or subtitle do not reach
         * onClick.
         */
        override fun bindClick(collection: RailCollection, view: android.view.View) {
            view.findViewById<android.view.View>(R.id.collection_imageView).setOnClickListener {
                collection.onClick()
            }
        }

        /**
         * Left empty, so long presses get no handler from this binder.
         */
        override fun bindLongClick(collection: RailCollection, view: android.view.View) {

        }
    }

    @Keep
    open class SwipeViewBinder(collection: RailCollection) : com.mindorks.placeholderview.SwipeViewBinder<RailCollection, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor>(collection, R.layout.item_collection, true) {

        override fun resolveView(collection: RailCollection) {
            collection.onAttach()
        }

        override fun recycleView() {
        }

        /**
         * Same clearing as in ViewBinder, under the same resolver and isNullable check.
         */
        override fun unbind() {
            val collectionResolver = resolver
            if (collectionResolver != null && isNullable) {
                // lateinit views can't be assigned null from Kotlin, so their public backing fields are cleared directly
                RailCollection::class.java.getField("collection_imageView").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionTitle").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionSubTitle").set(collectionResolver, null)
                this.setResolver(null)
                this.setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(collection: RailCollection, position: Int) {
            collection.position = position
        }

        override fun bindViews(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {
            collection.collection_imageView = view.findViewById(R.id.collection_imageView)
            collection.collectionTitle = view.findViewById(R.id.collectionTitle)
            collection.collectionSubTitle = view.findViewById(R.id.collectionSubtitle)
        }

        /**
         * No setup is done on the swipe frame itself.
         */
        override fun bindSwipeView(view: SwipePlaceHolderView.FrameView) {

        }

        override fun bindClick(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {
            view.findViewById<android.view.View>(R.id.collection_imageView).setOnClickListener {
                collection.onClick()
            }
        }

        override fun bindLongClick(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {

        }

        /**
         * Swipe in, out and head events, and the three state hooks after them, are all ignored.
         */
        override fun bindSwipeIn(collection: RailCollection) {

        }

        override fun bindSwipeOut(collection: RailCollection) {

        }

        override fun bindSwipeHead(collection: RailCollection) {

        }

        override fun bindSwipeCancelState() {

        }

        override fun bindSwipeInState() {

        }

        override fun bindSwipeOutState() {

        }
    }

    @Keep
    open class LoadMoreViewBinder(collection: RailCollection) : ViewBinder(collection) {

        /**
         * The cast gives the argument the static type RailCollection, so this calls the typed
         * overload below rather than itself; an argument of any other type throws
         * ClassCastException.
         */
        open fun bindLoadMore(o: Any) {
            bindLoadMore(o as RailCollection)
        }

        /**
         * Left empty, so a load-more request has no effect unless a subclass overrides this.
         */
        open fun bindLoadMore(collection: RailCollection) {

        }
    }

    @Keep
    open class ExpandableViewBinder(collection: RailCollection) : com.mindorks.placeholderview.ExpandableViewBinder<RailCollection, android.view.View>(collection, R.layout.item_collection, true, false, false) {

        override fun resolveView(collection: RailCollection) {
            collection.onAttach()
        }

        override fun recycleView() {
        }

        override fun bindViewPosition(collection: RailCollection, position: Int) {
            collection.position = position
        }

        override fun bindViews(collection: RailCollection, view: android.view.View) {
            collection.collection_imageView = view.findViewById(R.id.collection_imageView)
            collection.collectionTitle = view.findViewById(R.id.collectionTitle)
            collection.collectionSubTitle = view.findViewById(R.id.collectionSubtitle)
        }

        override fun bindClick(collection: RailCollection, view: android.view.View) {
            view.findViewById<android.view.View>(R.id.collection_imageView).setOnClickListener {
                collection.onClick()
            }
        }

        /**
         * Parent and child positions are ignored; only the flat position from bindViewPosition is
         * stored on the item.
         */
        override fun bindParentPosition(parentPosition: Int) {

        }

        override fun bindChildPosition(childPosition: Int) {

        }

        override fun bindLongClick(collection: RailCollection, view: android.view.View) {

        }

        /**
         * Expanding and collapsing have no item-side effect beyond the toggle below.
         */
        override fun bindExpand(collection: RailCollection) {

        }

        override fun bindCollapse(collection: RailCollection) {

        }

        @Deprecated("")
        override fun bindAnimation(fromIndex: Int, toIndex: Int, view: android.view.View) {

        }

        /**
         * Each tap on the given view flips the state: it calls collapse when isExpanded() is true
         * and expand otherwise.
         */
        override fun bindToggle(collection: RailCollection, view: android.view.View) {
            view.setOnClickListener {
                if (isExpanded()) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        @Deprecated("")
        override fun unbind() {
        }
    }

    @Keep
    open class DirectionalViewBinder(collection: RailCollection) : SwipeDirectionalViewBinder<RailCollection, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor>(collection, R.layout.item_collection, true) {

        override fun resolveView(collection: RailCollection) {
            collection.onAttach()
        }

        override fun recycleView() {
        }

        /**
         * Same clearing as in ViewBinder, under the same resolver and isNullable check.
         */
        override fun unbind() {
            val collectionResolver = resolver
            if (collectionResolver != null && isNullable) {
                // lateinit views can't be assigned null from Kotlin, so their public backing fields are cleared directly
                RailCollection::class.java.getField("collection_imageView").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionTitle").set(collectionResolver, null)
                RailCollection::class.java.getField("collectionSubTitle").set(collectionResolver, null)
                this.setResolver(null)
                this.setAnimationResolver(null)
            }
        }

        override fun bindViewPosition(collection: RailCollection, position: Int) {
            collection.position = position
        }

        override fun bindViews(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {
            collection.collection_imageView = view.findViewById(R.id.collection_imageView)
            collection.collectionTitle = view.findViewById(R.id.collectionTitle)
            collection.collectionSubTitle = view.findViewById(R.id.collectionSubtitle)
        }

        override fun bindSwipeView(view: SwipePlaceHolderView.FrameView) {

        }

        /**
         * The swipe direction is ignored here, and also in the directional swipe-in and swipe-out
         * hooks that follow.
         */
        override fun bindSwipingDirection(direction: SwipeDirection) {

        }

        override fun bindSwipeInDirectional(direction: SwipeDirection) {

        }

        override fun bindSwipeOutDirectional(direction: SwipeDirection) {

        }

        override fun bindClick(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {
            view.findViewById<android.view.View>(R.id.collection_imageView).setOnClickListener {
                collection.onClick()
            }
        }

        override fun bindLongClick(collection: RailCollection, view: SwipePlaceHolderView.FrameView) {

        }

        /**
         * Touch start points and offsets are received but not used, so the card gets no custom
         * drag feedback from this binder.
         */
        override fun bindSwipeTouch(xStart: Float, yStart: Float, xOffset: Float, yOffset: Float) {

        }

        /**
         * Swipe in, out and head events, and the three state hooks after them, are all ignored.
         */
        override fun bindSwipeIn(collection: RailCollection) {

        }

        override fun bindSwipeOut(collection: RailCollection) {

        }

        override fun bindSwipeHead(collection: RailCollection) {

        }

        override fun bindSwipeCancelState() {

        }

        override fun bindSwipeInState() {

        }

        override fun bindSwipeOutState() {

        }
    }
}
