package app.dravano.ma.ui.radio.react;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReactFragment_ViewBinding implements Unbinder {
  /**
   * Every view and listener here is required; a layout missing one of these ids fails at bind time
   * rather than leaving a null field.
   */
  public ReactFragment_ViewBinding(final ReactFragment target, View source) {
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.reactLayout, "field 'activityRootView'", RelativeLayout.class);
    target.newMessageEditText = Utils.findRequiredViewAsType(source, R.id.newMessage, "field 'newMessageEditText'", EditText.class);
    target.sendFrame = Utils.findRequiredViewAsType(source, R.id.sendFrame, "field 'sendFrame'", FrameLayout.class);
    target.messageBox = Utils.findRequiredViewAsType(source, R.id.messageBox, "field 'messageBox'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.messages, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClickSend'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
    // Debounced so a rapid double tap on send does not send the same text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
    target.replyMessageLayout = Utils.findRequiredViewAsType(source, R.id.reply_message_layout, "field 'replyMessageLayout'", ConstraintLayout.class);
    target.replyMessageUsername = Utils.findRequiredViewAsType(source, R.id.replay_username, "field 'replyMessageUsername'", TextView.class);
    target.replyMessageText = Utils.findRequiredViewAsType(source, R.id.replied_message, "field 'replyMessageText'", TextView.class);
    // Bound as a plain View, so any view type can back this id.
    target.reactDivider = Utils.findRequiredView(source, R.id.react_divider, "field 'reactDivider'");
    view = Utils.findRequiredView(source, R.id.backArrow, "field 'backArrow' and method 'closeReactScreen'");
    target.backArrow = Utils.castView(view, R.id.backArrow, "field 'backArrow'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeReactScreen();
      }
    });
    target.reactBack = Utils.findRequiredView(source, R.id.react_back, "field 'reactBack'");
    view = Utils.findRequiredView(source, R.id.close_reply_message, "method 'closeReplyMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeReplyMessage();
      }
    });
  }
}
