/*
 * One rail in a page layout, carrying a packageId. hasMore is a non-null Boolean, so a missing key
 * reads as false.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rail(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("railType")
    val railType: String?,
    @Expose
    @SerializedName("packageId")
    val packageId: String?,
    @Expose
    @SerializedName("hasMore")
    val hasMore: Boolean
)
