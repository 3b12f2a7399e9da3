package app.dravano.ma.ui.library;

import i.b.i_2;
import i.b.l_2;
import i.b.v.e_2;

import java.util.List;

import ma.dravano.model.Track;

/**
 * Error handler for cached favourites of type 1: any error becomes an empty stream, the online
 * load continuing.
 */
final class ErrorToEmptyTrackList<T, R> implements e_2<Throwable, l_2<? extends List<? extends Track>>> {

    public static final ErrorToEmptyTrackList INSTANCE = new ErrorToEmptyTrackList();

    @Override
    public final i_2<List<Track>> a(Throwable throwable) {
        return i_2.i();
    }
}
