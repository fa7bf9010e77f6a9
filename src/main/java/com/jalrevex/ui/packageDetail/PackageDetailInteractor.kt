/*
 * Acts as the presenter for the package screen. It fetches a package's contents through the
 * repository, keeps the latest list and turns row taps into navigation. loadPackage shows progress
 * and registers this object as the fetch listener. onSuccess or onError then hides progress and
 * updates the view, and onSuccess also hands this object to the view as the row click listener.
 */
package com.jalrevex.ui.packageDetail

import com.jalrevex.cricket.R
import com.jalrevex.data.PageRepository
import com.jalrevex.data.remote.DataSource
import com.jalrevex.model.album.Content
import com.jalrevex.image.AppUtils
import com.jalrevex.ui.base.BasePresenter

class PackageDetailInteractor<V : PackageDetailView> (dataManager: PageRepository) : BasePresenter<V>(dataManager), DataSource.OnPackageDetailFinishedListener, DetailView.OnImageClickListener, PackageDetailPresenter<V> {

    /**
     * Set only in onSuccess, so a tap before the first successful load would throw. Each load
     * replaces it, and tap positions refer to the newest list.
     */
    private lateinit var mContentList: ArrayList<Content>

    override fun loadPackage(packageId: String) {
        getMvpView().showProgress()
        getDataManager().fetchPackageDetail(packageId, this)
    }

    override fun onSuccess(contentList: ArrayList<Content>) {
        getMvpView().hideProgress()
        this.mContentList = contentList
        getMvpView().showContentList(this.mContentList, this)
    }

    override fun onError(throwable: Throwable) {
        getMvpView().hideProgress()
        getMvpView().showMessage("We could not establish a connection to our servers. Please try again\nwhen you are connected to internet.", " ")
    }

    override fun onItemClick(position: Int) {
        if (AppUtils.isNetworkAvailable()) {
            val type = mContentList[position].type
            val id = mContentList[position].id
            // For example, tapping a PACKAGE row with id p7 reloads with p7 and shows its title.
            // Every tap that has an id is logged under the CONTENT label.
            if (type== "CONTENT") {
                getMvpView().openVideoPlayer(mContentList[position], mContentList)
            } else if (type == "PACKAGE") {
                if (!id.isNullOrEmpty()) {
                    loadPackage(id)
                }
                getMvpView().showTitle(mContentList[position].title ?: "")
            }
            if (!id.isNullOrEmpty()) {
                BasePresenter.logItemClick(id, "CONTENT", mContentList[position].title ?: "")
            }
        } else {
            getMvpView().showStatusCode(R.string.internet_error)
        }
    }

}
