/*
 * Login prompt screen for a guest. It forwards its buttons to LoginPromptPresenter and carries out
 * what the presenter asks: a toast for errors, the email verification screen for login, and
 * closing once the user is logged in. The presenter is attached only between onResume and onPause,
 * so its results reach only a resumed screen.
 */
package app.dravano.ma.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;

/**
 * Tells a guest that the action needs a login, and leads to the email login. It closes by itself
 * once the user is verified.
 */
public final class LoginPromptActivity extends BaseActivity implements LoginPromptPresenter.View {
    public LoginPromptPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_prompt);
        findViewById(R.id.login_btn).setOnClickListener(v -> presenter.onLoginClick());
        findViewById(R.id.cancel_button).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On attaching, the presenter closes this screen at once for a verified user, or resends a
        // guest login that a pause cut off.
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        // Detaching drops any login request still running, but the presenter keeps its running
        // flag so the next attach can resend it.
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void showProgress(boolean visible) {
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, EmailVerificationActivity.class));
    }

    @Override
    public void onLoggedIn() {
        finish();
    }
}
