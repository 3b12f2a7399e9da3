/*
 * Holds the session: the user profile in UserStorage, access and refresh tokens in
 * SharedPreferences, and a legacy user token in TokenStorage. Logins go through the lazily
 * obtained AuthService and handleLoginResponse, which stores tokens and the user and turns each
 * HTTP status into an AuthResponse. The auth state is never cached but recomputed from the stored
 * user and refresh token on each query. Two listener sets hear about state changes and new access
 * tokens, and refreshAuthState lets only one caller refresh at a time.
 */
package ma.dravano.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ma.dravano.model.JWTTokens;
import ma.dravano.model.LoginRequest;
import ma.dravano.model.User;

import retrofit2.Response;

import timber.log.Timber;

public final class AuthManager {
    /**
     * Computed by getAuthState, never stored: UNAUTHORIZED without a user or refresh token, else
     * ANONYMOUS or VERIFIED from the user's anonymous flag.
     */
    public enum AuthState {
        UNAUTHORIZED,
        ANONYMOUS,
        VERIFIED
    }

    public enum AuthError {
        NONE(null, 1, null),
        UNAUTHORIZED("Failed to login. Please try again!"),
        SERVERERROR("Something went wrong!"),
        NETWORKERROR("No internet connection!"),
        USERINACTIVE(null, 1, null);

        private String message;

        AuthError(String message) {
            this.message = message;
        }

        /**
         * Used by NONE and USERINACTIVE: when bit 1 of mask is set the passed message is replaced
         * by an empty one, so NONE(null, 1, null) gets an empty message since 1 & 1 is nonzero.
         */
        AuthError(String message, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : message);
        }

