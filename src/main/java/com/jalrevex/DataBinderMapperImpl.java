/*
 * Maps the two layouts in its table to their binding classes, checking that the view carries the
 * exact tag expected for that layout. A static table turns a layout id into a case number that
 * drives the switch.
 */
package com.jalrevex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalrevex.cricket.R;
import com.jalrevex.databinding.PackageListBindingImpl;
import com.jalrevex.databinding.VideoItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 2 matches the two entries added below. Case numbers start at 1, so that 0 can mean
   * the layout is absent.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);
  static {
    layoutIds.put(R.layout.fragment_related_list, 1);
    layoutIds.put(R.layout.row_related_item, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindings, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so unlisted layouts skip the tag checks and
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other non-null tag throws an IllegalArgumentException that quotes the tag
          // received.
          if ("layout/fragment_related_list_0".equals(tag)) {
            return new PackageListBindingImpl(bindings, view);
          }
          throw new IllegalArgumentException("The tag for fragment_related_list is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/row_related_item_0".equals(tag)) {
            return new VideoItemBindingImpl(bindings, view);
          }
          throw new IllegalArgumentException("The tag for row_related_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindings, View[] views, int layoutId) {
    // For a listed layout, only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
