/*
 * Forwards each list of items emitted by a child-loading stream to the pending browse result.
 */
package ma.dravano.auto;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SuccessHandler<T> implements Consumer<List<? extends MediaBrowserCompat.MediaItem>> {

    final MediaBrowserServiceCompat.Result result;

    SuccessHandler(MediaBrowserServiceCompat.Result result) {
        this.result = result;
    }

    @Override
    public final void accept(List<? extends MediaBrowserCompat.MediaItem> list) {
        // The list is sent as received, with no copying or filtering.
        this.result.sendResult(list);
    }
}
