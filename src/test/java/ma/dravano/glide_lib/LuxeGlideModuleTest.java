/*
 * Checks the URL rewrite in LuxeGlideModule.WidthBucketLoader, where a marker "__w-<widths>__" in
 * an image URL becomes "w" plus the listed width closest to the requested one, and URLs without a
 * marker pass through. Only getUrl is called, so the wrapped loader builds no load data and claims
 * every model.
 */
package ma.dravano.glide_lib;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuxeGlideModuleTest {
    private final LuxeGlideModule.WidthBucketLoader loader = new LuxeGlideModule.WidthBucketLoader(
            new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                    return null;
                }

                @Override
                public boolean handles(GlideUrl model) {
                    return true;
                }
            });

    private String url(String model, int width) {
        // The same value is passed as both width and height; only the width is asserted on.
        return loader.getUrl(model, width, width, new Options());
    }

    @Test
    public void widthMarkerBecomesTheClosestBucket() {
        // For 500 the gaps are 180 to 320, 140 to 640 and 780 to 1280, so 640 wins; 4000 is
        // closest to 1280; in the tie below, 480 is 160 from both 320 and 640.
        assertEquals("http://127.0.0.1/img_w640.jpg", url("http://127.0.0.1/img___w-320-640-1280__.jpg", 500));
        assertEquals("http://127.0.0.1/img_w1280.jpg", url("http://127.0.0.1/img___w-320-640-1280__.jpg", 4000));
        // On a tie the first bucket wins.
        assertEquals("http://127.0.0.1/w320", url("http://127.0.0.1/__w-320-640__", 480));
    }

    @Test
    public void urlsWithoutMarkerPassUnchanged() {
        assertEquals("http://127.0.0.1/plain.jpg", url("http://127.0.0.1/plain.jpg", 500));
    }
}
