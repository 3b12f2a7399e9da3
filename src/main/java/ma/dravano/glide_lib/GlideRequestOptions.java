package ma.dravano.glide_lib;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose overrides only narrow the return type so chained calls keep this type;
 * behaviour stays with RequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions S() {
        // Returns this rather than a cast, so it relies on super.S changing this instance.
        super.S();
        return this;
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }


    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each cast is valid because the parent methods return this instance or a clone of it.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    public GlideRequestOptions a(int errorId) {
        return (GlideRequestOptions) super.a(errorId);
    }


    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }


    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    @Override
    public GlideRequestOptions a(com.bumptech.glide.load.g_2 key) {
        return (GlideRequestOptions) super.a(key);
    }


    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }


    @Override
    public GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }


    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }


    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }


    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }


    @Override
    public GlideRequestOptions a(boolean isCacheable) {
        return (GlideRequestOptions) super.a(isCacheable);
    }


    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }


    @Override
    public GlideRequestOptions b(int placeholderId) {
        return (GlideRequestOptions) super.b(placeholderId);
    }


    @Override
    public GlideRequestOptions b(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.b(skipMemoryCache);
    }


    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }


    @Override
    public GlideRequestOptions c(boolean flag) {
        return (GlideRequestOptions) super.c(flag);
    }


    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }


    @Override
    public GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }


    @Override
    public GlideRequestOptions clone() {
        // The clone keeps the subclass type, so the cast holds.
        return (GlideRequestOptions) super.clone();
    }
}
