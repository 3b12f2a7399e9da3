package app.dravano.ma.ui.radio.react;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReactFragment$MessageViewHolder_ViewBinding implements Unbinder {
    /**
     * Every view is required. Binding fails with an error that names the field if its id is
     * missing from the layout.
     */
    public ReactFragment$MessageViewHolder_ViewBinding(ReactFragment.MessageViewHolder target, View source) {
        target.messageSwipe = Utils.findRequiredViewAsType(source, R.id.message_swipe, "field 'messageSwipe'", SwipeLayout.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
        target.verifiedIcon = Utils.findRequiredViewAsType(source, R.id.verifiedIcon, "field 'verifiedIcon'", ImageView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
        target.defaultMessageTitleLayout = Utils.findRequiredViewAsType(source, R.id.default_message_title_layout, "field 'defaultMessageTitleLayout'", LinearLayout.class);
        target.defaultMessageTitle = Utils.findRequiredViewAsType(source, R.id.default_message_title, "field 'defaultMessageTitle'", TextView.class);
        target.defaultMessageTime = Utils.findRequiredViewAsType(source, R.id.default_message_time, "field 'defaultMessageTime'", TextView.class);
        target.messageInfoContainer = Utils.findRequiredViewAsType(source, R.id.message_info_container, "field 'messageInfoContainer'", LinearLayout.class);
        target.replyMessage = Utils.findRequiredViewAsType(source, R.id.replied_message, "field 'replyMessage'", TextView.class);
        target.replyMessageLayout = Utils.findRequiredViewAsType(source, R.id.reply_message_layout, "field 'replyMessageLayout'", LinearLayout.class);
        target.replyMessageTitleLayout = Utils.findRequiredViewAsType(source, R.id.reply_message_title, "field 'replyMessageTitleLayout'", LinearLayout.class);
        target.replySenderText = Utils.findRequiredViewAsType(source, R.id.reply_sender_text, "field 'replySenderText'", TextView.class);
        target.replyReceiverText = Utils.findRequiredViewAsType(source, R.id.reply_receiver_text, "field 'replyReceiverText'", TextView.class);
        target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
        target.messageInfoTitleLayout = Utils.findRequiredViewAsType(source, R.id.message_info_title_layout, "field 'messageInfoTitleLayout'", FrameLayout.class);
        target.replayMessageNotify = Utils.findRequiredView(source, R.id.reply_message_notify, "field 'replayMessageNotify'");
    }
}
