package com.jalrevex.ui.videoPlayer

import com.jalrevex.data.PageRepository
import com.jalrevex.ui.base.BasePresenter

/**
 * Declares no members. Everything comes from BasePresenter and VideoPlayerView.
 */
class VideoPlayerPresenter2<V : VideoPlayerPresenter>(dataManager: PageRepository) : BasePresenter<V>(dataManager), VideoPlayerView<V>
