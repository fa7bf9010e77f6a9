/*
 * Contract for presenters that receive their view through attachView.
 */
package com.jalrevex.ui.base

interface MvpPresenter<in V : MvpView> {
    fun attachView(mvpView: V)
}
