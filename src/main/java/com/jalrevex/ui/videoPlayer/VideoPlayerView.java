/*
 * Contract that adds no methods to MvpView.
 */
package com.jalrevex.ui.videoPlayer;

import com.jalrevex.ui.base.MvpView;

public interface VideoPlayerView extends MvpView {
}
