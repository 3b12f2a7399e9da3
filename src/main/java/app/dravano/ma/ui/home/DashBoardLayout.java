package app.dravano.ma.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.dravano.main.R;

/**
 * The dashboard's root: the screens' container with the bottom bar of tabs over it. The bar
 * slides out of sight when hidden, and follows the big player's drag through {@link #setOffset}.
 */
public class DashBoardLayout extends FrameLayout {

    private static final long BAR_ANIMATION_MS = 200L;

    private View bottomBar;
    private boolean barShown = true;

    public DashBoardLayout(Context context) {
        super(context);
    }

    public DashBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Found on first use and cached. While the bar is missing, each call looks it up again and the
     * caller does nothing.
     */
    private View bottomBar() {
        if (bottomBar == null) {
            bottomBar = findViewById(R.id.bottom_bar);
        }
        return bottomBar;
    }

    /** Slides the bottom bar in (true) or out below the screen (false). */
    public void showBottomBar(boolean show) {
        View bar = bottomBar();
        // Skips only when the wanted state matches and the bar already rests there. A bar still
        // sliding, or pushed part way by setOffset, is animated again.
        if (bar == null || (show == barShown && bar.getTranslationY() == (show ? 0 : bar.getHeight()))) {
            return;
        }
        barShown = show;
        bar.animate().cancel();
        bar.animate().translationY(show ? 0 : bar.getHeight()).setDuration(BAR_ANIMATION_MS).start();
    }

    /**
     * Moves the bottom bar down by offset pixels (at most its height), over duration milliseconds
     * (0: at once), as the big player covers the screen.
     */
    public void setOffset(int offset, int duration) {
        View bar = bottomBar();
        if (bar == null) {
            return;
        }
        // Clamped to 0..height. For example, 300 on a 150 px bar gives 150, and -20 gives 0.
        float target = Math.max(0, Math.min(offset, bar.getHeight()));
        // Only a fully shown bar counts as shown. A partly covered bar reports hidden, so a later
        // showBottomBar(true) slides it back.
        barShown = target == 0;
        // Stops a running slide so it cannot overwrite the new position.
        bar.animate().cancel();
        if (duration <= 0) {
            bar.setTranslationY(target);
        } else {
            bar.animate().translationY(target).setDuration(duration).start();
        }
    }

    public boolean isBottomBarShown() {
        return barShown;
    }
}
