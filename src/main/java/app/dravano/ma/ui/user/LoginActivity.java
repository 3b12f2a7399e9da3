package app.dravano.ma.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;

/**
 * The login screen of a user without a session: log in with an email code, or go on as a guest.
 * Once logged in the app starts anew at its launcher, with the share link that led here.
 */
public final class LoginActivity extends BaseActivity implements LoginPromptPresenter.View {
    public LoginPromptPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.anonymous_button).setOnClickListener(v -> presenter.loginAnonymously());
        findViewById(R.id.email_button).setOnClickListener(v -> presenter.onLoginClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void showProgress(boolean visible) {
        findViewById(R.id.progress_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.anonymous_button).setEnabled(!visible);
        findViewById(R.id.email_button).setEnabled(!visible);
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
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            String shareId = getIntent().getStringExtra("share_id");
            if (shareId != null) {
                intent.putExtra("share_id", shareId);
            }
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
