// Replacement for PlaceHolderView (not served): the directions a card is swiped in.
package com.mindorks.placeholderview;

public enum SwipeDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
