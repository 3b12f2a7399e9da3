/*
 * Converts one cover playlist into a browsable media item. Its media id tells the library tree
 * which loader to use for the playlist's children, and the tree applies the shared instance in a
 * map step.
 */
package app.dravano.browser;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import io.reactivex.functions.Function;

import ma.dravano.model.covers.CoverPlaylist;

final class CoverPlaylistMapper<T, R> implements Function {
    public static final CoverPlaylistMapper INSTANCE;

    public final MediaBrowserCompat.MediaItem toMediaItem(CoverPlaylist coverPlaylist) {
        // User playlists get the userCoverPlaylist tag and all others get userSubscribedPlaylist.
        // getChildren splits on "_" and reads the third part, so user playlist 12 becomes
        // userPlaylistTab_userCoverPlaylist_12 and loads through loadCoverTracks.
        String id = coverPlaylist.isUserPlaylist() ? "userPlaylistTab_userCoverPlaylist_" + coverPlaylist.getId() : "userPlaylistTab_userSubscribedPlaylist_" + coverPlaylist.getId();
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(coverPlaylist.getName());
        builder.setMediaId(id);
        builder.setIconUri(Uri.parse(coverPlaylist.getSmallestSizeImageUrl()));
        MediaDescriptionCompat description = builder.build();
        // Browsable, so a client asks for its children instead of playing it.
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Override
    public Object apply(Object o) {
        return toMediaItem((CoverPlaylist) o);
    }

    CoverPlaylistMapper() {
    }

    static {
        CoverPlaylistMapper instance = new CoverPlaylistMapper();
        INSTANCE = instance;
    }
}
