package com.jalrevex.image;

import android.support.v7.widget.LinearSnapHelper;

/**
 * The snap helper the rails attach: a fling settles with an item in the middle of the rail.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
}
