/*
 * Holds a single ImageView reference in its one package-visible field.
 */
package lord.shiva.shivawallpaper;

import android.widget.ImageView;

class ViewHolder {
    ImageView imageView;

}
