/*
 * Drives the home screen: loadContent shows progress and asks the repository for the layout, which
 * answers through onSuccess or onError. On success it keeps the supported rails and the package
 * map, then tells the view to build each rail with this presenter as both click listeners. Later
 * taps arrive as rail and item positions that are resolved against those stored lists to open a
 * video, a package or a see-all screen.
 */
package com.jalrevex.ui.main

import com.jalrevex.AppController
import com.jalrevex.cricket.R
import com.jalrevex.data.PageRepository
import com.jalrevex.data.remote.DataSource
import com.jalrevex.model.album.LayoutResponse
import com.jalrevex.model.album.PackageDetails
import com.jalrevex.model.album.Rail
import com.jalrevex.image.DefaultValues
import com.jalrevex.image.AppUtils
import com.jalrevex.ui.base.BasePresenter
import javax.inject.Inject

class MainPresenterImpl<V : MainView>
@Inject constructor(dataManager: PageRepository) : BasePresenter<V>(dataManager),
        DataSource.OnLayoutFinishedListener, ItemClickListener, MainPresenter<V>, SeeAllClickListener {

    /**
     * Both are set only in onSuccess; the click handlers read them, so a click before a successful
     * load throws.
     */
    private lateinit var railsList: List<Rail>
    private lateinit var packageMap: HashMap<String, PackageDetails>

    override fun loadContent() {
        getMvpView().showProgress()
        getDataManager().fetchLayout(this)
    }

    override fun onError(throwable: Throwable) {
        getMvpView().hideProgress()

        // Online failures show the exception message with a blank description; offline failures
        // show the string resource instead.
        if (getMvpView().isNetworkAvailable()) {
            getMvpView().showMessage(throwable.message!!, " ")
        } else {
            getMvpView().showMessage("No Connection", AppController.appContext?.getString(R.string.no_connection) ?: "")
        }
    }

    override fun onSuccess(layoutResponse: LayoutResponse) {
        getMvpView().hideProgress()

        val layout = layoutResponse.layout
        packageMap = layoutResponse.packageMap!!
        // A layout without rails throws here. Only the rail types shown are kept, so that a rail's
        // position on screen indexes this list.
        railsList = layout!!.rails!!.filter { it.railType in arrayOf("BANNER", "COLLECTION", "ALBUM", "VIDEO") }

        for (i in railsList.indices) {
            // Rail Title:
            val title = railsList[i].title ?: ""
            // Each rail's items come from the package whose id the rail names.
            val railList = packageMap[railsList[i].packageId]
            when (railsList[i].railType) {
                "BANNER" -> getMvpView().showBannerRail(railList!!.contents!!, this)
                "COLLECTION" -> getMvpView().showCollectionRail(title, railList!!.contents!!, this, this)
                "ALBUM" -> getMvpView().showAlbumRail(title, railList!!.contents!!, this, this)
                "VIDEO" -> getMvpView().showVideoRail(title, railList!!.contents!!, this, this)
            }
        }

    }

    override fun onItemClick(railPosition: Int, contentPosition: Int) {

        // Offline taps only show an error status and open nothing.
        if (AppUtils.isNetworkAvailable()) {
            val packageId = railsList[railPosition].packageId
            val currentList = packageMap[packageId]!!.contents!!
            val content = currentList[contentPosition]
            val type = content.type!!
            val title = content.title ?: ""
            val id = content.id
            val artist = content.subtitle ?: ""
            // With no long title the plain title is reused.
            val longTitle = content.longTitle ?: title

            if (type == "CONTENT") { // Video:
                val videoId = content.videoId
                // Missing counts fall back, for example a null likeCount becomes "0".
                val views = content.views ?: DefaultValues.defaultViews()
                val likes = content.likeCount ?: "0"
                val dislikes = content.dislikeCount ?: "0"
                val description = content.longDescription ?: ""
                val imageUrl = content.images?.landscape ?: ""

                // A video without an id opens nothing, but the tap is still logged below when the
                // content id is set.
                if (videoId != null && videoId.isNotEmpty()) {
                    getMvpView().openVideoPlayer(title, artist, videoId, views, likes, dislikes, description, imageUrl, longTitle, currentList)
                }
            } else if (type == "PACKAGE" && id != null && id.isNotEmpty()) { // Package:
                getMvpView().openPackageDetail(id, title, "TILE")
            }

            // Logging follows for any item type with a non-empty id, including types that open
            // nothing.
            if (id != null && id.isNotEmpty()) {
                BasePresenter.logItemClick(id, type, title)
            }

        } else {
            getMvpView().showStatusCode(R.string.internet_error)
        }
    }

    override fun onSeeAllClick(railPosition: Int) {
        // A missing package id becomes an empty string, which MainActivity treats as nothing to
        // open.
        val id = railsList[railPosition].packageId ?: ""
        val title = railsList[railPosition].title ?: ""
        if (AppUtils.isNetworkAvailable()) {
            getMvpView().openPackageDetail(id, title, "SEE ALL")
        } else {
            getMvpView().showStatusCode(R.string.internet_error)
        }
    }
}
