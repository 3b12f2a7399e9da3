package app.dravano.ma.ui.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;

/**
 * Drag-only reordering; the list's pinned first and last positions cannot be displaced.
 */
public final class ItemTouchCallback extends f_2.f_3{

    private PositionRangeCallback listener;

    public ItemTouchCallback(PositionRangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean b() {
        // Both automatic start modes are off, so dragging has to be started explicitly.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        // drag flags up | down, no swipe flags
        return  f_2.f_3.d(
                3,
                0
        );
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.d0 viewHolder, float v, float dY, int i, boolean b) {
        View item = viewHolder.a_4;

        // Position the item would reach at this drag offset; compared with its resting top below.
        float translationY = item.getTop() + dY;
        float translationBottom = item.getHeight() + translationY;

        int currentPosition = viewHolder.f();

        // The pinned start item may not move up and the pinned end item may not move down; its
        // offset is dropped to 0.
        if (currentPosition == listener.getStartPinnedPosition() && translationY < item.getTop()
                || currentPosition == listener.getEndPinnedPosition() && translationBottom > item.getBottom()) {
            dY = 0;
        }

        super.a(c, recyclerView, viewHolder, v, dY, i, b);
    }

    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.d0 current, RecyclerView.d0 target) {
        // Only items of the same view type may swap places.
        return current.h() == target.h();
    }

    @Override
    public void b(RecyclerView.d0 viewHolder, int i) {
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        // Reports every swap to the listener, which must update its data to keep adapter positions
        // consistent.
        listener.onItemMoved(
                viewHolder.f(),
                target.f()
        );
        return true;
    }
}
