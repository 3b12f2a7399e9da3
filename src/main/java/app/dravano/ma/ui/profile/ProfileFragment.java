/*
 * Shows and edits the user's profile form as the view half of a presenter pair. The presenter is
 * attached in onStart and detached in onStop. Text edits, gender taps and the save button are
 * forwarded to it, and it calls back into the view methods to draw field state, errors, the avatar
 * and loading. Picking an avatar runs through EasyImage: onProfileSkipped offers camera or
 * gallery, and onActivityResult hands the first picked file back to the presenter. setupViews
 * reads hideNavigation only once, in onCreateView, so the flag must be set before the view is
 * created.
 */
package app.dravano.ma.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.view.ScaleImageView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.List;

import ma.dravano.model.User;

import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ProfileFragment extends BaseFragment implements ProfilePresenter.ProfileView {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.profileImage) ImageView profileImage;
  @BindView(R.id.phone) TextView phone;
  @BindView(R.id.name) EditText name;
  @BindView(R.id.email) EditText email;
  @BindView(R.id.city) EditText city;
  @BindView(R.id.username) EditText userName;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.save) Button save;
  @BindView(R.id.nameLayout) TextInputLayout nameLayout;
  @BindView(R.id.phoneLayout) TextInputLayout phoneLayout;
  @BindView(R.id.city_layout) TextInputLayout cityLayout;
  @BindView(R.id.email_layout) TextInputLayout emailLayout;
  @BindView(R.id.username_error) TextView usernameErrorMessage;
  @BindView(R.id.username_title) TextView userNameTitle;
  @BindView(R.id.username_divider) View usernameDivider;
  @BindView(R.id.name_done) ScaleImageView nameDoneImage;
  @BindView(R.id.username_done) ScaleImageView userNameDoneImage;
  @BindView(R.id.email_done) ScaleImageView emailDoneImage;
  @BindView(R.id.gender_done) ScaleImageView genderDoneImage;
  @BindView(R.id.city_done) ScaleImageView cityDoneImage;
  @BindView(R.id.male) TextView maleText;
  @BindView(R.id.female) TextView femaleText;
  @BindView(R.id.gender_error) TextView genderError;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  /**
   * Assigned by ProfileFragmentInjector. It must be in place before onStart attaches the view and
   * before any bound listener fires.
   */
  ProfilePresenter presenter;

  // when set, the toolbar gets no back navigation icon
  private boolean hideNavigation;

  /**
   * Applies the regular font to the four input layouts. Unless hideNavigation is set, it also
   * gives the toolbar a back chevron tinted with the accent colour.
   */
  private void setupViews() {
    Context context = getContext();
    nameLayout.setTypeface(ResourcesCompat.getFont(context, R.font.avenirnext_regular));
    phoneLayout.setTypeface(ResourcesCompat.getFont(context, R.font.avenirnext_regular));
    emailLayout.setTypeface(ResourcesCompat.getFont(context, R.font.avenirnext_regular));
    cityLayout.setTypeface(ResourcesCompat.getFont(context, R.font.avenirnext_regular));

    if (!hideNavigation) {
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
      // If the drawable cannot be loaded the method stops here, so the toolbar gets neither the
      // icon nor the click listener below.
      if (drawable == null) return;
      Drawable wrapped = DrawableCompat.wrap(drawable);
      DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.colorAccent));
      toolbar.setNavigationIcon(wrapped);

      // Tapping navigation pops nothing by itself; it only calls presenter.updateContinueButton.
      toolbar.setNavigationOnClickListener(v -> presenter.updateContinueButton());
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Attaching after onCreateView has bound the views means presenter callbacks find the bound
    // fields already in place.
    presenter.attachView(this);
  }

  @Override public void onStop() {
    // Detaching pairs with attachView in onStart, so the presenter holds the view only while the
    // fragment is started.
    presenter.detachView();
    super.onStop();
    AppUtils.hideKeyboard(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.profile_frag, container, false);
    // Binding must come before setupViews, which uses the bound layouts and toolbar.
    ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // EasyImage decides whether the result belongs to it. Picker errors and cancellations are
    // ignored.
    EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new EasyImage.Callbacks() {
      @Override
      public void onImagePickerError(Exception e, EasyImage.ImageSource dialogType, int requestCode) {

      }

      @Override
      public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int requestCode) {
        // Guards against a null or empty list. If two photos come back, only the one at index 0 is
        // passed on.
        if (imageFiles != null && !imageFiles.isEmpty()) {
          presenter.setAvatarFile(imageFiles.get(0));
        }
      }

      @Override
      public void onCanceled(EasyImage.ImageSource source, int requestCode) {
      }
    });
  }

  @Override public void showAvatarFile(File file) {
    // The default user drawable is shown while Glide loads the local file.
    Glide.with(this).load(file).apply(RequestOptions.placeholderOf(R.drawable.ic_user_default)).into(profileImage);
  }

  /**
   * Validates in a fixed order (username, name, email, then gender) and flags only the first
   * failing field, then scrolls to it. For a user with neither a username nor a name, only the
   * username error appears. Gender is checked only when the six earlier checks pass; its error
   * shows without scrolling, and that branch returns early either way.
   */
  @Override public void showProfile(User user) {
    View showErrorOn;

    if (!user.hasUserName()) {
      usernameErrorMessage.setVisibility(View.VISIBLE);
      usernameErrorMessage.setText(getString(R.string.error_msg_enter_username));
      // For username errors the scroll target is the bare EditText, while name and email errors
      // scroll to their TextInputLayout.
      showErrorOn = userName;
    } else if (!user.hasValidUserName()) {
      usernameErrorMessage.setVisibility(View.VISIBLE);
      usernameErrorMessage.setText(getString(R.string.error_msg_enter_valid_username));
      showErrorOn = userName;
    } else if (!user.hasName()) {
      nameLayout.setErrorEnabled(true);
      nameLayout.setError(getString(R.string.error_msg_enter_name));
      showErrorOn = nameLayout;
    } else if (!user.hasValidName()) {
      nameLayout.setErrorEnabled(true);
      nameLayout.setError(getString(R.string.error_msg_enter_valid_name));
      showErrorOn = nameLayout;
    } else if (!user.hasEmailAddress()) {
      emailLayout.setErrorEnabled(true);
      emailLayout.setError(getString(R.string.error_msg_enter_email));
      showErrorOn = emailLayout;
    } else if (!user.hasValidEmailName()) {
      emailLayout.setErrorEnabled(true);
      emailLayout.setError(getString(R.string.error_msg_enter_valid_email));
      showErrorOn = emailLayout;
    } else {
      if (!user.hasGender()) {
        genderError.setVisibility(View.VISIBLE);
        genderError.setText(getString(R.string.error_msg_enter_gender));
      }
      return;
    }

    scrollToView(showErrorOn);
  }

  /**
   * Refreshes each field's done icon and error state from the user plus two check results. A
   * non-null emailCheck or userNameCheck marks that value as taken; only whether it is null is
   * read, never the string itself.
   */
  @Override public void showProfileErrors(User user, boolean isEmailCheck,
      String userNameCheck, String emailCheck) {
    Context context = getContext();
    // Returns without changing anything when the fragment is detached, since every colour lookup
    // below needs a context.
    if (context == null) return;

    boolean isValidUserName = user.hasValidUserName();
    boolean isValidName = user.hasValidName();
    boolean isValidEmail = user.hasValidEmailName();
    boolean isGenderAvailable = user.hasGender();

    // The selected gender is drawn in white and the other in grey. With no gender, both are grey
    // and the done icon is hidden.
    if (isGenderAvailable) {
      genderDoneImage.setVisibility(View.VISIBLE);
      if (!user.isMale()) {
        maleText.setTextColor(ContextCompat.getColor(context, R.color.grey));
        femaleText.setTextColor(ContextCompat.getColor(context, R.color.white));
      } else {
        maleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        femaleText.setTextColor(ContextCompat.getColor(context, R.color.grey));
      }
    } else {
      genderDoneImage.setVisibility(View.GONE);
      maleText.setTextColor(ContextCompat.getColor(context, R.color.grey));
      femaleText.setTextColor(ContextCompat.getColor(context, R.color.grey));
    }

    if (emailCheck != null) {
      emailLayout.setErrorEnabled(true);
      emailLayout.setError(getString(R.string.profile_update_error_email_taken));
    } else {
      emailLayout.setErrorEnabled(false);
    }

    if (userNameCheck != null) {
      usernameErrorMessage.setVisibility(View.VISIBLE);
      usernameErrorMessage.setText(getString(R.string.profile_update_error_username_taken));
    } else {
      usernameErrorMessage.setVisibility(View.GONE);
    }

    if (isValidName) {
      // A valid name clears any error left by showProfile. An invalid one leaves the earlier error
      // text in place and only hides the done icon.
      nameLayout.setErrorEnabled(false);
      nameDoneImage.setVisibility(View.VISIBLE);
    } else {
      nameDoneImage.setVisibility(View.GONE);
    }

    // The username and email done icons need both local validity and no taken result.
    if (isValidUserName && userNameCheck == null) {
      userNameDoneImage.setVisibility(View.VISIBLE);
    } else {
      userNameDoneImage.setVisibility(View.GONE);
    }

    if (isValidEmail && emailCheck == null) {
      emailLayout.setErrorEnabled(false);
      emailDoneImage.setVisibility(View.VISIBLE);
    } else {
      emailDoneImage.setVisibility(View.GONE);
    }

    // City gets a done icon but is not part of the save-button condition below.
    if (user.hasValidCityName()) {
      cityLayout.setErrorEnabled(false);
      cityDoneImage.setVisibility(View.VISIBLE);
    } else {
      cityDoneImage.setVisibility(View.GONE);
    }

    if (isGenderAvailable) {
      genderError.setVisibility(View.GONE);
    } else {
      genderError.setVisibility(View.VISIBLE);
    }

    // setText here fires the bound text watchers, so each value flows back through the presenter
    // setters. Skipping this when a value is taken or isEmailCheck is set leaves the user's typed
    // text in place.
    if (emailCheck == null && userNameCheck == null && !isEmailCheck) {
      phone.setText(user.getPhone());
      name.setText(user.getName());
      email.setText(user.getEmail());
      userName.setText(user.getUsername());
      city.setText(user.getCity());

      // Moves each cursor to the end of the text just set, e.g. to index 5 for a five-letter name.
      userName.setSelection(userName.length());
      name.setSelection(name.length());
      city.setSelection(city.length());
      email.setSelection(email.length());
    }

    // Whether email can be edited comes from the user on every call, whatever the checks above
    // found. A locked field is also greyed out.
    email.setEnabled(user.isAllowEmailEditing());
    int color = user.isAllowEmailEditing() ? ContextCompat.getColor(context, R.color.white)
        : ContextCompat.getColor(context, R.color.grey);
    email.setTextColor(color);

    // Only the background switches between the enabled and disabled styles. The button stays
    // clickable, and onSaveClick reaches the presenter in both cases.
    if (isValidUserName
        && isValidName
        && isValidEmail
        && isGenderAvailable
        && emailCheck == null
        && userNameCheck == null) {
      save.setBackgroundResource(R.drawable.profile_save_btn);
    } else {
      save.setBackgroundResource(R.drawable.profile_save_disable);
    }
  }

  /**
   * INVISIBLE rather than GONE keeps each view's layout space, so the progress bar takes the save
   * button's place without the form reflowing.
   */
  @Override public void setLoading(boolean loading) {
    if (loading) {
      progressBar.setVisibility(View.VISIBLE);
      save.setVisibility(View.INVISIBLE);
    } else {
      progressBar.setVisibility(View.INVISIBLE);
      save.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showError(String message) {
    // A toast appears only while the fragment has a view, which filters out calls that arrive
    // after the view is destroyed.
    if (getView() != null) {
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void showAvatarUrl(String avatarUrl) {
    // A null or empty URL shows the camera icon. Otherwise the default user drawable covers both
    // loading and load failure.
    if (avatarUrl == null || avatarUrl.isEmpty()) {
      profileImage.setImageResource(R.drawable.ic_camera_40dp);
    } else {
      Glide.with(this)
          .asBitmap()
          .load(avatarUrl)
          .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default)
              .error(R.drawable.ic_user_default))
          .into(profileImage);
    }
  }

  /**
   * Stores the flag in hideNavigation, where true means no back icon. It only has an effect if
   * called before setupViews runs in onCreateView.
   */
  @Override public void setEditable(boolean editable) {
    this.hideNavigation = editable;
  }

  @Override public void setContinueVisible(boolean visible) {
    // true finishes the whole activity. false pops the top back stack entry, and only while the
    // fragment is added.
    if (visible) {
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    } else {
      if (isAdded()) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
          fragmentManager.popBackStack();
        }
      }
    }
  }

  /**
   * The text handlers pass the whole new value to the presenter. They are wired to
   * afterTextChanged, so they also fire for text set in code.
   */
  @OnTextChanged(R.id.city) void onCityTextChange(Editable editable) {
    presenter.setCity(editable.toString());
  }

  @OnTextChanged(R.id.email) void onEmailTextChange(Editable editable) {
    presenter.setEmail(editable.toString());
  }

  @OnTextChanged(R.id.name) void onNameTextChange(Editable editable) {
    presenter.setName(editable.toString());
  }

  @OnClick(R.id.profileImage) @AfterPermissionGranted(11) void onProfileImageClick() {
    String perm = "android.permission.WRITE_EXTERNAL_STORAGE";
    if (!EasyPermissions.hasPermissions(getContext(), perm)) {
      EasyPermissions.requestPermissions(this,
          getString(R.string.alert_title_access_storage_permission), 11, perm);
    } else {
      presenter.onDismissed();
    }
  }

  @OnClick(R.id.save) void onSaveClick() {
    presenter.onSaveClick();
  }

  @OnClick(R.id.male) void onSelectMaleGender() {
    // 1 and 2 are the gender codes sent to the presenter for male and female.
    presenter.setGender(1);
  }

  @OnClick(R.id.female) void onSelectFemaleGender() {
    presenter.setGender(2);
  }

  @Override public void setProgressVisible(boolean visible) {
  }

  /**
   * RESULT_OK is set before finishing, so a caller that started this activity for a result sees
   * success. Nothing happens if the fragment is detached.
   */
  @Override public void onProfileSaved() {
    Activity activity = getActivity();
    if (activity == null) return;

    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @OnTextChanged(R.id.username) void onUserNameTextChange(Editable editable) {
    presenter.setUsername(editable.toString());
  }

  /**
   * Colours the username field's own title and divider views to follow focus: primary while
   * focused, otherwise a grey title and a white divider.
   */
  @OnFocusChange(R.id.username) void userNameFocusChange(boolean hasFocus) {
    Context context = getContext();
    if (context == null) return;

    if (hasFocus) {
      int color = ContextCompat.getColor(context, R.color.colorPrimary);
      userNameTitle.setTextColor(color);
      usernameDivider.setBackgroundColor(color);
    } else {
      userNameTitle.setTextColor(ContextCompat.getColor(context, R.color.grey));
      usernameDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.white_divider));
    }
  }

  /**
   * Finds the view's offset inside the scroll content by adding getTop of the view and of each
   * ancestor up to the scroll view's direct child, so the view must sit inside a NestedScrollView.
   * A field at top 40 in a layout at top 300 inside the scroll view gives 340.
   */
  private void scrollToView(View view) {
    int top = view.getTop();
    ViewParent parent = view.getParent();

    // add up offsets until reaching the scroll view's direct child
    while (!(parent instanceof NestedScrollView)) {
      view = (View) parent;
      top += view.getTop();
      parent = view.getParent();
    }
    // Focus goes to whatever view the loop ended on, which is the scroll view's direct child and
    // not necessarily the view passed in.
    view.requestFocus();

    final int finalTop = top;
    // Posting puts the scroll behind work already waiting in the UI thread's queue, such as a
    // pending layout pass.
    scrollView.post(() -> scrollView.smoothScrollTo(0, finalTop));
  }

  /**
   * Offers a camera-or-gallery chooser: item 0 opens the camera and item 1 the gallery, both with
   * request code 0. The picked image comes back through onActivityResult.
   */
  @Override public void onProfileSkipped() {
    Context context = getContext();
    if (context == null) return;

    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setItems(R.array.profile_image_sources,
        (dialog, which) -> {
          // The images folder name is set on every selection, before either picker opens.
          EasyImage.configuration(getContext()).setImagesFolderName("Example Station");
          if (which == 0) {
            EasyImage.openCamera(this, 0);
          } else if (which == 1) {
            EasyImage.openGallery(this, 0);
          }
        });
    builder.show();
  }
}
