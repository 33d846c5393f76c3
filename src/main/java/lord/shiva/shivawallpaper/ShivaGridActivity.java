/*
 * Shows the wallpaper thumbnails in an animated grid and opens the full-screen pager when a cell
 * is tapped. On create it asks for WRITE_EXTERNAL_STORAGE if that permission is not held, and it
 * keeps asking through a dialog while Android still allows the request to be shown. The grid uses
 * the same ImageAdapterForHanuman as the pager, so a cell's position is also the page index sent
 * under "id".
 */
package lord.shiva.shivawallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;

import lord.shiva.shivawallpaper.jazzylistview.JazzyGridView;

public class ShivaGridActivity extends AppCompatActivity
{
    private GridView gridView;
    private ProgressDialog progressDialog;
    JazzyGridView gridView1;
    ArrayList<String> urls = new ArrayList<>();
    OkHttpClient client = new OkHttpClient();

    /**
     * It is read back from "transition_effect" in a saved bundle, with 9 as the default in both
     * places.
     */
    private int mCurrentTransitionEffect = 9;

    private void setupJazziness(int effect) {
        mCurrentTransitionEffect = effect;
        gridView1.setTransitionEffect(mCurrentTransitionEffect);
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridlayout);
        gridView1 = findViewById(R.id.grid_view);
        // The request does not block what follows: the grid is filled at once, and the answer
        // arrives in onRequestPermissionsResult.
        if (!checkPermission()) {

            requestPermission();

        }

        gridView1.setAdapter(new ImageAdapterForHanuman(this));

        // setupJazziness runs only when a saved state exists, so on a first launch the field's 9
        // is never passed to the grid.
        if (savedInstanceState != null) {
            mCurrentTransitionEffect = savedInstanceState.getInt("transition_effect", 9);

            setupJazziness(mCurrentTransitionEffect);
        }

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
            {
                Intent intent = new Intent(getApplicationContext(), ShivaFullImages.class);
                // ShivaFullImages reads this key with getInt to choose its starting page.
                intent.putExtra("id", position);
                startActivity(intent);
                // This must follow startActivity to replace the default animation of that
                // transition.
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        });
    }

    /**
     * OK asks again, so every denial brings this dialog back while the permission can still be
     * asked for.
     */
    public void openPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("External Storage permission is required to share, download and to set wallpaper.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                requestPermission();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // The request code 200 is what onRequestPermissionsResult matches below.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty result means the request was cancelled, and it is handled as a denial.
                // A permission denied for good, or one this Android no longer grants, brings no
                // dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {

                    openPermissionDialog();

                }


                break;
        }
    }
}//End of class
