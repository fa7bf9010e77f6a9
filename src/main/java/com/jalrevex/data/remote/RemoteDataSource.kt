/*
 * Implements DataSource over Retrofit: each fetch gets the shared Retrofit from ApiClient using
 * the application context, creates ApiService and enqueues an asynchronous call. A private
 * Callback class per request type turns the Retrofit response into the listener's onSuccess or
 * onError, so callers never handle Retrofit types. Unsuccessful or empty responses become a new
 * Throwable with a fixed message.
 */
package com.jalrevex.data.remote

import com.jalrevex.AppController
import com.jalrevex.model.album.Content
import com.jalrevex.model.album.LayoutResponse
import com.jalrevex.image.ImageLoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteDataSource : DataSource {

    override fun fetchLayout(onLayoutFinishedListener: DataSource.OnLayoutFinishedListener) {
        // Requires AppController.onCreate to have run first; before that getContext() returns null
        // and !! throws.
        val ctx = AppController.getContext()!!
        ApiClient.getRetrofit(ctx)
            .create(ApiService::class.java)
            .getPage("homepage_" + ImageLoader.getPageSuffix())
            .enqueue(LayoutCallback(onLayoutFinishedListener))
    }

    override fun fetchPackageDetail(
        packageId: String,
        onPackageDetailFinishedListener: DataSource.OnPackageDetailFinishedListener
    ) {
        val ctx = AppController.getContext()!!
        ApiClient.getRetrofit(ctx)
            .create(ApiService::class.java)
            .getPackage(packageId)
            .enqueue(PackageDetailCallback(onPackageDetailFinishedListener))
    }

    private class LayoutCallback(private val listener: DataSource.OnLayoutFinishedListener)
        : Callback<LayoutResponse> {
        override fun onResponse(call: Call<LayoutResponse>, response: Response<LayoutResponse>) {
            if (response.isSuccessful && response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                // Non-2xx statuses and empty bodies become a generic Throwable; the status code and
                // error body are not passed on.
                listener.onError(Throwable("No Response from Server"))
            }
        }

        /**
         * Network errors, timeouts and body conversion errors reach onFailure, and their original
         * Throwable is passed on unchanged.
         */
        override fun onFailure(call: Call<LayoutResponse>, t: Throwable) {
            listener.onError(t)
        }
    }

    private class PackageDetailCallback(private val listener: DataSource.OnPackageDetailFinishedListener)
        : Callback<List<Content>> {
        /**
         * The status is checked first; a successful response with a null body and an error status
         * both end in the same message.
         */
        override fun onResponse(call: Call<List<Content>>?, response: Response<List<Content>>) {
            if (response.isSuccessful) {
                val packageItems = response.body()
                // Copied into an ArrayList because the listener takes ArrayList<Content>; an empty
                // list body is still reported as success with an empty list.
                val items = arrayListOf<Content>()
                if (packageItems != null) {
                    packageItems.forEach { x ->
                        items.add(x)
                    }
                    listener.onSuccess(items)
                } else {
                    listener.onError(Throwable("No response from server"))
                }
            } else {
                listener.onError(Throwable("No response from server"))
            }
        }

        override fun onFailure(call: Call<List<Content>>?, t: Throwable) {
            // The original Throwable from Retrofit is passed on unchanged.
            listener.onError(t)
        }
    }
}
