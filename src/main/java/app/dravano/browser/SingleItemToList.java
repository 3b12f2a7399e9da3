package app.dravano.browser;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import k.t.c.i_2;

/**
 * Wraps one media item in a one-element list, the shape getChildren must return.
 */
final class SingleItemToList<T, R> implements i.b.v.e_2 {
	public static final SingleItemToList INSTANCE = new SingleItemToList<>();

	@Override
	public Object a(Object o) {
		return toList((MediaBrowserCompat.MediaItem) o);
	}

	public final List<MediaBrowserCompat.MediaItem> toList(MediaBrowserCompat.MediaItem mediaItem) {
		i_2.b(mediaItem, "it");
		return k.o.h_2.a(mediaItem);
	}
}
