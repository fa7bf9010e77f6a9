// Replacement for PlaceHolderView (not served): the swipe stack's decoration type.
package com.mindorks.placeholderview;

public class SwipeDecor {
}
