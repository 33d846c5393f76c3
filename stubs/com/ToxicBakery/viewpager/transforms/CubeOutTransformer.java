/*
 * Stand-in for CubeOutTransformer of the view-pager-transforms library: its served builds
 * implement the old support library's PageTransformer, which androidx's ViewPager does not take.
 * This one is written for androidx's ViewPager and turns the pages as the outside of a cube.
 */
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutTransformer implements ViewPager.PageTransformer {

    /**
     * position is the page's offset from the centre in page widths: 0 shown, -1 one page to the
     * left, 1 one page to the right. Each page turns about the edge that it shares with its
     * neighbour, by up to 90 degrees.
     */
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90 * position);
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
    }
}
