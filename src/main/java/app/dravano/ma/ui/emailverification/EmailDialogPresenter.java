/*
 * Checks the email's format, requests a verification token for it on the io scheduler and reports
 * the result on the main thread. attachView must come before sendCode, since every path calls the
 * view. detachView drops the view and cancels any request still running.
 */
package app.dravano.ma.ui.emailverification;

import android.util.Patterns;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.auth.AuthService;

/** Asks the server to send a login code to the email the user typed. */
public final class EmailDialogPresenter {
    private final AuthService authService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;

    public interface View {
        void showProgress(boolean visible);

        void showInvalidEmail();

        void showError(String message);

        void onCodeSent(String email, String emailToken);
    }

    public EmailDialogPresenter(AuthService authService) {
        this.authService = authService;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void sendCode(String email) {
        // The trimmed form is both checked and sent, so surrounding spaces never reach the server.
        String trimmed = email.trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
            view.showInvalidEmail();
            return;
        }
        // Shown before the request and hidden again on both success and error.
        view.showProgress(true);
        disposables.add(authService.getEmailVerificationToken(trimmed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    view.showProgress(false);
                    // Passes the trimmed email with the server's token on to the code step.
                    view.onCodeSent(trimmed, token.getEmail_token());
                }, error -> {
                    view.showProgress(false);
                    view.showError(error.getLocalizedMessage());
                }));
    }
}
