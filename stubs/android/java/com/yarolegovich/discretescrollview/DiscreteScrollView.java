/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry here serves:
 * a horizontal RecyclerView that snaps one item to its centre, scales items by their distance from it
 * and tells listeners when a scroll starts, moves and settles. Only the members the app calls.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal LinearLayoutManager with a PagerSnapHelper does the snapping. One scroll listener
 * turns RecyclerView state changes into start and end callbacks, and at idle it sets currentItem
 * to the snapped child. While scrolling, it reports the new centred child's offset, clamped to
 * -1..1. The transformer is applied again to every child on each scroll, on each layout and when
 * it is set.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 300;
    private int currentItem = NO_POSITION;
    private boolean scrolling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                        listener.onScrollStart(getViewHolder(currentItem), currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    currentItem = centeredPosition();
                    for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                        listener.onScrollEnd(getViewHolder(currentItem), currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
                if (!scrolling || scrollStateChangeListeners.isEmpty()) {
                    return;
                }
                View centered = snapHelper.findSnapView(layoutManager);
                if (centered == null) {
                    return;
                }
                int newPosition = getChildAdapterPosition(centered);
                float offset = centerOffset(centered);
                for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                    listener.onScroll(offset, currentItem, newPosition, getViewHolder(currentItem), getViewHolder(newPosition));
                }
            }
        });
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public ViewHolder getViewHolder(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    public int getCurrentItem() {
        if (currentItem == NO_POSITION) {
            currentItem = centeredPosition();
        }
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        // LinearLayoutManager only brings the item into view, so it may not end up centred, unlike
        // DiscreteScrollView, which centres it; currentItem is set to the position either way.
        currentItem = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                int itemWidth = Math.max(1, getWidth());
                return Math.max(1, (int) ((long) itemTransitionTimeMillis * Math.abs(dx) / itemWidth));
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
    }

    private int centeredPosition() {
        View centered = snapHelper.findSnapView(layoutManager);
        return centered == null ? NO_POSITION : getChildAdapterPosition(centered);
    }

    /** Signed distance of the child's centre from this view's centre, in child widths, within [-1, 1]. */
    private float centerOffset(View child) {
        float childCenter = (child.getLeft() + child.getRight()) / 2f;
        float width = Math.max(1, child.getWidth());
        float offset = (childCenter - getWidth() / 2f) / width;
        return Math.max(-1f, Math.min(1f, offset));
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, centerOffset(child));
        }
    }
}
