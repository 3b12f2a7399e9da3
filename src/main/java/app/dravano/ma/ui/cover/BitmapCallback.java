/*
 * Single-method callback that is handed a Bitmap through onBitmapLoaded.
 */
package app.dravano.ma.ui.cover;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);

}
