/*
 * Checks the wallpaper grid and its storage-permission flow. The first test waits until Glide
 * shows every tile's wallpaper, then taps tile 4 and reads the intent that opens the viewer. The
 * second test feeds permission results through onRequestPermissionsResult, toggling the shadow
 * package manager's rationale flag, and checks when a dialog and a new request appear. It ends
 * with the permission already granted at launch.
 */
package lord.shiva.shivawallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShivaGridActivityTest {

    @Test
    public void showsEveryWallpaperAndATapOpensTheViewerThere() throws Exception {
        ShivaGridActivity activity = Robolectric.buildActivity(ShivaGridActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // Waits until every visible tile shows its own wallpaper or about 2 s pass.
        Device.settle(() -> allLoaded(grid));

        // All six tiles are on screen at once in this layout, so every wallpaper is checked.
        assertEquals(6, grid.getChildCount());
        assertTrue(allLoaded(grid));

        // Passes position and id as 4, which agrees with getItemId returning the position.
        grid.performItemClick(grid.getChildAt(4), 4, 4);

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShivaFullImages.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position as "id", so it opens on the fifth wallpaper.
        assertEquals(4, viewer.getIntExtra("id", -1));
        assertEquals(R.anim.slide_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void storagePermissionIsAskedForUntilGrantedOrDeniedForGood() {
        ShivaGridActivity activity = Robolectric.buildActivity(ShivaGridActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // A true rationale flag marks the denial as not permanent, so the activity must explain
        // why and offer to ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("External Storage permission is required to share, download and to set wallpaper.",
                shadowOf(dialog).getMessage().toString());
        // The positive button asks again, and idling runs any work it posted before the new
        // request is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        PermissionsRequest askedAgain = shadowOf(activity).getLastRequestedPermission();
        // A new request object proves a second request was made rather than the first being
        // reread.
        assertNotSame(asked, askedAgain);

        // Clears the recorded dialog so that the next null check sees only dialogs shown after the
        // grant.
        ShadowAlertDialog.reset();
        activity.onRequestPermissionsResult(askedAgain.requestCode, askedAgain.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Rationale false after a denial means the permission is denied for good, and no dialog
        // may appear.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        activity.onRequestPermissionsResult(askedAgain.requestCode, askedAgain.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the permission already granted, a fresh activity must not request it at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShivaGridActivity granted = Robolectric.buildActivity(ShivaGridActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    /**
     * Returns false for an empty grid, so Device.settle keeps waiting until the tiles have been
     * laid out.
     */
    private static boolean allLoaded(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!Device.showsWallpaper((ImageView) grid.getChildAt(i), i)) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }
}
