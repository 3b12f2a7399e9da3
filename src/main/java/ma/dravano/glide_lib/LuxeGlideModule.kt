/*
 * Registers Glide components so that images load over an OkHttp client supplied by the
 * application, and so that plain String models pass through WidthBucketLoader. That loader
 * searches the string for a width-list marker. It asks AppUtils.findClosest for the entry that
 * best fits the requested target width and swaps the marker for that width. Glide then fetches the
 * rewritten URL through the GlideUrl loader that StringLoaderFactory obtains from the
 * multi-factory.
 */
package ma.dravano.glide_lib

import android.content.Context
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream
import java.util.regex.Pattern

/**
 * it selects and rewrites to the url to a matching width that is close to the desired one
 */
class LuxeGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Use OkHttp
        val client = (context.applicationContext as HttpClientProvider).createHttpClient()
        registry.prepend(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
        // Prepending places these loaders ahead of Glide's built-in loaders for the same model
        // types.
        registry.prepend(String::class.java, InputStream::class.java, StringLoaderFactory())
    }

    class WidthBucketLoader(urlLoader: ModelLoader<GlideUrl, InputStream>) :
        BaseGlideUrlLoader<String>(urlLoader, ModelCache(500L)) {

        companion object {
            private val widthPattern = Pattern.compile("__w-((?:-?\\d+)+)__")
        }


        /**
         * For "a__w-200-400-800__.jpg", group 1 is "200-400-800". If findClosest returns 400 for
         * the width, the whole marker is replaced and the URL becomes "aw400.jpg".
         */
        override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
            var model = model
            val matcher = widthPattern.matcher(model)
            if (matcher.find()) {
                val buckets = matcher.group(1).split("-").toTypedArray()
                var closest = 0
                if (buckets.size > 0) {
                    val possibilities = IntArray(buckets.size)
                    for (i in buckets.indices) {
                        possibilities[i] = Integer.parseInt(buckets[i])
                    }
                    closest = AppUtils.findClosest(width, possibilities)
                }

                // A result of zero or less leaves the marker in the URL unchanged.
                if (closest > 0) {
                    model = matcher.replaceFirst("w$closest")
                }
            }

            return model
        }

        /**
         * Every String model is accepted, so all string loads go through this loader.
         */
        override fun handles(s: String): Boolean {
            return true
        }
    }

    /**
     * The factory for String to [InputStream] loaders.
     */
    private class StringLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return WidthBucketLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {
            //Nothing to do.
        }
    }
}
