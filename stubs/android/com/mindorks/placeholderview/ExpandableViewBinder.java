// Replacement for PlaceHolderView (not served): a binder whose item expands and collapses.
package com.mindorks.placeholderview;

public abstract class ExpandableViewBinder<T, V extends android.view.View> extends ViewBinder<T, V> {

    private boolean expanded;

    public ExpandableViewBinder(T resolver, int layoutId, boolean nullable, boolean parent, boolean expanded) {
        super(resolver, layoutId, nullable);
        this.expanded = expanded;
    }

    protected abstract void bindToggle(T resolver, V view);

    protected abstract void bindParentPosition(int parentPosition);

    protected abstract void bindChildPosition(int childPosition);

    protected abstract void bindExpand(T resolver);

    protected abstract void bindCollapse(T resolver);

    protected abstract void bindAnimation(int fromIndex, int toIndex, V view);

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Unlike the library, which also shows a parent's children, this only sets expanded and calls
     * bindExpand.
     */
    public void expand() {
        expanded = true;
        bindExpand(getResolver());
    }

    public void collapse() {
        expanded = false;
        bindCollapse(getResolver());
    }
}
