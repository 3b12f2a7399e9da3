/*
 * Returns Glide's manager for the context as GlideRequestManager, a cast that holds only if Glide
 * is set up to create that class.
 */
package ma.dravano.glide_lib;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideRequestsHelper {
    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
