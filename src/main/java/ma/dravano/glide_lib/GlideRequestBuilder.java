/*
 * Narrows Glide's request builder so that chained calls keep this type and app code can keep
 * chaining without casts. Each override calls the superclass version and then either casts its
 * result or returns this. GlideRequestManager.as is where these builders are made, so a builder
 * reached from that manager is already of this class.
 */
package ma.dravano.glide_lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so instances come only from GlideRequestManager.as, which passes the
     * manager itself plus the shared glide and context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        // The cast holds because Glide's option methods return either this builder or a clone of
        // it, and a clone keeps the runtime class; most overrides below rely on the same
        // reasoning.
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the target size; for example, 0.5 on a 200x100 target loads at
        // 100x50.
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> error(int errorId) {
        return (GlideRequestBuilder) super.error(errorId);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixed pixel dimensions used instead of the target's measured size.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Returns this instead of the super call's result, so the setting must land on this
        // instance, as it does in Glide.
        super.transition(transitionOptions);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }


    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Only bitmap transformations are accepted through this override.
        return (GlideRequestBuilder) super.transform(transformation);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        return (GlideRequestBuilder) super.apply(other);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Like transition, this returns this rather than the superclass result.
        super.listener(requestListener);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // All three load overloads set the model on this builder and return it, so a builder can
        // be reused with a new model.
        super.load(model);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(File model) {
        super.load(model);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> decodeClass) {
        return (GlideRequestBuilder) super.decode(decodeClass);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isCacheable) {
        // Pass-through to Glide's choice of an unlimited pool for source work.
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(isCacheable);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        return (GlideRequestBuilder) super.placeholder(placeholderId);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the request gets no network or file fetch and fails if the cache misses.
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(flag);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy keeps this class and its own options, so later changes to the copy leave this
        // builder as it was.
        return (GlideRequestBuilder) super.clone();
    }
}
