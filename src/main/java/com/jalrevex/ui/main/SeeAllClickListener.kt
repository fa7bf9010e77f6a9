/*
 * Reports a tap on a rail's see-all control by rail index.
 */
package com.jalrevex.ui.main

interface SeeAllClickListener {
    fun onSeeAllClick(railPosition: Int)
}
