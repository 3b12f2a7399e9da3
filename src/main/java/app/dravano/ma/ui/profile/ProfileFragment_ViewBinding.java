/*
 * Binds ProfileFragment's layout by hand. The constructor looks up each required view in the
 * inflated source, casts it into the fragment's field, and attaches listeners that forward clicks,
 * focus changes and text edits to the fragment's handler methods. It runs from ButterKnife.bind in
 * onCreateView, so all fields and listeners exist before setupViews runs. Each EditText gets a
 * watcher that reports only afterTextChanged, so edits typed by the user and text set by
 * showProfileErrors both reach the presenter.
 */
package app.dravano.ma.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.dravano.main.R;
import app.dravano.ma.ui.view.ScaleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance is built for each bind, and it holds the watchers it adds to the four EditTexts.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * These keep a reference to each listener added to the name, email, city and username fields.
   */
  private TextWatcher nameWatcher;
  private TextWatcher emailWatcher;
  private TextWatcher cityWatcher;
  private TextWatcher userNameWatcher;

  /**
   * A missing id makes the Utils lookup fail with the quoted description, so the layout must
   * contain every view listed here. The local view variable is reused for each view that also gets
   * a listener.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onProfileImageClick'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap on the avatar runs onProfileImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onNameTextChange'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    // Only afterTextChanged forwards, passing the whole Editable to onNameTextChange. The other
    // two callbacks are required by TextWatcher and do nothing.
    nameWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {
        target.onNameTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // Email follows the same pattern as name, with text going to onEmailTextChange after each
    // change.
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onEmailTextChange'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);
    emailWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {
        target.onEmailTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    // City text is forwarded the same way, to onCityTextChange.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onCityTextChange'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", EditText.class);
    cityWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {
        target.onCityTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cityWatcher);
    // The username view carries two listeners: focus changes go to userNameFocusChange and text
    // changes go to onUserNameTextChange.
    view = Utils.findRequiredView(source, R.id.username,
        "field 'userName', method 'userNameFocusChange', and method 'onUserNameTextChange'");
    target.userName = Utils.castView(view, R.id.username, "field 'userName'", EditText.class);
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.userNameFocusChange(p1);
      }
    });
    userNameWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {
        target.onUserNameTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(userNameWatcher);
    // Save clicks are debounced too, so a quick double tap calls onSaveClick once.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The views from here on are looked up without listeners, apart from the two gender labels.
    // usernameDivider stays a plain View, so it needs no cast.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.phoneLayout =
        Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", TextInputLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", TextInputLayout.class);
    target.emailLayout =
        Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.usernameErrorMessage =
        Utils.findRequiredViewAsType(source, R.id.username_error, "field 'usernameErrorMessage'", TextView.class);
    target.userNameTitle =
        Utils.findRequiredViewAsType(source, R.id.username_title, "field 'userNameTitle'", TextView.class);
    target.usernameDivider = Utils.findRequiredView(source, R.id.username_divider, "field 'usernameDivider'");
    target.nameDoneImage =
        Utils.findRequiredViewAsType(source, R.id.name_done, "field 'nameDoneImage'", ScaleImageView.class);
    target.userNameDoneImage =
        Utils.findRequiredViewAsType(source, R.id.username_done, "field 'userNameDoneImage'", ScaleImageView.class);
    target.emailDoneImage =
        Utils.findRequiredViewAsType(source, R.id.email_done, "field 'emailDoneImage'", ScaleImageView.class);
    target.genderDoneImage =
        Utils.findRequiredViewAsType(source, R.id.gender_done, "field 'genderDoneImage'", ScaleImageView.class);
    target.cityDoneImage =
        Utils.findRequiredViewAsType(source, R.id.city_done, "field 'cityDoneImage'", ScaleImageView.class);
    // The male and female labels are both fields and click targets, and each tap forwards to its
    // own gender handler.
    view = Utils.findRequiredView(source, R.id.male, "field 'maleText' and method 'onSelectMaleGender'");
    target.maleText = Utils.castView(view, R.id.male, "field 'maleText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onSelectMaleGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'femaleText' and method 'onSelectFemaleGender'");
    target.femaleText = Utils.castView(view, R.id.female, "field 'femaleText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onSelectFemaleGender();
      }
    });
    target.genderError =
        Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'genderError'", TextView.class);
    target.scrollView =
        Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
