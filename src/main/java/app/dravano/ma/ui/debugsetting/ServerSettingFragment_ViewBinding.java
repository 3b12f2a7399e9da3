/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes taps on the
 * save view to onSaveClick. Every lookup is a required one, so a missing view or one of the wrong
 * type fails at bind time with a message naming the field, instead of leaving it null.
 */
package app.dravano.ma.ui.debugsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public final class ServerSettingFragment_ViewBinding implements Unbinder {
    /**
     * Runs inside ButterKnife.bind from onCreateView, so every field is assigned before setupViews
     * reads them; the order of the assignments does not matter.
     */
    public ServerSettingFragment_ViewBinding(ServerSettingFragment serverSettingFragment, View view) {
        serverSettingFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        serverSettingFragment.apiServerLayout = Utils.findRequiredViewAsType(view, R.id.apiServerLayout, "field 'apiServerLayout'", TextInputLayout.class);
        serverSettingFragment.socketServerLayout = Utils.findRequiredViewAsType(view, R.id.socketServerLayout, "field 'socketServerLayout'", TextInputLayout.class);
        serverSettingFragment.otherServerLayout = Utils.findRequiredViewAsType(view, R.id.otherServerLayout, "field 'otherServerLayout'", LinearLayout.class);
        serverSettingFragment.otherServerRadio = Utils.findRequiredViewAsType(view, R.id.radioOther, "field 'otherServerRadio'", RadioButton.class);
        serverSettingFragment.liveServerRadio = Utils.findRequiredViewAsType(view, R.id.radioLive, "field 'liveServerRadio'", RadioButton.class);
        serverSettingFragment.devServerRadio = Utils.findRequiredViewAsType(view, R.id.radioDev, "field 'devServerRadio'", RadioButton.class);
        serverSettingFragment.radioServers = Utils.findRequiredViewAsType(view, R.id.radioServers, "field 'radioServers'", RadioGroup.class);
        serverSettingFragment.socketServerEditText = Utils.findRequiredViewAsType(view, R.id.socketServer, "field 'socketServerEditText'", EditText.class);
        serverSettingFragment.apiServerEditText = Utils.findRequiredViewAsType(view, R.id.apiServer, "field 'apiServerEditText'", EditText.class);
        View saveView = Utils.findRequiredView(view, R.id.save, "method 'onSaveClick'");
        // The debouncing listener ignores taps until the main thread has finished with the
        // previous one, so a quick double tap does not start two saves.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                serverSettingFragment.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
