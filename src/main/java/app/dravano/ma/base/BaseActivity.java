package app.dravano.ma.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.dravano.main.R;

import f.d.a.b;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {

    protected i.b.t.a disposables = new i.b.t.a();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    protected void showPromptText(String message) {

        // Skipped for an empty message or when a prompt is already showing, so prompts do not
        // stack.
        if (!TextUtils.isEmpty(message) && !b.h()) {
            b builder = b.a(this);
            builder.a(message);
            builder.a(false);
            builder.d(false);
            builder.a();
            builder.b();
            builder.e(false);
            builder.a(R.color.colorAccent);
            builder.e();
            builder.a(1500L);
            builder.d();
        }
    }

    /**
     * Shows nothing while another prompt is visible.
     */
    protected void showPromptRes(int message) {

        if (b.h()) {
            return;
        }
        b builder = b.a(this);
        builder.b(message);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectMembers();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.a();
        super.onDestroy();
    }

    protected void injectMembers() {
        g.b.a.a(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
