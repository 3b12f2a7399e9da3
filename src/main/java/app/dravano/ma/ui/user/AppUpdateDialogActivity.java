/*
 * Shows a blocking update notice whose button opens the app's store listing; back leaves the app.
 */
package app.dravano.ma.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.dravano.main.R;
import app.dravano.ma.base.BaseActivity;

/**
 * The server no longer serves this version of the app: the only way on is the app's store page.
 */
public final class AppUpdateDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_dialog);
        // Keeps the dialog from closing when the user touches outside it.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(R.string.app_update_title);
        ((TextView) findViewById(R.id.message)).setText(R.string.app_update_message);
        Button button = findViewById(R.id.dialog_button);
        button.setText(R.string.app_update_button);
        button.setOnClickListener(v -> openStorePage());
    }

    private void openStorePage() {
        try {
            // The market URI is built from this app's own package name, so it opens the app's
            // listing in the store.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.msg_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole task's activities, not only this dialog, so the outdated app
        // cannot be used.
        finishAffinity();
    }
}
