/*
 * Fills one video row from a RelatedListModel: setItem stores the model, marks the dirty mask and
 * requests a rebind, and executeBindings then reads the title, image URL, aspect ratio, view
 * count, duration and index and writes them to the mapped views. The mask is swapped to zero under
 * a lock before any view is touched, so changes made during a pass schedule a new pass.
 */
package com.jalrevex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.jalrevex.binding.ViewBindings;
import com.jalrevex.ui.related.RelatedListModel;

public class VideoItemBindingImpl extends VideoItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Shows item.views; VideoItemBinding has no public field for it, so it is kept here.
     */
    private final AppCompatTextView viewsView;

    /**
     * Bit 0 marks a new item and bit 1 a full invalidation; executeBindings rebinds all views when
     * either bit is set.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views: index 0 is the ConstraintLayout root, 1 the thumbnail, 2
        // the title, 3 the subtitle, 4 the duration and 5 the view-count text, which the private
        // constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewsView = (AppCompatTextView) bindings[5];
        this.viewsView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item variable, the same id passed to notifyPropertyChanged in setItem; other
        // ids return false.
        if (1 == variableId) {
            setItem((RelatedListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RelatedListModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        java.lang.String itemAspectRatio = null;
        java.lang.String itemViews = null;
        int itemIndex = 0;
        java.lang.String itemDuration = null;
        boolean itemIndex0 = false;
        java.lang.String itemTitle = null;
        com.jalrevex.ui.related.RelatedListModel item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and itemIndex stays 0, so itemIndex0
                // becomes true and the subtitle is passed visible=true even with no data.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.index
                    itemIndex = item.getIndex();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.views
                    itemViews = item.getViews();
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.aspectRatio
                    itemAspectRatio = item.getAspectRatio();
                }


                // read item.index == 0
                itemIndex0 = (itemIndex) == (0);
        }
        // Only the first row gets true for the subtitle: an item with index 0 yields true, one
        // with index 3 yields false; the text views receive null when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            ViewBindings.loadImage(this.thumbnailView, itemImageUrl);
            ViewBindings.setAspectRatio(this.thumbnailView, itemAspectRatio);
            TextViewBindingAdapter.setText(this.viewsView, itemViews);
            ViewBindings.setVisible(this.subtitleView, itemIndex0);
            TextViewBindingAdapter.setText(this.durationView, itemDuration);
        }
    }
}
