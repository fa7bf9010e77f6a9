/*
 * Gson model of a content item's images, read from the uppercase JSON keys LANDSCAPE and
 * THUMBNAIL.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Images(
    @Expose
    @SerializedName("LANDSCAPE")
    val landscape: String?,
    @Expose
    @SerializedName("THUMBNAIL")
    val typeThumbnail: String?
) : Serializable
