/*
 * Glide target for the album cover that tints the back and more icons to contrast with the image.
 * When the bitmap arrives, Palette's dominant color (dark gray if none is found) is tested for
 * luminance. Covers at 0.5 or brighter get the primary color, and darker ones get white. The
 * bitmap is then shown through the parent class.
 */
package app.dravano.ma.albumdetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import app.dravano.main.R
import app.dravano.main.ViewIds
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

internal class CoverPaletteTarget
/**
 * Instantiates a new Cover palette target.
 *
 * @param context   the context
 * @param itemView  the view
 * @param imageView the image view
 */
(private val context: Context, private val itemView: View, imageView: ImageView) : BitmapImageViewTarget(imageView) {

    public override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {

        val swatchDark = Palette.from(bitmap).generate()

        val mostPopulous = swatchDark.getDominantColor(Color.DKGRAY)

        // For example, a pure white cover has a luminance of 1.0 and gets the primary color, while
        // black has 0.0 and gets white.
        val color = if (ColorUtils.calculateLuminance(mostPopulous) >= 0.5f){
            ContextCompat.getColor(context, R.color.colorPrimary)
        }else{
            Color.WHITE
        }

        itemView.findViewById<ImageView>(ViewIds.more).setColorFilter(color)
        itemView.findViewById<ImageView>(ViewIds.backArrow).setColorFilter(color)


        super.onResourceReady(bitmap, glideAnimation)
    }
}
