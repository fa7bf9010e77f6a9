package com.jalrevex.ui.videoPlayer;

/**
 * Sets the presenter on a {@link VideoPlayerActivity}.
 */
public final class VideoPlayerActivityInjector {
  /**
   * The type argument VideoPlayerPresenter is an interface that extends MvpView.
   */
  public static void injectPresenter(VideoPlayerActivity target,
      VideoPlayerPresenter2<VideoPlayerPresenter> presenter) {
    target.presenter = presenter;
  }
}
