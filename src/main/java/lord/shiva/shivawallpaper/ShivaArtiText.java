/*
 * Shows nine fixed text blocks in a JazzyListView, one row each, through the inner CustomAdapter,
 * which inflates a row layout and writes each block into its tips TextView. onCreate builds the
 * list and attaches the adapter. Only when the activity is recreated does it apply a stored
 * transition effect through setupJazziness. It also opens a private preferences file and an editor
 * for it.
 */
package lord.shiva.shivawallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import lord.shiva.shivawallpaper.jazzylistview.JazzyListView;

public class ShivaArtiText extends AppCompatActivity {
    JazzyListView listView;
    View rootView;
    /**
     * Effect id used when none is saved; setupJazziness overwrites it with the value it applies.
     */
    private int mCurrentTransitionEffect = 9;
    /**
     * Handle to the private FAVORITEMESSAGES preferences, opened in onCreate together with its
     * editor.
     */
    SharedPreferences shfObject;
    SharedPreferences.Editor shfEditorObject;

    /**
     * Backs the list with a list of strings, one row per string, where each row id equals its
     * position.
     */
    public class CustomAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<String> listItem;
        public CustomAdapter(Context mContext, ArrayList<String> listItem) {
            this.mContext = mContext;
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            // The row count follows the list size, so an empty list shows no rows.
            return listItem.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position; rows do not depend on it because getView reads
            // listItem directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;

        }

