package app.dravano.ma.ui.user;

import app.util.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthResponse;
import ma.dravano.model.LoginRequest;

/**
 * The login choices of a guest: the login prompt and the login screen. A verified user has nothing
 * to choose, so the screen closes as soon as it is shown to one.
 */
public final class LoginPromptPresenter {
    private final AuthManager authManager;
    private final DeviceInfo deviceInfo;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;
    /**
     * Set while a guest login is in flight. A detach cancels the request, so attachView uses this
     * flag to send it again.
     */
    private boolean loginRunning;
    /**
     * The follow-up of the interrupted login, replayed by attachView.
     */
    private boolean pendingEmailLogin;

    public interface View {
        void showProgress(boolean visible);

        void showError(String message);

        void openLogin();

        void onLoggedIn();
    }

    public LoginPromptPresenter(AuthManager authManager, DeviceInfo deviceInfo) {
        this.authManager = authManager;
        this.deviceInfo = deviceInfo;
    }

    public void attachView(View view) {
        this.view = view;
        // Checked before the resend, so a user verified elsewhere while this screen was paused
        // does not log in again.
        if (authManager.isVerified()) {
            view.onLoggedIn();
        } else if (loginRunning) {
            loginAnonymously(pendingEmailLogin);
        }
    }

    public void detachView() {
        // Clearing drops any login request still in flight. onLoginResponse then never runs for
        // it, and loginRunning stays true for the next attach.
        disposables.clear();
        view = null;
    }

    /** The email login runs inside a session: a user without one starts as a guest first. */
    public void onLoginClick() {
        if (view == null) {
            return;
        }
        if (authManager.isLoggedIn()) {
            view.openLogin();
        } else {
            loginAnonymously(true);
        }
    }

    /** Logs in as a guest of this device; an inactive account opens its own dialog. */
    public void loginAnonymously() {
        if (view != null) {
            loginAnonymously(false);
        }
    }

    /**
     * The view must not be null here. Both public callers and attachView make sure of that.
     */
    private void loginAnonymously(boolean thenEmailLogin) {
        loginRunning = true;
        pendingEmailLogin = thenEmailLogin;
        view.showProgress(true);
        LoginRequest request = new LoginRequest(deviceInfo.getVersionCode(), deviceInfo.getAndroidId());
        // The request runs on the io scheduler, and its answer comes back on the main thread where
        // the view is touched.
        disposables.add(authManager.login(request, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoginResponse(response, thenEmailLogin)));
    }

    private void onLoginResponse(AuthResponse response, boolean thenEmailLogin) {
        // Cleared before the view check, so an answer that arrives without a view still ends the
        // running state.
        loginRunning = false;
        if (view == null) {
            return;
        }
        view.showProgress(false);
        if (!response.isError()) {
            if (thenEmailLogin) {
                view.openLogin();
            } else {
                view.onLoggedIn();
            }
        } else if (response.getError() != AuthManager.AuthError.USERINACTIVE) {
            view.showError(response.getErrorMessage());
        }
    }
}
