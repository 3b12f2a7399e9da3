/*
 * Binds the create-playlist fragment's views: it stores the title field, title label and action
 * button in the target's fields, and wires the action and cancel views to the target's click
 * methods. Each lookup throws if the layout lacks the view, so a missing id fails when binding,
 * not at first use.
 */
package app.dravano.ma.ui.userplaylist.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreateUserPlaylistFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

    public CreateUserPlaylistFragment_ViewBinding(final CreateUserPlaylistFragment target, View source) {
        target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.action_button, "field 'createButton' and method 'onActionButtonClick'");
        target.createButton = Utils.castView(view, R.id.action_button, "field 'createButton'", Button.class);
        // The debouncing listener ignores a click that follows the previous one too quickly, so a
        // double tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionButtonClick();
            }
        });
        Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }
}
