package com.jalrevex.image;

public class DefaultValues {

    /** The views count shown for a content that has none. */
    public static String defaultViews() {
        return "0";
    }
}
