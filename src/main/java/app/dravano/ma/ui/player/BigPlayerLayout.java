/*
 * A player container that slides a player panel and a track list panel against each other by drag
 * or tap, lays ad overlays over the current cover image, and switches layout for broadcast and
 * full-screen modes. onFinishInflate binds the children. The first changed layout pass records the
 * panel geometry that all the slide math uses. onInterceptTouchEvent hands vertical drags to
 * onTouchEvent, which moves both panels and then calls setExpanded to animate them to rest. A
 * collapse that ends may start the looping hint bounce. The flags adVisible, broadcastVisible and
 * fullScreen, and a running hint loop, each block touch handling. setExpanded does nothing until
 * layout has set trackListOffset.
 */
package app.dravano.ma.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.dravano.main.R;

import app.util.AppUtils;

import ma.dravano.model.advertisement.Advertisement;

/**
 * Big player layout, it exposes various methods for manipulating
 * animations inside of it.
 * Animations:
 * We have two main animations:
 * <p>
 * - Expansion: when the track list panel of the big player is expanded
 * <p>
 * - Hint: a repeating bounce of the player and the track list panel.
 */
public class BigPlayerLayout extends FrameLayout implements View.OnClickListener {

    private ImageView closeReact;
    private FrameLayout videoReactContainer;
    private FrameLayout playerContainer;
    private ImageView backArrow;
    private ImageView trackListIcon;
    private ConstraintLayout trackListLayout;
    /**
     * True while the track list panel is slid up (translationY 0) and the player container is
     * shifted up by trackListOffset.
     */
    private boolean expanded = false;
    private TextView title;

    private LinearLayout playerLayout;
    private int playerTop;
    private int playerHeight;

    private ConstraintLayout scrollViewContainer;
    private ViewGroup scrollViewContainer2;
    /**
     * Collapsed translationY of the track list panel, equal to playerTop plus the spacer height;
     * stays 0 until the first changed layout pass, and setExpanded treats 0 as not laid out yet.
     */
    private int trackListOffset;

    private LinearLayout seekBarContainer;
    private FrameLayout adContainer;
    private ImageView audioAdImage;
    private TextView audioAdDiscoverText;
    private ProgressBar audioAdProgressBar;
    private View audioAdSponsored;
    private View audioAdLayout;
    private View videoAdLayout;
    ProgressBar videoAdProgressBar;
    TextView videoAdDiscoverText;
    View videoAdSponsored;
    private LinearLayout adPlayer;
    private TextView adTitle;
    private TextView adSubtitle;
    /**
     * Carousel item currently showing ad views; kept so releaseActiveHolder can reset it before
     * another item is bound.
     */
    private PlayerGridAdapter.PlayerViewHolder activeHolder;

    private View bottomGradient;

    /**
     * Set on ACTION_DOWN so that rawY + dragOffset gives the panel position that matches where the
     * panels sit when the finger lands.
     */
    private float dragOffset;
    private float touchStartY;
    private long touchStartTime;

    private Space spacer;
    private int spacerHeight;
    private RecyclerView recyclerView;
    private DiscreteScrollView tracksScrollView;

    private ViewGroup broadcastPlayerLayout;

    /**
     * The looping hint bounce; its end listener restarts it, so it runs until cancelSlideAnimation
     * clears it.
     */
    private AnimatorSet slideAnimator;
    /**
     * Gates the hint bounce and the one-off onAnimationFinished callback after an expand.
     */
    private boolean shouldJump;
    private boolean broadcastVisible;
    private boolean fullScreen;
    private boolean adVisible;
    private LayoutListener layoutListener;
    /**
     * Side of the square ad image; layoutAdViews sets it, and the ad views are parked this far
     * above their place before sliding in.
     */
    private int adImageSize;

    public BigPlayerLayout(Context context) {
        super(context);
    }

