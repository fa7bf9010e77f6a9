package com.jalrevex.ui.videoPlayer;

/**
 * Sets the presenter on a {@link VideoPlayerActivity}.
 */
public final class VideoPlayerActivityInjector {
  /**
   * The type argument VideoPlayerView is an interface that extends MvpView.
   */
  public static void injectPresenter(VideoPlayerActivity target,
      VideoPlayerPresenterImpl<VideoPlayerView> presenter) {
    target.presenter = presenter;
  }
}
