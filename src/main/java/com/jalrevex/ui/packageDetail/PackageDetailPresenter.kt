/*
 * Presenter contract for the package screen; loadPackage fetches one package.
 */
package com.jalrevex.ui.packageDetail

import com.jalrevex.ui.base.MvpPresenter

interface PackageDetailPresenter <V : PackageDetailView> : MvpPresenter<V> {

    fun loadPackage(packageId:String)

}
