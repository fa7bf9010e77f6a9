package com.jalrevex.image;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalrevex.AppController;
import com.jalrevex.cricket.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** Formats a count for display: 950, 1.2K, 3.4M, 5.6B (rounded down to one decimal). */
    public static String formatCount(Long count) {
        String[] units = {"", "K", "M", "B"};
        double value = count;
        int unit = 0;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("#.#");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + units[unit];
    }

    /** Adds a large ProgressBar in the centre of the layout and returns it. */
    public static ProgressBar createProgressBar(Context context, RelativeLayout layout) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressBar, params);
        return progressBar;
    }

    /** The key of the app's home page, fetched as page homepage_<suffix>. */
    public static String getPageSuffix() {
        return AppController.Companion.getAppContext().getString(R.string.page_suffix);
    }
}
