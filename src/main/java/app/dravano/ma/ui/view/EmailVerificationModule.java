/*
 * Drag-to-dismiss container. Its first child follows the finger along the axis of dragEdge, held
 * between its resting place and one full width or height away, and the host activity finishes once
 * the child reaches that full distance. ViewDragHelper tracks the touches, and DragCallback
 * decides which child may move, how far it may go and where it settles on release. The drag
 * position is kept in offset, so a new layout pass leaves the children where the drag put them.
 * The touch stays with the child while it can still scroll back toward the drag edge.
 */
package app.dravano.ma.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The swipe-back layout of {@link SwipeBackActivity} (the name its code gives it): holds the screen's content
 * and lets the user drag it away from the drag edge; past a third of its size, released or flung, the
 * activity finishes. The listener hears how far the content has moved.
 */
public class EmailVerificationModule extends ViewGroup {

    /**
     * The content moves away from the chosen edge: TOP moves it down and RIGHT moves it left.
     */
    public enum DragEdge { LEFT, TOP, RIGHT, BOTTOM }

    public interface OnSwipeBackListener {
        /**
         * @param fractionAnchor how far the content moved, as a share of the finishing distance
         * @param fractionScreen how far the content moved, as a share of its size
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    /**
     * With edge TOP on a layout 900 pixels high, a release more than 300 pixels down settles away
     * and finishes the activity.
     */
    private static final float FINISH_SHARE = 1 / 3f;
    /**
     * A release faster than this, in pixels per second in the drag direction, also settles away,
     * even short of a third.
     */
    private static final float FLING_VELOCITY = 2000f;

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.TOP;
    private OnSwipeBackListener listener;
    /**
     * The first child, refreshed on each layout; it is the only view the drag can capture.
     */
    private View target;
    /**
     * Drag position along the active axis, negative for RIGHT and BOTTOM; the callback writes it
     * and onLayout reads it.
     */
    private int offset;

    public EmailVerificationModule(Context context) {
        this(context, null);
    }

    public EmailVerificationModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    private boolean vertical() {
        return dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM;
    }

    private int range() {
        // Full drag distance: the height for TOP and BOTTOM, the width for LEFT and RIGHT, and 0
        // before the first layout.
        return vertical() ? getHeight() : getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is forced to exactly the size the specs give, so each one fills the layout
        // whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed at the drag offset, not at 0, so a layout pass in the middle of a
        // drag or settle does not snap them back.
        target = getChildCount() > 0 ? getChildAt(0) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int dx = vertical() ? 0 : offset;
            int dy = vertical() ? offset : 0;
            child.layout(dx, dy, dx + child.getMeasuredWidth(), dy + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a child, or while the child can still scroll, the touch is not intercepted;
        // otherwise ViewDragHelper decides whether the gesture becomes a drag.
        if (target == null || canChildScrollAway()) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (target == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /** A child that can still scroll against the drag keeps the touch (a list not at its top). */
    private boolean canChildScrollAway() {
        switch (dragEdge) {
            case TOP:
                return target.canScrollVertically(-1);
            case BOTTOM:
                return target.canScrollVertically(1);
            case LEFT:
                return target.canScrollHorizontally(-1);
            default:
                return target.canScrollHorizontally(1);
        }
    }

    @Override
    public void computeScroll() {
        // Moves the child one frame at a time until it reaches the target set on release.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void finishActivity() {
        Context context = getContext();
        // If the context is not an Activity, nothing is finished.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
            // Finishing without an exit animation, because the content has already been moved out
            // of the way.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == target;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Giving a range on one axis only tells ViewDragHelper which axis the drag may use.
            return vertical() ? range() : 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return vertical() ? 0 : range();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragEdge == DragEdge.TOP) {
                // TOP keeps the top between 0 and range, so the child moves only down; BOTTOM
                // mirrors this between -range and 0.
                return Math.min(Math.max(top, 0), range());
            }
            if (dragEdge == DragEdge.BOTTOM) {
                return Math.max(Math.min(top, 0), -range());
            }
            return 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragEdge == DragEdge.LEFT) {
                return Math.min(Math.max(left, 0), range());
            }
            if (dragEdge == DragEdge.RIGHT) {
                return Math.max(Math.min(left, 0), -range());
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            offset = vertical() ? top : left;
            if (listener != null && range() > 0) {
                float moved = Math.abs(offset);
                // fractionAnchor is capped at 1 at the finishing share: with range 900, a
                // 150-pixel drag reports 0.5 and about 0.167, and 300 pixels or more reports 1.
                listener.onViewPositionChanged(Math.min(1f, moved / (range() * FINISH_SHARE)), moved / range());
            }
            // Reaching the full range, whether by dragging or by the settle after release,
            // finishes the activity; requiring range() > 0 means a layout that is not yet measured
            // does not finish at offset 0.
            if (Math.abs(offset) >= range() && range() > 0) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = vertical() ? yvel : xvel;
            boolean towardsEdgeEnd = dragEdge == DragEdge.TOP || dragEdge == DragEdge.LEFT;
            // TOP and LEFT move the child in the positive direction, so they need a velocity above
            // 2000; RIGHT and BOTTOM need one below -2000.
            boolean fling = towardsEdgeEnd ? velocity > FLING_VELOCITY : velocity < -FLING_VELOCITY;
            boolean away = Math.abs(offset) > range() * FINISH_SHARE || fling;
            // The target is the full range in the drag direction, or 0 to return to rest: with TOP
            // and range 900, a slow release at 350 settles to 900, and one at 200 settles back to
            // 0.
            int end = away ? (towardsEdgeEnd ? range() : -range()) : 0;
            if (vertical()) {
                dragHelper.settleCapturedViewAt(0, end);
            } else {
                dragHelper.settleCapturedViewAt(end, 0);
            }
            // Invalidating starts computeScroll, which runs the settle.
            invalidate();
        }
    }
}
