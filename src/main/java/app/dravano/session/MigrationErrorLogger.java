/*
 * One shared consumer that logs any Throwable it receives at error level through Timber, stack
 * trace included.
 */
package app.dravano.session;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class MigrationErrorLogger<T> implements Consumer<Throwable> {

    public static final MigrationErrorLogger INSTANCE = new MigrationErrorLogger();

    @Override
    public final void accept(Throwable it) {
        Timber.e(it);
    }
}
