/*
 * Checks DropAnimationView on a 300 × 400 px view. Three drawable ids must give three leaves, each
 * starting one leaf height above the top and within the horizontal range. Once the clock passes
 * the longest delay plus the fall, every leaf must have been removed at translation 400, the
 * bottom edge.
 */
package lord.shiva.shivawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DropAnimationViewTest {

    @Test
    public void eachLeafFallsFromAboveTheTopToBelowTheBottomAndIsRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropAnimationView view = new DropAnimationView(activity, null);
        // Measure and layout give the view its size; without them getWidth and getHeight are 0,
        // the horizontal range collapses to 0 and the leaves would fall to 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        List<Float> fallenTo = new ArrayList<>();
        // Records each leaf's translationY at the moment it is removed, which is where its fall
        // ended.
        view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                fallenTo.add(child.getTranslationY());
            }
        });
        view.setDrawables(R.drawable.leaf_1, R.drawable.leaf_2, R.drawable.leaf_3);

        view.startAnimation();

        assertEquals(3, view.getChildCount());
        // The test expects the leaf drawables to load 40 px by 40 px.
        int leafSize = 40;
        for (int i = 0; i < 3; i++) {
            View leaf = view.getChildAt(i);
            assertEquals(-leafSize, leaf.getTranslationY(), 0.01);
            // With width 300 and leaf 40, x must lie in 0..260.
            assertTrue(leaf.getTranslationX() >= 0 && leaf.getTranslationX() <= 300 - leafSize);
        }
        // Five seconds covers the worst case of a 1.5 s random delay plus the 3 s fall, i.e. 4.5
        // s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, view.getChildCount());
        assertEquals(List.of(400f, 400f, 400f), fallenTo);
    }
}
