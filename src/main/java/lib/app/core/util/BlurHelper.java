/*
 * Produces a soft background image for an ImageView. blurInto scales the source down to at most 48
 * pixels wide, keeping its aspect ratio, and averages each pixel with its neighbours through
 * boxBlur. It then sets the small result with CENTER_CROP, so the view enlarges it and the
 * enlargement smooths the picture further. A null view or bitmap, or a source with zero width or
 * height, leaves the view untouched.
 */
package lib.app.core.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a picture into an image view, for backgrounds behind a card: the picture is scaled down
 * and box-blurred, the view stretches it back.
 */
public final class BlurHelper {

    /**
     * Upper bound on the scaled width; narrower sources keep their own width.
     */
    private static final int SMALL_WIDTH = 48;
    /**
     * Half-size of the averaging window, so the window is 7 by 7 pixels.
     */
    private static final int RADIUS = 3;

    private BlurHelper() {
    }

    public static void blurInto(ImageView target, Bitmap source) {
        if (target == null || source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return;
        }
        int width = Math.min(SMALL_WIDTH, source.getWidth());
        // Height keeps the aspect ratio: a 480x270 source gives width 48 and height 270*48/480 =
        // 27. The max(1, ...) stops a very wide source from rounding down to zero rows.
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = boxBlur(pixels, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(blurred, 0, width, 0, 0, width, height);
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        target.setImageBitmap(out);
    }

    /** Averages each pixel's channels over the (2 * RADIUS + 1) square around it. */
    static int[] boxBlur(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the bitmap are skipped, and n counts only those inside. A corner
                // pixel of a bitmap at least 4 by 4 therefore averages 16 pixels instead of 49.
                // The centre pixel is always inside, so n is never zero.
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int p = pixels[yy * width + xx];
                        // The unsigned shift keeps alpha in 0..255. The other channels are masked
                        // after the shift.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
