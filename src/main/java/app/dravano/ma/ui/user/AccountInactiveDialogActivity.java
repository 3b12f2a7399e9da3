/*
 * Shows a modal notice that the account is inactive, whose only button closes the app's
 * activities.
 */
package app.dravano.ma.ui.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;

/** Tells the user that the server has made the account inactive; closing it leaves the app. */
public final class AccountInactiveDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_dialog);
        // Touching outside the dialog-styled window does not dismiss it.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(R.string.account_inactive_title);
        ((TextView) findViewById(R.id.message)).setText(R.string.account_inactive_message);
        Button button = findViewById(R.id.dialog_button);
        button.setText(android.R.string.ok);
        // finishAffinity closes this activity together with the activities beneath it in the task.
        button.setOnClickListener(v -> finishAffinity());
    }
}
