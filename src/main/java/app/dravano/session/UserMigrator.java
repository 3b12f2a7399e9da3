/*
 * Refreshes the locally stored user from the server: if a user is stored, it fetches that user's
 * record by id through getUserV4, passes the stream through NetworkErrorTransformer, and saves the
 * response over the stored copy. Failures go to MigrationErrorLogger and leave the stored user as
 * it was.
 */
package app.dravano.session;

import android.annotation.SuppressLint;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import ma.dravano.auth.UserStorage;
import ma.dravano.model.User;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public final class UserMigrator {

    private final LuxeServices luxeServices;
    private final UserStorage userPreferences;

    public UserMigrator(LuxeServices luxeServices, UserStorage userPreferences) {
        Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
        Intrinsics.checkParameterIsNotNull(userPreferences, "userPreferences");
        this.luxeServices = luxeServices;
        this.userPreferences = userPreferences;
    }


    /**
     * subscribe's Disposable is dropped, which the CheckResult lint warning would flag; a started
     * fetch cannot be cancelled from here.
     */
    @SuppressLint({"CheckResult"})
    public final void migrateUser() {

        User user = userPreferences.getUser();
        // With no stored user nothing is requested and the method returns at once.
        if (user != null) {
            luxeServices.getUserV4(user.getUserId())
                    .compose(NetworkErrorTransformer.Companion.<User>getTransformer())
                    .subscribe(new Consumer<User>() {
                                @Override
                                public final void accept(User user) {
                                    // The server response replaces the stored user wholesale; this
                                    // inner parameter hides the outer local of the same name.
                                    UserMigrator.this.userPreferences.saveUser(user);
                                    Timber.d("User migrated successfully");
                                }
                            }, MigrationErrorLogger.INSTANCE
                    );
        }
    }
}
