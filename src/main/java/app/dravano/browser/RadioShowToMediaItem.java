/*
 * Turns the current radio show into one playable item (flag 2 is MediaItem.FLAG_PLAYABLE), titled
 * with the show name. Every show gets the same media id, radioTab_live-streaming, which the radio
 * tab's play callback matches to start the live stream, so playing the item does not depend on
 * which show it is.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.RadioShow;

final class RadioShowToMediaItem<T, R> implements io.reactivex.functions.Function {
    public static final RadioShowToMediaItem INSTANCE = new RadioShowToMediaItem<>();

    public final MediaBrowserCompat.MediaItem a(RadioShow radioShow) {
        Intrinsics.checkParameterIsNotNull(radioShow, "it");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(radioShow.getName());
        builder.setMediaId("radioTab_live-streaming");
        builder.setIconUri(Uri.parse(radioShow.getSmallestSizeImageUrl()));
        MediaDescriptionCompat description = builder.build();
        return new MediaBrowserCompat.MediaItem(description, 2);
    }

    @Override
    public Object apply(Object o) {
        return a((RadioShow) o);
    }
}
