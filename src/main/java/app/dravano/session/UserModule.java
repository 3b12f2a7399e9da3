/*
 * Supplies a fixed item limit of 10 and the currently stored user, failing hard when none is
 * stored.
 */
package app.dravano.session;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.UserStorage;
import ma.dravano.model.User;

public final class UserModule {

    public final int getMaxItems() {
        return 10;
    }

    public final User getCurrentUser(UserStorage userPreferences) {
        Intrinsics.checkParameterIsNotNull(userPreferences, "userPreferences");
        User user = userPreferences.getUser();
        if (user != null) {
            return user;
        } else {
            // throwNpe always throws, so the throw null after it is never reached and callers get
            // an exception, not null.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
