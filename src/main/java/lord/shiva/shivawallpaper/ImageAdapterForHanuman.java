/*
 * Supplies the wallpaper drawables to a grid as full-width, fixed-height, centre-cropped tiles,
 * each loaded through Glide. getCount, getItem and getItemId all work off the one static array, so
 * a position is at once an array index, the item and its id. getView builds a tile only when no
 * recycled view is passed in, and otherwise takes the holder back from the view's tag.
 */
package lord.shiva.shivawallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The wallpapers, one grid tile each. ShivaFullImages pages through the same array, so a grid
 * position is a pager position.
 */
public class ImageAdapterForHanuman extends BaseAdapter {
    /**
     * Public and static because tests read it by position (Device.showsWallpaper), so reordering
     * it changes which wallpaper a position means.
     */
    public static int[] shivaimages = {
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3,
            R.drawable.wallpaper_4, R.drawable.wallpaper_5, R.drawable.wallpaper_6
    };
    private static final int TILE_HEIGHT_DP = 160;
    private Context mContext;

    public ImageAdapterForHanuman(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return shivaimages.length;
    }

    @Override
    public Object getItem(int position) {
        return shivaimages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.imageView = new ImageView(mContext);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Converts dp to pixels and truncates, e.g. density 1.5 gives 160 × 1.5 = 240 px and
            // density 2.0 gives 320 px.
            int height = (int) (TILE_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density);
            holder.imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            // The ImageView is the whole tile, and its tag keeps the holder so a recycled tile
            // skips this setup.
            convertView = holder.imageView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled tiles alike, so a reused tile gets the image for its new
        // position; the placeholder shows until decoding ends, and the error drawable shows if the
        // load fails.
        Glide.with(mContext)
                .load(shivaimages[position])
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.big_problem)
                .into(holder.imageView);
        return convertView;
    }
}
