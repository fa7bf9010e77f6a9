/*
 * The calls the package presenter makes to show the title and item list and to open the video
 * player.
 */
package com.jalrevex.ui.packageDetail

import com.jalrevex.model.album.Content
import com.jalrevex.ui.base.MvpView

interface PackageDetailView : MvpView {

    fun showTitle(title:String)

    fun showContentList(contentList: List<Content>, listener: DetailView.OnImageClickListener)

    fun openVideoPlayer(content: Content, list: ArrayList<Content>)
}
