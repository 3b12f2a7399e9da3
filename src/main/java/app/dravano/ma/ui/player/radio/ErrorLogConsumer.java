/*
 * Shared, stateless RxJava error handler that logs every throwable it receives through Timber,
 * created once at class load.
 */
package app.dravano.ma.ui.player.radio;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer<Throwable> {
  public static final ErrorLogConsumer INSTANCE;
  @Override
  public final void accept(Throwable e) {
    timber.log.Timber.e(e);
  }
  static {
        ErrorLogConsumer instance = new ErrorLogConsumer();
        INSTANCE = instance;
    }
}
