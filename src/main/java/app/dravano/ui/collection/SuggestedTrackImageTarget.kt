/*
 * Glide target that shows a suggested track's bitmap with rounded corners instead of the plain
 * bitmap the base target would set.
 */
package app.dravano.ui.collection

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.dravano.main.R
import com.bumptech.glide.request.target.BitmapImageViewTarget

class SuggestedTrackImageTarget(private val context: Context,
                                 holder: TrackCollectionAdapter.SuggestedTrackViewHolder,
                                 view: ImageView
) : BitmapImageViewTarget(view) {

    /**
     * Overriding setResource replaces the base class's direct setImageBitmap; the corner radius
     * comes from the show_list_image_radius dimension, converted to pixels by getDimension.
     */
    override fun setResource(resource: Bitmap?) {
        val roundCornerDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        roundCornerDrawable.cornerRadius = context
                .resources.getDimension(R.dimen.show_list_image_radius)
        view.setImageDrawable(roundCornerDrawable)
    }
}
