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
     * The colour at the middle of what the ImageView shows, or 0 while it shows no bitmap.
     */
    static int shownColour(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The colour of a wallpaper's own picture.
     */
    static int wallpaperColour(ImageView anyView, int drawableId) {
        Bitmap bitmap = ((BitmapDrawable) anyView.getContext().getDrawable(drawableId)).getBitmap();
        return bitmap.getPixel(0, 0);
    }
}