    public BigPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the self-restarting hint loop so it does not keep animating a view that has left
        // the window.
        cancelSlideAnimation();
    }

    /**
     * Written as a side effect of isKeyboardShown and read by onMeasure straight after that call.
     */
    int keyboardHeight;

    /**
     * Treats the keyboard as shown when the visible frame ends more than 15% of this view's bottom
     * short of it, e.g. bottom 2000 and frame bottom 1200 give 800 > 300.
     */
    private boolean isKeyboardShown() {
        Rect r = new Rect();
        this.getWindowVisibleDisplayFrame(r);
        keyboardHeight = getBottom() - r.bottom;
        return (double) keyboardHeight > (double) getBottom() * 0.15;

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateControlVisibility();
    }

    private void updateControlVisibility() {
        // INVISIBLE rather than GONE, so the hidden controls keep their space in the layout.
        int visibility = fullScreen || broadcastVisible ? INVISIBLE : VISIBLE;
        trackListIcon.setVisibility(visibility);
        backArrow.setVisibility(visibility);
        adPlayer.setVisibility(visibility);

        // findViewById leaves this null when the inflated layout has no such child.
        if (videoReactContainer != null)
            updateReactVisibility();
    }

    private void updateArrowTint() {
        trackListIcon.setColorFilter(ContextCompat.getColor(getContext(), expanded ? R.color.colorPrimary : R.color.lightGrey));
    }

    /**
     * Sizes and places both ad overlays over the cover image of the current carousel item. With no
     * such holder it falls back to a square of the width minus 62dp, e.g. 1080 - 186 = 894 px at
     * density 3, placed 8dp below the title.
     */
    private void layoutAdViews() {
        if (audioAdLayout == null || videoAdLayout == null || adPlayer == null) return;

        // The ad player takes the player layout's current height, so this needs a completed layout
        // to give a real size.
        LayoutParams frameLayoutParams = (LayoutParams) adPlayer.getLayoutParams();
        frameLayoutParams.height = playerLayout.getHeight();
        adPlayer.setLayoutParams(frameLayoutParams);

        RecyclerView.ViewHolder holder = tracksScrollView.getViewHolder(tracksScrollView.getCurrentItem());

        View image;
        int dTop, dLeft;
        if (holder instanceof PlayerGridAdapter.PlayerViewHolder) {
            image = ((PlayerGridAdapter.PlayerViewHolder) holder).image;
            adImageSize = image.getHeight();
            Rect drawingRect = new Rect();
            image.getDrawingRect(drawingRect);
            // Converts the image's own rect into this layout's coordinates, so the margins below
            // line the overlay up with the image on screen.
            offsetDescendantRectToMyCoords(image, drawingRect);

            dTop = drawingRect.top;
            dLeft = drawingRect.left;
        } else {
            adImageSize = getWidth() - AppUtils.dpToPx(getContext(), 62);
            dTop = title.getBottom() + AppUtils.dpToPx(getContext(), 8);
            dLeft = AppUtils.dpToPx(getContext(), 31);
        }

        MarginLayoutParams audioLayoutParams = (MarginLayoutParams) audioAdLayout.getLayoutParams();
        audioLayoutParams.width = audioLayoutParams.height = adImageSize;
        audioLayoutParams.topMargin = dTop;
        audioLayoutParams.leftMargin = dLeft;
        audioAdLayout.setLayoutParams(audioLayoutParams);
        // Parked one image height up; bindAdViews slides it down from here to 0.
        audioAdLayout.setTranslationY(-adImageSize);

        MarginLayoutParams videoLayoutParams = (MarginLayoutParams) videoAdLayout.getLayoutParams();
        videoLayoutParams.height = adImageSize;
        // The video overlay has the same height and top as the image but spans the full width from
        // the left edge.
        videoLayoutParams.width = getWidth();
        videoLayoutParams.topMargin = dTop;
        videoLayoutParams.leftMargin = 0;
        videoAdLayout.setLayoutParams(videoLayoutParams);
        videoAdLayout.setTranslationY(-adImageSize);
    }

    /**
     * When true, both touch handlers return false, so the drag reaches the children instead of the
     * panels.
     */
    private boolean isInteractionBlocked() {
        return adVisible || isAnimating() || broadcastVisible || fullScreen;
    }

    public void cancelSlideAnimation() {
        if (slideAnimator != null) {
            // Listeners are removed before cancel, because AnimatorSet.cancel also reports
            // animation end, and the restart listener would start the loop again.
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    /**
     * Only one item carries ad views at a time: the previous holder is reset first. Nothing is
     * bound when the position has no attached view holder, since findViewHolderForAdapterPosition
     * then gives null.
     */
    public void showAdAtPosition(int position, int location, Advertisement ad){
        releaseActiveHolder();
        RecyclerView.ViewHolder holder = tracksScrollView.findViewHolderForAdapterPosition(position);
        if (holder instanceof PlayerGridAdapter.PlayerViewHolder) {
            activeHolder = (PlayerGridAdapter.PlayerViewHolder) holder;
            activeHolder.bindAd(ad, location);
        }
    }

    /**
     * Position of the last ad shown by showAd; -1 at start, so the first call always animates.
     */
    int currentAdIndex = -1;

    public void showAd(Advertisement advertisement, int position, int location) {
        // The track list is collapsed before the ad shows, so the overlay lands over the player.
        if (expanded) setExpanded(false);

        // The slide-in plays only when the position changes; a repeat call for the same position
        // refreshes texts and progress in place.
        boolean animate = currentAdIndex != position;

        bindAdViews(advertisement, animate, location);
        currentAdIndex = position;
    }

    private void bindAdViews(Advertisement advertisement, final boolean animate, int location) {

        // Re-run on each bind so the overlay follows the image of whichever item is current now.
        layoutAdViews();

        adContainer.setVisibility(VISIBLE);
        adContainer.setAlpha(1);
        adTitle.setVisibility(VISIBLE);
        adSubtitle.setVisibility(VISIBLE);

        // Blocks panel dragging and keeps playHintAnimation from starting a bounce.
        adVisible = true;

        final boolean audio = advertisement.isAudioAd();
        if (audio) {
            Glide.with(this)
                    .asBitmap()
                    .load(advertisement.getImage_url())
                    .apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
                    .into(audioAdImage);

            audioAdDiscoverText.setText(advertisement.getCtaButtomText());

            audioAdLayout.setVisibility(VISIBLE);
            videoAdLayout.setVisibility(GONE);

            audioAdSponsored.setVisibility(advertisement.hasSponsoredTag() ? VISIBLE : GONE);
            audioAdDiscoverText.setVisibility(advertisement.hasCtaText() ? VISIBLE : GONE);
            // The bar's max is the ad duration, and location is shown as progress against it in
            // the same units.
            audioAdProgressBar.setMax(advertisement.getDuration());
            audioAdProgressBar.setProgress(location);
        } else {

            videoAdDiscoverText.setText(advertisement.getCtaButtomText());

            audioAdLayout.setVisibility(GONE);
            videoAdLayout.setVisibility(VISIBLE);

            videoAdSponsored.setVisibility(advertisement.hasSponsoredTag() ? VISIBLE : GONE);
            videoAdDiscoverText.setVisibility(advertisement.hasCtaText() ? VISIBLE : GONE);
            videoAdProgressBar.setMax(advertisement.getDuration());
            videoAdProgressBar.setProgress(location);
        }


        adTitle.setText(advertisement.getTitle());
        // An ad without a brand leaves the subtitle with null text.
        adSubtitle.setText(advertisement.getBrand() != null ? advertisement.getBrand().getName() : null);

        if (animate) {
            // Translation from one image height above down to 0, run together with a fade from 0
            // to 1 on whichever overlay is visible.
            ObjectAnimator translation = ObjectAnimator.ofFloat(audio ? audioAdLayout : videoAdLayout, "translationY",
                    -adImageSize, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(audio ? audioAdLayout : videoAdLayout, "alpha",
                    0, 1);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translation, alpha);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    if (audio) {
                        audioAdLayout.setAlpha(0f);
                        audioAdLayout.setTranslationY(-adImageSize);
                    } else {
                        videoAdLayout.setAlpha(0f);
                        videoAdLayout.setTranslationY(-adImageSize);
                    }
                }
            });
            set.setDuration(500).start();
        } else {
            // No animation: the overlay is put straight into its final, fully shown place.
            if (audio) {
                audioAdLayout.setAlpha(1f);
                audioAdLayout.setTranslationY(0);
            } else {
                videoAdLayout.setAlpha(1f);
                videoAdLayout.setTranslationY(0);
            }
        }
    }

    /**
     * Runs once after inflation. trackListIcon is the only child given a click listener here, and
     * its clicks go to onClick, which toggles expansion.
     */
    private void bindViews() {
        adPlayer = findViewById(R.id.ad_player);
        tracksScrollView = findViewById(R.id.tracksScrollView);
        adContainer = findViewById(R.id.ad_container);
        adTitle = findViewById(R.id.ad_title);
        adSubtitle = findViewById(R.id.ad_subtitle);
        audioAdLayout = findViewById(R.id.audio_ad_layout);
        videoAdLayout = findViewById(R.id.video_ad_layout);
        audioAdImage = findViewById(R.id.audio_ad_image);
        audioAdDiscoverText = findViewById(R.id.audio_ad_discover_text);
        audioAdProgressBar = findViewById(R.id.audio_ad_progress_bar);
        audioAdSponsored = findViewById(R.id.audio_ad_sponsored);
        videoAdDiscoverText = findViewById(R.id.video_ad_discover_text);
        videoAdProgressBar = findViewById(R.id.video_ad_progress_bar);
        videoAdSponsored = findViewById(R.id.video_ad_sponsored);

        scrollViewContainer = findViewById(R.id.discreteScrollViewContainer);
        scrollViewContainer2 = findViewById(R.id.discreteScrollViewContainer2);

        playerContainer = findViewById(R.id.playerContainer);
        trackListLayout = findViewById(R.id.trackListLayout);
        playerLayout = findViewById(R.id.playerLayout);
        tracksScrollView = findViewById(R.id.tracksScrollView);
        seekBarContainer = findViewById(R.id.seekbarContainer);
        bottomGradient = findViewById(R.id.bottom_gradient);
        spacer = findViewById(R.id.spacer);
        recyclerView = findViewById(R.id.recyclerView);

        trackListIcon = findViewById(R.id.trackListIcon);
        trackListIcon.setOnClickListener(this);

        backArrow = findViewById(R.id.backArrow);
        videoReactContainer = findViewById(R.id.video_react_container);
        broadcastPlayerLayout = findViewById(R.id.broad_cast_player_layout);
        title = findViewById(R.id.title);
        closeReact = findViewById(R.id.closeReact);

    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (fullScreen) {
            if (audioAdLayout != null) audioAdLayout.measure(widthMeasureSpec, heightMeasureSpec);
            if (videoAdLayout != null) videoAdLayout.measure(widthMeasureSpec, heightMeasureSpec);
            broadcastPlayerLayout.measure(widthMeasureSpec, heightMeasureSpec);
        } else if (broadcastVisible) {
            broadcastPlayerLayout.measure(widthMeasureSpec, heightMeasureSpec);
            int h = isKeyboardShown() ? getMeasuredHeight() - keyboardHeight : getMeasuredHeight();
            int h2 = h - broadcastPlayerLayout.getMeasuredHeight();

            videoReactContainer.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h2, MeasureSpec.EXACTLY));
        }

        int playerLayoutHeight = playerLayout.getMeasuredHeight();
        int discreteViewHeight = scrollViewContainer.getMeasuredHeight();
        int frameHeight = playerContainer.getMeasuredHeight();

        // Balances player layout plus carousel against the player container, e.g. 1000 + 900 =
        // 1900 against 1800 gives delta 100, so the carousel must shrink.
        int requiredHeight = playerLayoutHeight + discreteViewHeight;
        int delta = Math.abs(requiredHeight - frameHeight);
        if (requiredHeight > frameHeight) {
            // Not enough room: shrink the scroll view container and shift the seek bar up.
            int deltaBorder = seekBarContainer.getBottom() - discreteViewHeight;
            int newDiscreteViewHeight;
            if (deltaBorder > 0) {
                newDiscreteViewHeight = scrollViewContainer2.getMeasuredHeight() - deltaBorder - delta;
                delta += deltaBorder;
            } else {
                newDiscreteViewHeight = scrollViewContainer2.getMeasuredHeight() - delta;
            }

            scrollViewContainer2.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newDiscreteViewHeight, MeasureSpec.EXACTLY));
            seekBarContainer.setTranslationY(-delta);
            bottomGradient.setTranslationY(-delta);
        } else if (requiredHeight < frameHeight) {
            // With room to spare, the player layout grows by the gap to fill the container, and
            // the seek bar and gradient lose any earlier upward shift.
            playerLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(playerLayoutHeight + delta, MeasureSpec.EXACTLY));
            seekBarContainer.setTranslationY(0);
            bottomGradient.setTranslationY(0);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (fullScreen) {
            if (audioAdLayout != null) audioAdLayout.layout(left, top, right, bottom);
            if (videoAdLayout != null) videoAdLayout.layout(left, top, right, bottom);


            int widthOffset = Math.max((right - left) - broadcastPlayerLayout.getMeasuredWidth(), 0) / 2;
            int heightOffset = Math.max((bottom - top) - broadcastPlayerLayout.getMeasuredHeight(), 0) / 2;

            broadcastPlayerLayout.layout(
                    left + widthOffset,
                    top + heightOffset,
                    right - widthOffset,
                    bottom - heightOffset
            );
        } else {
            if (changed) {
                // Collapsed geometry: the track list is as tall as trackListOffset and pushed down
                // by that same amount. The saved heights feed the drag clamps and the release
                // threshold.
                playerTop = playerLayout.getTop();
                trackListOffset = playerTop + spacer.getHeight();
                LayoutParams layoutParams = (LayoutParams) trackListLayout.getLayoutParams();
                layoutParams.height = trackListOffset;
                trackListLayout.setLayoutParams(layoutParams);
                trackListLayout.setTranslationY(trackListOffset);
                // Keeps the vertical track list scrolled to the carousel's current item after each
                // relayout.
                recyclerView.scrollToPosition(tracksScrollView.getCurrentItem());
                playerHeight = playerContainer.getHeight();
                spacerHeight = spacer.getHeight();
                layoutAdViews();
            }
        }

        // Broadcast mode stacks the broadcast player at the top and gives the react container
        // everything below it.
        if (broadcastVisible && !fullScreen) {
            int x = broadcastPlayerLayout.getMeasuredHeight();

            broadcastPlayerLayout.layout(left, top, right, top + x);
            videoReactContainer.layout(left, top + x, right, bottom);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (isInteractionBlocked()) return false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getRawY();
                touchStartTime = System.currentTimeMillis();
                // E.g. collapsed with trackListOffset 1200, spacer 100 and no player offset: rawY
                // + dragOffset is 1100 at touch down, which maps back to the panels' current
                // translations in onTouchEvent.
                dragOffset = -touchStartY + trackListOffset - spacerHeight + playerContainer.getTranslationY();
                break;

            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - touchStartY;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = ((LinearLayoutManager) layoutManager);
                    // Expanded panel, finger moving down, and the list at its top: the drag
                    // collapses the panel instead of scrolling the list.
                    if (trackListLayout.getTranslationY() == 0f && delta > 0 &&
                            llm.findFirstCompletelyVisibleItemPosition() == 0) {
                        return true;
                    } else if (playerContainer.getTranslationY() == 0f && Math.abs(delta) > 10) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInteractionBlocked()) return false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                int speed = (int) ((event.getRawY() - touchStartY) / (System.currentTimeMillis() - touchStartTime));
                if ((!expanded && speed < 0) || (expanded && speed > 0) || (
                        (!expanded && trackListLayout.getTranslationY() < playerHeight / 2f) || (expanded && trackListLayout.getTranslationY() > playerHeight / 2f)))
                    expanded = !expanded;
                // Animates to the chosen state even when unchanged, so a short drag snaps back.
                setExpanded(expanded);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag stops the hint loop so the bounce does not fight the finger.
                cancelSlideAnimation();
                float panelTranslationY = event.getRawY() + dragOffset;
                // The panels move only while their position stays above the player layout's y and
                // below -spacerHeight, and this view itself sits at y 0.
                if (panelTranslationY < playerLayout.getY() && panelTranslationY > -spacerHeight && getY() == 0) {
                    playerContainer.setTranslationY(panelTranslationY - playerTop);
                    // The track list stays spacerHeight below the point the player container
                    // tracks.
                    trackListLayout.setTranslationY(panelTranslationY + spacerHeight);
                }
                return true;
        }
        // Every other event is consumed, so this view keeps the gesture once it has it.
        return true;
    }


    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setExpanded(expanded);
    }

    /**
     * Animates both panels to the given state with a decelerating curve. Each call replaces the
     * listener on the track list's property animator.
     */
    public void setExpanded(boolean expand) {
        // We have not yet completed the layout pass
        if (trackListOffset == 0) return;

        this.expanded = expand;

        updateArrowTint();

        final DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ViewPropertyAnimator animator;
        if (expand) {
            playerContainer.animate()
                    .translationY(-trackListOffset)
                    .setInterpolator(interpolator);
            animator = trackListLayout.animate()
                    .translationY(0)
                    .setInterpolator(interpolator);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After an expand, when shouldJump is set, the hint loop is stopped and the
                    // flag cleared, so the listener gets one onAnimationFinished.
                    if (layoutListener != null && shouldJump) {
                        cancelSlideAnimation();
                        shouldJump = false;
                        layoutListener.onAnimationFinished();
                    }
                }
            });
        } else {
            playerContainer.animate()
                    .translationY(0)
                    .setInterpolator(interpolator);
            animator = trackListLayout.animate()
                    .translationY(trackListOffset)
                    .setInterpolator(interpolator);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The bounce starts again only when shouldJump is set and no ad is shown;
                    // playHintAnimation checks both.
                    playHintAnimation();
                }
            });
        }
    }

    /**
     * Forwards to the listener; onExpansionChanged is only called from here.
     */
    public void dispatchExpansion(boolean isExpansion) {
        if (layoutListener != null)
            layoutListener.onExpansionChanged(isExpansion);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isBroadcastVisible() {
        return broadcastVisible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Bounces both panels up by one sixth of trackListOffset and back after a 2500 ms delay,
     * repeating. E.g. 1200 gives a 200 px jump: panel 1200 to 1000 to 1200, player 0 to -200 to 0.
     */
    public void playHintAnimation() {
        if (shouldJump && !adVisible) {
            // Any running loop is cleared first, so only one loop exists.
            cancelSlideAnimation();
            float jumpOffset = trackListOffset / 6f;
            final float closedPanelY = trackListOffset - jumpOffset;

            ObjectAnimator animatorPlayer = ObjectAnimator.ofFloat(playerContainer, View.TRANSLATION_Y, 0f, -jumpOffset);
            ObjectAnimator animatorPanel = ObjectAnimator.ofFloat(trackListLayout, View.TRANSLATION_Y, trackListOffset, closedPanelY);

            final AnimatorSet animatorSetUp = new AnimatorSet();
            animatorSetUp.playTogether(animatorPlayer, animatorPanel);

            animatorPlayer = ObjectAnimator.ofFloat(playerContainer, View.TRANSLATION_Y, -jumpOffset, 0f);
            animatorPanel = ObjectAnimator.ofFloat(trackListLayout, View.TRANSLATION_Y, closedPanelY, trackListOffset);

            AnimatorSet animatorSetDown = new AnimatorSet();
            animatorSetDown.playTogether(animatorPlayer, animatorPanel);

            slideAnimator = new AnimatorSet();
            slideAnimator.playSequentially(animatorSetUp, animatorSetDown);
            slideAnimator.setStartDelay(2500);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Make this an infinite cycle
                    slideAnimator.start();
                }
            });
            slideAnimator.start();
        }
    }

    /**
     * requestLayout reruns onMeasure and onLayout without the broadcast stacking.
     */
    public void hideBroadcast() {
        closeReact.setVisibility(GONE);
        broadcastVisible = false;
        updateControlVisibility();
        requestLayout();
    }

    public void showBroadcast() {

        // Collapses at once with no animation, so the panels sit still under the broadcast views.
        if (expanded) {
            expanded = false;
            playerContainer.setTranslationY(0);
            trackListLayout.setTranslationY(trackListOffset);
            updateArrowTint();
        }

        closeReact.setVisibility(VISIBLE);
        broadcastVisible = true;
        updateControlVisibility();
        requestLayout();
    }

    public void setPlayerShouldJump(boolean shouldJump) {
        this.shouldJump = shouldJump;
    }


    /**
     * Counts only the hint loop; the expand and collapse property animations are not tracked here.
     */
    public boolean isAnimating() {
        return slideAnimator != null && slideAnimator.isRunning();
    }

    /**
     * Hides the player layout and relayouts, so onMeasure and onLayout take their full-screen
     * branches. The close button changes only while a broadcast is shown.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            playerLayout.setVisibility(GONE);
        } else {
            playerLayout.setVisibility(VISIBLE);
        }
        if (broadcastVisible) {
            closeReact.setVisibility(this.fullScreen ? View.GONE : View.VISIBLE);
        }
        requestLayout();
    }

    public void updateReactVisibility() {
        // The react container shows only for a broadcast outside full screen.
        videoReactContainer.setVisibility(!fullScreen && broadcastVisible ? VISIBLE : GONE);
    }

    public void setLayoutListener(LayoutListener animationListener) {
        layoutListener = animationListener;
    }

    /**
     * Returns the overlay to the hidden state that bindAdViews starts from, and unblocks touch.
     * currentAdIndex is kept, so a later showAd for the same position does not replay the
     * slide-in.
     */
    public void resetAdViews() {
        adTitle.setVisibility(INVISIBLE);
        adSubtitle.setVisibility(INVISIBLE);
        audioAdProgressBar.setProgress(0);
        videoAdProgressBar.setProgress(0);
        audioAdLayout.setAlpha(0);
        audioAdLayout.setTranslationY(-adImageSize);
        videoAdLayout.setAlpha(0);
        videoAdLayout.setTranslationY(-adImageSize);
        adContainer.setAlpha(0f);
        adContainer.setVisibility(GONE);
        adVisible = false;
    }

    /**
     * Resets and forgets the item bound by showAdAtPosition; it does nothing when none is bound.
     */
    public void releaseActiveHolder() {
        if (activeHolder != null) {
            activeHolder.resetAdViews();
            activeHolder = null;
        }
    }

    /**
     * onAnimationFinished fires after an expand while shouldJump is set; onExpansionChanged fires
     * only through dispatchExpansion.
     */
    public interface LayoutListener {
        void onAnimationFinished();

        void onExpansionChanged(boolean expanded);
    }
}
