/*
 * Converts one favourite song into a playable media item; loadSongs applies it to each track of
 * the songs queue.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import io.reactivex.functions.Function;

import ma.dravano.model.Track;

final class SongTrackMapper<T, R> implements Function {
    public static final SongTrackMapper INSTANCE;

    public final MediaBrowserCompat.MediaItem toMediaItem(Track track) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(track.getTitle());
        builder.setSubtitle(track.getSubTitle());
        // The userSongsTab prefix sends play requests to the songs branch, which uses a fixed play
        // source. The third "_" part, such as 42 in userSongsTab_coverTrack_42, is the id looked
        // up in the queue.
        builder.setMediaId("userSongsTab_coverTrack_" + track.id);
        builder.setIconUri(Uri.parse(track.getSmallestSizeImageUrl()));

        MediaDescriptionCompat desc = builder.build();
        return new MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @Override
    public Object apply(Object o) {
        return toMediaItem((Track) o);
    }

    SongTrackMapper() {
    }

    static {
        SongTrackMapper instance = new SongTrackMapper();
        INSTANCE = instance;
    }
}
