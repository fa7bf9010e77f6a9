/*
 * Retrofit endpoints; paths are relative to the client's base URL.
 */
package com.jalrevex.data.remote

import com.jalrevex.model.album.Content
import com.jalrevex.model.album.LayoutResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {

    /**
     * Every page request sends the same fixed buildVersion and osType query values.
     */
    @GET("page/{pageId}?buildVersion=6&osType=ANDROID")
    fun getPage(@Path("pageId") pageId: String): Call<LayoutResponse>

    @GET("package/{packageId}")
    fun getPackage(@Path("packageId") packageId: String): Call<List<Content>>

}
