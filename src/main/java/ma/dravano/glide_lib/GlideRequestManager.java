/*
 * Request manager that returns the app's builder type. as() is the one place that constructs
 * builders. Glide's asBitmap, asDrawable and load reach their builders through as(), which is why
 * the casts here hold. Default options are stored only as GlideRequestOptions, so options handed
 * out later have the app type too.
 */
package ma.dravano.glide_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(RequestOptions options) {
        // Returns this, not the superclass result, so the return type stays this class.
        super.applyDefaultRequestOptions(options);
        return this;
    }

    // Plain options are wrapped so that the app's own options type is always stored.
    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        // Options that are already GlideRequestOptions are stored as given; any other options are
        // copied onto fresh GlideRequestOptions by apply.
        super.setRequestOptions((!(defaultOptions instanceof GlideRequestOptions) ? new GlideRequestOptions().apply(defaultOptions) : defaultOptions));
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        // Like the other load overloads, this builds a drawable request through as(), so the cast
        // holds.
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager, and passes this manager
        // so the builder's requests are tied to its lifecycle.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}
