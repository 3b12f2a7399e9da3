/*
 * Turns a podcast show into a browsable item (flag 1 is MediaItem.FLAG_BROWSABLE) whose media id
 * embeds the show id, for example podcastTab_podcastShow_7 for id 7. When the item is opened,
 * PodcastTabProvider.getChildren splits that id on underscores and loads the tracks of show 7.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.RadioShow;

final class ShowToMediaItem<T, R> implements io.reactivex.functions.Function {
    public static final ShowToMediaItem INSTANCE = new ShowToMediaItem<>();

    public final MediaBrowserCompat.MediaItem a(RadioShow radioShow) {
        Intrinsics.checkParameterIsNotNull(radioShow, "it");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(radioShow.getName());
        builder.setMediaId("podcastTab_podcastShow_" + radioShow.getId());
        builder.setIconUri(Uri.parse(radioShow.getSmallestSizeImageUrl()));
        MediaDescriptionCompat description = builder.build();
        return new MediaBrowserCompat.MediaItem(description, 1);
    }

    @Override
    public Object apply(Object o) {
        return a((RadioShow) o);
    }
}
