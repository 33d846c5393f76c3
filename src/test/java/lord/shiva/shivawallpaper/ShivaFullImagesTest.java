/*
 * Opens the full-size viewer at the third wallpaper, as the grid would, with a
 * ShadowContentResolver that records inserts and updates and routes the gallery row's bytes into
 * memory. It first waits until Glide shows the current page. The share, save and set-wallpaper
 * tests each end in assertShowsPageAndIsInGallery, which compares the JPEG written to the app's
 * external pictures folder with the shown page and with the gallery copy.
 */
package lord.shiva.shivawallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShivaFullImagesTest {
    /**
     * Receives the bytes the viewer writes to the new gallery row, so they can be compared with
     * the saved file.
     */
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();
    private ShadowContentResolver resolver;
    private ShivaFullImages viewer;
    private ViewPager pager;

    /**
     * Opens the viewer as the grid does after a tap on the third wallpaper.
     */
    @Before
    public void openAtThirdWallpaper() throws Exception {
        resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The first insert into a resolver with no provider gets id 1.
        resolver.registerOutputStream(Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        // The "id" extra is a 0-based position, so 2 is the third wallpaper.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ShivaFullImages.class).putExtra("id", 2);
        viewer = Robolectric.buildActivity(ShivaFullImages.class, tapped).setup().get();
        pager = viewer.findViewById(R.id.pager);
        // Waits until the current page shows its wallpaper, so the tests do not run before Glide
        // has loaded it.
        Device.settle(() -> shows(pager.getCurrentItem()));
    }

    @Test
    public void opensAtTheTappedWallpaperAndSwipesToTheNext() throws Exception {
        // The pager has one page per entry of ImageAdapterForHanuman.shivaimages.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shows(2));

        pager.beginFakeDrag();
        // Dragging left by 60% of the page width passes the halfway point, so the pager settles on
        // the next page, 3.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        Device.settle(() -> shows(3));

        assertEquals(3, pager.getCurrentItem());
        assertTrue(shows(3));
    }

    @Test
    public void shareHandsTheJpegToTheChooserAndTheGallery() throws Exception {
        viewer.findViewById(R.id.button1).performClick();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        File jpeg = savedFiles()[0];
        // Reading through the resolver must give exactly the bytes of the saved file.
        try (InputStream shared = viewer.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(jpeg.toPath()), shared.readAllBytes());
        }
        assertShowsPageAndIsInGallery(jpeg);
    }

    @Test
    public void saveWritesTheJpegAndAddsItToTheGallery() throws Exception {
        viewer.findViewById(R.id.button3).performClick();

        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        assertShowsPageAndIsInGallery(saved[0]);
    }

    @Test
    public void setWallpaperHandsThePageToWallpaperManager() throws Exception {
        // Setting the wallpaper is also expected to save a JPEG and add it to the gallery.
        viewer.findViewById(R.id.button2).performClick();

        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(viewer));
        // sameAs compares size, config and pixels, so the exact page bitmap must reach
        // WallpaperManager.
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(pageBitmap()));
        assertShowsPageAndIsInGallery(savedFiles()[0]);
    }

    /**
     * The JPEG holds the shown page's wallpaper, and the gallery holds a copy under DCIM/hanuman.
     */
    private void assertShowsPageAndIsInGallery(File jpeg) throws Exception {
        // Only dimensions are compared, because JPEG is lossy and the decoded pixels can differ
        // from the shown bitmap.
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        Bitmap written = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap shown = pageBitmap();
        assertEquals(shown.getWidth(), written.getWidth());
        assertEquals(shown.getHeight(), written.getHeight());

        // The first insert must be into external images, with the relative path and the same file
        // name as the saved JPEG.
        ContentValues added = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("DCIM/hanuman", added.getAsString(Images.Media.RELATIVE_PATH));
        assertEquals(jpeg.getName(), added.getAsString(Images.Media.DISPLAY_NAME));
        assertArrayEquals(bytes, gallery.toByteArray());
        ContentValues done = resolver.getUpdateStatements().get(0).getContentValues();
        // The row is finished by an update that sets IS_PENDING to false.
        assertEquals(Boolean.FALSE, done.getAsBoolean(Images.Media.IS_PENDING));
    }

    private Bitmap pageBitmap() {
        // viewer.images holds one ImageView per page, indexed by page.
        return ((BitmapDrawable) viewer.images.get(pager.getCurrentItem()).getDrawable()).getBitmap();
    }

    private boolean shows(int page) {
        return Device.showsWallpaper(viewer.images.get(page), page);
    }

    private File[] savedFiles() {
        // The folder name is DIRECTORY_PICTURES joined to "hanuman" with no separator, giving
        // "Pictureshanuman", and it must match where the viewer writes.
        return viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "hanuman").listFiles();
    }
}
