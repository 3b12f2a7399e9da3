/*
 * Glide target for the collection header artwork: the superclass first puts the loaded bitmap into
 * the header image view, then the same bitmap goes to AppUtils.setBackgroundFromBitmap together
 * with the holder's blurBg view.
 */
package app.dravano.ui.collection

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.util.AppUtils
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class InfoHeaderImageTarget(private val context: Context,
                                 private val holder: TrackCollectionAdapter.InfoViewHolder,
                                 view: ImageView
) : BitmapImageViewTarget(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        context?.let {
            AppUtils.setBackgroundFromBitmap(holder.blurBg, resource)
        }
    }

}
