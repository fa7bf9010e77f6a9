/*
 * Binds a list of ListItem rows to the RecyclerView root by tracking pending changes in a bit
 * mask: setItems or invalidateAll set bits and request a rebind, and executeBindings later clears
 * the mask and hands the current list to ViewBindings.setItems. The mask is read and written only
 * inside synchronized blocks, so a setter on another thread and the binding pass don't lose each
 * other's updates.
 */
package com.jalrevex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.jalrevex.binding.ViewBindings;
import com.jalrevex.ui.ListItem;

import java.util.List;

public class PackageListBindingImpl extends PackageListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0 marks a new item list and bit 1 a full invalidation; executeBindings acts when either
     * is set (mask 0x3), and hasPendingBindings reports true while any bit remains.
     */
    private long mDirtyFlags = -1L;

    public PackageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PackageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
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
        // Variable id 2 is the id this binding uses for items, matching the
        // notifyPropertyChanged(2) call in setItems; any other id is reported as not handled.
        if (2 == variableId) {
            setItems((List<ListItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(List<ListItem> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copying and zeroing the mask in one locked step means a setItems call arriving
            // during the pass sets a fresh bit and triggers another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ListItem> items = this.items;
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setItems(this.recyclerView, items);
        }
    }
}
