/*
 * Contract that adds no methods to MvpPresenter and is bound to MvpView types.
 */
package com.jalrevex.ui.videoPlayer;

import com.jalrevex.ui.base.MvpPresenter;
import com.jalrevex.ui.base.MvpView;

public interface VideoPlayerPresenter<V extends MvpView> extends MvpPresenter<V> {
}
