/*
 * Keeps only cover playlists that have an image URL, so playlists without one never reach the
 * mapper and never appear in the library's playlist list.
 */
package app.dravano.browser;

import io.reactivex.functions.Predicate;

import ma.dravano.model.covers.CoverPlaylist;

final class HasImageFilter<T> implements Predicate<CoverPlaylist> {
    public static final HasImageFilter INSTANCE;

    @Override
    public final boolean test(CoverPlaylist it) {
        return it.getImageUrl() != null;
    }

    HasImageFilter() {
    }

    static {
        HasImageFilter instance = new HasImageFilter();
        INSTANCE = instance;
    }
}
