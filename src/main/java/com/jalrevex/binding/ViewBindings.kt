/*
 * Static helpers, callable from Java, that toggle visibility, fill a RecyclerView, load an image
 * and set a ConstraintLayout dimension ratio.
 */
package com.jalrevex.binding

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.ListItem
import com.jalrevex.ui.adapter.BindingAdapter

object ViewBindings {

    @JvmStatic
    fun setVisible(view: View, show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setItems(view: RecyclerView, list: List<ListItem>) {
        // Each call installs a new adapter, replacing any earlier adapter and its list.
        val bindingAdapter = BindingAdapter<ListItem>()
        view.adapter = bindingAdapter
        bindingAdapter.submitList(list)
    }

    @JvmStatic
    fun loadImage(view: AppCompatImageView, imageUrl: String) {
        ImageLoader.loadImage(imageUrl, view)
    }


    @JvmStatic
    fun setAspectRatio(view: AppCompatImageView, aspectRatio: String) {
        // The cast requires the view's parent to be a ConstraintLayout; other layout params throw
        // ClassCastException.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = aspectRatio
        // Reassigning layoutParams makes the view lay out again with the new ratio.
        view.layoutParams = lp
    }

}
