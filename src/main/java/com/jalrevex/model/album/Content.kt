/*
 * Gson model of one content item from the API JSON. Every field is nullable because any key may be
 * missing, and the class is Serializable. toCardItem turns an item into a RelatedListModel card,
 * formatting the view count as a tag.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrevex.image.ImageLoader
import com.jalrevex.ui.related.RelatedListModel
import java.io.Serializable

data class Content(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("videoId")
    val videoId: String?,
    @Expose
    @SerializedName("images")
    val images: Images?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("longDescription")
    val longDescription: String?,
    @Expose
    @SerializedName("views")
    val views: String?,
    @Expose
    @SerializedName("duration")
    val duration: String?,
    @Expose
    @SerializedName("likeCount")
    val likeCount: String?,
    @Expose
    @SerializedName("dislikeCount")
    val dislikeCount: String?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String?,
    @Expose
    @SerializedName("aspectRatio")
    val aspectRatio: String?,
    @Expose
    @SerializedName("longTitle")
    val longTitle: String?
) : Serializable {

    // Returns null when the content has no id
    fun toCardItem(index: Int): RelatedListModel? {
        // Copied into a local val so the smart cast to non-null holds after the check.
        val id: String? = id
        // A null or empty id yields null, so callers must drop null results.
        return if (id != null && id.length > 0) {
            var tag = ""
            if (views != null && views.length > 0) {
                // views must parse as a whole number: "1500" becomes 1500L for formatCount, and "
                // Views" is appended to its result; a null or empty views leaves the tag "".
                tag = ImageLoader.formatCount(views.toLong()) + " Views"
            }
            // Missing title, image, subtitle and duration become ""; aspectRatio stays nullable
            // and index passes through unchanged.
            return RelatedListModel(id, title ?: "", images?.landscape ?: "", subtitle ?: "", tag, aspectRatio, duration ?: "", index)
        } else null
    }
}
