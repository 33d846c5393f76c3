/*
 * Checks the lyrics list and its entry animation on ShivaArtiText. The first test reads rows
 * straight from the adapter, and the second scrolls the real ListView before and after an activity
 * recreate. scrollIn waits for layout, scrolls half a screen and returns only the rows that were
 * not visible before.
 */
package lord.shiva.shivawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShivaArtiTextTest {

    @Test
    public void showsTheNineStanzasInOrderEachOnItsLines() {
        ListView list = Robolectric.buildActivity(ShivaArtiText.class).setup().get().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();

        assertEquals(9, adapter.getCount());
        for (int i = 0; i < 9; i++) {
            TextView row = adapter.getView(i, null, list).findViewById(R.id.tips);
            // Each stanza must split into exactly three lines; trailing empty strings are dropped
            // by split, so a final newline does not add a line.
            assertEquals(3, row.getText().toString().split("\n").length);
        }
        // "jay shiv omkara" opens the first stanza, "trigun" the last.
        assertTrue(text(adapter, list, 0).startsWith("\u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e"));
        assertTrue(text(adapter, list, 8).startsWith("\u0924\u094d\u0930\u093f\u0917\u0941\u0923"));
    }

    @Test
    public void onlyARecreatedScreenAnimatesRowsScrolledIntoView() {
        ActivityController<ShivaArtiText> controller = Robolectric.buildActivity(ShivaArtiText.class).setup();
        // On the first launch, rows scrolled into view must carry no animation.
        for (View row : scrollIn(controller)) {
            assertNull(row.getAnimation());
        }

        // Recreating the activity must turn on the entry animation, so every newly scrolled-in row
        // has one.
        controller.recreate();

        for (View row : scrollIn(controller)) {
            assertNotNull(row.getAnimation());
        }
    }

    /**
     * Scrolls the list down and returns the rows that came into view.
     */
    private static List<View> scrollIn(ActivityController<ShivaArtiText> controller) {
        // Idles the looper so that the list has laid out and getLastVisiblePosition is valid
        // before scrolling.
        ShadowLooper.idleMainLooper();
        ListView list = controller.get().findViewById(R.id.listView);
        int last = list.getLastVisiblePosition();
        // A half-height scroll brings new rows in below the old last visible one. Those new rows
        // are positions last + 1 up to the new last visible one, and a position maps to child
        // index position − first visible.
        list.scrollListBy(list.getHeight() / 2);
        List<View> rows = new ArrayList<>();
        for (int position = last + 1; position <= list.getLastVisiblePosition(); position++) {
            rows.add(list.getChildAt(position - list.getFirstVisiblePosition()));
        }
        // Guards against empty loops passing the checks above with no rows tested.
        assertTrue(rows.size() > 0);
        return rows;
    }

    private static String text(ListAdapter adapter, ListView list, int position) {
        return ((TextView) adapter.getView(position, null, list).findViewById(R.id.tips)).getText().toString();
    }
}
