/*
 * Scroll listener that calls onScrolledToTop when scrolling stops with the first item visible.
 * Subclasses decide what to do at the top.
 */
package app.dravano.ma.ui.radio.react;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.view.WrapContentLinearLayoutManager;

public abstract class ScrollToTopListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the RecyclerView to use a WrapContentLinearLayoutManager. Any other
        // manager type throws ClassCastException here.
        LinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        // Checking only the idle state fires the callback once per scroll gesture, not on every
        // frame. findFirstVisibleItemPosition returns 0 even when the top item is only partly
        // shown.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0) {
            // User has reached the top of the RecyclerView
            onScrolledToTop();
        }
    }

    protected abstract void onScrolledToTop();
}
