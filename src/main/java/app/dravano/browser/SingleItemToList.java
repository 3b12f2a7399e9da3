/*
 * Wraps one media item in a one-element list, so the radio tab, which has a single current show,
 * can return the list type that getChildren needs.
 */
package app.dravano.browser;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class SingleItemToList<T, R> implements io.reactivex.functions.Function {
	public static final SingleItemToList INSTANCE = new SingleItemToList<>();

	@Override
	public Object apply(Object o) {
		return toList((MediaBrowserCompat.MediaItem) o);
	}

	public final List<MediaBrowserCompat.MediaItem> toList(MediaBrowserCompat.MediaItem mediaItem) {
		Intrinsics.checkParameterIsNotNull(mediaItem, "it");
		return kotlin.collections.CollectionsKt.listOf(mediaItem);
	}
}
