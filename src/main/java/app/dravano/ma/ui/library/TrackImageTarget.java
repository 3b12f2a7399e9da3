/*
 * Glide target that, when a track's artwork bitmap arrives, tints its row to match: it takes the
 * artwork's vibrant color, picks dark or white title text by that color's luminance, and backs the
 * title area with a gradient from that color to transparent, then lets the base class put the
 * bitmap in the ImageView.
 */
package app.dravano.ma.ui.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import app.dravano.main.R;

import com.bumptech.glide.request.transition.Transition;

public final class TrackImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
  final Context context;
  final TrackAdapter.DailyMixViewHolder holder;


  TrackImageTarget(Context context, TrackAdapter.DailyMixViewHolder holder, ImageView view) {
    super(view);
    this.context = context;
    this.holder = holder;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    Palette palette = Palette.from(resource).generate();
    // Color.DKGRAY is used when no vibrant swatch is found; its luminance is below 0.5, so such
    // rows get white text.
    int paletteColor = palette.getVibrantColor(Color.DKGRAY);
    double luminance = androidx.core.graphics.ColorUtils.calculateLuminance(paletteColor);
    // Dark title text on light artwork, white text otherwise.
    int textColor = luminance >= 0.5F ? androidx.core.content.ContextCompat.getColor(this.context, R.color.black_text) : Color.WHITE;
    this.holder.getTitle().setTextColor(textColor);
    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{paletteColor, 0});
    this.holder.getTitleLayout().setBackground(gradient);
    super.onResourceReady(resource, transition);
  }
}
