/*
 * Base binding for a layout whose root view is a RecyclerView: it exposes that view as a public
 * field and keeps the list of ListItem rows, leaving subclasses to implement setItems and push the
 * list into the view.
 */
package com.jalrevex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrevex.ui.ListItem;

import java.util.List;

public abstract class PackageListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected List<ListItem> items;

  protected PackageListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItems(List<ListItem> items);
}
