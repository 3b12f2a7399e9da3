package scroll.boundary;

import android.view.View;

/**
 * Reports whether a scrollable view has reached the start or the end of its scroll range.
 */
public interface ScrollBoundary {

    boolean isAtStart();

    /**
     * True when no further scrolling toward the end is possible.
     */
    boolean isAtEnd();

    View getView();
}
