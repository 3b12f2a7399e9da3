/*
 * A screen where the user types a playlist name and presses the action button to save it. With an
 * existing playlist, it switches to rename mode, prefilled with that name. Views are bound in
 * onCreateView, and the presenter must be injected beforehand; the fragment attaches to the
 * presenter in onStart and detaches in onStop. Button clicks forward the typed name, or a cancel,
 * to the presenter, which calls back through the view methods here to show errors, prompts and
 * toasts.
 */
package app.dravano.ma.ui.userplaylist.create;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dravano.main.R;

import app.dravano.ma.base.BaseFragment;

import app.dravano.ma.ui.view.TextWatcherAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ma.dravano.model.covers.CoverPlaylist;

public final class CreateUserPlaylistFragment extends BaseFragment implements UserPlaylistCreatePresenter.UserPlaylistCreateView {
  /**
   * Set by CreateUserPlaylistInjector; every use below throws UninitializedPropertyAccessException
   * while it is still null.
   */
  public UserPlaylistCreatePresenter presenter;
  @BindView(R.id.title_edit) public EditText title_edit;
  @BindView(R.id.title) public TextView title;
  @BindView(R.id.action_button) public Button createButton;
  private HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_create_playlist, container, false);
    // Binding must come before setupTitleInput, which reads title_edit and throws if it is still
    // unbound.
    ButterKnife.bind((Object)this, (View)view);
    this.setupTitleInput();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    UserPlaylistCreatePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    } else {
      presenter.attach(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    UserPlaylistCreatePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    } else {
      presenter.detach();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void showPlaylist(CoverPlaylist playlist) {
    if (playlist != null) {
      TextView titleView = this.title;
      if (titleView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
      }
      titleView.setText(this.getString(R.string.text_rename_playlist));
      Button button = this.createButton;
      if (button == null) {
        Intrinsics.throwUninitializedPropertyAccessException("createButton");
        throw null;
      }
      button.setText(this.getString(R.string.text_rename));
      EditText titleEdit = this.title_edit;
      if (titleEdit == null) {
        Intrinsics.throwUninitializedPropertyAccessException("title_edit");
        throw null;
      }
      String playlistName = playlist.getName();
      titleEdit.setText((CharSequence)playlistName);
      titleEdit = this.title_edit;
      if (titleEdit == null) {
        Intrinsics.throwUninitializedPropertyAccessException("title_edit");
        throw null;
      }
      // Selecting the whole name lets the first keystroke replace it.
      titleEdit.selectAll();
      button = this.createButton;
      if (button == null) {
        Intrinsics.throwUninitializedPropertyAccessException("createButton");
        throw null;
      }
      // setText above already ran the text watcher; this line forces the button on even when the
      // playlist's name is empty.
      button.setEnabled(true);
    }
  }

  public final Button getCreateButton() {
    Button button = this.createButton;
    if (button == null) {
      Intrinsics.throwUninitializedPropertyAccessException("createButton");
      throw null;
    } else {
      return button;
    }
  }

  @Override
  public void setCreateEnabled(boolean enabled) {
    Button button = this.createButton;
    if (button == null) {
      Intrinsics.throwUninitializedPropertyAccessException("createButton");
      throw null;
    } else {
      button.setEnabled(enabled);
    }
  }

  @Override
  public void showLoadingPrompt() {
    super.showLoadingPrompt();
  }

  /**
   * Pops the top entry of the fragment manager's back stack; with no manager, nothing happens.
   */
  @Override
  public void hideProgress() {
    FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      fragmentManager.popBackStack();
    }

  }

  @Override
  public void showError(String message) {
    this.showPromptText(message);
  }

  @Override
  public void onPlaylistCreated(String name) {
    // Fills the track_added_to_list format with the name and shows it as a toast; throws
    // NullPointerException when the fragment has no context.
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    Context context = this.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    String format = context.getString(R.string.track_added_to_list);
    Intrinsics.checkExpressionValueIsNotNull(format, "context!!.getString(R.string.track_added_to_list)");
    Object[] formatArgs = new Object[]{name};
    String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
    this.showToast(message);
  }

  @OnClick
  public final void onActionButtonClick() {
    // Sends the field's text as typed, without trimming, so a name of only spaces still reaches
    // savePlaylist.
    String playlistName = null;
    EditText titleEdit = this.title_edit;
    if (titleEdit != null) {
      playlistName = titleEdit.getText().toString();
      UserPlaylistCreatePresenter presenter = this.presenter;
      if (presenter != null) {
        presenter.savePlaylist(playlistName);
        return;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("title_edit");
      throw null;
    }

    // Reached only when title_edit is bound but the presenter is null.
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    throw null;
  }

  @OnClick
  public final void onCancelClick() {
    // Cancel only calls the presenter's stopProgress.
    UserPlaylistCreatePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    } else {
      presenter.stopProgress();
    }
  }

  private final void setupTitleInput() {
    EditText titleEdit = this.title_edit;
    if (titleEdit == null) {
      Intrinsics.throwUninitializedPropertyAccessException("title_edit");
      throw null;
    } else {
      // Focus is requested so the field is ready for typing as soon as the screen shows.
      titleEdit.requestFocus();
      titleEdit = this.title_edit;
      if (titleEdit != null) {
        // the action button is only enabled while a title is typed
        titleEdit.addTextChangedListener(new TextWatcherAdapter() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            Button button = getCreateButton();
            boolean isEmpty;
            if (s != null && s.length() != 0) {
              isEmpty = false;
            } else {
              isEmpty = true;
            }

            // isEmpty ^ true equals !isEmpty: typing "a" enables the button, and deleting back to
            // "" disables it again.
            button.setEnabled(isEmpty ^ true);
          }
        });
        return;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("title_edit");
        throw null;
      }
    }
  }

  @Override
  public void onCoversTracksAdded() {
    String text = this.getString(R.string.save_to_your_playlist);
    showPromptText(text);
  }

  public void clearViewCache() {
    // Empties the cache if one exists; a null cache is left as it is.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}
