package lord.shiva.shivawallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * The device's part in the tests and in StartApp, which Robolectric leaves to them.
 */
final class Device {
    private Device() {
    }

    /**
     * Every clip can be played, as on a device: 1.5 s long, prepared at once.
     */
    static void playsMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    /**
     * Runs the main looper while background work (Glide's loads) lands, until done or about 2 s.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 80 && !done.getAsBoolean(); round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Whether the ImageView shows the wallpaper at this position: the middle of its bitmap has
     * that wallpaper's colour.
     */
    static boolean showsWallpaper(ImageView view, int position) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        Bitmap wallpaper = ((BitmapDrawable) view.getContext()
                .getDrawable(ImageAdapterForHanuman.shivaimages[position])).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == wallpaper.getPixel(0, 0);
    }
}
