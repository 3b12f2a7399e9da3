/*
 * Base for fragments: it injects dependencies in onAttach, clears its subscriptions in onDestroy,
 * forwards permission results to EasyPermissions, and offers Alerter banners and toasts that do
 * nothing when the fragment has no activity. Each banner method also skips when another Alerter
 * banner is already showing.
 */
package app.dravano.ma.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dravano.main.R;

import com.tapadoo.alerter.Alerter;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment {

    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so injected fields are set before this
        // fragment's later lifecycle callbacks.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    protected void showPromptRes(int res) {
        // Returns early when detached, since the banner is created on the fragment's activity.
        if (getActivity() == null || Alerter.isShowing()) {
            return;
        }
        Alerter builder = Alerter.create(getActivity());
        builder.setText(res);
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

    protected void showLoadingPrompt() {

        if (getActivity() == null || Alerter.isShowing()) {
            return;
        }
        Alerter builder = Alerter.create(getActivity());
        // Shows the loading text with a progress indicator, but it still dismisses itself after
        // the same 1500 ms as the other banners, so a longer operation outlives it.
        builder.setText(R.string.loading_message);
        builder.hideIcon();
        builder.enableProgress(true);
        builder.disableOutsideTouch();
        builder.enableIconPulse(false);
        builder.enableSwipeToDismiss();
        builder.enableVibration(false);
        builder.setBackgroundColorRes(R.color.colorAccent);
        builder.hideTitle();
        builder.setDuration(1500L);
        builder.show();
    }

    protected void showToastRes(int message) {

        // Unlike showToast there is no empty check; the int is passed to Toast as a string
        // resource id.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message) {

        // Null or empty text is skipped, so callers can pass a raw error message without checking
        // it first.
        if (getActivity() == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    protected void showPromptText(String message) {

        // Same rules as showPromptRes plus an empty-text check; a skipped prompt is not retried
        // later.
        if (!TextUtils.isEmpty(message) && getActivity() != null && !Alerter.isShowing()) {
            Alerter builder = Alerter.create(getActivity());
            builder.setText(message);
            builder.hideIcon();
            builder.enableIconPulse(false);
            builder.enableSwipeToDismiss();
            builder.enableVibration(false);
            builder.disableOutsideTouch();
            builder.setBackgroundColorRes(R.color.colorAccent);
            builder.hideTitle();
            builder.setDuration(1500L);
            builder.show();
        }
    }
}
