/*
 * Adapts a fixed list of prebuilt ImageViews to a ViewPager. Each page is the list entry at its
 * position: it is added to the container when the page is created and removed when the page is
 * destroyed, so the page's key object is the view itself.
 */
package lord.shiva.shivawallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerAdapterforAll extends PagerAdapter {
    ImageView imageView;
    private List<ImageView> images;

    public PagerAdapterforAll(List<ImageView> list) {
        images = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Saves the last created page in the shared field; getImageView overwrites the same field.
        imageView= images.get(position);
        container.addView(imageView);
        return imageView;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public ImageView getImageView(int position) {
        return imageView = images.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This test works because instantiateItem returns the added view as the key.
        return view == object;
    }

}
