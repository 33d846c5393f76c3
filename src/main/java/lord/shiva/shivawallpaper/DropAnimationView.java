package lord.shiva.shivawallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Overlay that lets leaves fall over the screen. It is not clickable, so taps reach the views
 * beneath it.
 */
public class DropAnimationView extends FrameLayout {
    private static final long FALL_MILLIS = 3000;
    private static final int SPREAD_MILLIS = 1500;
    private final Random random = new Random();
    private int[] drawableIds = new int[0];

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each id is one leaf of every later startAnimation().
     */
    public void setDrawables(int... drawableIds) {
        this.drawableIds = drawableIds;
    }

    /**
     * Drops one leaf per drawable id from above the top to below the bottom, at a random place
     * across and a random delay, and removes each leaf once it has fallen.
     */
    public void startAnimation() {
        for (int drawableId : drawableIds) {
            final ImageView leaf = new ImageView(getContext());
            leaf.setImageResource(drawableId);
            int leafWidth = leaf.getDrawable().getIntrinsicWidth();
            int leafHeight = leaf.getDrawable().getIntrinsicHeight();
            addView(leaf, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            leaf.setTranslationX(random.nextFloat() * Math.max(0, getWidth() - leafWidth));
            leaf.setTranslationY(-leafHeight);
            ObjectAnimator fall = ObjectAnimator.ofFloat(leaf, View.TRANSLATION_Y, -leafHeight, getHeight());
            fall.setDuration(FALL_MILLIS);
            fall.setStartDelay(random.nextInt(SPREAD_MILLIS));
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(leaf);
                }
            });
            fall.start();
        }
    }
}
