/*
 * Presenter contract for the home screen, adding only a content-load request.
 */
package com.jalrevex.ui.main

import com.jalrevex.ui.base.MvpPresenter

interface MainPresenter<in V : MainView> : MvpPresenter<V> {
    fun loadContent()
}
