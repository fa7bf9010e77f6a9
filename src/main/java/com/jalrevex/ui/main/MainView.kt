/*
 * Operations the home-screen presenter calls on its activity: opening the video player or a
 * package screen, and appending one rail per call. Each rail call hands over the rail's contents
 * and listeners that report taps back by position; banner rails take no title and no see-all
 * listener.
 */
package com.jalrevex.ui.main

import com.jalrevex.model.album.Content
import com.jalrevex.ui.base.MvpView

interface MainView : MvpView {
    fun openVideoPlayer(title: String, artist: String, playId: String, views: String, likes: String, dislikes: String, description: String, imageUrl: String, longTitle: String, list: ArrayList<Content>)
    fun openPackageDetail(packageId: String, title: String, assetName: String)
    fun showCollectionRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener)
    fun showAlbumRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener)
    fun showVideoRail(railTitle: String, contentList: List<Content>, listener: ItemClickListener, seeAllClickListener: SeeAllClickListener)
    fun showBannerRail(contentList: List<Content>, listener: ItemClickListener)
}
