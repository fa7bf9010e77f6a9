/*
 * Starts the home screen, waits until every known image view has a drawable, prints one line per
 * rail and saves the whole window as a PNG. GraphicsMode NATIVE makes Robolectric render real
 * pixels, so the drawn bitmap shows the screen. The id arrays decide which views count as rail
 * titles, item titles and images.
 */
package com.jalrevex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrevex.cricket.R;
import com.jalrevex.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): launches the app against the content
 * server, prints what the home screen shows and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /**
     * The order matters only for printing: textsOf joins the texts in this id order, and
     * title.get(0) takes the first one found.
     */
    private static final int[] RAIL_TITLES = {R.id.collectionRailTitle, R.id.album_rail_title, R.id.videoRailTitle};
    private static final int[] ITEM_TITLES = {R.id.collectionTitle, R.id.albumTitle, R.id.videoTitle};
    /**
     * Every id listed here must have a drawable before the screenshot is taken.
     */
    private static final int[] IMAGES = {R.id.collection_imageView, R.id.banner_imageView, R.id.album_imageView, R.id.video_imageView};

    @Test
    public void start() throws IOException {
        MainActivity activity = startHome();
        View screen = activity.getWindow().getDecorView();
        // Without this wait the PNG could show empty tiles, because images load asynchronously.
        waitFor(() -> imagesShown(screen));

        ViewGroup gallery = activity.findViewById(R.id.galleryView);
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View rail = gallery.getChildAt(i);
            List<String> title = textsOf(rail, RAIL_TITLES);
            List<String> items = textsOf(rail, ITEM_TITLES);
            int banners = views(rail, R.id.banner_imageView).size();
            // The banner rail has no title view, so an empty title list selects the banner-count
            // line.
            System.out.println(title.isEmpty() ? "Banner rail: " + banners + " banners shown" : "Rail: " + title.get(0) + " " + items);
        }

        // The bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Fails with an IOException if the target directory does not exist. PNG is lossless, so
        // the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/home.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static List<String> textsOf(View root, int[] ids) {
        List<String> found = new ArrayList<>();
        for (int id : ids) {
            // Keeps duplicates and follows the order of the ids.
            found.addAll(texts(root, id));
        }
        return found;
    }

    private static boolean imagesShown(View screen) {
        // Returns false at the first image without a drawable. A screen with none of these views
        // counts as shown.
        for (int id : IMAGES) {
            for (View image : views(screen, id)) {
                if (((ImageView) image).getDrawable() == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
