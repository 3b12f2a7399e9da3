package app.dravano.ma.ui.library;

import i.b.i_2;
import i.b.l_2;
import i.b.v.e_2;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

/**
 * Error handler for the cached cover playlist load: any error becomes an empty stream so the
 * online result still arrives.
 */
final class ErrorToEmptyCoverPlaylists<T, R> implements e_2<Throwable, l_2<? extends List<? extends CoverPlaylist>>> {

    public static final ErrorToEmptyCoverPlaylists INSTANCE = new ErrorToEmptyCoverPlaylists();

    @Override
    public final i_2<List<CoverPlaylist>> a(Throwable throwable) {
        return i_2.i();
    }
}
