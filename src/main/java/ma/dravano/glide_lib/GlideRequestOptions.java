/*
 * Request options whose chaining methods return this class instead of Glide's options class. Every
 * override calls the superclass and casts its result, except lock, which returns this. The casts
 * hold because Glide's option methods return either this object or a clone of it once it is
 * locked, and a clone keeps the runtime class. GlideRequestManager wraps any plain default options
 * into this type, so options read back from it can keep chaining as GlideRequestOptions.
 */
package ma.dravano.glide_lib;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions lock() {
        // After locking, changes are made on a clone, so callers must use the returned object
        // rather than the locked one.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions centerCrop() {
        // Sets the bitmap transformation used when the image is scaled into its target.
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }


    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    public GlideRequestOptions error(int errorId) {
        // A resource id shown when the load fails.
        return (GlideRequestOptions) super.error(errorId);
    }


    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // For example, override(300, 200) loads at 300x200 whatever the target's size.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }


    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
        // Changing the key gives a new cache entry, so the same model can be loaded again with
        // different content.
        return (GlideRequestOptions) super.signature(key);
    }


    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // The value's type must match the option's type parameter.
        return (GlideRequestOptions) super.set(option, value);
    }


    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        // Only bitmap transformations are accepted through this override.
        return (GlideRequestOptions) super.transform(transformation);
    }


    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Sets which data, source or transformed, is written to and read from the disk cache.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }


    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // Merges the other options into these, and settings present in other replace these.
        return (GlideRequestOptions) super.apply(other);
    }


    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }


    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean isCacheable) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(isCacheable);
    }


    @Override
    public GlideRequestOptions dontTransform() {
        // Clears any transformation set earlier, such as centerCrop.
        return (GlideRequestOptions) super.dontTransform();
    }


    @Override
    public GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }


    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }


    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }


    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // Disallows network and file fetches, so a cache miss fails the request.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }


    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }


    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }


    @Override
    public GlideRequestOptions clone() {
        // Returns a separate copy, so changing it leaves these options as they were.
        return (GlideRequestOptions) super.clone();
    }
}
