/*
 * Shows a chat-style message list in a fragment and forwards user actions to a ReactPresenter,
 * which drives the screen back through the ReactView callbacks. The presenter is attached in
 * onStart and detached in onStop. onCreateView binds the views and then setupViews builds the
 * adapter and the scroll, text and layout listeners. MessageAdapter keeps one ordered list of
 * ListItem entries: MessageItem rows plus at most one TypingItem, which always sits at the end.
 * Because a row's bubble shape depends on its neighbours, prepends and appends re-notify the old
 * edge row so it is drawn again.
 */
package app.dravano.ma.ui.radio.react;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.view.WrapContentLinearLayoutManager;

import app.util.AppUtils;
import app.util.DateFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ma.dravano.model.Message;

public class ReactFragment extends BaseFragment implements ReactPresenter.ReactView {
    @BindView(R.id.messages) RecyclerView recyclerView;
    @BindView(R.id.newMessage) EditText newMessageEditText;
    @BindView(R.id.sendFrame) FrameLayout sendFrame;
    @BindView(R.id.react_back) View reactBack;
    @BindView(R.id.react_divider) View reactDivider;
    @BindView(R.id.messageBox) LinearLayout messageBox;
    @BindView(R.id.replied_message) TextView replyMessageText;
    @BindView(R.id.replay_username) TextView replyMessageUsername;
    @BindView(R.id.reactLayout) RelativeLayout activityRootView;
    @BindView(R.id.reply_message_layout) ConstraintLayout replyMessageLayout;
    @BindView(R.id.send) ImageView send;
    @BindView(R.id.backArrow) ImageView backArrow;

    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Belongs to the fragment, not to a row, so at most one notify flash runs at a time across all
     * rows.
     */
    private ObjectAnimator replyAnimator;
    /**
     * Holds the debounced text-change subscription added in setupViews; it is created once per
     * fragment instance and cleared in onDestroy.
     */
    private CompositeDisposable disposables2;
    private MessageAdapter adapter;
    ReactPresenter presenter;
    /**
     * Last root height seen by the global layout listener. It starts at 0, so the first layout
     * records the height and reports reply mode as off.
     */
    private int previousRootHeight;

    public ReactFragment() {
        disposables2 = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the text subscription so debounced edits no longer reach the presenter once the
        // fragment is gone.
        disposables2.clear();
    }

