package app.dravano.ma.ui.emailverification;

import android.content.Intent;
import android.os.Bundle;

import app.dravano.main.R;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.view.SwipeBackActivity;

/**
 * The email login of a guest: the email step, then the code step. It closes once the user is
 * verified; without a session it sends the user to the login screen instead.
 */
public final class EmailVerificationActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ready session, the login screen opens and this one closes before any layout is
        // set.
        if (!isReady()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.layout_frame);
        // Only on the first create. After recreation the fragment manager restores the shown step,
        // and replacing it would reset to the email step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new EmailDialogFragment()).commit();
        }
    }

    void showCodeEntry(String email, String emailToken) {
        // Added to the back stack, so Back and "resend code" both return to the email step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, EmailVerificationFragment.newInstance(email, emailToken))
                .addToBackStack(null)
                .commit();
    }
}
