/*
 * A base presenter that holds the data repository and the attached view. It also has a helper that
 * logs an item click to Answers as a custom event with three attributes.
 */
package com.jalrevex.ui.base

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.jalrevex.data.PageRepository

open class BasePresenter<V : MvpView>(private val dataManager: PageRepository) : MvpPresenter<V> {

    companion object {
        fun logItemClick(contentId:String, actionType:String, contentName:String) = Answers.getInstance().logCustom(CustomEvent("Item Clicked")
                    .putCustomAttribute("content_id",contentId)
                    .putCustomAttribute("action_type",actionType)
                    .putCustomAttribute("content_name",contentName))
    }
    private var mvpView: V? = null

    fun getDataManager(): PageRepository = dataManager

    /**
     * Throws if called before attachView has set a view.
     */
    fun getMvpView(): V = mvpView!!

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }


}