        /**
         * Builds a row from the allcontentoflistview layout on each call and fills its tips
         * TextView with the string at index i. i must be below getCount, or get throws
         * IndexOutOfBoundsException.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row is not attached here; the list view adds the
            // returned view itself.
            View itemCell = inflater.inflate(R.layout.allcontentoflistview, null);
            TextView textView = itemCell.findViewById(R.id.tips);
            textView.setText(listItem.get(i));

            return itemCell;
        }
    }

    int i = 0;
    /**
     * Stores the effect id before handing it to the list view, so the field matches the last
     * effect applied here.
     */
    private void setupJazziness(int jazzinessEffect) {
        mCurrentTransitionEffect = jazzinessEffect;
        listView.setTransitionEffect(mCurrentTransitionEffect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        // MODE_PRIVATE limits the file to this app. The editor is created up front and holds any
        // edits until commit or apply is called.
        this.shfObject = this.getSharedPreferences("FAVORITEMESSAGES", Context.MODE_PRIVATE);
        this.shfEditorObject = this.shfObject.edit();
        listView = findViewById(R.id.listView);
        // Nine entries, each three lines joined by \n. Every entry ends with the same line, and in
        // two of them that line starts with a space. Adding or removing entries changes the row
        // count directly.
        ArrayList<String> listOfText = new ArrayList<>();
        listOfText.add("\u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e \u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e \u0964\n" +
                "\u092c\u094d\u0930\u0939\u094d\u092e\u093e \u0935\u093f\u0937\u094d\u0923\u0941 \u0938\u0926\u093e \u0936\u093f\u0935 \u0905\u0930\u094d\u0926\u094d\u0927\u093e\u0902\u0917\u0940 \u0927\u093e\u0930\u093e \u0965 \n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u090f\u0915\u093e\u0928\u0928 \u091a\u0924\u0941\u0930\u093e\u0928\u0928 \u092a\u0902\u091a\u093e\u0928\u0928 \u0930\u093e\u091c\u0947 \u0964\n" +
                "\u0939\u0902\u0938\u093e\u0928\u0928 \u0917\u0930\u0941\u095c\u093e\u0938\u0928 \u0935\u0943\u0937\u0935\u093e\u0939\u0928 \u0938\u093e\u091c\u0947 \u0965\n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0926\u094b \u092d\u0941\u091c \u091a\u093e\u0930 \u091a\u0924\u0941\u0930\u094d\u092d\u0941\u091c \u0926\u0938 \u092d\u0941\u091c \u0905\u0924\u093f \u0938\u094b\u0939\u0947\u0964\n" +
                "\u0924\u094d\u0930\u093f\u0917\u0941\u0923 \u0930\u0942\u092a\u0928\u093f\u0930\u0916\u0924\u093e \u0924\u094d\u0930\u093f\u092d\u0941\u0935\u0928 \u091c\u0928 \u092e\u094b\u0939\u0947 \u0965\n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0905\u0915\u094d\u0937\u092e\u093e\u0932\u093e \u092c\u0928\u092e\u093e\u0932\u093e \u0930\u0941\u0923\u094d\u0921\u092e\u093e\u0932\u093e \u0927\u093e\u0930\u0940 \u0964\n" +
                "\u091a\u0902\u0926\u0928 \u092e\u0943\u0917\u092e\u0926 \u0938\u094b\u0939\u0948 \u092d\u093e\u0932\u0947 \u0936\u0936\u093f\u0927\u093e\u0930\u0940 \u0965 \n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0936\u094d\u0935\u0947\u0924\u093e\u092e\u094d\u092c\u0930 \u092a\u0940\u0924\u093e\u092e\u094d\u092c\u0930 \u092c\u093e\u0918\u092e\u094d\u092c\u0930 \u0905\u0902\u0917\u0947 \u0964\n" +
                "\u0938\u0928\u0915\u093e\u0926\u093f\u0915 \u0917\u0930\u0941\u0923\u093e\u0926\u093f\u0915 \u092d\u0942\u0924\u093e\u0926\u093f\u0915 \u0938\u0902\u0917\u0947 \u0965 \n" +
                " \u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0915\u0930 \u0915\u0947 \u092e\u0927\u094d\u092f \u0915\u092e\u0902\u0921\u0932\u0941 \u091a\u0915\u094d\u0930 \u0924\u094d\u0930\u093f\u0936\u0942\u0932 \u0927\u0930\u094d\u0924\u093e \u0964\n" +
                "\u091c\u0917\u0915\u0930\u094d\u0924\u093e \u091c\u0917\u092d\u0930\u094d\u0924\u093e \u091c\u0917\u0938\u0902\u0939\u093e\u0930\u0915\u0930\u094d\u0924\u093e \u0965 \n" +
                " \u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u092c\u094d\u0930\u0939\u094d\u092e\u093e \u0935\u093f\u0937\u094d\u0923\u0941 \u0938\u0926\u093e\u0936\u093f\u0935 \u091c\u093e\u0928\u0924 \u0905\u0935\u093f\u0935\u0947\u0915\u093e \u0964\n" +
                "\u092a\u094d\u0930\u0923\u0935\u093e\u0915\u094d\u0937\u0930 \u092e\u0927\u094d\u092f\u0947 \u092f\u0947 \u0924\u0940\u0928\u094b\u0902 \u090f\u0915\u093e \u0965 \n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0915\u093e\u0936\u0940 \u092e\u0947\u0902 \u0935\u093f\u0936\u094d\u0935\u0928\u093e\u0925 \u0935\u093f\u0930\u093e\u091c\u0924 \u0928\u0928\u094d\u0926\u0940 \u092c\u094d\u0930\u092e\u094d\u0939\u091a\u093e\u0930\u0940 |\n" +
                "\u0928\u093f\u0924 \u0909\u0920\u0940 \u092d\u094b\u0917 \u0932\u0917\u093e\u0935\u0924 \u092e\u0939\u093f\u092e\u093e \u0905\u0924\u093f \u092d\u093e\u0930\u0940 \u0965 \n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        listOfText.add("\u0924\u094d\u0930\u093f\u0917\u0941\u0923 \u0936\u093f\u0935\u091c\u0940\u0915\u0940 \u0906\u0930\u0924\u0940 \u091c\u094b \u0915\u094b\u0908 \u0928\u0930 \u0917\u093e\u0935\u0947 \u0964\n" +
                "\u0915\u0939\u0924 \u0936\u093f\u0935\u093e\u0928\u0928\u094d\u0926 \u0938\u094d\u0935\u093e\u092e\u0940 \u092e\u0928\u0935\u093e\u0902\u091b\u093f\u0924 \u092b\u0932 \u092a\u093e\u0935\u0947 \u0965 \n" +
                "\u0950 \u091c\u092f \u0936\u093f\u0935 \u0913\u0902\u0915\u093e\u0930\u093e\u0965");
        // The adapter keeps a reference to this list, so all entries are added before this point;
        // later changes would need the adapter to be notified.
        CustomAdapter adapter = new CustomAdapter(this, listOfText);
        listView.setAdapter(adapter);
        // On a first launch savedInstanceState is null and no effect is applied here. On
        // recreation the saved "transition_effect" value is read, falling back to 9 when the key
        // is absent.
        if (savedInstanceState != null) {
            mCurrentTransitionEffect = savedInstanceState.getInt("transition_effect", 9);
            setupJazziness(mCurrentTransitionEffect);
        }
    }
}
