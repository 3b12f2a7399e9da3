/*
 * Drives drag-only reordering for a RecyclerView. ItemTouchHelper asks it which moves are allowed,
 * and it stops the items at the pinned start and end positions from being drawn past their own
 * places. It reports each accepted move to a PositionRangeCallback. Long-press and swipe are
 * turned off, so a drag must be started through ItemTouchHelper.startDrag.
 */
package app.dravano.ma.ui.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemTouchCallback extends ItemTouchHelper.Callback{

    private PositionRangeCallback listener;

    public ItemTouchCallback(PositionRangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags up | down, no swipe flags
        return  ItemTouchHelper.Callback.makeMovementFlags(
                3,
                0
        );
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float v, float dY, int i, boolean b) {
        View item = viewHolder.itemView;

        // translationY is above the top only for a negative dY, and the bottom sum is past the
        // bottom only for a positive one; with top 300 and dY -40, 260 < 300, so the start-pinned
        // item is held.
        float translationY = item.getTop() + dY;
        float translationBottom = item.getHeight() + translationY;

        int currentPosition = viewHolder.getAdapterPosition();

        if (currentPosition == listener.getStartPinnedPosition() && translationY < item.getTop()
                || currentPosition == listener.getEndPinnedPosition() && translationBottom > item.getBottom()) {
            // Only the drawn offset is zeroed; the other arguments pass through unchanged.
            dY = 0;
        }

        super.onChildDraw(c, recyclerView, viewHolder, v, dY, i, b);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Keeps a drag from landing on a holder of a different view type.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(
                viewHolder.getAdapterPosition(),
                target.getAdapterPosition()
        );
        // Returning true tells ItemTouchHelper that the move was accepted.
        return true;
    }
}
