/*
 * Drives each chant screen through its buttons on shadow media players that are prepared at once.
 * Every player created is recorded in creation order, so newest can find the latest player for a
 * raw resource, including the replacement made after stop. playerJobs returns a live controller
 * that each test must hand to leave, which tears the screen down and checks that the chant, conch
 * and bell players have ended.
 */
package lord.shiva.shivawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The three chant players, each through its own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {
    /**
     * Filled by the create listener in creation order. JUnit makes a new test instance per method,
     * so the list starts empty for each test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Makes every data source valid with a 1500 ms duration, so players the screens create can
        // be prepared and started under Robolectric.
        Device.playsMedia();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void aartiPlaysItsChantAndOpensTheLyrics() {
        // Runs the shared play/pause/stop checks first, so the lyrics button is tested on a screen
        // that is already playing.
        ActivityController<? extends Activity> screen = playerJobs(SHivaAarti.class, R.raw.shivaarti);
        Activity aarti = screen.get();

        aarti.findViewById(R.id.btntext).performClick();

        Intent lyrics = shadowOf(aarti).getNextStartedActivity();
        assertEquals(ShivaArtiText.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(R.anim.slide_up, shadowOf(aarti).getPendingTransitionEnterAnimationResourceId());
        leave(screen, R.raw.shivaarti);
    }

    @Test
    public void chalisaPlaysItsChant() {
        leave(playerJobs(ShivaChalisha.class, R.raw.shivchalisa), R.raw.shivchalisa);
    }

    @Test
    public void tandavPlaysItsChant() {
        leave(playerJobs(ShivaTandava.class, R.raw.shivtandav), R.raw.shivtandav);
    }

    /**
     * Play, pause, resume, stop and play again, then the conch, the bell and the leaves.
     */
    private ActivityController<? extends Activity> playerJobs(Class<? extends Activity> screen, int chant) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        ImageButton play = activity.findViewById(R.id.btnPlay);
        ImageButton pause = activity.findViewById(R.id.btnPause);
        // The chant player is expected to exist as soon as setup finishes, before any button is
        // pressed.
        ShadowMediaPlayer first = newest(chant);
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());

        play.performClick();
        assertEquals("Playing Audio", ShadowToast.getTextOfLatestToast());
        assertEquals(STARTED, first.getState());
        assertFalse(play.isEnabled());
        assertTrue(pause.isEnabled());

        // Advances the clock 400 ms so that the pause lands at a nonzero position; with no time
        // passed the later pausedAt > 0 check would fail.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        pause.performClick();
        assertEquals("Pausing Audio", ShadowToast.getTextOfLatestToast());
        assertEquals(PAUSED, first.getState());
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());
        int pausedAt = first.getCurrentPositionRaw();
        assertTrue(pausedAt > 0);

        play.performClick();
        assertEquals(STARTED, first.getState());
        // Resuming must continue from the paused position rather than restart, e.g. 400 ms stays
        // 400 ms.
        assertEquals(pausedAt, first.getCurrentPositionRaw());

        activity.findViewById(R.id.btnstop).performClick();
        assertEquals("Stoping Audio", ShadowToast.getTextOfLatestToast());
        assertEquals(END, first.getState());
        // After stop, newest must return a different, already prepared player for the same chant,
        // with play enabled again.
        ShadowMediaPlayer fresh = newest(chant);
        assertNotSame(first, fresh);
        assertEquals(PREPARED, fresh.getState());
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());
        play.performClick();
        assertEquals(STARTED, fresh.getState());
        // The replacement starts from 0, unlike the resumed first player.
        assertEquals(0, fresh.getCurrentPositionRaw());

        activity.findViewById(R.id.btnsankh).performClick();
        assertEquals(STARTED, newest(R.raw.shankh).getState());

        ImageView bell = activity.findViewById(R.id.btnbell);
        bell.performClick();
        assertEquals(STARTED, newest(R.raw.bell).getState());
        // The bell tap must also start a view animation on the bell itself.
        assertNotNull(bell.getAnimation());

        DropAnimationView leaves = activity.findViewById(R.id.drop_animation_view);
        activity.findViewById(R.id.btnflower).performClick();
        // DropAnimationView adds one child per drawable id each time it starts, and the clock has
        // not run far enough for any to be removed, so 24 leaves must be on screen.
        assertEquals(24, leaves.getChildCount());
        return controller;
    }

    /**
     * Leaving the screen ends the chant, the conch and the bell.
     */
    private void leave(ActivityController<? extends Activity> screen, int chant) {
        // Follows the lifecycle order pause, stop, destroy. The chant checked next is the
        // replacement made after stop, found through newest.
        screen.pause().stop().destroy();
        assertEquals(END, newest(chant).getState());
        assertEquals(END, newest(R.raw.shankh).getState());
        assertEquals(END, newest(R.raw.bell).getState());
    }

    /**
     * Searches from the end so that the most recent player for the resource wins. If no player was
     * made for it, the search fails the test with an AssertionError.
     */
    private ShadowMediaPlayer newest(int rawId) {
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getSourceResId() == rawId) {
                return players.get(i);
            }
        }
        throw new AssertionError("no player for " + rawId);
    }
}
