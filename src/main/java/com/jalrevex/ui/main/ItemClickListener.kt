/*
 * Reports a tapped item to its handler by rail index and item index.
 */
package com.jalrevex.ui.main

interface ItemClickListener {
    fun onItemClick(railPosition: Int, itemPosition: Int)
}
