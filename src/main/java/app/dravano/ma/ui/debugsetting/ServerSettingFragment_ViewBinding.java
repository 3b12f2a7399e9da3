package app.dravano.ma.ui.debugsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Fails at construction if any bound view is missing or has the wrong type.
 */
public final class ServerSettingFragment_ViewBinding implements Unbinder {
    public ServerSettingFragment_ViewBinding(ServerSettingFragment serverSettingFragment, View view) {
        serverSettingFragment.toolbar = butterknife.b.d_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        serverSettingFragment.apiServerLayout = butterknife.b.d_2.c(view, R.id.apiServerLayout, "field 'apiServerLayout'", TextInputLayout.class);
        serverSettingFragment.socketServerLayout = butterknife.b.d_2.c(view, R.id.socketServerLayout, "field 'socketServerLayout'", TextInputLayout.class);
        serverSettingFragment.otherServerLayout = butterknife.b.d_2.c(view, R.id.otherServerLayout, "field 'otherServerLayout'", LinearLayout.class);
        serverSettingFragment.otherServerRadio = butterknife.b.d_2.c(view, R.id.radioOther, "field 'otherServerRadio'", RadioButton.class);
        serverSettingFragment.liveServerRadio = butterknife.b.d_2.c(view, R.id.radioLive, "field 'liveServerRadio'", RadioButton.class);
        serverSettingFragment.devServerRadio = butterknife.b.d_2.c(view, R.id.radioDev, "field 'devServerRadio'", RadioButton.class);
        serverSettingFragment.radioServers = butterknife.b.d_2.c(view, R.id.radioServers, "field 'radioServers'", RadioGroup.class);
        serverSettingFragment.socketServerEditText = butterknife.b.d_2.c(view, R.id.socketServer, "field 'socketServerEditText'", EditText.class);
        serverSettingFragment.apiServerEditText = butterknife.b.d_2.c(view, R.id.apiServer, "field 'apiServerEditText'", EditText.class);
        View saveView = butterknife.b.d_2.a(view, R.id.save, "method 'onSaveClick'");
        // Save clicks go straight to onSaveClick.
        saveView.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View clickedView) {
                serverSettingFragment.onSaveClick();
            }
        });
    }
}
