/*
 * Page layout holding its rails; rails is null when omitted.
 */
package com.jalrevex.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Layout(
    @Expose
    @SerializedName("rails")
    val rails: List<Rail>? = null
)
