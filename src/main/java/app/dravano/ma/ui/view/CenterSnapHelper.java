package app.dravano.ma.ui.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

public final class CenterSnapHelper extends androidx.recyclerview.widget.k_2{
    private m_2 horizontalHelper;
    private m_2 verticalHelper;

    /**
     * Offset of the view's start edge from the list's padded start; snapping aligns the start,
     * despite the class name.
     */
    private final int distanceFromStart(View view, m_2 helper) {
        return helper.d(view) - helper.g();
    }

    @Override
    public int[] a(RecyclerView.o_2 layoutManager, View targetView) {
        int[] out = new int[2];

        // Each axis is filled only if the layout scrolls that way; the other stays 0.
        if (layoutManager.a()) {
            out[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        }

        if (layoutManager.b()) {
            out[1] = distanceFromStart(targetView, getVerticalHelper(layoutManager));
        }

        return out;
    }

    @Override
    public View c(RecyclerView.o_2 layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.a()){
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.c(layoutManager);
        }
    }

    private final View findCenterView(RecyclerView.o_2 layoutManager, m_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.I();
            // Once the last item is visible there is nothing to snap to, so null stops snapping
            // and lets the list rest at the end.
            boolean isLastItemVisible = linearLayoutManager.J()
                    == linearLayoutManager.j() -1;

            if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }

            View child = layoutManager.c(firstChild);
            // If less than half of the first view shows, or its size is not positive, the next
            // view is chosen; otherwise the partly hidden first view snaps back into place.
            return  helper.a(child)
                    < helper.b(child) / 2
                    || helper.a(child) <= 0
                ? layoutManager.c(firstChild + 1)
                    : child;
        }
        return super.c(layoutManager);
    }

    private final m_2 getHorizontalHelper(RecyclerView.o_2 layoutManager) {
        // Cached per layout manager; rebuilt when a different one is attached so measurements are
        // not taken from a stale one.
        if (horizontalHelper ==null) {
            horizontalHelper = m_2.a(layoutManager);
        } else if (horizontalHelper != null && horizontalHelper.d() != layoutManager){
            horizontalHelper = m_2.a(layoutManager);
        }
        return horizontalHelper;
    }

    private final m_2 getVerticalHelper(RecyclerView.o_2 layoutManager) {
        if (verticalHelper ==null) {
            verticalHelper = m_2.b(layoutManager);
        } else if (verticalHelper != null && verticalHelper.d() != layoutManager){
            verticalHelper = m_2.b(layoutManager);
        }
        return verticalHelper;
    }
}
