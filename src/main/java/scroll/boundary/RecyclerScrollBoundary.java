/*
 * Implements ScrollBoundary for a RecyclerView by asking the view whether it can scroll further
 * back or forward along the layout manager's orientation. The axis is chosen once in the
 * constructor and delegated to one of two edge strategies; the disabled flag makes both queries
 * report false.
 */
package scroll.boundary;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerScrollBoundary implements ScrollBoundary {

    protected final RecyclerView recyclerView;
    protected final ScrollEdge edge;

    /**
     * When true, isAtStart and isAtEnd both return false whatever the scroll position.
     */
    protected boolean disabled = false;

    /**
     * Only LinearLayoutManager, including its subclasses, and StaggeredGridLayoutManager are
     * accepted, and a layout manager must already be set, otherwise this throws. Because the edge
     * is fixed here, a later orientation or layout manager change is not seen.
     */
    public RecyclerScrollBoundary(RecyclerView view) {
        this.recyclerView = view;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean isLinear = lm instanceof LinearLayoutManager;
        if (!(isLinear || lm instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.");
        }
        int orientation = isLinear ? ((LinearLayoutManager) lm).getOrientation() : ((StaggeredGridLayoutManager) lm).getOrientation();
        // orientation 0 is horizontal
        edge = orientation == 0 ? new HorizontalScrollEdge() : new VerticalScrollEdge();
    }

    @Override public boolean isAtStart() {
        return !disabled && edge.isAtStart();
    }

    @Override public boolean isAtEnd() {
        return !disabled && edge.isAtEnd();
    }

    @Override public View getView() {
        return this.recyclerView;
    }

    protected interface ScrollEdge {
        boolean isAtStart();
        boolean isAtEnd();
    }

    protected class VerticalScrollEdge implements ScrollEdge {
        @Override
        public boolean isAtStart() {
            // Direction -1 checks upward; a list that cannot scroll at all is at both start and
            // end.
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollVertically(1);
        }
    }

    protected class HorizontalScrollEdge implements ScrollEdge {
        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }
    }
}
