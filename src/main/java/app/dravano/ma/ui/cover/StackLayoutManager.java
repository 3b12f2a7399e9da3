/*
 * Lays out a horizontal RecyclerView as a stack. The front item, at scrollOffset / itemWidth, sits
 * near the right edge, the items after it are stepped behind it and scaled down, and items already
 * scrolled past move off to the left. Every position comes from the single scrollOffset, which
 * fillItems updates and bounds. Drags reach fillItems through scrollHorizontallyBy. On release or
 * fling, an ObjectAnimator snaps the offset to a multiple of itemWidth by feeding deltas through
 * setAnimateValue. Item sizes are measured once from position 0 during the first layout, and a
 * listener hears the front index whenever it changes.
 */
package app.dravano.ma.ui.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import app.util.AppUtils;

public class StackLayoutManager extends LinearLayoutManager {
    /**
     * itemSlot is the measured width of position 0 plus itemSpacing, and itemWidth is itemSlot
     * minus two spacings, which is the scroll distance between items. scrollOffset is the total
     * scrolled distance, from 0 to (itemCount - 1) * itemWidth.
     */
    private int itemWidth, scrollOffset, animatedValue, itemSlot, itemSpacing;
    /**
     * The number of items kept behind the front item, the divisor of the 0.12 scale drop, and the
     * number of spacings between the front item and the right edge.
     */
    private int visibleCount = 3;
    private float baseScale = 1;
    private RecyclerView recyclerView;
    private RecyclerView.Recycler recycler;
    private boolean laidOut;
    /**
     * Receives every touch event; ACTION_UP reads the X velocity from it to decide whether to
     * snap.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private ObjectAnimator animator;
    /**
     * Multiplies the animator deltas, so a positive animated size lowers scrollOffset and a
     * negative one raises it. The fling check also reads it.
     */
    private int scrollDirection = -1;
    private Method setScrollStateMethod;
    private OnPositionChangeListener positionListener;
    /**
     * Starts at -1 so that the first fill reports its position.
     */
    private int lastSelectedPosition = -1;
    private int lastAnimatedValue;
    private int minFlingVelocity, activePointerId;

