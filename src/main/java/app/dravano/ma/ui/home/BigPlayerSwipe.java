/*
 * Slides its first child with translationY between 0 (expanded) and its height minus the peek
 * height (collapsed); the child keeps its size and only moves. A touch is taken over once a move
 * on the content passes the touch slop, and the content then follows the finger within that range.
 * On release, a fast fling or a stop at either end settles it with a short animation. The listener
 * hears an expand change at once and the rest state when the animation ends. Full screen is
 * recomputed on each settle and configuration change, and it blocks dragging.
 */
package app.dravano.ma.ui.home;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.dravano.main.R;

/**
 * The dashboard's big player: its content rests collapsed at the bottom, showing only its top
 * (the mini player), and is dragged or flung up to cover the screen (expanded) and down again.
 * Let go between the two, it is half open (an open panel) until it settles or is closed. Turned
 * to landscape while expanded, the player goes full screen.
 */
public class BigPlayerSwipe extends FrameLayout {

    public interface BigPlayerSwipeListener {
        void onPlayerExpandChanged(boolean expanded);

        /** The player came to rest: true expanded, false collapsed. */
        void onPlayerSettled(boolean isSettled);

        void onPlayerFullscreenChanged(boolean isFullscreen);
    }

    private static final long SETTLE_MS = 250L;
    /**
     * Fling threshold in dp per second, turned into pixels at release; for example, 800 dp/s is
     * 2400 px/s at density 3.
     */
    private static final float FLING_VELOCITY_DP = 800f;

    private final int touchSlop;
    /**
     * The height in pixels left showing while collapsed.
     */
    private final int peekHeight;
    private BigPlayerSwipeListener listener;
    private boolean expanded;
    private boolean disableTouch;
    private boolean fullScreen;
    /**
     * True from the first move past the slop until release; while it is set, onLayout leaves the
     * translation alone.
     */
    private boolean dragging;
    private float downY;
    /**
     * The translation at touch down, to which the drag adds the finger's travel.
     */
    private float downTranslation;
    private VelocityTracker velocityTracker;

    public BigPlayerSwipe(Context context) {
        this(context, null);
    }

    public BigPlayerSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        peekHeight = getResources().getDimensionPixelSize(R.dimen.big_player_peek_height);
    }

    public void setBigPlayerSwipeListener(BigPlayerSwipeListener listener) {
        this.listener = listener;
    }

    /** Touch off: the player can't be dragged (nothing to play). */
    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    private float collapsedTranslation() {
        // Clamped at 0 so a view shorter than the peek has no negative offset; for example, a
        // height of 2000 and a peek of 200 give 1800.
        return Math.max(0, getHeight() - peekHeight);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = content();
        if (changed && content != null && !dragging) {
            // On a size change the content is pinned again to its rest position for the new
            // height, but not mid-drag, where it would fight the finger.
            content.setTranslationY(expanded ? 0 : collapsedTranslation());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Open: expanded, or on its way up. */
    public boolean isOpened() {
        View content = content();
        // Any translation above the collapsed position counts, including a drag or an animation on
        // its way up.
        return expanded || (content != null && content.getTranslationY() < collapsedTranslation());
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private boolean isHalfOpen() {
        View content = content();
        if (content == null) {
            return false;
        }
        float t = content.getTranslationY();
        // Strictly between the ends, because 0 and the collapsed value are rest positions.
        return t > 0 && t < collapsedTranslation();
    }

    /** True while the player was let go between collapsed and expanded. */
    public boolean hasOpenPanel() {
        return !dragging && isHalfOpen();
    }

    /** Settles a half-open player back down. */
    public void closePanel() {
        settle(false);
    }

    public void expand() {
        settle(true);
    }

    public void collapse() {
        settle(false);
    }

    private void settle(final boolean expand) {
        View content = content();
        // Settling to the state it already has only animates again, without an expand change.
        boolean changed = expand != expanded;
        expanded = expand;
        if (changed && listener != null) {
            listener.onPlayerExpandChanged(expand);
        }
        updateFullScreen();
        if (content == null) {
            return;
        }
        // Cancelling first keeps a running settle from pulling against the new one.
        content.animate().cancel();
        content.animate().translationY(expand ? 0 : collapsedTranslation()).setDuration(SETTLE_MS)
                .withEndAction(() -> {
                    // Checked at the end so a settle later overtaken in the other direction
                    // reports no rest state.
                    if (listener != null && expanded == expand) {
                        listener.onPlayerSettled(expand);
                    }
                }).start();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullScreen();
    }

    private void updateFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Full screen needs both expanded and landscape, so collapsing in landscape also leaves
        // full screen.
        boolean full = expanded && landscape;
        if (full != fullScreen) {
            fullScreen = full;
            if (listener != null) {
                listener.onPlayerFullscreenChanged(full);
            }
        }
    }

    /** Only touches on the player's content count; the screen above a collapsed player stays usable. */
    private boolean onContent(MotionEvent ev) {
        View content = content();
        // The content's translationY is taken as its top edge, so only touches at or below it
        // count.
        return content != null && ev.getY() >= content.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableTouch || fullScreen || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged, and the down is not taken, so children still get
                // taps.
                dragging = false;
                downY = ev.getY();
                downTranslation = content().getTranslationY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a move on the content beyond the slop is taken over; children keep taps and
                // small moves.
                if (onContent(ev) && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        content().animate().cancel();
        // A fresh tracker for each drag, recycled on release.
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (disableTouch || fullScreen || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTranslation = content.getTranslationY();
                // Claiming only downs on the content lets touches above it go to the views
                // beneath.
                return onContent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getY() - downY) <= touchSlop) {
                        // Small moves are consumed without moving the content.
                        return true;
                    }
                    startDrag(ev);
                }
                velocityTracker.addMovement(ev);
                float t = downTranslation + ev.getY() - downY;
                // The position is the translation at down plus the finger's travel, clamped to the
                // range; for example, from 1800 with the finger 300 px up it becomes 1500.
                content.setTranslationY(Math.max(0, Math.min(t, collapsedTranslation())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                velocityTracker.addMovement(ev);
                // Pixels per second; a negative value means upward.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float fling = FLING_VELOCITY_DP * getResources().getDisplayMetrics().density;
                // A cancelled drag leaves the content where it is, without settling.
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                // A fling faster than the threshold decides by its direction alone, wherever the
                // content is.
                if (velocity < -fling) {
                    settle(true);
                } else if (velocity > fling) {
                    settle(false);
                } else if (content.getTranslationY() <= 0 || content.getTranslationY() >= collapsedTranslation()) {
                    settle(content.getTranslationY() <= 0);
                }
                // Otherwise it stays half open: an open panel, closed by back or closePanel().
                return true;
            default:
                return true;
        }
    }
}
