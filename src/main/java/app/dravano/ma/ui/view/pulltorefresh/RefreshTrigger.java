/*
 * Lets a caller ask whether a refresh may start, and start it.
 */
package app.dravano.ma.ui.view.pulltorefresh;

public interface RefreshTrigger {
    boolean canRefresh();

    void performRefresh();
}
