/*
 * Converts one track of a subscribed playlist into a playable media item that carries item extras.
 * loadPlaylistTracks applies it to each track in the queue it has just stored.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import io.reactivex.functions.Function;

import ma.dravano.auto.AutoExtras;
import ma.dravano.model.Track;

final class PlaylistTrackMapper<T, R> implements Function {
    public static final PlaylistTrackMapper INSTANCE;

    public final MediaBrowserCompat.MediaItem toMediaItem(Track track) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(track.getTitle());
        builder.setSubtitle(track.getSubTitle());
        // The prefix is the same as CoverTrackMapper's, so play requests for tracks from either
        // kind of playlist take the same userPlaylistTab branch; for example, track 9 becomes
        // userPlaylistTab_coverTrack_9.
        builder.setMediaId("userPlaylistTab_coverTrack_" + track.id);
        builder.setIconUri(Uri.parse(track.getSmallestSizeImageUrl()));

        builder.setExtras(AutoExtras.getItemExtras());
        MediaDescriptionCompat desc = builder.build();
        return new MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @Override
    public Object apply(Object o) {
        return toMediaItem((Track) o);
    }

    PlaylistTrackMapper() {
    }

    static {
        PlaylistTrackMapper instance = new PlaylistTrackMapper();
        INSTANCE = instance;
    }
}
