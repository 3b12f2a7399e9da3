/*
 * Glide target for a user track's artwork that shows the bitmap as a rounded drawable with the
 * show_list_image_radius corner radius, instead of the plain bitmap BitmapImageViewTarget would
 * set.
 */
package app.dravano.ui.collection

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.dravano.main.R
import com.bumptech.glide.request.target.BitmapImageViewTarget

class TrackViewHolderImageTarget(private val context: Context,
                                 holder: TrackCollectionAdapter.TrackCollectionViewHolder,
                                 view: ImageView
) : BitmapImageViewTarget(view) {

    /**
     * Runs only with the loaded bitmap; the placeholder shown before it comes from the request
     * options in bindUserTrack.
     */
    override fun setResource(resource: Bitmap?) {
        val roundCornerDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        roundCornerDrawable.cornerRadius = context
                .resources.getDimension(R.dimen.show_list_image_radius)
        view.setImageDrawable(roundCornerDrawable)
    }
}
