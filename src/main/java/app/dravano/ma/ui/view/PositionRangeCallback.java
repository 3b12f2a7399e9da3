/*
 * Supplies pinned first and last positions and receives drag moves from ItemTouchCallback.
 */
package app.dravano.ma.ui.view;

public interface PositionRangeCallback {

    int getStartPinnedPosition();

    int getEndPinnedPosition();

    void onItemMoved(int fromPosition, int toPosition);
}
