/*
 * Lets the user choose the live, dev or a custom server and save that choice. onCreateView binds
 * the views, and setupViews attaches listeners that keep serverType, apiServerUrl and
 * socketServerUrl in step with the radio group and text fields. onStart attaches the presenter,
 * which checks the radio button for the stored type, and onStop detaches it. Save validates custom
 * URLs here and passes the three values to the presenter, which answers through restartApp or
 * closeScreen. The presenter field has to be injected before onStart.
 */
package app.dravano.ma.ui.debugsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.view.TextWatcherAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ServerSettingFragment extends BaseFragment implements ServerSettingPresenter.View2 {
    private HashMap _$_findViewCache;
    @BindView(R.id.apiServer)
    public EditText apiServerEditText;
    @BindView(R.id.apiServerLayout)
    public TextInputLayout apiServerLayout;
    /**
     * Mirrors the API text field through its watcher and is reset to empty when Other is picked;
     * it is only validated when serverType is 3, the custom option. serverType stays -1 until
     * showServerType or a radio change sets it.
     */
    private String apiServerUrl = "";
    @BindView(R.id.radioDev)
    public RadioButton devServerRadio;
    @BindView(R.id.radioLive)
    public RadioButton liveServerRadio;
    @BindView(R.id.otherServerLayout)
    public LinearLayout otherServerLayout;
    @BindView(R.id.radioOther)
    public RadioButton otherServerRadio;
    public ServerSettingPresenter presenter;
    @BindView(R.id.radioServers)
    public RadioGroup radioServers;
    // 1 = live, 2 = dev, 3 = custom servers
    private int serverType = -1;
    @BindView(R.id.socketServer)
    public EditText socketServerEditText;
    @BindView(R.id.socketServerLayout)
    public TextInputLayout socketServerLayout;
    /**
     * Mirrors the socket text field in the same way as apiServerUrl.
     */
    private String socketServerUrl = "";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Called from onCreateView after binding, so every field it reads is set; a missing one throws
     * an uninitialized-property exception naming it, and a missing context throws a
     * NullPointerException. It applies the font to both input layouts, installs the tinted back
     * icon and registers the toolbar, radio and text listeners.
     */
    private final void setupViews() {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            TextInputLayout textInputLayout = this.apiServerLayout;
            if (textInputLayout != null) {
                textInputLayout.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.avenirnext_regular));
                TextInputLayout textInputLayout2 = this.socketServerLayout;
                if (textInputLayout2 != null) {
                    textInputLayout2.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.avenirnext_regular));
                    // If the drawable cannot be loaded, the toolbar keeps its current navigation
                    // icon, but the click listener below is still installed.
                    Drawable backIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
                    if (backIcon != null) {
                        Drawable wrappedIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(backIcon);
                        androidx.core.graphics.drawable.DrawableCompat.setTint(backIcon, androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
                        Toolbar toolbar2 = this.toolbar;
                        if (toolbar2 != null) {
                            toolbar2.setNavigationIcon(wrappedIcon);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                            throw null;
                        }
                    }
                    Toolbar toolbar3 = this.toolbar;
                    if (toolbar3 != null) {
                        toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Back goes through the presenter, which closes the screen without
                                // touching preferences.
                                getPresenter().cancel();
                            }
                        });
                        RadioGroup radioGroup = this.radioServers;
                        if (radioGroup != null) {
                            // Radio changes update serverType at once, and nothing is persisted
                            // until save. setChecked calls from showServerType that change the
                            // selection also reach this listener.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Example: checking Dev hides the custom URL fields and sets
                                    // serverType to 2; ids outside the three options leave the
                                    // state as it is.
                                    switch (checkedId) {
                                        case R.id.radioDev:
                                            getOtherServerLayout().setVisibility(View.GONE);
                                            serverType = 2;
                                            break;
                                        case R.id.radioLive:
                                            getOtherServerLayout().setVisibility(View.GONE);
                                            serverType = 1;
                                            break;
                                        case R.id.radioOther:
                                            // Picking Other empties both cached URLs and hides old
                                            // errors; the text fields keep their content, and a
                                            // URL only counts again after its watcher next fires.
                                            apiServerUrl = "";
                                            socketServerUrl = "";
                                            serverType = 3;
                                            getApiServerLayout().setErrorEnabled(false);
                                            getSocketServerLayout().setErrorEnabled(false);
                                            getOtherServerLayout().setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            EditText editText = this.apiServerEditText;
                            if (editText != null) {
                                // Each edit copies the whole text into apiServerUrl and hides the
                                // error left by a failed save, so the message clears as soon as
                                // the user types.
                                editText.addTextChangedListener(new TextWatcherAdapter() {
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        super.afterTextChanged(editable);
                                        apiServerUrl = String.valueOf(editable);
                                        getApiServerLayout().setErrorEnabled(false);
                                    }
                                });
                                EditText editText2 = this.socketServerEditText;
                                if (editText2 != null) {
                                    editText2.addTextChangedListener(new TextWatcherAdapter() {
                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            // Works like the API watcher, but for the socket URL.
                                            socketServerUrl = String.valueOf(editable);
                                            getSocketServerLayout().setErrorEnabled(false);
                                        }
                                    });
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("socketServerEditText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("apiServerEditText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("radioServers");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("socketServerLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("apiServerLayout");
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Empties the view cache if one exists; onDestroyView calls it.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        // attachView calls showServerType right away, so each start rechecks the radio for the
        // stored type and replaces any unsaved choice made before the stop.
        super.onStart();
        ServerSettingPresenter serverSettingPresenter = this.presenter;
        if (serverSettingPresenter != null) {
            serverSettingPresenter.attachView(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onStop() {
        // Detaches before super.onStop, so later presenter calls find no view and do nothing; a
        // missing presenter throws before super.onStop runs.
        ServerSettingPresenter serverSettingPresenter = this.presenter;
        if (serverSettingPresenter != null) {
            serverSettingPresenter.detachView();
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void restartApp() {
        // ProcessPhoenix ends the current process and starts a new one with LoginActivity, so the
        // app comes up again after the presenter has written the new settings.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        ProcessPhoenix.triggerRebirth(getContext(), intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_debug_setting, viewGroup, false);
        // Binding has to come before setupViews, which reads the bound fields.
        ButterKnife.bind(this, inflate);
        setupViews();
        return inflate;
    }

    @Override
    public void closeScreen() {
        // getActivity is null once the fragment is detached, and then nothing is closed.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * These getters back the listeners; each throws an uninitialized-property exception naming the
     * field if the view was not bound.
     */
    public final TextInputLayout getApiServerLayout() {
        TextInputLayout textInputLayout = this.apiServerLayout;
        if (textInputLayout != null) {
            return textInputLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiServerLayout");
        throw null;
    }

    public final LinearLayout getOtherServerLayout() {
        LinearLayout linearLayout = this.otherServerLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("otherServerLayout");
        throw null;
    }

    /**
     * Used by the toolbar listener; throws if the presenter was never injected.
     */
    public final ServerSettingPresenter getPresenter() {
        ServerSettingPresenter serverSettingPresenter = this.presenter;
        if (serverSettingPresenter != null) {
            return serverSettingPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void showServerType(int type) {
        // Example: type 2 stores 2 and checks Dev, and if Dev was not checked yet, the group
        // listener hides the custom fields. Type 3 checks Other, which in that case also clears
        // the cached URLs. Any other value, such as -1, is stored but leaves every radio as it is.
        this.serverType = type;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    RadioButton radioButton = this.otherServerRadio;
                    if (radioButton != null) {
                        radioButton.setChecked(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("otherServerRadio");
                        throw null;
                    }
                }
                return;
            }
            RadioButton radioButton2 = this.devServerRadio;
            if (radioButton2 != null) {
                radioButton2.setChecked(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("devServerRadio");
                throw null;
            }
        } else {
            RadioButton radioButton3 = this.liveServerRadio;
            if (radioButton3 != null) {
                radioButton3.setChecked(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("liveServerRadio");
                throw null;
            }
        }
    }

    public final TextInputLayout getSocketServerLayout() {
        TextInputLayout textInputLayout = this.socketServerLayout;
        if (textInputLayout != null) {
            return textInputLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("socketServerLayout");
        throw null;
    }

    @OnClick(R.id.save)
    public final void onSaveClick() {
        // Validation applies only to the custom option and reports one field at a time: with type
        // 3, an empty API URL is flagged first, and the socket URL is checked only once the API
        // URL is non-empty. Example: type 3 with both empty shows only the API error; type 1 with
        // both empty goes straight to the presenter.
        if (this.serverType != 3 || this.apiServerUrl.length() != 0) {
            if (this.serverType != 3 || this.socketServerUrl.length() != 0) {
                ServerSettingPresenter serverSettingPresenter = this.presenter;
                if (serverSettingPresenter != null) {
                    // For live and dev the cached URLs are passed along too; the presenter stores
                    // them only for type 3.
                    serverSettingPresenter.saveServerSettings(this.apiServerUrl, this.socketServerUrl, this.serverType);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            } else {
                TextInputLayout textInputLayout = this.socketServerLayout;
                if (textInputLayout != null) {
                    // The error is enabled before the message is set, and the socket watcher
                    // disables it again on the next edit.
                    textInputLayout.setErrorEnabled(true);
                    TextInputLayout textInputLayout2 = this.socketServerLayout;
                    if (textInputLayout2 != null) {
                        textInputLayout2.setError(getString(R.string.enter_socket_url_msg));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("socketServerLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("socketServerLayout");
                    throw null;
                }
            }
        } else {
            TextInputLayout textInputLayout3 = this.apiServerLayout;
            if (textInputLayout3 != null) {
                // Works like the socket case, but for the API field; its watcher clears the error
                // on the next edit.
                textInputLayout3.setErrorEnabled(true);
                TextInputLayout textInputLayout4 = this.apiServerLayout;
                if (textInputLayout4 != null) {
                    textInputLayout4.setError(getString(R.string.enter_socket_url_msg));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("apiServerLayout");
                throw null;
            }
        }
    }
}
