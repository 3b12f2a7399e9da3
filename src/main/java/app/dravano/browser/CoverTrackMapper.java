/*
 * Converts one track from a user cover playlist into a playable media item. Its id starts with
 * userPlaylistTab, which sends a play request through the playlist branch of the tree's session
 * callback.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import io.reactivex.functions.Function;

import ma.dravano.model.Track;

final class CoverTrackMapper<T, R> implements Function {
    public static final CoverTrackMapper INSTANCE;

    public final MediaBrowserCompat.MediaItem toMediaItem(Track track) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(track.getTitle());
        builder.setSubtitle(track.getSubTitle());
        // For track 42 the id is userPlaylistTab_coverTrack_42, and its third "_" part, 42, is the
        // number findTrackById looks up in the current queue.
        builder.setMediaId("userPlaylistTab_coverTrack_" + track.id);
        builder.setIconUri(Uri.parse(track.getSmallestSizeImageUrl()));

        MediaDescriptionCompat desc = builder.build();
        return new MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @Override
    public Object apply(Object o) {
        return toMediaItem((Track) o);
    }

    CoverTrackMapper() {
    }

    static {
        CoverTrackMapper instance = new CoverTrackMapper();
        INSTANCE = instance;
    }
}
