/*
 * Tracks the vertical position of a pull-to-refresh header and the touch that drives it. Callers
 * report touches through onPress, onMove and onRelease, and push each new header position through
 * setCurrentPosition. That method keeps the previous value so the moving-to and moving-from checks
 * can compare the two. setHeaderHeight must run before the trigger check means anything, since the
 * trigger point is derived from the header height.
 */
package app.dravano.ma.ui.view.pulltorefresh;

import android.graphics.PointF;

public class PullIndicator {

    private final PointF lastPoint = new PointF();
    /**
     * Derived as ratio times headerHeight: with a 100 px header and ratio 1.2 it is 120. It stays
     * 0 until setHeaderHeight runs.
     */
    private int triggerPosition;
    /**
     * Holds only the last vertical step divided by dragRate, not a running total; a 30 px drag
     * between two onMove calls gives 5.
     */
    private float offsetPercent;
    private int currentPosition;
    private boolean isTouching;
    private int lastPosition;
    private int pressPosition;
    private int headerHeight;

    private float ratio = 1.2f;
    private float dragRate = 6f;

    /**
     * While this is negative, getOffsetToRefresh falls back to headerHeight.
     */
    private int customOffset = -1;

    public final float getOffsetPercent() {
        return offsetPercent;
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final boolean isTouching() {
        return isTouching;
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    private void updateOffsetPercent(float offsetV, float offsetH) {
        setOffsetPercent(offsetV, offsetH / dragRate);
    }

    private void setOffsetPercent(float offsetH, float offsetPercent) {
        this.offsetPercent = offsetPercent;
    }

    public final void reset() {}

    private void updateTriggerPosition() {
        triggerPosition = (int) (ratio * headerHeight);
    }

    public final void onMove(float x, float y) {
        // The x step goes into a parameter that setOffsetPercent ignores, so only the y step,
        // divided by dragRate, is stored.
        updateOffsetPercent(x - lastPoint.x, y - lastPoint.y);
        lastPoint.set(x, y);
    }

    public final void onPress(float x, float y) {
        isTouching = true;
        // Remembers where the header was at press time, so hasMoved can tell whether this gesture
        // shifted it.
        pressPosition = currentPosition;
        lastPoint.set(x, y);
    }

    public final void onRelease() {
        isTouching = false;
    }

    public final void setCurrentPosition(int current) {
        // The old value is kept so isMovingToStart and isMovingAwayFromStart can detect crossing
        // position 0 in a single update.
        lastPosition = currentPosition;
        currentPosition = current;
    }

    public final int getOffsetToRefresh() {
        return customOffset < 0 ? headerHeight : customOffset;
    }

    public final void setHeaderHeight(int height) {
        headerHeight = height;
        updateTriggerPosition();
    }

    public final int getTriggerPosition() {
        return triggerPosition;
    }

    public final boolean isAboveStart() {
        return currentPosition > 0;
    }

    public final boolean isAtStart() {
        return currentPosition == 0;
    }

    public final boolean isAtPosition(int position) {
        return currentPosition == position;
    }

    public final boolean isOverRefreshOffset() {
        return currentPosition > getOffsetToRefresh();
    }

    /**
     * Compares against the ratio-scaled trigger, which lies past the plain header height that
     * isOverRefreshOffset uses while customOffset is negative; with a 100 px header, 110 is over
     * the refresh offset but not yet at the trigger.
     */
    public final boolean isAtOrPastTrigger() {
        return currentPosition >= getTriggerPosition();
    }

    public final boolean isBelowZero(int currentPos) {
        return currentPos < 0;
    }

    public final boolean hasMoved() {
        return currentPosition != pressPosition;
    }

    /**
     * True only right after a change from a nonzero position to exactly 0, for example 40 then 0;
     * a second setCurrentPosition(0) makes it false.
     */
    public final boolean isMovingToStart() {
        return lastPosition != 0 && isAtStart();
    }

    public final boolean isMovingAwayFromStart() {
        return lastPosition == 0 && isAboveStart();
    }
}
