package app.dravano.ma.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;

/**
 * Shown when the server ended the session (the session-expired broadcast has already cleared it):
 * the user logs in again, which starts the app anew.
 */
public final class SessionExpiredDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_dialog);
        // Touching outside does not close the dialog, and onBackPressed does nothing. The button
        // is the only way out.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(R.string.session_expired_title);
        ((TextView) findViewById(R.id.message)).setText(R.string.session_expired_message);
        Button button = findViewById(R.id.dialog_button);
        button.setText(R.string.login_prompt_login);
        button.setOnClickListener(v -> {
            // NEW_TASK with CLEAR_TASK empties the task, so no screen from the ended session stays
            // behind the login.
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    /**
     * Left empty so Back cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
