/*
 * Turns the typed code into a LoginRequest with the device's version code and Android id, the
 * token and the email, and sends it through AuthManager on the io scheduler. Results come back on
 * the main thread, where the view is checked again because it may have been detached in the
 * meantime. attachView resets the screen each time, so re-attaching after onStop shows the email
 * with no progress.
 */
package app.dravano.ma.ui.emailverification;

import app.util.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthResponse;
import ma.dravano.model.LoginRequest;

/** Logs in with the code the server sent to the email: a verified login of source 2. */
public final class EmailVerificationPresenter {
    private final String email;
    private final String emailToken;
    private final AuthManager authManager;
    private final DeviceInfo deviceInfo;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;

    public interface View {
        void showEmail(String email);

        void showProgress(boolean visible);

        void showError(String message);

        void onVerified();
    }

    public EmailVerificationPresenter(String email, String emailToken, AuthManager authManager, DeviceInfo deviceInfo) {
        this.email = email;
        this.emailToken = emailToken;
        this.authManager = authManager;
        this.deviceInfo = deviceInfo;
    }

    public void attachView(View view) {
        this.view = view;
        view.showEmail(email);
        view.showProgress(false);
    }

    /**
     * Clearing cancels a login still running, so its response is never delivered.
     */
    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void verify(String code) {
        // A blank or space-only code does nothing and shows no error.
        if (code.trim().isEmpty()) {
            return;
        }
        view.showProgress(true);
        LoginRequest request = new LoginRequest(deviceInfo.getVersionCode(), deviceInfo.getAndroidId(), emailToken, email, code.trim());
        disposables.add(authManager.login(request, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoginResponse));
    }

    private void onLoginResponse(AuthResponse response) {
        // Guards against a response arriving after detachView.
        if (view == null) {
            return;
        }
        view.showProgress(false);
        // Success ends the verification; among errors, USERINACTIVE shows no message here and only
        // the progress is hidden.
        if (!response.isError()) {
            view.onVerified();
        } else if (response.getError() != AuthManager.AuthError.USERINACTIVE) {
            view.showError(response.getErrorMessage());
        }
    }
}