    public StackLayoutManager(Context context) {
        super(context);
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Only a running animator is cancelled and dropped; a finished one stays referenced until the
     * next animateScrollBy replaces it.
     */
    private void cancelAnimation() {
        if (isAnimating()) {
            animator.cancel();
            animator = null;
        }
    }

    // RecyclerView.setScrollState is not public, so it is called reflectively
    private void resetScrollState() {
        try {
            if (setScrollStateMethod == null) {
                setScrollStateMethod = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
            }
            setScrollStateMethod.setAccessible(true);
            // Makes the RecyclerView report idle once the snap animation has taken over a fling. A
            // failed lookup or call is only logged.
            setScrollStateMethod.invoke(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Duration scales with half the distance in item widths, plus a term that shrinks as velocity
     * grows. Example: distance 438, itemWidth 876, velocity 2000, minFlingVelocity 150 and
     * duration 300 give (0.25 + 0.0375) * 300 = 86 ms.
     */
    private int computeSnapOffset(int distance, float velocity, int duration) {
        return (int) (((float) distance * 0.5f / itemWidth + (velocity > 0 ? 0.5f * minFlingVelocity / velocity : 0)) * duration);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts at its first item. itemWidth is not cleared, so the sizes measured
        // for the old adapter are kept.
        laidOut = false;
        scrollOffset = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Replaces any touch or fling listener already set on the RecyclerView. The reference kept
        // here is the target of the reflective scroll-state call.
        view.setOnTouchListener(touchListener);
        view.setOnFlingListener(flingListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.setOnTouchListener(null);
        view.setOnFlingListener(null);
        // Stops a snap animation that would otherwise keep calling fillItems after detach.
        cancelAnimation();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns dx when it is fully consumed, or 0 when it would leave the valid offset range,
        // which makes the RecyclerView stop at either end.
        return fillItems(recycler, dx);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is laid out for an empty adapter, which also keeps the divisions by itemWidth
        // below from running with a zero width.
        if (getItemCount() <= 0) {
            return;
        }
        // Stored for the fillItems calls made outside layout passes, from the snap animator and
        // from scrollToPosition.
        this.recycler = recycler;
        // The sizes are measured once, from position 0, and reused for every item. Example: a
        // measured width of 900 px with a spacing of 24 px gives itemSlot 924 and itemWidth 876.
        if (itemWidth == 0) {
            detachAndScrapAttachedViews(recycler);
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemSpacing = AppUtils.dpToPx(scrap.getContext(), 8);
            itemSlot = scrap.getMeasuredWidth() + itemSpacing;
            itemWidth = itemSlot - itemSpacing * 2;
            ViewConfiguration viewConfiguration = ViewConfiguration.get(scrap.getContext());
            minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        }
        fillItems(recycler, 0);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getItemCount() <= 0) {
            return;
        }
        // Runs one extra fill after the first layout, and after every requestLayout, because
        // requestLayout clears laidOut.
        if (!laidOut) {
            fillItems(recycler, 0);
            laidOut = true;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Setting the class loader lets the nested LinearLayoutManager state be read back out
            // of the bundle.
            ClassLoader loader = StackLayoutManager.class.getClassLoader();
            if (loader != null) {
                bundle.setClassLoader(loader);
            }
            // The key names must match those written in onSaveInstanceState() or the offset resets to 0.
            scrollOffset = bundle.getInt("total offset", 0);
            state = bundle.getParcelable("parcelable");
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putInt("total offset", scrollOffset);
        bundle.putParcelable("parcelable", super.onSaveInstanceState());
        return bundle;
    }

    // items behind the current one shrink by 0.12 over visibleCount steps
    private float computeItemScale(int position) {
        // Example with itemWidth 300 and scrollOffset 450: floorPosition is 1 and ratio is 1.5.
        // Item 1 gets 1 - 0.12 * 0.5 / 3 = 0.98, item 0 gets 0.96, item 2 gets 0.98 and item 3
        // gets 0.94.
        int offset = scrollOffset;
        int floorPosition = offset / itemWidth;
        float ratio = (offset + 0f) / itemWidth;
        if (position <= floorPosition) {
            if (position == floorPosition) {
                return 1 - 0.12f * (ratio - floorPosition) / visibleCount;
            } else if (position == floorPosition - 1) {
                return 1 - 0.12f / visibleCount;
            } else {
                return baseScale;
            }
        } else if (position < floorPosition - visibleCount) {
            return 0;
        } else {
            return 1 - 0.12f * (-ratio + position) / visibleCount;
        }
    }

    /**
     * itemPosition is the distance from the right edge before scaling, with offset as the pixel
     * remainder and ratio as the fractional part. The front item sits offset plus visibleCount
     * spacings in. Each deeper item steps one spacing closer to the edge; with a spacing of 24 and
     * a fraction of 0.5, item floor+1 gets 24 * (3 + 0.5 - 1) = 60 and item floor+3 gets 12. Items
     * already passed sit at least one itemWidth further left.
     */
    private int computeItemPosition(int i, int floorPosition, int offset, float ratio) {
        int itemPosition;
        if (i >= floorPosition) {
            if (i == floorPosition) {
                itemPosition = offset + itemSpacing * visibleCount;
            } else {
                itemPosition = (int) (itemSpacing * (visibleCount + ratio - (i - floorPosition)));
            }
        } else {
            if (i == floorPosition - 1) {
                itemPosition = (int) (offset
                        + itemSpacing * visibleCount
                        + itemWidth);
            } else {
                float itemScale = computeItemScale(floorPosition + 1);
                itemPosition = (int) ((int) (offset
                        + itemSpacing * visibleCount
                        + itemWidth + (itemWidth - itemSpacing) * itemScale + itemSpacing) + itemWidth * (floorPosition - i - 2) - (floorPosition - i - 2) * (1 - baseScale) * (itemWidth - itemSpacing));
            }
            // Only items already scrolled past are clamped. A deeper stacked item can get a
            // negative distance, which shifts it further right.
            if (itemPosition <= 0) {
                itemPosition = 0;
            }
        }
        // X is measured from the right edge: the stack grows leftwards from getWidth().
        return (int) (getWidth() - itemPosition - itemSlot * computeItemScale(i));
    }

    /**
     * Splits scrollOffset into the front index, the pixel remainder and the fractional part that
     * computeItemPosition expects.
     */
    private int computeItemX(int i) {
        int offset = scrollOffset;
        int floorPosition = offset / itemWidth;
        int x = offset % itemWidth;
        float ratio = (offset + 0f) / itemWidth;
        return computeItemPosition(i, floorPosition, x, ratio - floorPosition);
    }

    // scrolls by dx and lays out the visible items from the last one down to the first
    private int fillItems(RecyclerView.Recycler recycler, int dx) {
        // With 5 items and an itemWidth of 300, the accepted range is 0 to 1200. A dx that would
        // leave that range scrolls nothing and returns 0.
        if ((scrollOffset + dx + 0f) / itemWidth > getItemCount() - 1 || scrollOffset + dx < 0) {
            return 0;
        }
        // Every fill scraps all children and rebuilds the visible range from scratch.
        detachAndScrapAttachedViews(recycler);
        scrollOffset += dx;
        int floorPosition = scrollOffset / itemWidth;
        // The range runs from visibleCount items before the front index up to a last index. That
        // last index is the front item's x in item widths plus 2 past the front, clamped to the
        // last adapter position.
        int lastIndex = computeItemX(floorPosition) / itemWidth + 2 + floorPosition;
        int firstIndex = floorPosition - visibleCount <= 0 ? 0 : floorPosition - visibleCount;
        if (lastIndex >= getItemCount()) {
            lastIndex = getItemCount() - 1;
        }
        // Adding from the last index downward means lower positions are added later and drawn on
        // top of higher ones.
        for (int i = lastIndex; i >= firstIndex; i--) {
            View view = recycler.getViewForPosition(i);
            float scale = computeItemScale(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // A view scales around its centre by default, so moving left by half the width lost to
            // scaling puts the visible left edge of the scaled view at computeItemX(i).
            int left = (int) (computeItemX(i) - view.getMeasuredWidth() * (1 - scale) / 2);
            int right = left + view.getMeasuredWidth();
            int bottom = view.getMeasuredHeight();
            view.setScaleY(scale);
            view.setScaleX(scale);
            layoutDecoratedWithMargins(view, left, 0, right, bottom);
        }
        notifyPositionChanged(floorPosition);
        return dx;
    }

    private void animateScrollBy(int duration, int size) {
        // ObjectAnimator finds setAnimateValue through reflection from the property name
        // animateValue, which is why that setter carries @Keep. Values run from 0 to size over the
        // given duration.
        animator = ObjectAnimator.ofInt(this, "animateValue", 0, size);
        animator.setDuration(duration);
        animator.start();
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Resetting to 0 makes the next animation's first delta start from zero instead of
                // from where this one stopped.
                lastAnimatedValue = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lastAnimatedValue = 0;
            }
        });
    }

    @Keep
    public void setAnimateValue(int value) {
        // Applies only the change since the previous frame. Example: values 0, 10 and 25 call
        // fillItems with -10 and then -15, because scrollDirection is -1.
        animatedValue = value;
        int dx = value - lastAnimatedValue;
        fillItems(recycler, scrollDirection * dx);
        lastAnimatedValue = value;
    }

    public void setOnPositionChangeListener(StackLayoutManager.OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    private void notifyPositionChanged(int position) {
        // Reports only when the front index changes. The position is recorded only when a listener
        // exists, so a listener set later still receives the current index on the next fill.
        if (lastSelectedPosition != position) {
            if (positionListener != null) {
                positionListener.onPositionChanged(position);
                lastSelectedPosition = position;
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Makes the next onLayoutCompleted run its extra fill.
        laidOut = false;
    }

    /**
     * Returns whichever velocity has the larger magnitude, and dy on a tie.
     */
    private int chooseLarger(int dx, int dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx;
        }
        return dy;
    }

    @Override
    public void scrollToPosition(int position) {
        // Ignored before the first layout, while itemWidth is 0. A negative position gives a
        // negative offset, which fillItems rejects.
        if (position > getItemCount() - 1 || itemWidth == 0) {
            return;
        }
        cancelAnimation();

        int where = position * itemWidth;
        int diff = where - scrollOffset;
        if (diff != 0) {
            fillItems(recycler, diff);
        }
    }


    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN cancels a running snap so that the finger takes over. The pointer id is
            // kept for the velocity read on ACTION_UP.
            velocityTracker.addMovement(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelAnimation();
                activePointerId = event.getPointerId(0);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.isPressed()) {
                    v.performClick();
                }
                // The velocity is in pixels per second and capped at 14000.
                velocityTracker.computeCurrentVelocity(1000, 14000f);
                float xVelocity = velocityTracker.getXVelocity(activePointerId);
                if (itemWidth == 0) {
                    return false;
                }
                // A slow release off a boundary snaps to the nearer item. With itemWidth 876 and
                // offset 2000, mod is 248, so the offset animates down to 1752 over about 84 ms.
                // At offset 2300, mod is 548, which is at least half the width, so it becomes -328
                // and the offset rises to 2628.
                int mod = scrollOffset % itemWidth;
                if (Math.abs(xVelocity) < minFlingVelocity && mod != 0) {
                    if (mod >= itemWidth / 2) {
                        mod += -itemWidth;
                    }
                    int duration = (int) (Math.abs((float) (mod + 0) / itemWidth) * 300);
                    animateScrollBy(duration, mod);
                }
            }
            // Returning false leaves the event to the RecyclerView, so normal dragging still
            // reaches scrollHorizontallyBy.
            return false;
        }
    };

    private RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            cancelAnimation();
            if (itemWidth == 0) {
                return false;
            }
            // By default the offset snaps back by mod to the front item's boundary. When the
            // dominant velocity is zero or positive, it moves forward by itemWidth - mod instead,
            // so a positive fling with mod 0 advances one whole item.
            int mod = scrollOffset % itemWidth;
            int shouldScrollX;
            shouldScrollX = mod;
            int larger = chooseLarger(velocityX, velocityY);
            if (scrollDirection * larger <= 0) shouldScrollX = -(itemWidth - mod);
            int duration = computeSnapOffset(Math.abs(shouldScrollX), Math.abs(larger), 300);
            animateScrollBy(duration, shouldScrollX);
            // Returning true after the reset consumes the fling, so the RecyclerView runs no fling
            // of its own and only the snap animation moves the stack.
            resetScrollState();
            return true;
        }
    };

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }
}
