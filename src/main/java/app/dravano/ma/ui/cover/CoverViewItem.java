/*
 * Lets each row model report an integer view type; the collection items return 2 and 3.
 */
package app.dravano.ma.ui.cover;

public interface CoverViewItem {
    int getViewType();

}
