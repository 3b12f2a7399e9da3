/*
 * Callback the swipe view fires after its hide animation finishes.
 */
package app.dravano.ma.ui.advertise;

public interface AdSwipeListener {

    void onAdHidden();
}
