/*
 * Renders the settings screen and turns taps into calls on SettingsPresenter, which answers
 * through the SettingsView callbacks this fragment implements. onCreateView inflates the layout,
 * binds the annotated views and registers listeners before any state is shown. The presenter then
 * pushes state through showUserInfo and the other show methods. It asks for navigation through the
 * open methods, which swap a fragment into contentFrame, start an activity, open an external app
 * or link, or build a confirmation dialog whose buttons call back into the presenter. The
 * presenter is attached in onStart and detached in onStop.
 */
package app.dravano.ma.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.navigation.reportproblem.ReportProblemFragment;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.profile.ProfileFragment;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.webscreen.WebScreenFragment;
import app.dravano.ma.util.FragmentTransactions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import app.util.AppUtils;

import ma.dravano.model.User;

public final class SettingFragment extends BaseFragment implements SettingsPresenter.SettingsView {
    /**
     * Only ever cleared, in clearViewCache, which tolerates it being null.
     */
    private HashMap viewCache;

    /**
     * Every BindView field is null until ButterKnife.bind in onCreateView assigns it from the
     * inflated layout, so the methods that touch views depend on the view having been created.
     */
    @BindView(R.id.crossfade_current_sec)
    public TextView crossfadeCurrentSec;

    @BindView(R.id.crossfadeSeekbar)
    public IndicatorSeekBar crossfadeSeekbar;

    @BindView(R.id.cross_fade_toggle)
    public ToggleButton crossfadeToggle;

    @BindView(R.id.delete_account)
    public Button deleteAccountButton;

    @BindView(R.id.delete_account_container)
    public FrameLayout deleteAccountContainer;

    @BindView(R.id.eq_enable_text)
    public TextView eqEnableText;

    @BindView(R.id.equalizer_label)
    public TextView equalizerLabel;

    @BindView(R.id.eq_more_arrow)
    public ImageView equalizerMoreArrow;

    @BindView(R.id.link_account_container)
    public LinearLayout linkAccountContainer;

    @BindView(R.id.link_login)
    public ConstraintLayout linkLogin;

    @BindView(R.id.normalize_toggle)
    public ToggleButton normalizeToggle;

    @BindView(R.id.offline_info_layout)
    public LinearLayout offlineInfoLayout;

    @BindView(R.id.profileImage)
    public CircleImageView profileImageView;

    @BindView(R.id.profile_info_layout)
    public ConstraintLayout profileInfoLayout;

    @BindView(R.id.profile_name)
    public TextView profileName;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Holds the crossfade duration slider; both the crossfade toggle listener and showUserInfo
     * switch it between visible and gone to match the crossfade state.
     */
    @BindView(R.id.cross_fade_duration_layout)
    public LinearLayout seekBarLayout;

    @BindView(R.id.stream_spinner)
    public Spinner spinner;

    @BindView(R.id.stream_quality_text)
    public TextView streamQualityText;

    /**
     * Not assigned here, yet onStart dereferences it, so it has to be set before the fragment
     * starts or attachView throws a NullPointerException.
     */
    public SettingsPresenter presenter;

    @BindView(R.id.version)
    public TextView version;

    /**
     * Starts LoginPromptActivity with a fixed flag value; unlike showLoggedOut it leaves the host
     * activity running.
     */
    @Override
    public void closeScreen() {
        Intent intent = new Intent(getContext(), LoginPromptActivity.class).setFlags(268435456);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // binding must come before setupViews, which dereferences the bound fields.
        View view = layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Finishes the host activity and then overrides its pending transition with no enter animation
     * and a slide_down exit. The override has to follow finish to apply to that closing
     * transition. Each getActivity result is null-checked on its own.
     */
    @Override
    public void close() {
        Activity activityForTransition = getActivity();
        if (activityForTransition != null) {
            activityForTransition.finish();
        }
        Activity activityForTransition2 = getActivity();
        if (activityForTransition2 != null) {
            activityForTransition2.overridePendingTransition(0, R.anim.slide_down);
        }
    }

    @Override
    public void openSubscribe() {
        Context fragmentContext = getContext();
        // Chooses an app deep link when the Facebook app is installed and a web page otherwise;
        // the context is passed on without a null check.
        AppUtils.openUrl(fragmentContext, AppUtils.isFacebookInstalled(fragmentContext) ? "fb://page/000000000000" : "http://facebook.com/ExampleStation/");
    }

    @Override
    public void openShare() {
        // Replaces whatever is in contentFrame with a web screen for the terms page, titled with
        // the profile_help_terms string.
        FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.contentFrame, WebScreenFragment.newInstance(" https://www.examplestation.example/terms", getString(R.string.profile_help_terms)), true);
    }

