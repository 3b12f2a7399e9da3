/*
 * Base for activities: it runs dependency injection before the framework's onCreate, disposes its
 * subscriptions in onDestroy, shows short accent-colored Alerter banners and forwards permission
 * results to EasyPermissions. Subclasses can override injectMembers to change what runs before
 * onCreate.
 */
package app.dravano.ma.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.dravano.main.R;

import com.tapadoo.alerter.Alerter;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses add their subscriptions here; all are cleared in onDestroy before
     * super.onDestroy.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    protected void showPromptText(String message) {

        // Null or empty text is skipped, and a banner already on screen wins, so a second prompt
        // is dropped rather than queued.
        if (!TextUtils.isEmpty(message) && !Alerter.isShowing()) {
            Alerter builder = Alerter.create(this);
            builder.setText(message);
            builder.showIcon(false);
            builder.enableIconPulse(false);
            builder.enableSwipeToDismiss();
            builder.disableOutsideTouch();
            builder.enableVibration(false);
            builder.setBackgroundColorRes(R.color.colorAccent);
            builder.hideTitle();
            // The banner stays 1500 ms unless swiped away.
            builder.setDuration(1500L);
            builder.show();
        }
    }

    protected void showPromptRes(int message) {

        if (Alerter.isShowing()) {
            return;
        }
        Alerter builder = Alerter.create(this);
        builder.setText(message);
        builder.hideIcon();
        builder.enableIconPulse(false);
        builder.enableSwipeToDismiss();
        builder.disableOutsideTouch();
        builder.enableVibration(false);
        builder.setBackgroundColorRes(R.color.colorAccent);
        builder.hideTitle();
        builder.setDuration(1500L);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when the
        // framework's creation work and any subclass code after it run.
        injectMembers();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    protected void injectMembers() {
        dagger.android.AndroidInjection.inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions deliver the result to this activity's permission
        // callbacks and annotated handlers.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