    /**
     * Fades the divider out when the list sits at its top (offset 0) and fades it in once the list
     * has scrolled. Visibility only becomes GONE when a fade-out ends and VISIBLE when a fade-in
     * starts, so the early returns stop repeated scroll events from restarting a fade that has
     * already run.
     */
    private void updateReactDivider() {
        ViewPropertyAnimator viewPropertyAnimator;
        AnimatorListenerAdapter listener;

        if (recyclerView.computeVerticalScrollOffset() == 0) {
            if (reactDivider.getVisibility() != View.VISIBLE) return;
            viewPropertyAnimator = reactDivider.animate().alpha(0);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    reactDivider.setVisibility(View.GONE);
                }
            };
        } else {
            if (reactDivider.getVisibility() != View.GONE) return;
            viewPropertyAnimator = reactDivider.animate().alpha(1);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    reactDivider.setVisibility(View.VISIBLE);
                }
            };
        }

        viewPropertyAnimator.setListener(listener).start();
    }

    @Override
    public void showTyping() {
        adapter.showTypingIndicator();

        // Scrolls only if the row just before the new last row was the last one visible, meaning
        // the user was at the bottom. For example, with 10 items after the insert, a last visible
        // index of 8 scrolls to the end, while an index of 5 leaves the view where it is.
        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemIndex == adapter.getItemCount() - 2) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is dereferenced here, so it must be assigned before the fragment starts.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onViewAttached() {
        // The back arrow only appears when the host is ReactActivity.
        backArrow.setVisibility(getActivity() instanceof ReactActivity ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideReplyLayout() {
        // Posting defers the keyboard request to the next main-loop pass, after the current layout
        // work.
        new Handler().post(() -> AppUtils.showKeyboard(getActivity()));
    }

    @Override
    public void showLoadingState() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.react_up);
        // The 300 ms set here replaces the duration from the animation resource.
        animation.setDuration(300L);
        messageBox.startAnimation(animation);
    }

    @Override
    public void hideTyping() {
        adapter.hideTypingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.react_fragment, container, false);

        // Binding must come before setupViews, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    @Override
    public void clearMessageList() {
        Activity t = getActivity();
        // Finishes the host only when it is ReactActivity; any other host is left alone.
        if (t instanceof ReactActivity) {
            t.finish();
        }
    }

    @Override
    public void showReplyMessage(Message message) {
        adapter.appendMessage(message);
        // Unlike addMessage, this scrolls to the end every time, whatever the current position.
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void updateReplyMessage(Message replyMessage, int userId, boolean isOwner) {
        if (replyMessage != null) {
            replyMessageLayout.setVisibility(View.VISIBLE);

            // The preview shows the localized "you" string when the reply target was sent by the
            // current user, and otherwise the sender's username. If the sender is unknown, the
            // label keeps whatever text it had before.
            boolean ourMessage = userId == replyMessage.getReactionBy();
            Message.User user = replyMessage.getReactionByUser();

            if (ourMessage) {
                replyMessageUsername.setText(getString(R.string.you));
            } else if (user != null) {
                replyMessageUsername.setText(user.getUsername());
            }

            replyMessageText.setText(replyMessage.getMessage());
        } else {
            // A null message hides the preview.
            replyMessageLayout.setVisibility(View.GONE);
        }
    }

    @OnClick void closeReactScreen() {
        presenter.clearMessages();
    }

    @OnClick void closeReplyMessage() {
        presenter.clearReplyMessage();
    }

    @Override
    public void showMessages(List<Message> messages, int userId) {
        // The adapter prepends these messages, and null empties the list.
        adapter.setMessages(messages, userId);
    }

    @Override
    public void addMessage(Message message) {
        adapter.appendMessage(message);

        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemIndex == adapter.getItemCount() - 2) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @SuppressLint({"CheckResult"})
    public void setupViews() {
        final Context context = getContext();
        layoutManager = new WrapContentLinearLayoutManager(context);

        // Stacking from the end makes a short list sit at the bottom, above the input box.
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new MessageAdapter(context);

        recyclerView.setAdapter(adapter);

        // When the listener reports that the top has been reached, the oldest shown message goes
        // to presenter.selectReplyMessage. Every scroll also updates the divider.
        recyclerView.addOnScrollListener(new ScrollToTopListener() {
            @Override
            protected void onScrolledToTop() {
                Message oldestMessage = adapter.getFirstMessage();
                if (oldestMessage != null) {
                    presenter.selectReplyMessage(oldestMessage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateReactDivider();
            }
        });

        // Waits until typing has paused for 300 ms, then reads the field's current text on the
        // main thread rather than the emitted value. Errors are logged through Timber rather than
        // ending the app.
        disposables2.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(newMessageEditText).debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> presenter.onTextEntered(newMessageEditText.getText().toString()),
                                                                          timber.log.Timber::e));

        // Turning off horizontal scrolling lets the text wrap over up to five lines before the
        // field scrolls.
        newMessageEditText.setHorizontallyScrolling(false);
        newMessageEditText.setMaxLines(5);
        newMessageEditText.setImeActionLabel("Send", EditorInfo.IME_ACTION_SEND);
        // The send action is consumed here; any other editor action falls through to default
        // handling.
        newMessageEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onClickSend();
                return true;
            }
            return false;
        });

        // Treats a large drop in root height as the keyboard opening. Any height change reports a
        // mode, so small changes report reply mode as off.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = activityRootView.getHeight();
            if (previousRootHeight != height) {
                // the root view shrank by more than 15% of its new height
                double threshHold = height * 0.15;

                // Example: 1800 to 1200 px gives a drop of 600, more than 180, so reply mode is
                // on. Going back to 1800 gives -600, so it is off. A change from 1800 to 1700
                // gives 100, less than 255, so it is off.
                boolean inReplyMode = previousRootHeight - height > threshHold;

                presenter.setInReplyMode(inReplyMode);

                previousRootHeight = height;
            }
        });
    }

    @Override
    public void removeMessage(Message message) {
        adapter.removeMessage(message);
    }

    @Override
    public void updateMessage(Message message) {
        adapter.updateMessage(message);
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        // Scrolling first makes sure the row is laid out. The lookup is posted so it runs after
        // that layout. If no message row is bound at that position, no flash plays.
        recyclerView.scrollToPosition(unreadCount);
        recyclerView.post(() -> {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(unreadCount);
            if (vh instanceof MessageViewHolder) {
                MessageViewHolder mvh = (MessageViewHolder) vh;
                mvh.playNotifyAnimation();
            }
        });
    }

    @Override
    public void updateSendButton() {
        // Skipped when the fragment has no context, because the color lookup needs one.
        if (getContext() != null) {
            String message = newMessageEditText.getText().toString().trim();

            // MULTIPLY tints the icon with colorPrimaryLight while the trimmed text is empty and
            // with white otherwise.
            send.setColorFilter(ContextCompat.getColor(getContext(), TextUtils.isEmpty(message) ? R.color.colorPrimaryLight : R.color.white), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void onRoomChanged() {
        adapter.clearMessages();
    }

    @OnClick void onClickSend() {
        String message = newMessageEditText.getText().toString().trim();

        // Whitespace-only input is never sent, but the field is cleared in every case.
        if (!TextUtils.isEmpty(message)) presenter.sendMessage(message);

        newMessageEditText.setText(null);
    }

    /**
     * Owns the row list and turns each Message into a bubble whose shape, margins and header
     * depend on its neighbours and on currentUserId.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Oldest first; when the TypingItem is present it is the last entry.
         */
        private List<ListItem> items;
        /**
         * Set by setMessages and compared against message senders to decide which side a bubble
         * sits on.
         */
        private int currentUserId;
        private final Context context;

        MessageAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        /**
         * Returns null when the list is empty or when its only entry is the typing indicator.
         */
        private MessageItem getFirstItem() {
            if (!items.isEmpty()) {
                ListItem item = items.get(0);
                if (item instanceof MessageItem) {
                    return (MessageItem) item;
                }
            }
            return null;
        }

        /**
         * Groups consecutive messages by sender. A reply never continues the group above it, and a
         * reply below ends the current group. Example: three plain messages from one sender come
         * out FIRST, MIDDLE, LAST, and a lone message or reply with no same-sender plain follower
         * is DEFAULT.
         */
        private BubblePosition getBubblePosition(Message message, Message previousMessage, Message nextMessage) {
            boolean hasPrevious = !message.hasParentMessage() && previousMessage != null && previousMessage.isOur(message.getReactionBy());
            boolean hasNext = nextMessage != null && nextMessage.isOur(message.getReactionBy()) && !nextMessage.hasParentMessage();

            BubblePosition bubblePosition;
            if (hasPrevious && hasNext) {
                bubblePosition = BubblePosition.MIDDLE;
            } else if (hasPrevious) {
                bubblePosition = BubblePosition.LAST;
            } else if (hasNext) {
                bubblePosition = BubblePosition.FIRST;
            } else {
                bubblePosition = BubblePosition.DEFAULT;
            }

            return bubblePosition;
        }

        private void playEnterAnimation(View view) {
            // Skips the animation while one is still set on the view; onViewDetachedFromWindow
            // clears it so the animation can play again later.
            if (null == view.getAnimation()) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.react_up));
            }
        }

        /**
         * Fully redraws one message row from its data and neighbours, resetting every property
         * that varies between messages so a recycled holder keeps nothing from its last message.
         * firstTime is false for payload rebinds, which skips the enter animation.
         */
        private void bindMessage(MessageViewHolder vh, int position, boolean firstTime) {
            Message message = ((MessageItem) items.get(position)).message;

            boolean hasTypingIndicator = this.items.contains(TypingItem.INSTANCE);
            // The typing entry is left out of the size so the next-neighbour cast never hits it.
            // Example: for [m0, m1, Typing] at position 1, listSize is 2, so there is no next
            // message.
            int listSize = hasTypingIndicator ? items.size() - 1 : items.size();

            Message nextMessage = (position + 1) < listSize ?
                                  ((MessageItem) items.get(position + 1)).message : null;

            // Only position 0 has no previous message.
            Message previousMessage = (position - 1) != -1 ?
                                      ((MessageItem) items.get(position - 1)).message : null;

            vh.messageText.setText(message.getMessage());

            Message.User user = message.getReactionByUser();

            int status = message.getStatus();

            boolean isOur = message.isOur(currentUserId);
            String name = user != null ? user.getUsername() : null;
            String time = DateFormatter.formatTime(message.getServerTime());

            BubblePosition bubblePosition = getBubblePosition(message, previousMessage, nextMessage);
            // The row's params are changed in place; the switch below sets both margins in every
            // case.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            // Stops the fragment-wide flash so it does not keep running on a row that now shows
            // another message.
            vh.cancelNotifyAnimation();

            switch (bubblePosition) {
                case FIRST:
                    lp.topMargin = AppUtils.dpToPx(context,5);
                    lp.bottomMargin = AppUtils.dpToPx(context,2);
                    vh.verifiedIcon.setVisibility(user != null && user.isVerified() && !isOur ? View.VISIBLE : View.GONE);
                    vh.messageInfoTitleLayout.setVisibility(View.VISIBLE);
                    vh.profileImage.setVisibility(isOur ? View.GONE : View.VISIBLE);
                    vh.messageText.setBackground(ContextCompat.getDrawable(context, isOur ? R.drawable.first_message_primary_back : R.drawable.first_message_white_back));
                    break;
                case MIDDLE:
                    lp.topMargin = AppUtils.dpToPx(context,2);
                    lp.bottomMargin = AppUtils.dpToPx(context,2);
                    vh.verifiedIcon.setVisibility(View.GONE);
                    vh.messageInfoTitleLayout.setVisibility(View.GONE);
                    vh.profileImage.setVisibility(View.GONE);
                    vh.messageText.setBackground(ContextCompat.getDrawable(context, isOur ? R.drawable.middle_message_primary_back : R.drawable.middle_message_white_back));
                    break;
                case LAST:
                    lp.topMargin = AppUtils.dpToPx(context,2);
                    lp.bottomMargin = AppUtils.dpToPx(context,5);
                    vh.verifiedIcon.setVisibility(View.GONE);
                    vh.messageInfoTitleLayout.setVisibility(View.GONE);
                    vh.profileImage.setVisibility(View.GONE);
                    vh.messageText.setBackground(ContextCompat.getDrawable(context, isOur ? R.drawable.last_message_primary_back : R.drawable.last_message_white_back));
                    break;
                case DEFAULT:
                    lp.topMargin = AppUtils.dpToPx(context,5);
                    lp.bottomMargin = AppUtils.dpToPx(context,5);
                    vh.verifiedIcon.setVisibility(user != null && user.isVerified() && !isOur ? View.VISIBLE : View.GONE);
                    vh.messageInfoTitleLayout.setVisibility(View.VISIBLE);
                    vh.profileImage.setVisibility(isOur ? View.GONE : View.VISIBLE);
                    vh.messageText.setBackground(ContextCompat.getDrawable(context, isOur ? R.drawable.primary_color_round_corner : R.drawable.round_corner));
                    break;
            }

            // The reply background also follows ownership, even when the reply block is hidden.
            vh.replyMessageLayout.setBackground(ContextCompat.getDrawable(context, isOur ? R.drawable.reply_message_right_back : R.drawable.reply_message_left_back));

            if (message.hasParentMessage()) {
                Message parentMessage = message.getParentMessage();

                // Ownership of the quoted message is tested by its sender id, not through isOur.
                boolean parentIsOur = parentMessage.getReactionBy() == currentUserId;
                Message.User parentMessageUser = parentMessage.getReactionByUser();

                // Falls back to literal "You" and "username" labels for the sender and receiver.
                String sender = isOur ? "You" : user != null && user.hasUserName() ? user.getUsername() : "username";
                String receiver = parentIsOur ? "You" : parentMessageUser != null && parentMessageUser.hasUserName() ? parentMessageUser.getUsername() : "username";

                // Looks up the quoted message through a temporary wrapper, relying on MessageItem
                // equality. If the quote is still loaded, its index goes to
                // presenter.setUnreadCount.
                vh.replyMessageLayout.setOnClickListener(v -> {
                    MessageItem messageItem = new MessageItem(parentMessage);
                    if (items.contains(messageItem)) {
                        int pos = items.indexOf(messageItem);

                        if (pos != RecyclerView.NO_POSITION) {
                            presenter.setUnreadCount(pos);
                        }
                    }
                });

                vh.defaultMessageTitleLayout.setVisibility(View.GONE);
                vh.replyMessageTitleLayout.setVisibility(View.VISIBLE);
                vh.replyMessageLayout.setVisibility(View.VISIBLE);

                vh.replySenderText.setText(sender);
                vh.replyReceiverText.setText(receiver);
                vh.replyTime.setText(time);
                vh.replyMessage.setText(parentMessage.getMessage());
            } else {
                vh.defaultMessageTitleLayout.setVisibility(View.VISIBLE);
                vh.replyMessageTitleLayout.setVisibility(View.GONE);
                vh.replyMessageLayout.setVisibility(View.GONE);

                // Plain messages show "name • " before the time, or "username • " when no name is
                // known; the name is hidden on the user's own messages.
                vh.defaultMessageTitle.setText(TextUtils.isEmpty(name) ? "username • " : name + " • ");
                vh.defaultMessageTitle.setVisibility(isOur ? View.GONE : View.VISIBLE);
                vh.defaultMessageTime.setText(time);
            }

            // The listener is replaced on every bind. After the hand is released the swipe snaps closed
            // on the next loop pass, and a rightward fling (positive xvel) picks the message as
            // the reply target.
            if (vh.swipeListener != null) vh.messageSwipe.removeSwipeListener(vh.swipeListener);
            // Removing the earlier listener first matters because holders are reused; otherwise
            // one swipe would fire the listeners of every message this row has shown.
            vh.swipeListener = new SimpleSwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    new Handler().post(() -> layout.close(true));

                    if (xvel > 0f) {
                        presenter.setReplyMessage(message);
                    }
                }
            };
            vh.messageSwipe.addSwipeListener(vh.swipeListener);

            // A missing user gives an empty URL, and Glide then loads the placeholder drawable
            // itself.
            String imageUrl = user != null ? user.getProfileImageUrl() : "";

            Glide.with(context)
               .applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_profile_image))
               .load(TextUtils.isEmpty(imageUrl) ? R.drawable.bg_profile_image : imageUrl)
               .into(vh.profileImage);

            FrameLayout.LayoutParams messageInfoLayoutParam = (FrameLayout.LayoutParams) vh.messageInfoContainer.getLayoutParams();
            messageInfoLayoutParam.gravity = isOur ? GravityCompat.END : GravityCompat.START;
            // The left inset is always 64 dp; the right inset is 12 dp for the user's own messages
            // and 64 dp for others, and gravity moves the block to the matching side.
            messageInfoLayoutParam.leftMargin = AppUtils.dpToPx(context, 64);
            messageInfoLayoutParam.rightMargin = isOur ? AppUtils.dpToPx(context, 12) : AppUtils.dpToPx(context, 64);

            LinearLayout.LayoutParams replyMessageLayoutParam = (LinearLayout.LayoutParams) vh.replyMessageLayout.getLayoutParams();
            replyMessageLayoutParam.gravity = isOur ? GravityCompat.END : GravityCompat.START;

            LinearLayout.LayoutParams messageTextLayoutParam = (LinearLayout.LayoutParams) vh.messageText.getLayoutParams();
            // A negative margin of -16 dp pulls a reply's text up over the quote block. It is set
            // back to 0 for plain messages because holders are reused.
            messageTextLayoutParam.topMargin = message.hasParentMessage() ? AppUtils.dpToPx(context, -16) : 0;
            messageTextLayoutParam.gravity = isOur ? GravityCompat.END : GravityCompat.START;

            LinearLayout.LayoutParams messageInfoTitleLayoutParam = (LinearLayout.LayoutParams) vh.messageInfoTitleLayout.getLayoutParams();
            messageInfoTitleLayoutParam.gravity = !isOur ? GravityCompat.START :GravityCompat.END;

            // The user's own messages with status 0 are drawn at half opacity.
            vh.messageSwipe.setAlpha(isOur && status == 0 ? .5f : 1f);

            if (firstTime) {
                playEnterAnimation(vh.itemView);
            }
        }

        /**
         * Prepends older messages. Example: with items [c, d] and input [a, b, c], only a and b
         * are new, so items become [a, b, c, d], positions 0 to 1 are inserted, and c at index 2
         * is redrawn now that b is above it.
         */
        void setMessages(List<Message> messages, int currentUserId) {
            this.currentUserId = currentUserId;

            // Null empties the list. An empty list changes nothing except currentUserId, which has
            // already been stored.
            if (messages == null) {
                items.clear();
                notifyDataSetChanged();
                return;
            } else if (messages.isEmpty()) return;

            // Get reference to the top/oldest message shown in the list before load more messages
            MessageItem firstItem = getFirstItem();

            List<ListItem> canAdd = new ArrayList<>();
            for (Message message : messages) {
                MessageItem messageItem = new MessageItem(message);

                // New messages are checked for duplicates against rows already shown, not against
                // each other.
                if (!items.contains(messageItem)) {
                    canAdd.add(new MessageItem(message));
                }
            }

            items.addAll(0, canAdd);

            notifyItemRangeInserted(0, canAdd.size());

            if (firstItem != null) {
                // A plain notify with no payload makes this a full bind, with the enter animation.
                notifyItemChanged(items.indexOf(firstItem));
            }
        }

        void appendMessage(Message message) {
            if (message != null) {
                MessageItem messageItem = new MessageItem(message);

                if (!items.contains(messageItem)) {
                    // The typing indicator is removed with a removal notify, and the old last
                    // index is then recomputed from the shorter list.
                    int typingIndex = items.indexOf(TypingItem.INSTANCE);
                    if (typingIndex != -1) {
                        items.remove(typingIndex);
                        notifyItemRemoved(typingIndex);
                    }

                    if (!items.isEmpty()) {
                        int prevLastIndex = items.size() - 1;
                        // The payload is the row's own MessageItem, which the payload bind treats
                        // as a redraw without animation so the old last bubble can change its
                        // shape.
                        notifyItemChanged(prevLastIndex, items.get(prevLastIndex));
                    }

                    items.add(messageItem);
                    // Duplicates were excluded, so indexOf finds the entry just added at the end.
                    notifyItemInserted(items.indexOf(messageItem));
                }
            }
        }

        /**
         * Does nothing for null. Otherwise it redraws every reply that quoted this message without
         * the quote, then removes the message's own row if it is present.
         */
        void removeMessage(Message message) {
            if (message != null) {
                MessageItem messageItem = new MessageItem(message);

                // drop the reference from replies to the removed message
                for (ListItem listItem : items) {
                    if (listItem instanceof MessageItem) {
                        MessageItem mi = (MessageItem) listItem;

                        Message parent = mi.message.getParentMessage();

                        if (message.equals(parent)) {
                            mi.message.setParentMessage(null);
                            notifyItemChanged(items.indexOf(mi));
                        }
                    }
                }

                int index = items.indexOf(messageItem);

                if (index != -1) {
                    items.remove(index);

                    notifyItemRemoved(index);
                }
            }
        }

        /**
         * Adds the indicator only once, at the end, after all messages.
         */
        void showTypingIndicator() {
            if (!this.items.contains(TypingItem.INSTANCE)) {
                this.items.add(TypingItem.INSTANCE);
                notifyItemInserted(items.size() - 1);
            }
        }

        void hideTypingIndicator() {
            int pos = items.indexOf(TypingItem.INSTANCE);

            if (pos != -1) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a message row and type 2 is the typing row.
            return items.get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
            RecyclerView.ViewHolder vh;
            View view;

            // The typing row uses an anonymous subclass because RecyclerView.ViewHolder is
            // abstract. Any other view type throws an AssertionError.
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.list_item_message, parent, false);
                    vh = new MessageViewHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.typing_message_layout, parent, false);
                    vh = new RecyclerView.ViewHolder(view) {
                        @Override
                        public String toString() {
                            return super.toString();
                        }
                    };
                    break;
                default:
                    throw new AssertionError("Invalid view type");
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                           int position) {
            // Typing rows have nothing to bind.
            if (items.get(position).getViewType() == 1) {
                MessageViewHolder vh = (MessageViewHolder) viewHolder;

                bindMessage(vh, position, true);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final List<Object> payloads) {
            // Only the first payload is read. A MessageItem payload redraws without animation, and
            // other payload types leave the row unchanged. With no payload, the superclass falls
            // back to the two-argument bind, which is a full bind.
            if (!payloads.isEmpty()) {
                final Object payload = payloads.get(0);
                if (payload instanceof MessageItem) {
                    bindMessage((MessageViewHolder) holder, position, false);
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation here lets playEnterAnimation run again when the row comes
            // back.
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Finds the row by equality, stores the new Message object in the existing wrapper, then
         * redraws that row.
         */
        void updateMessage(Message message) {
            if (message != null) {
                MessageItem mi = new MessageItem(message);

                int index = items.indexOf(mi);

                if (index != -1) {
                    mi = (MessageItem) items.get(index);

                    mi.setMessage(message);

                    notifyItemChanged(index);
                }
            }
        }

        /**
         * Same lookup as getFirstItem, but returns the Message itself.
         */
        Message getFirstMessage() {
            if (!items.isEmpty()) {
                ListItem item = items.get(0);
                if (item instanceof MessageItem) {
                    MessageItem oldestItem = (MessageItem) item;
                    return oldestItem.message;
                }
            }
            return null;
        }

        void clearMessages() {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Wraps a Message as a list entry. Equality and hashing delegate to the Message, so a new
     * wrapper finds the stored row through contains and indexOf.
     */
    private static class MessageItem implements ListItem {
        private Message message;

        MessageItem(Message message) {
            this.message = message;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MessageItem)) return false;

            MessageItem mi = (MessageItem) obj;

            return message.equals(mi.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    /**
     * Uses a single instance so contains, indexOf and remove can locate the indicator.
     */
    private enum TypingItem implements ListItem {
        INSTANCE;

        @Override
        public int getViewType() {
            return 2;
        }
    }

    interface ListItem {
        int getViewType();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_swipe) SwipeLayout messageSwipe;
        /**
         * Remembers the listener added in bindMessage so the next bind can remove it.
         */
        SwipeLayout.SwipeListener swipeListener;
        @BindView(R.id.profileImage) CircleImageView profileImage;
        @BindView(R.id.verifiedIcon) ImageView verifiedIcon;
        @BindView(R.id.messageText) TextView messageText;
        @BindView(R.id.default_message_title) TextView defaultMessageTitle;
        @BindView(R.id.default_message_time) TextView defaultMessageTime;
        @BindView(R.id.replied_message) TextView replyMessage;
        @BindView(R.id.reply_sender_text) TextView replySenderText;
        @BindView(R.id.reply_receiver_text) TextView replyReceiverText;
        @BindView(R.id.reply_time) TextView replyTime;
        @BindView(R.id.default_message_title_layout) LinearLayout defaultMessageTitleLayout;
        @BindView(R.id.reply_message_title) LinearLayout replyMessageTitleLayout;
        @BindView(R.id.message_info_container) LinearLayout messageInfoContainer;
        @BindView(R.id.reply_message_layout) LinearLayout replyMessageLayout;
        @BindView(R.id.reply_message_notify) View replayMessageNotify;
        @BindView(R.id.message_info_title_layout) FrameLayout messageInfoTitleLayout;

        MessageViewHolder(View v) {
            super(v);
            // Fills the bound fields through the matching view binding class.
            ButterKnife.bind(this, v);
        }

        void cancelNotifyAnimation() {
            // Cancelling also ends the animator, and the end callback then hides the notify
            // overlay.
            if (replyAnimator != null) {
                replyAnimator.cancel();
                replyAnimator = null;
            }
        }

        void playNotifyAnimation() {
            cancelNotifyAnimation();

            // Fades the overlay from 0 to 0.7 and back to 0 over 1500 ms. It is visible only while
            // the animation runs.
            replyAnimator = ObjectAnimator.ofFloat(replayMessageNotify, "alpha", 0.f, 0.7f, 0.f);
            replyAnimator.setDuration(1500);
            replyAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    replayMessageNotify.setVisibility(View.GONE);
                }


                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    replayMessageNotify.setVisibility(View.VISIBLE);
                }
            });
            replyAnimator.start();
        }
    }

    /**
     * Where a message sits in a run of consecutive messages from the same sender, as worked out by
     * getBubblePosition.
     */
    private enum BubblePosition {
        FIRST, MIDDLE, LAST, DEFAULT
    }
}
