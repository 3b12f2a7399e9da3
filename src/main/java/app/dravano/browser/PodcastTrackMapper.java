/*
 * Converts one favourite podcast track into a playable media item; loadPodcasts applies it to each
 * track of the podcast queue.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import io.reactivex.functions.Function;

import ma.dravano.model.Track;

final class PodcastTrackMapper<T, R> implements Function {
    public static final PodcastTrackMapper INSTANCE;

    public final MediaBrowserCompat.MediaItem toMediaItem(Track track) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(track.getTitle());
        builder.setSubtitle(track.getSubTitle());
        // The userPodcastsTab prefix sends play requests to the podcast branch of the session
        // callback. For track 5 the id is userPodcastsTab_podcastTrack_5, and its third part, 5,
        // is the queue lookup key.
        builder.setMediaId("userPodcastsTab_podcastTrack_" + track.id);
        builder.setIconUri(Uri.parse(track.getSmallestSizeImageUrl()));

        MediaDescriptionCompat desc = builder.build();
        return new MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @Override
    public Object apply(Object o) {
        return toMediaItem((Track) o);
    }

    PodcastTrackMapper() {
    }

    static {
        PodcastTrackMapper instance = new PodcastTrackMapper();
        INSTANCE = instance;
    }
}
