package com.jalrevex.ui.videoPlayer

import com.jalrevex.data.PageRepository
import com.jalrevex.ui.base.BasePresenter

/**
 * Declares no members. Everything comes from BasePresenter and VideoPlayerPresenter.
 */
class VideoPlayerPresenterImpl<V : VideoPlayerView>(dataManager: PageRepository) : BasePresenter<V>(dataManager), VideoPlayerPresenter<V>
