package app.dravano.ma.ui.view.pulltorefresh;

/**
 * Receives header state changes from the pull-to-refresh container so a header view can update.
 */
public interface PullRefreshListener {
    /**
     * Triggered when indicator's position changes.
     *
     * @param isInTouching whether is touching
     * @param status       current status
     * @param indicator    header indicator
     */
    void onPositionChanged(boolean isInTouching, int status, PullIndicator indicator);

    /**
     * Triggered when refresh complete.
     */
    void onRefreshComplete();

    /**
     * Triggered when refresh begin.
     */
    void onRefreshing();

    /**
     * Triggered when reset.
     */
    void onReset();
}
