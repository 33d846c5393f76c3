package lord.shiva.shivawallpaper.jazzylistview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

/**
 * The entry animation that JazzyListView and JazzyGridView give a row or tile as it scrolls into
 * view. Rows already on screen when the list first lays out do not animate.
 */
class JazzyHelper implements AbsListView.OnScrollListener {
    /**
     * No entry animation. Both views start with this effect.
     */
    static final int STANDARD = 0;
    /**
     * The row slides in from the edge it scrolls in at, fading in.
     */
    static final int SLIDE_IN = 9;
    private static final long DURATION_MILLIS = 600;

    private int transitionEffect = STANDARD;
    private int firstVisible = -1;
    private int lastVisible = -1;

    void setTransitionEffect(int transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount == 0) {
            return;
        }
        int last = firstVisibleItem + visibleItemCount - 1;
        if (transitionEffect == SLIDE_IN && firstVisible != -1) {
            for (int position = firstVisibleItem; position <= last; position++) {
                if (position < firstVisible || position > lastVisible) {
                    slideIn(view.getChildAt(position - firstVisibleItem), position < firstVisible);
                }
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = last;
    }

    private static void slideIn(View item, boolean fromTop) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromTop ? -1 : 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0, 1));
        set.setDuration(DURATION_MILLIS);
        item.startAnimation(set);
    }
}
