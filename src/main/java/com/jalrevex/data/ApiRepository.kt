/*
 * Repository that forwards both requests unchanged to the DataSource it was built with, passing
 * the caller's listener straight through.
 */
package com.jalrevex.data

import com.jalrevex.data.remote.DataSource

class ApiRepository(private val apiHelper: DataSource) : PageRepository {

    override fun fetchLayout(onLayoutFinishedListener: DataSource.OnLayoutFinishedListener) {
        apiHelper.fetchLayout(onLayoutFinishedListener)
    }

    override fun fetchPackageDetail(packageId: String, onPackageDetailFinishedListener: DataSource.OnPackageDetailFinishedListener) {
        apiHelper.fetchPackageDetail(packageId, onPackageDetailFinishedListener)
    }

}