    @Override
    public void openReportProblem() {
        // Same replacement as the web screens, but with a fresh ReportProblemFragment.
        FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.contentFrame, new ReportProblemFragment(), true);
    }

    @Override
    public void sendEmail(String mail) {
        // The mail argument is not used; like openContact, this opens a WhatsApp chat, and only
        // while the fragment has a context.
        Context fragmentContext = getContext();
        if (fragmentContext != null) {
            AppUtils.openWhatsAppChat(fragmentContext);
        }
    }

    @Override
    public void showAudioEffects(boolean enabled, String currentPresetName) {
        // the equalizer row is dimmed while audio effects are unavailable
        float alpha;
        // Enabled gives full opacity (1.0) to the label and preset text and disabled gives 0.4;
        // the local alpha carries the same value to the arrow below.
        if (enabled) {
            alpha = 1.0f;
            this.equalizerLabel.setAlpha(1.0f);
            this.eqEnableText.setAlpha(1.0f);
        } else {
            alpha = 0.4f;
            this.equalizerLabel.setAlpha(0.4f);
            this.eqEnableText.setAlpha(0.4f);
        }
        this.equalizerMoreArrow.setAlpha(alpha);
        // Delegates the text to showAudioEffect, so an empty preset name shows the eq_off string.
        showAudioEffect(currentPresetName);
    }

    @Override
    public void showError(String message) {
        showPromptText(message);
    }

    @Override
    public void showLoading(boolean loading) {
        // The button and the spinner swap: loading true gives the button visibility 8 (GONE) and
        // the progress bar 0 (VISIBLE); false reverses them, so exactly one of the two is shown.
        this.deleteAccountButton.setVisibility(!loading ? 0 : 8);
        this.progressBar.setVisibility(!loading ? 8 : 0);
    }

    @Override
    public void setNotificationsOn(boolean enabled) {
        // setChecked fires the crossfade listener from setupViews when the state actually changes,
        // which also reaches setPlaybackOption and toggles the slider row.
        this.crossfadeToggle.setChecked(enabled);
        if (!enabled) {
            // Turning crossfade off resets the slider to 0, but the seconds label keeps its
            // previous text.
            this.crossfadeSeekbar.setProgress(0.0f);
        }
    }

    @Override
    public void showAudioEffect(String presetName) {
        // presetName must be non-null; an empty string shows eq_off instead.
        this.eqEnableText.setText(presetName.length() == 0 ? getString(R.string.eq_off) : presetName);
    }

    @Override
    public void showLoggedOut() {
        // Opens LoginActivity and then finishes the host activity, so Back does not return to the
        // settings screen.
        Intent intent = new Intent(getActivity(), LoginActivity.class).setFlags(268468224);
        startActivity(intent);
        Activity activityForTransition = getActivity();
        if (activityForTransition != null) {
            activityForTransition.finish();
        }
    }

    @Override
    public void openContact() {
        Context fragmentContext = getContext();
        if (fragmentContext != null) {
            AppUtils.openWhatsAppChat(fragmentContext);
        }
    }

    @Override
    public void openSignIn() {
        FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.contentFrame, new ProfileFragment(), true);
    }

    @Override
    public void openRestore() {
        // Opens the store listing through AppUtils, passing the activity, which may be null once
        // the fragment is detached.
        AppUtils.openPlayStore(getActivity());
    }

    @Override
    public void openHelp() {
        // Each dialog opener returns early when getContext() is null, so nothing is built for a detached
        // fragment.
        if (getContext() == null) {
            return;
        }
        Context fragmentContext = getContext();
        // Non-cancelable dialog: Back and outside taps do not dismiss it, so the user must pick a
        // button. Cancel has a null listener and only dismisses; the positive button calls
        // presenter.onFeedbackClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentContext, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_sorry_to_hear);
        builder.setMessage(R.string.alert_message_tell_us_better);
        builder.setPositiveButton(R.string.alert_action_write_feedback, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingFragment.this.getPresenter().onFeedbackClick();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void openTerms() {
        if (getContext() == null) {
            return;
        }
        Context fragmentContext = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentContext, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_how_is_the_app);
        builder.setMessage(R.string.alert_message_app_experience);
        // Positive answer calls presenter.onLicenseClick and negative calls presenter.onHelpClick.
        // This dialog keeps the default cancelable behaviour, so dismissing it calls neither.
        builder.setPositiveButton(R.string.alert_action_great, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingFragment.this.getPresenter().onLicenseClick();
            }
        });
        builder.setNegativeButton(R.string.alert_action_not_great, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingFragment.this.getPresenter().onHelpClick();
            }
        });
        builder.show();
    }

    @Override
    public void openLicense() {
        if (getContext() == null) {
            return;
        }
        Context fragmentContext = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentContext, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_glad_to_hear);
        builder.setMessage(R.string.alert_message_rate_or_review);
        // Positive answer calls presenter.onRestoreClick; Cancel just dismisses, and the dialog
        // cannot be cancelled any other way.
        builder.setPositiveButton(R.string.alert_action_write_a_review, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingFragment.this.getPresenter().onRestoreClick();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void openAbout() {
        if (getContext() == null) {
            return;
        }
        Context fragmentContext = getContext();
        // Delete-account confirmation: only the positive button reaches the presenter, through
        // refreshSession, and it dismisses the dialog explicitly afterwards.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentContext, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_delete_account);
        builder.setCancelable(false);
        builder.setMessage(R.string.alert_message_delete_account_message);
        builder.setPositiveButton(R.string.alert_action_yes_delete, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingFragment.this.getPresenter().refreshSession();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.show();
    }

    @Override
    public void openEqualizer() {
        // Replaces contentFrame with a web screen for the acknowledgements page, titled with
        // profile_help_acknowledgements.
        FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.contentFrame, WebScreenFragment.newInstance("https://www.examplestation.example/acknowlegments/", getString(R.string.profile_help_acknowledgements)), true);
    }

    @Override
    public void openAboutUs() {
        Context fragmentContext = getContext();
        // Same pattern as openSubscribe: a Twitter app deep link when that app is installed,
        // otherwise the web profile.
        AppUtils.openUrl(fragmentContext, AppUtils.isTwitterInstalled(fragmentContext) ? "twitter://user?screen_name=ExampleStation" : "https://twitter.com/ExampleStation");
    }

    /**
     * Called from onCreateView after binding, so every listener is in place before the presenter
     * pushes state. The programmatic setChecked and setSelection calls in showUserInfo can
     * therefore also reach the presenter through these listeners.
     */
    private final void setupViews() {
        this.normalizeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Normalization toggle changes go straight to setPlaybackFlag with the new checked
                // state.
                SettingFragment.this.getPresenter().setPlaybackFlag(isChecked);
            }
        });
        Context fragmentContext = getContext();
        // Spinner items come from the radio_streaming_quality array. Positions are indices into
        // it, and the same index comes back as streamQualityIndex in showUserInfo.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(fragmentContext, R.array.radio_streaming_quality, R.layout.spinner_textview);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based: picking the third entry sends setStreamQuality(2).
                SettingFragment.this.getPresenter().setStreamQuality(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Crossfade toggle changes go to setPlaybackOption, and the slider row is shown or hidden
        // to match.
        this.crossfadeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SettingFragment.this.getPresenter().setPlaybackOption(isChecked);
                // the duration slider is only shown while crossfade is on
                SettingFragment.this.getSeekBarLayout().setVisibility(isChecked ? 0 : 8);
            }
        });
        // The label follows the thumb on every step, but the presenter hears only the final value
        // on release, so one drag gives one setTrackPlayerMode call.
        this.crossfadeSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams != null) {
                    // A drag to 5 shows "5 s"; null params leave the label as it is.
                    SettingFragment.this.getCrossfadeCurrentSec().setText(seekParams.progress + " s");
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                SettingFragment.this.getPresenter().setTrackPlayerMode(seekBar.getProgress());
            }
        });
    }

    @Override
    public void openRateApp() {
        // Replaces contentFrame with a web screen for the privacy policy page, titled with
        // profile_help_privacy.
        FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.contentFrame, WebScreenFragment.newInstance("https://www.examplestation.example/privacy-policy", getString(R.string.profile_help_privacy)), true);
    }

    @Override
    public void openSupport() {
        Context fragmentContext = getContext();
        // Same pattern again, for Instagram: app deep link when installed, web profile otherwise.
        AppUtils.openUrl(fragmentContext, AppUtils.isInstagramInstalled(fragmentContext) ? "instagram://user?username=examplestation" : "https://instagram.com/examplestation");
    }

    @Override
    public void showUserInfo(User user, String appVersion, boolean isOffline, boolean crossfadeEnabled, int crossfadeSeconds, boolean normalizeEnabled, int streamQualityIndex) {
        // Returns before touching any view when getContext() is null, so a detached fragment ignores the
        // update.
        if (getContext() == null) {
            return;
        }
        this.normalizeToggle.setChecked(normalizeEnabled);
        // The selection is set before the label is read back from getSelectedItem, so
        // streamQualityText shows the spinner's own text for that index. The index has to lie
        // within the array.
        this.spinner.setSelection(streamQualityIndex);
        this.streamQualityText.setText((String) this.spinner.getSelectedItem());
        // A null user yields a null image url and name, which lead to the default image and the
        // guest label further down.
        String profileImageUrl = user != null ? user.getProfileImageUrl() : null;
        CharSequence name = user != null ? user.getName() : null;
        // account related rows are hidden in offline mode
        if (isOffline) {
            this.deleteAccountContainer.setVisibility(8);
            this.linkAccountContainer.setVisibility(8);
            this.profileInfoLayout.setVisibility(8);
            this.offlineInfoLayout.setVisibility(0);
        } else {
            this.deleteAccountContainer.setVisibility(0);
            this.linkAccountContainer.setVisibility(0);
            this.profileInfoLayout.setVisibility(0);
            this.offlineInfoLayout.setVisibility(8);
        }
        this.version.setText(appVersion);
        // A null or empty name falls back to the guest label. That fallback reads from getContext(), which
        // the early return at the top has already checked for null.
        if (name == null || name.length() == 0) {
            Context fragmentContext = getContext();
            name = fragmentContext.getText(R.string.guest_user);
        }
        this.profileName.setText(name);
        Context fragmentContext2 = getContext();
        // The same grey drawable is the placeholder during loading and the error image, so a null
        // url or a failed load shows the default profile picture.
        RequestBuilder requestBuilder = Glide.with(fragmentContext2).load(profileImageUrl).apply(RequestOptions.placeholderOf(R.drawable.light_grey_toobar_profile).error(R.drawable.light_grey_toobar_profile));
        requestBuilder.into(this.profileImageView);
        // With crossfadeSeconds of 6 the label reads "6 s" and the slider sits at 6. Visibility is
        // set explicitly because setChecked fires no listener when the state is unchanged.
        this.crossfadeToggle.setChecked(crossfadeEnabled);
        this.crossfadeCurrentSec.setText(crossfadeSeconds + " s");
        this.crossfadeSeekbar.setProgress(crossfadeSeconds);
        this.seekBarLayout.setVisibility(crossfadeEnabled ? 0 : 8);
    }

    /**
     * The getters in this group are the path the anonymous listeners in setupViews use to reach
     * the bound views and the presenter.
     */
    public final TextView getCrossfadeCurrentSec() {
        return this.crossfadeCurrentSec;
    }

    public final LinearLayout getSeekBarLayout() {
        return this.seekBarLayout;
    }

    public final SettingsPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void setEqualizerOn(boolean enabled) {
        // true opens AudioEqualizerActivity on the current context; false only shows the
        // enable_equalizer_message prompt.
        if (enabled) {
            startActivity(new Intent(getContext(), AudioEqualizerActivity.class));
        } else {
            showPromptRes(R.string.enable_equalizer_message);
        }
    }

    /**
     * Each OnClick handler below is wired by ButterKnife.bind and forwards to the presenter method
     * it names. The presenter then decides which SettingsView callback follows.
     */
    @OnClick(R.id.profile_info_layout)
    public final void omProfileInfoLayoutClick() {
        this.presenter.onSignInClick();
    }

    @OnClick(R.id.ackLayout)
    public final void onAckLayoutClick() {
        this.presenter.onEqualizerClick();
    }

    @OnClick(R.id.cross_fade_layout)
    public final void onCrossfadeLayoutClick() {
        // Tapping the crossfade row asks the presenter to refresh the toggle instead of flipping
        // it here; the new state comes back through setNotificationsOn.
        this.presenter.refreshNotificationToggle();
    }

    @OnClick(R.id.delete_account)
    public final void onDeleteAccountClick() {
        this.presenter.onAboutClick();
    }

    @OnClick(R.id.backArrow)
    public final void onDownArrowLayoutClick() {
        this.presenter.onAccountClick();
    }

    @OnClick(R.id.audio_equalizer)
    public final void onEqualizerClick() {
        this.presenter.onEqualizerStateClick();
    }

    @OnClick(R.id.feedback_layout)
    public final void onFeedBackLayoutClick() {
        this.presenter.onTermsClick();
    }

    @OnClick(R.id.link_login)
    public final void onLinkLoginClick() {
        this.presenter.onPrivacyPolicyClick();
    }

    @OnClick(R.id.privacyPolicyLayout)
    public final void onPrivacyLayoutClick() {
        this.presenter.onRateAppClick();
    }

    @OnClick(R.id.radio_streaming_layout)
    public final void onRadioStreamingLayoutClick() {
        // Lets a tap anywhere on the streaming row open the spinner dropdown.
        this.spinner.performClick();
    }

    @OnClick(R.id.sign_btn)
    public final void onSingInButtonClick() {
        this.presenter.onDismiss();
    }

    @OnClick(R.id.instagram_layout)
    public final void onStayInTouchByInstagramClick() {
        this.presenter.onSupportClick();
    }

    @OnClick(R.id.twitter_layout)
    public final void onStayInTouchByTwitterClick() {
        this.presenter.onAboutUsClick();
    }

    @OnClick(R.id.whatsApp_layout)
    public final void onStayInTouchByWhatsappClick() {
        this.presenter.onContactClick();
    }

    @OnClick(R.id.facebook_layout)
    public final void onStayInTouchByfacebookClick() {
        this.presenter.onSubscribeClick();
    }

    @OnClick(R.id.termsLayout)
    public final void onTermsAndConditionLayoutClick() {
        this.presenter.onShareClick();
    }

    @OnClick(R.id.volume_norm_layout)
    public final void onVolumeNormalizationClick() {
        // performClick flips the toggle, which fires its listener in setupViews and so reaches
        // setPlaybackFlag the same way a direct tap would.
        this.normalizeToggle.performClick();
    }

    @OnClick(R.id.problemLayout)
    public final void reportProblemClick() {
        this.presenter.onFeedbackClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown, once the view hierarchy is being released.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach in onStart pairs with detach in onStop, so the presenter holds this view only
        // while the fragment is started.
        this.presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.detachView();
    }
}
