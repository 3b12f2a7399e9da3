package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import k.t.c.i_2;

import ma.dravano.model.RadioShow;

/**
 * Maps the show on air to the single playable live-stream item.
 */
final class RadioShowToMediaItem<T, R> implements i.b.v.e_2 {
    public static final RadioShowToMediaItem INSTANCE = new RadioShowToMediaItem<>();

    public final MediaBrowserCompat.MediaItem a(RadioShow radioShow) {
        i_2.b(radioShow, "it");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.c(radioShow.getName());
        // Fixed id, whatever the show, because the play callback matches exactly this string to
        // start the live stream.
        builder.setMediaId("radioTab_live-streaming");
        builder.a(Uri.parse(radioShow.getSmallestSizeImageUrl()));
        MediaDescriptionCompat description = builder.build();
        return new MediaBrowserCompat.MediaItem(description, 2);
    }

    @Override
    public Object a(Object o) {
        return a((RadioShow) o);
    }
}
