/*
 * Snaps a RecyclerView so that the chosen item's leading edge lines up with the padded start edge.
 * It overrides LinearSnapHelper only when a LinearLayoutManager is in use. findSnapView picks the
 * target: the first visible item, or the next one once less than half of the first is on screen,
 * and no target while the last item is fully visible. calculateDistanceToFinalSnap turns that
 * target into a scroll offset. Both share two cached OrientationHelpers, which are rebuilt when a
 * different layout manager is passed.
 */
package app.dravano.ma.ui.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public final class CenterSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper{
    /**
     * Cached per orientation and created lazily by the getters below.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    /**
     * Positive when the view starts after the padded start edge and negative when it is partly
     * scrolled past it; a decorated start of 120 with 16 padding gives 104.
     */
    private final int distanceFromStart(View view, OrientationHelper helper) {
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];

        // An axis that cannot scroll keeps 0 in the result, so the snap moves only along the
        // scrolling axis.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromStart(targetView, getVerticalHelper(layoutManager));
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()){
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItemVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == linearLayoutManager.getItemCount() -1;

            // Returning null leaves the list where it stopped, so the end of the list does not
            // snap while the final item is fully shown.
            if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);
            // With a measured size of 200, an end edge at 80 is under half, so the next item
            // becomes the target; an end at 0 or less means the first item is fully off screen.
            return  helper.getDecoratedEnd(child)
                    < helper.getDecoratedMeasurement(child) / 2
                    || helper.getDecoratedEnd(child) <= 0
                ? layoutManager.findViewByPosition(firstChild + 1)
                    : child;
        }
        return super.findSnapView(layoutManager);
    }

    private final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper ==null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        } else if (horizontalHelper != null && horizontalHelper.getLayoutManager() != layoutManager){
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper ==null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        } else if (verticalHelper != null && verticalHelper.getLayoutManager() != layoutManager){
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
