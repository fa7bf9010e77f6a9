/*
 * Top-level page response: the layout plus a string-keyed map of PackageDetails, each null if
 * absent from the JSON.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class LayoutResponse(
    @Expose
    @SerializedName("layout")
    val layout: Layout?,
    @Expose
    @SerializedName("packages")
    val packageMap: HashMap<String, PackageDetails>?
)