        public final String getMessage() {
            return this.message;
        }
    }

    private final Context context;
    private final Object lock;
    private final Lazy<AuthService> authServiceProvider;
    private final SharedPreferences preferences;
    /**
     * True while one refreshAuthState call owns the refresh; read and written only while holding
     * lock.
     */
    private boolean shouldRefresh;
    private final TokenStorage tokenStorage;
    /**
     * Being a HashSet, it ignores a listener added twice and notifies in unspecified order.
     */
    private final HashSet<AuthStateChangeListener> authStateListeners;
    private final HashSet<TokenRefreshListener> tokenRefreshListeners;
    private final UserStorage userStorage;

    public AuthManager(Context context, SharedPreferences sharedPreferences,
            TokenStorage v3AuthPref, Lazy<AuthService> authService, UserStorage userPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
        this.tokenStorage = v3AuthPref;
        this.authServiceProvider = authService;
        this.userStorage = userPreferences;
        this.lock = new Object();
        this.authStateListeners = new HashSet<>();
        this.tokenRefreshListeners = new HashSet<>();
        // With a legacy user token stored, both token preferences are seeded from it, so
        // getAuthState finds a refresh token and refreshTokenObservable sends it to the migration
        // call.
        if (this.tokenStorage.hasUserToken()) {
            this.setAccessToken(this.tokenStorage.getUserToken());
            this.setRefreshToken(this.tokenStorage.getUserToken());
        }
    }

    /**
     * Default-argument bridge: bit 2 of n2 forces anonymous to false, so login$default(m, req,
     * true, 2, null) performs a verified login.
     */
    public static Observable login$default(AuthManager authManager, LoginRequest loginRequest, boolean bl,
            int n2, Object object) {
        if ((n2 & 2) != 0) {
            bl = false;
        }
        return authManager.login(loginRequest, bl);
    }

    public static void addTokenRefreshListener$default(AuthManager authManager, TokenRefreshListener tokenRefreshListener, boolean bl, int n2, Object object) {
        if ((n2 & 2) != 0) {
            bl = false;
        }
        authManager.addTokenRefreshListener(tokenRefreshListener, bl);
    }

    /**
     * Turns one login response into a single AuthResponse: 200 gives NONE, 401 UNAUTHORIZED, 424
     * USERINACTIVE, other codes SERVERERROR, and any exception while handling NETWORKERROR. The
     * state is read after storage changes, and if the subscriber has disposed nothing further is
     * emitted.
     */
    private final Observable<AuthResponse> handleLoginResponse(final Response<User> response) {
        // After observeOn, doOnNext notifies auth state listeners on the main thread once for
        // every emitted response, error outcomes included.
        Observable<AuthResponse> result = Observable.create(new ObservableOnSubscribe<AuthResponse>() {
            @Override
            public final void subscribe(ObservableEmitter<AuthResponse> emitter) {
                try {
                    if (!response.isSuccessful()) {
                        Timber.e("Service request error %s ", response);
                    }
                    int code = response.code();
                    if (code == 200) {
                        // Tokens come from headers, not the body, and replace the stored pair only
                        // when both are non-empty; the user is saved either way.
                        String refreshToken = response.headers().get("refresh-token");
                        String accessToken = response.headers().get("access-token");
                        if (refreshToken != null && refreshToken.length() != 0
                                && accessToken != null && accessToken.length() != 0) {
                            setRefreshToken(refreshToken);
                            setAccessToken(accessToken);
                        }
                        saveUser(response.body());
                        // Runs after the token writes, so refresh listeners receive the new access
                        // token.
                        notifyTokenRefreshed();
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(new AuthResponse(getAuthState(), AuthError.NONE));
                    } else if (code == 401) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(new AuthResponse(getAuthState(), AuthError.UNAUTHORIZED));
                    } else if (code == 424) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(new AuthResponse(getAuthState(), AuthError.USERINACTIVE));
                        // Sent only after the USERINACTIVE item has been emitted.
                        context.sendBroadcast(new Intent(context, AccountInactiveReceiver.class));
                    } else {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(new AuthResponse(getAuthState(), AuthError.SERVERERROR));
                    }
                    emitter.onComplete();
                } catch (Throwable throwable) {
                    Timber.e(throwable, "Auth error");
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(new AuthResponse(getAuthState(), AuthError.NETWORKERROR));
                    emitter.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<AuthResponse>() {
            @Override
            public final void accept(AuthResponse authResponse) {
                notifyAuthStateChanged();
            }
        });
        return result;
    }

    /**
     * Throws NullPointerException when no user is stored. The session is cleared on the main
     * thread only after the delete call emits; request errors reach the subscriber unchanged and
     * leave the session in place.
     */
    public final Observable<Boolean> logout() {
        AuthService authService = this.authServiceProvider.get();
        User user = this.getUser();
        if (user == null) {
            throw new NullPointerException();
        }
        Observable<Boolean> result = authService.deleteUser(user.getUserId()).observeOn(AndroidSchedulers.mainThread()).map(new Function<com.google.gson.JsonElement, Boolean>() {

            @Override
            public final Boolean apply(com.google.gson.JsonElement it) {
                clearSession();
                return true;
            }
        });
        return result;
    }

    /**
     * Request failures become an item rather than an error: IOException gives NETWORKERROR,
     * anything else SERVERERROR. These fallback items are produced downstream of
     * handleLoginResponse's doOnNext, so auth state listeners are not notified for them.
     */
    public final Observable<AuthResponse> login(LoginRequest loginRequest, boolean anonymous) {
        Observable<AuthResponse> result = (anonymous ? this.authServiceProvider.get().loginAnonymously(loginRequest) : this.authServiceProvider.get().loginVerified(loginRequest)).flatMap(new Function<Response<User>, Observable<AuthResponse>>() {

            @Override
            public final Observable<AuthResponse> apply(Response<User> response) {
                return handleLoginResponse(response);
            }
        }).onErrorReturn(new Function<Throwable, AuthResponse>() {

            @Override
            public final AuthResponse apply(Throwable it) {
                Timber.e(it, "Network error");
                if (it instanceof IOException) return new AuthResponse(getAuthState(), AuthError.NETWORKERROR);
                return new AuthResponse(getAuthState(), AuthError.SERVERERROR);
            }
        });
        return result;
    }

    /**
     * A null value removes the key, after which getAccessToken yields its empty default; apply
     * updates memory at once and disk later.
     */
    public final void setAccessToken(String accessToken) {
        this.preferences.edit().putString("user_access_token", accessToken).apply();
    }

    public final void addAuthStateChangeListener(AuthStateChangeListener authStateChangeListener) {
        this.authStateListeners.add(authStateChangeListener);
    }

    public final void removeTokenRefreshListener(TokenRefreshListener tokenRefreshListener) {
        this.tokenRefreshListeners.remove(tokenRefreshListener);
    }

    /**
     * With refreshNow the listener is also called at once on the caller's thread with the stored
     * token, empty if none.
     */
    public final void addTokenRefreshListener(TokenRefreshListener tokenRefreshListener, boolean refreshNow) {
        this.tokenRefreshListeners.add(tokenRefreshListener);
        if (refreshNow) {
            String string = this.getAccessToken();
            if (string == null) {
                throw new NullPointerException();
            }
            tokenRefreshListener.onTokenRefreshed(string);
        }
    }

    public final void saveUser(User user) {
        this.userStorage.saveUser(user);
    }

    public final String getAccessToken() {
        return this.preferences.getString("user_access_token", "");
    }

    public final void setRefreshToken(String refreshToken) {
        this.preferences.edit().putString("user_refresh_token", refreshToken).apply();
    }

    public final void removeAuthStateChangeListener(AuthStateChangeListener authStateChangeListener) {
        this.authStateListeners.remove(authStateChangeListener);
    }

    /**
     * getUser parses preferences on each call, so the user is read twice; the second read throws
     * NullPointerException if the user was cleared in between.
     */
    public final AuthState getAuthState() {
        if (this.getUser() == null || this.getRefreshToken() == null) {
            return AuthState.UNAUTHORIZED;
        }
        User user = this.getUser();
        if (user == null) {
            throw new NullPointerException();
        }
        return user.isAnonymousUser() ? AuthState.ANONYMOUS : AuthState.VERIFIED;
    }

    public final User getUser() {
        return this.userStorage.getUser();
    }

    public final String getRefreshToken() {
        return this.preferences.getString("user_refresh_token", "");
    }

    public final boolean isAnonymous() {
        return this.getAuthState() == AuthState.ANONYMOUS;
    }

    public final boolean isLoggedIn() {
        return this.getAuthState() != AuthState.UNAUTHORIZED;
    }

    public final boolean isVerified() {
        return this.getAuthState() == AuthState.VERIFIED;
    }

    /**
     * Listeners are notified on the calling thread and then see UNAUTHORIZED.
     */
    public final void clearSession() {
        this.userStorage.clearUser();
        this.setRefreshToken(null);
        this.setAccessToken(null);
        this.notifyAuthStateChanged();
    }

    /**
     * Only one caller at a time refreshes: the first sets shouldRefresh and, if logged in,
     * subscribes to the refresh call; callers arriving while the flag is set wait on lock and then
     * return the current state without refreshing. For example, A sets the flag and subscribes, B
     * waits, A clears the flag and calls notifyAll, B wakes and returns.
     */
    public final AuthState refreshAuthState() {
        boolean startRefresh;
        // Only the first caller refreshes; the others wait until it has finished
        synchronized (this.lock) {
            startRefresh = true;
            if (!this.shouldRefresh) {
                this.shouldRefresh = true;
                Timber.d("ShouldRefresh true");
            } else {
                Timber.d("ShouldRefresh false");
                // The flag is re-checked after every wake-up; an interrupt is caught and the
                // caller keeps waiting.
                while (this.shouldRefresh) {
                    Timber.d("Waiting for token refresh");
                    try {
                        this.lock.wait();
                    } catch (Throwable throwable) {}
                }
                startRefresh = false;
            }
        }
        // Without a logged-in user no request is made, but the flag is still cleared below.
        if (startRefresh && this.isLoggedIn()) {
            Timber.d("refresh token start");
            this.refreshTokenObservable().subscribe(new Consumer<Response<JWTTokens>>() {

                @Override
                public final void accept(Response<JWTTokens> response) {
                    // A 401 clears the session, so listeners then see UNAUTHORIZED.
                    if (response.code() == 401) {
                        Timber.d("Auth logout  %s ", response);
                        clearSession();
                    } else {
                        if (response.isSuccessful()) {
                            JWTTokens tokens = response.body();
                            if (tokens != null) {
                                // Dropping the legacy token switches later refreshes from
                                // migrateV3Token to getAccessToken.
                                tokenStorage.setUserToken(null);
                                setRefreshToken(tokens.getRefreshToken());
                                setAccessToken(tokens.getAccessToken());
                            }
                            Timber.d("Access token refreshed.");
                            // Reached for any 2xx answer, even with an empty body, in which case
                            // listeners get the previously stored token.
                            notifyTokenRefreshed();
                        } else {
                            Timber.d("Access token refresh error %s ", response);
                        }
                    }
                }
            }, TokenRefreshErrorLogger.INSTANCE);
        }
        // Waiters reach this too; notifyAll wakes every caller blocked in the loop above.
        synchronized (this.lock) {
            this.shouldRefresh = false;
            this.lock.notifyAll();
        }
        return this.getAuthState();
    }

    public final String getProfileImageUrl() {
        User user = this.getUser();
        if (user != null) {
            return user.getProfileImageUrl();
        }
        return null;
    }

    /**
     * With a legacy user token stored, the refresh token preference goes to the migration call in
     * the token header; otherwise to the access token call in the refresh-token header.
     */
    private final Observable<Response<JWTTokens>> refreshTokenObservable() {
        Observable<Response<JWTTokens>> result;
        if (this.tokenStorage.hasUserToken()) {
            AuthService authService = this.authServiceProvider.get();
            String refreshToken = this.getRefreshToken();
            if (refreshToken == null) {
                throw new NullPointerException();
            }
            result = authService.migrateV3Token(refreshToken);
        } else {
            AuthService authService = this.authServiceProvider.get();
            String refreshToken = this.getRefreshToken();
            if (refreshToken == null) {
                throw new NullPointerException();
            }
            result = authService.getAccessToken(refreshToken);
        }
        return result;
    }

    private final void notifyAuthStateChanged() {
        for (AuthStateChangeListener authStateListener : this.authStateListeners) {
            authStateListener.onAuthStateChanged(this.getAuthState());
        }
    }

    /**
     * The token is re-read from preferences for each listener at call time.
     */
    private final void notifyTokenRefreshed() {
        for (TokenRefreshListener tokenRefreshListener : this.tokenRefreshListeners) {
            String accessToken = this.getAccessToken();
            if (accessToken == null) {
                throw new NullPointerException();
            }
            tokenRefreshListener.onTokenRefreshed(accessToken);
        }
    }

}
