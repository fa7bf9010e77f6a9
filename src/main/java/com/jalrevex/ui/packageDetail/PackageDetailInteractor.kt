package com.jalrevex.ui.packageDetail

import com.jalrevex.cricket.R
import com.jalrevex.data.PageRepository
import com.jalrevex.data.remote.DataSource
import com.jalrevex.model.album.Content
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.base.BasePresenter

class PackageDetailInteractor<V : PackageDetailView> (dataManager: PageRepository) : BasePresenter<V>(dataManager), DataSource.OnPackageDetailFinishedListener, DetailView.DetailViewListener, PackageDetailPresenter<V> {

    /**
     * This is set only in onSuccess, so a click before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentList: ArrayList<Content>

    override fun loadPackage(packageId: String) {
        mvpView.hideProgress()
        dataManager.fetchPackageDetail(packageId, this)
    }

    override fun onSuccess(contentList: ArrayList<Content>) {
        mvpView.showProgress()
        this.mContentList = contentList
        mvpView.showContentList(this.mContentList, this)
    }

    override fun onError(throwable: Throwable) {
        mvpView.showProgress()
        mvpView.showMessage("We could not establish a connection to our servers. Please try again\nwhen you are connected to internet.", " ")
    }

    /**
     * A PACKAGE item reloads this same screen with its own id and retitles it, while CONTENT opens
     * the player. Any click whose id is non-empty is logged as "CONTENT", whatever its type.
     */
    override fun onItemClick(position: Int) {
        if (ImageLoader.isConnected()) {
            val type = mContentList[position].type
            val id = mContentList[position].id
            if (type== "CONTENT") {
                mvpView.openVideoPlayer(mContentList[position], mContentList)
            } else if (type == "PACKAGE") {
                //TODO : better to remove the id!!
                if (!id.isNullOrEmpty()) {
                    loadPackage(id!!)
                }
                mvpView.showTitle(mContentList[position].title)
            }
            if (!id.isNullOrEmpty()) {
                BasePresenter.logEvent(id, "CONTENT", mContentList[position].title)
            }
        } else {
            mvpView.showStatusCode(R.string.internet_error)
        }
    }

}
