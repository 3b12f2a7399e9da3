/*
 * Error handler for RxJava's onErrorResumeNext: any error is discarded and replaced by an empty
 * Observable, so a failing track source completes without emitting instead of failing the stream.
 */
package app.dravano.ui.collection;

import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

final class EmptyListOnError<T, R> implements io.reactivex.functions.Function<Throwable, ObservableSource<? extends List<? extends Track>>> {
  public static final EmptyListOnError INSTANCE = new EmptyListOnError();

  EmptyListOnError() {
  }

  @Override
  public final io.reactivex.Observable<List<Track>> apply(Throwable it) {
    Intrinsics.checkParameterIsNotNull(it, "<anonymous parameter 0>");
    return io.reactivex.Observable.empty();
  }
}
