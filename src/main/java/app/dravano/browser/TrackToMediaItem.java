/*
 * Turns a podcast track into a playable item (flag 2 is MediaItem.FLAG_PLAYABLE) with a title,
 * subtitle and icon. Its id, for example podcastTab_podcastTrack_42 for track 42, is what the
 * podcast tab's play callback splits to look the track up in the last loaded list.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

final class TrackToMediaItem<T, R> implements io.reactivex.functions.Function {
    public static final TrackToMediaItem INSTANCE = new TrackToMediaItem<>();

    public final MediaBrowserCompat.MediaItem a(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "it");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(track.getTitle());
        builder.setSubtitle(track.getSubTitle());
        builder.setMediaId("podcastTab_podcastTrack_" + track.id);
        builder.setIconUri(Uri.parse(track.getSmallestSizeImageUrl()));
        MediaDescriptionCompat description = builder.build();
        return new MediaBrowserCompat.MediaItem(description, 2);
    }

    @Override
    public Object apply(Object o) {
        return a((Track) o);
    }
}
