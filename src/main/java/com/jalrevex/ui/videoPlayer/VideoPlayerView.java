package com.jalrevex.ui.videoPlayer;

import com.jalrevex.ui.base.MvpPresenter;

/**
 * Extends MvpPresenter and adds no members of its own.
 */
public interface VideoPlayerView extends MvpPresenter {
}
