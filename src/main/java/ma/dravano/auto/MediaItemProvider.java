/*
 * Contract for one section of the browse tree: its top-level item and a stream of children for a
 * parent id.
 */
package ma.dravano.auto;

import android.support.v4.media.MediaBrowserCompat;

import io.reactivex.Observable;

import java.util.List;

public interface MediaItemProvider {
    MediaBrowserCompat.MediaItem createMediaItem();

    Observable<List<MediaBrowserCompat.MediaItem>> getChildren(String str);
}
