package app.dravano.ui.collection;

import i.b.l_2;

import java.util.List;

import k.t.c.i_2;

import ma.dravano.model.Track;

/**
 * Turns any error into an empty stream, so the merge continues with the other source.
 */
final class EmptyListOnError<T, R> implements i.b.v.e_2<Throwable, l_2<? extends List<? extends Track>>> {
  public static final EmptyListOnError INSTANCE = new EmptyListOnError();

  EmptyListOnError() {
  }

  @Override
  public final i.b.i_2<List<Track>> a(Throwable it) {
    i_2.b(it, "<anonymous parameter 0>");
    return i.b.i_2.i();
  }
}
