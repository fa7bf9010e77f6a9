/*
 * Contract for views: show messages, status codes and progress, and report network availability.
 */
package com.jalrevex.ui.base

interface MvpView {

    fun showMessage(title: String, message: String)

    fun showStatusCode(statusCode: Int)

    fun showProgress()

    fun hideProgress()

    fun isNetworkAvailable(): Boolean
}
