/*
 * A success handler that accepts a fetched track list and does nothing with it, shared through one
 * INSTANCE.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import io.reactivex.functions.Consumer;

import java.util.List;

import ma.dravano.model.Track;

final class EmptyTrackListConsumer<T> implements Consumer<List<? extends Track>> {

    public static final EmptyTrackListConsumer INSTANCE = new EmptyTrackListConsumer<List<Track>>();

    @Override
    public final void accept(List<? extends Track> tracks) {}
}
