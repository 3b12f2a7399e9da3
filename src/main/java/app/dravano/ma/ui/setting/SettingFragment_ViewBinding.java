/*
 * Binds the settings fragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment, then attaches click listeners
 * that call the fragment's handler methods. A missing id or a view of the wrong type throws an
 * IllegalStateException whose message includes the given description, so layout ids, field types
 * and handler names must change together. Every listener is a Butter Knife
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind() is empty, so fields
 * and listeners keep their views after unbinding.
 */
package app.dravano.ma.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingFragment_ViewBinding implements Unbinder {
  /**
   * source must be the root of the inflated settings layout, because every lookup below searches
   * under it.
   */
  public SettingFragment_ViewBinding(final SettingFragment fragment, View source) {

    // Pattern for fields with no click: find, cast and assign in one call.
    fragment.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImageView'",
        CircleImageView.class);
    fragment.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    fragment.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    fragment.spinner = Utils.findRequiredViewAsType(source, R.id.stream_spinner, "field 'spinner'", Spinner.class);
    fragment.linkAccountContainer =
        Utils.findRequiredViewAsType(source, R.id.link_account_container, "field 'linkAccountContainer'", LinearLayout.class);
    // Views that are both a field and a click target are found once, then cast separately, so the
    // error text can name both the field and the method.
    View linkLoginView = Utils.findRequiredView(source, R.id.link_login, "field 'linkLogin' and method 'onLinkLoginClick'");
    fragment.linkLogin = Utils.castView(linkLoginView, R.id.link_login, "field 'linkLogin'", ConstraintLayout.class);
    linkLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onLinkLoginClick();
      }
    });
    fragment.offlineInfoLayout =
        Utils.findRequiredViewAsType(source, R.id.offline_info_layout, "field 'offlineInfoLayout'", LinearLayout.class);
    // The description strings only feed error messages; the method actually called is the one
    // inside doClick.
    View profileInfoLayout = Utils.findRequiredView(source, R.id.profile_info_layout,
        "field 'profileInfoLayout' and method 'omProfileInfoLayoutClick'");
    fragment.profileInfoLayout = Utils.castView(profileInfoLayout, R.id.profile_info_layout, "field 'profileInfoLayout'",
        ConstraintLayout.class);
    profileInfoLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.omProfileInfoLayoutClick();
      }
    });
    // The crossfade toggle, seconds label, seek bar and duration layout are only bound to fields
    // here, with no listeners.
    fragment.crossfadeToggle =
        Utils.findRequiredViewAsType(source, R.id.cross_fade_toggle, "field 'crossfadeToggle'", ToggleButton.class);
    fragment.crossfadeCurrentSec =
        Utils.findRequiredViewAsType(source, R.id.crossfade_current_sec, "field 'crossfadeCurrentSec'", TextView.class);
    fragment.crossfadeSeekbar =
        Utils.findRequiredViewAsType(source, R.id.crossfadeSeekbar, "field 'crossfadeSeekbar'", IndicatorSeekBar.class);
    fragment.seekBarLayout =
        Utils.findRequiredViewAsType(source, R.id.cross_fade_duration_layout, "field 'seekBarLayout'", LinearLayout.class);
    fragment.normalizeToggle =
        Utils.findRequiredViewAsType(source, R.id.normalize_toggle, "field 'normalizeToggle'", ToggleButton.class);
    // Progress bar and delete-account container, bound as fields only.
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    fragment.deleteAccountContainer =
        Utils.findRequiredViewAsType(source, R.id.delete_account_container, "field 'deleteAccountContainer'", FrameLayout.class);

    // deleteAcoountButton is both stored as a Button and wired to onDeleteAccountClick.
    View deleteAcoountButton =
        Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccountButton' and method 'onDeleteAccountClick'");
    fragment.deleteAccountButton =
        Utils.castView(deleteAcoountButton, R.id.delete_account, "field 'deleteAccountButton'", Button.class);
    deleteAcoountButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onDeleteAccountClick();
      }
    });
    // Equalizer text, label and arrow are field bindings only; clicks go through the
    // audio_equalizer view below.
    fragment.eqEnableText = Utils.findRequiredViewAsType(source, R.id.eq_enable_text, "field 'eqEnableText'", TextView.class);
    fragment.equalizerLabel = Utils.findRequiredViewAsType(source, R.id.equalizer_label, "field 'equalizerLabel'", TextView.class);
    fragment.equalizerMoreArrow =
        Utils.findRequiredViewAsType(source, R.id.eq_more_arrow, "field 'equalizerMoreArrow'", ImageView.class);
    fragment.streamQualityText =
        Utils.findRequiredViewAsType(source, R.id.stream_quality_text, "field 'streamQualityText'", TextView.class);
    // From here on, views are looked up only to receive clicks, and no field keeps them.
    Utils.findRequiredView(source, R.id.cross_fade_layout, "method 'onCrossfadeLayoutClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onCrossfadeLayoutClick();
          }
        });
    Utils.findRequiredView(source, R.id.audio_equalizer, "method 'onEqualizerClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onEqualizerClick();
      }
    });
    Utils.findRequiredView(source, R.id.radio_streaming_layout, "method 'onRadioStreamingLayoutClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onRadioStreamingLayoutClick();
          }
        });
    // The sign-in button calls onSingInButtonClick, spelled exactly as the fragment declares it.
    Utils.findRequiredView(source, R.id.sign_btn, "method 'onSingInButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onSingInButtonClick();
      }
    });
    Utils.findRequiredView(source, R.id.feedback_layout, "method 'onFeedBackLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onFeedBackLayoutClick();
      }
    });
    // Each of the four social rows calls its own handler.
    Utils.findRequiredView(source, R.id.whatsApp_layout, "method 'onStayInTouchByWhatsappClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onStayInTouchByWhatsappClick();
          }
        });
    Utils.findRequiredView(source, R.id.instagram_layout, "method 'onStayInTouchByInstagramClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onStayInTouchByInstagramClick();
          }
        });
    Utils.findRequiredView(source, R.id.twitter_layout, "method 'onStayInTouchByTwitterClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onStayInTouchByTwitterClick();
          }
        });
    Utils.findRequiredView(source, R.id.facebook_layout, "method 'onStayInTouchByfacebookClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onStayInTouchByfacebookClick();
          }
        });
    // This row's click is separate from normalizeToggle, which is bound above without a listener.
    Utils.findRequiredView(source, R.id.volume_norm_layout, "method 'onVolumeNormalizationClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onVolumeNormalizationClick();
          }
        });
    // Terms, privacy and acknowledgement rows each call their own handler.
    Utils.findRequiredView(source, R.id.termsLayout, "method 'onTermsAndConditionLayoutClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            fragment.onTermsAndConditionLayoutClick();
          }
        });
    Utils.findRequiredView(source, R.id.privacyPolicyLayout, "method 'onPrivacyLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onPrivacyLayoutClick();
      }
    });
    Utils.findRequiredView(source, R.id.ackLayout, "method 'onAckLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onAckLayoutClick();
      }
    });
    // The backArrow view calls onDownArrowLayoutClick.
    Utils.findRequiredView(source, R.id.backArrow, "method 'onDownArrowLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.onDownArrowLayoutClick();
      }
    });
    // The last binding; its view opens problem reporting through reportProblemClick.
    Utils.findRequiredView(source, R.id.problemLayout, "method 'reportProblemClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        fragment.reportProblemClick();
      }
    });
  }

  /**
   * Nothing is released, so the fragment's fields still reference the views after unbind.
   */
  @Override
  public void unbind() {
  }
}
