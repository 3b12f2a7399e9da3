package app.dravano.ma.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dravano.main.R;

import f.d.a.b;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment {

    protected i.b.t.a disposables = new i.b.t.a();

    @Override
    public void H1() {
        disposables.a();
        super.H1();
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void a(Context context) {
        g.b.j.a.b(this);
        super.a(context);
    }

    protected void showPromptRes(int res) {
        // Without a context, or while a prompt is already shown, nothing appears.
        if (S0() == null || b.h()) {
            return;
        }
        b builder = b.a(S0());
        builder.b(res);
        builder.c();
        builder.d(false);
        builder.a();
        builder.b();
        builder.e(false);
        builder.a(R.color.colorAccent);
        builder.e();
        builder.a(1500L);
        builder.d();
    }

    /**
     * Like showPromptRes, but it shows the loading message and also calls c(true).
     */
    protected void showLoadingPrompt() {

        if (S0() == null || b.h()) {
            return;
        }
        b builder = b.a(S0());
        builder.b(R.string.loading_message);
        builder.c();
        builder.c(true);
        builder.b();
        builder.d(false);
        builder.a();
        builder.e(false);
        builder.a(R.color.colorAccent);
        builder.e();
        builder.a(1500L);
        builder.d();
    }

    /**
     * Silently does nothing if the fragment has no context.
     */
    protected void showToastRes(int message) {

        if (S0() == null) {
            return;
        }
        Toast.makeText(S0(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty or null messages are dropped.
     */
    protected void showToast(String message) {

        if (S0() == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(S0(), message, Toast.LENGTH_SHORT).show();
    }


    protected void showPromptText(String message) {

        if (!TextUtils.isEmpty(message) && S0() != null && !b.h()) {
            b builder = b.a(S0());
            builder.a(message);
            builder.c();
            builder.d(false);
            builder.a();
            builder.e(false);
            builder.b();
            builder.a(R.color.colorAccent);
            builder.e();
            builder.a(1500L);
            builder.d();
        }
    }
}
