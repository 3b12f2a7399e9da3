/*
 * Injection factory for User that reads storage through UserModule.getCurrentUser on every get(),
 * so no User is cached here and a change in storage between calls shows up in the next result.
 */
package app.dravano.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ma.dravano.auth.UserStorage;
import ma.dravano.model.User;

public final class UserProvider implements Factory<User> {

    private final UserModule module;
    private final Provider<UserStorage> userPreferencesProvider;

    public UserProvider(UserModule module, Provider<UserStorage> userPreferencesProvider) {

        this.module = module;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public User get() {
        return provideUser(this.module, this.userPreferencesProvider.get());
    }

    /**
     * getCurrentUser already throws when storage holds no user, so with the module shown this null
     * check never fires.
     */
    public static User provideUser(UserModule module, UserStorage userPreferences) {
        return (User) Preconditions.checkNotNull(module.getCurrentUser(userPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserProvider create(UserModule module, Provider<UserStorage> userPreferencesProvider) {

        return new UserProvider(module, userPreferencesProvider);
    }
}
