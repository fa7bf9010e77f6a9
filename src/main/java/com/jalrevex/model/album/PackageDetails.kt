/*
 * One package's contents; null when the JSON has no contents key.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageDetails(
    @Expose
    @SerializedName("contents")
    val contents: ArrayList<Content>? = null
)
