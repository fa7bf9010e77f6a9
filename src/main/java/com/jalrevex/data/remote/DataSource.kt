/*
 * Callback-based contract for loading a page layout and a package's contents; results arrive
 * through the listener's onSuccess or onError rather than a return value.
 */
package com.jalrevex.data.remote

import com.jalrevex.model.album.Content
import com.jalrevex.model.album.LayoutResponse

interface DataSource {

    interface OnLayoutFinishedListener {
        fun onSuccess(layout: LayoutResponse)
        fun onError(e: Throwable)
    }

    interface OnPackageDetailFinishedListener {
        fun onSuccess(album: ArrayList<Content>)
        fun onError(e: Throwable)
    }

    fun fetchLayout(listener: OnLayoutFinishedListener)
    fun fetchPackageDetail(id: String, listener: OnPackageDetailFinishedListener)

}
