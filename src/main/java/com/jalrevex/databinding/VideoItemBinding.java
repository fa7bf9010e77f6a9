/*
 * Base binding for a video row layout: it exposes the title, thumbnail, subtitle and duration
 * views as public fields and keeps the RelatedListModel shown in them. Unlike PackageListBinding
 * it declares no abstract setter, so the item is set through the subclass.
 */
package com.jalrevex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.jalrevex.ui.related.RelatedListModel;

public abstract class VideoItemBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatImageView thumbnailView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView durationView;

  protected RelatedListModel item;

  protected VideoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatImageView thumbnailView, AppCompatTextView subtitleView,
      AppCompatTextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }
}
