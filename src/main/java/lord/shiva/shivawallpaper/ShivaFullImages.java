/*
 * Shows the wallpaper images full screen in a swipeable pager and lets the user share, save, or
 * set the current page as wallpaper. Every page is an ImageView filled by Glide from
 * ImageAdapterForHanuman.shivaimages, and the pager starts at the index the grid sent. share1,
 * save1 and setWallPaper each take the bitmap on screen, write it as a JPEG to a file, and store
 * that file and its name in the fields file and filename. galleryAddPic then reads those two
 * fields, so it must run only after one of the three has written them.
 */
package lord.shiva.shivawallpaper;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The three button handlers overwrite mBitmap, file and filename on each tap, so these fields hold
 * only the most recent image.
 */
public class ShivaFullImages extends AppCompatActivity {

    ImageAdapterForHanuman imageAdapter;
    PagerAdapterforAll pageradapter;

    int position;
    ViewPager viewpager;
    List<ImageView> images = new ArrayList<ImageView>();
    File file;
    private ImageLoader imageLoader;
    Button sharebutton,setdpbutton,downloadbutton;
    Bitmap mBitmap;
    ImageView image;
    String filename;
    public DisplayImageOptions options;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        // Installs a VM policy built with no detections, in place of whatever VM policy the
        // process had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The grid puts the tapped cell's index under "id", and it picks the first page; an intent
        // without extras would fail here.
        position= getIntent().getExtras().getInt("id");
        sharebutton = findViewById(R.id.button1);
        setdpbutton = findViewById(R.id.button2);
        downloadbutton = findViewById(R.id.button3);
        imageAdapter = new ImageAdapterForHanuman(this);
        imageLoader = ImageLoader.getInstance();
        // The loader and its options are set up here, but the pages below are filled by Glide.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.place_holder)
                .showImageForEmptyUri(R.drawable.hand)
                .showImageOnFail(R.drawable.big_problem)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)

                .build();

        // One ImageView is built for each adapter item up front, and Glide loads into each of
        // them, so the pager's list matches the grid's item count and order.
        for (int i = 0; i < imageAdapter.getCount();i++)
        {
            ImageView imageView = new ImageView(this);

            Glide.with(ShivaFullImages.this)
                    .load(ImageAdapterForHanuman.shivaimages[i])
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.big_problem)
                    .into(imageView);
            images.add(imageView);
        }

        pageradapter = new PagerAdapterforAll(images);//for image id sending
        viewpager = findViewById(R.id.pager);
        viewpager.setAdapter(pageradapter);
        // The page is selected after the adapter is set, because the pager has no pages to select
        // before that.
        viewpager.setCurrentItem(position);
        viewpager.setPageTransformer(true, new CubeOutTransformer());


    }//End of oncreate

    public void share1(View view) {

        final Animation myAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        sharebutton.startAnimation(myAnim1);

        int current = viewpager.getCurrentItem();
        // The bitmap is read from the drawable the current page's ImageView shows right now, cast
        // to BitmapDrawable, and getImageView maps the pager index to that view.
        mBitmap = ((BitmapDrawable) pageradapter.getImageView(current).getDrawable()).getBitmap();

        Intent share = new Intent(android.content.Intent.ACTION_SEND);

        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // The millisecond timestamp gives each tap its own file name, so an earlier copy is not
        // overwritten.
        filename = "share_image_" + System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= 29) {

            // The directory type is "Pictures" + "hanuman" with no separator, so the folder is
            // "Pictureshanuman" under the app's external files directory.
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES
                    + "hanuman"), filename);

        } else {

            // Below API 29 the copy goes to the public Pictures/hanuman folder, and mkdirs creates
            // it if it is missing.
            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                            + "/hanuman"), "share_image_" + System.currentTimeMillis() + ".jpg");

            file.getParentFile().mkdirs();

        }




        // A failed write stops here, so neither the share nor the gallery step gets the file.
        try {
            FileOutputStream fo = new FileOutputStream(file);
            // Quality 60 of 100 trades image detail for a smaller file.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiving app gets read access through the FileProvider's content URI.
        share.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Share via"));
        // The gallery copy is made right after the chooser opens and reuses the file just written.
        galleryAddPic();

    }

    /**
     * Registers the file in the last written file and filename fields with the device's media
     * store. On API 29 and up it inserts a pending row under DCIM/hanuman, copies the bytes into
     * it, and then clears the pending flag, or deletes the row if the copy fails. On older
     * versions it asks the media scanner to index the file where it already is.
     */
    private void galleryAddPic() {



        ContentValues values = new ContentValues();

        values.put(Images.Media.TITLE, filename);
        values.put(Images.Media.DISPLAY_NAME, filename);
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000, while DATE_TAKEN
        // below keeps milliseconds.
        values.put(Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri collection;

        //to insert image to a respective collection according to android version

        if (Build.VERSION.SDK_INT >= 29) {
            collection = Images.Media.EXTERNAL_CONTENT_URI;
            values.put(Images.Media.RELATIVE_PATH, "DCIM/hanuman");
            values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // A pending row stays hidden from other apps until it is updated below, so a
            // half-written image is not shown.
            values.put(Images.Media.IS_PENDING, true);

            Uri uri = getApplicationContext().getContentResolver().insert(collection, values);
            try {
                if (uri != null) {
                    OutputStream os = getApplicationContext().getContentResolver().openOutputStream(uri);
                    if (WriteFileToStream(file, os)) {
                        values.put(Images.Media.IS_PENDING, false);
                        getApplicationContext().getContentResolver().update(uri, values, null, null);
                    } else {
                        getApplicationContext().getContentResolver().delete(uri, null, null);
                    }
                }
            } catch (Exception e) {
                Log.e("Unity", "Exception:", e);
                getApplicationContext().getContentResolver().delete(uri, null, null);
            }

        } else {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            getApplicationContext().sendBroadcast(mediaScanIntent);

        }


    }

    /**
     * Copies src into os in 1024-byte chunks until read returns -1 at the end of the file. It
     * returns false if opening, reading or writing throws, and it closes os in every case, so the
     * caller must not use the stream afterwards.
     */
    private static boolean WriteFileToStream(File src, OutputStream os) {
        try {
            InputStream is = new FileInputStream(src);
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    int len = is.read(buf);
                    if (len > 0) {
                        os.write(buf, 0, len);
                    } else {
                        break;
                    }
                }
            } finally {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e("Unity", "Exception:", e);
                }
            }
        } catch (Exception e) {
            Log.e("Unity", "Exception:", e);
            return false;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                Log.e("Unity", "Exception:", e);
            }
        }
        return true;

    }


    /**
     * Same write path as share1 but without the chooser. "Image Saved" shows only if compress and
     * close finish without throwing; otherwise "Image not saved" shows and nothing is added.
     */
    public void save1(View view)
    {
        final Animation myAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        downloadbutton.startAnimation(myAnim2);

        // Same bitmap lookup as share1; the javadoc above describes the rest.
        int current = viewpager.getCurrentItem();
        mBitmap = ((BitmapDrawable) pageradapter.getImageView(current).getDrawable()).getBitmap();

        filename = "share_image_" + System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= 29) {

            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES
                    + "hanuman"), filename);

        } else {

            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                            + "/hanuman"), "share_image_" + System.currentTimeMillis() + ".jpg");

            file.getParentFile().mkdirs();

        }




        try {
            FileOutputStream fo = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            Toast.makeText( getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }



        galleryAddPic();

    }

    public void setWallPaper(View view)
    {

        final Animation myAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        setdpbutton.startAnimation(myAnim3);


        // Uses the same bitmap and file steps as share1, but a failed write here does not stop the
        // wallpaper from being set.
        int current = viewpager.getCurrentItem();
        mBitmap=((BitmapDrawable)pageradapter.getImageView(current).getDrawable()).getBitmap();

        filename = "share_image_" + System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= 29) {

            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES
                    + "hanuman"), filename);

        } else {

            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                            + "/hanuman"), "share_image_" + System.currentTimeMillis() + ".jpg");

            file.getParentFile().mkdirs();

        }

        // Records whether compress and close both finished, because the catch below swallows the
        // error and the method carries on.
        boolean saved = false;
        try {
            FileOutputStream fo = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            saved = true;
        } catch (Exception e) {



        }

        // setBitmap is given the in-memory bitmap, not the JPEG, so the wallpaper keeps full
        // quality even though the saved copy used quality 60.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());




        try {
            // An IOException is only printed, and the gallery step below still runs if the copy
            // was saved.
            wallpaperManager.setBitmap(mBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a saved copy there is nothing to add to the gallery.
        if (saved) {
            galleryAddPic();
        }

    }

}
