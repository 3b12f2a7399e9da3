/*
 * Draws the pull-to-refresh header as a progress spinner and a tinted arrow stacked in the center
 * of a frame. It reacts to PullRefreshListener callbacks: the arrow rotates when a touch drag
 * crosses the indicator's trigger position, the spinner shows while refreshing, and both are
 * hidden on reset. Both children start hidden, and the arrow becomes visible again only in
 * onRefreshComplete.
 */
package app.dravano.ma.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.dravano.main.R;

public final class RefreshHeaderView extends FrameLayout implements PullRefreshListener {
    private ImageView arrowView;
    private Animation rotateAnimation;
    private View progressBar;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();

        int arrowSize = (int) getResources().getDimension(R.dimen.feed_pull_to_refresh_arrow_size);
        int progressSize = (int) getResources().getDimension(R.dimen.feed_pull_to_refresh_progress_size);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        // The spinner is added before the arrow, so the arrow draws on top where the two overlap
        // in the center.
        addView(progressBar);

        arrowView = new ImageView(context);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.gravity = Gravity.CENTER;
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.down_arrow);
        arrowView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        addView(arrowView);

        // Both children start invisible until a refresh callback shows one of them.
        resetViews();
    }

    private void initAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clock_wise);
        if (rotateAnimation != null) {
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // Keeps the arrow at the animation's final angle after it ends, rather than letting it
            // snap back.
            rotateAnimation.setFillAfter(true);
        }
    }

    private void hideArrow() {
        if (arrowView != null) {
            // Clearing the animation before hiding stops any rotation still running.
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    private void resetViews() {
        hideArrow();
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefreshing() {
        // The arrow is hidden so that only the spinner shows during the refresh.
        hideArrow();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositionChanged(boolean isInTouching, int status, PullIndicator indicator) {
        int refreshPosition = indicator.getTriggerPosition();
        int currentPos = indicator.getCurrentPosition();
        int lastPos = indicator.getLastPosition();

        // Reacts only while a finger is down and status equals 2; any other status leaves the
        // arrow alone.
        if (isInTouching && status == 2) {
            // over top
            if (lastPos <= refreshPosition && currentPos > refreshPosition) {
                if (arrowView != null) {
                    arrowView.clearAnimation();
                    // Clearing first makes the rotation restart from its beginning if it had
                    // already been applied.
                    arrowView.startAnimation(rotateAnimation);
                }
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReset() {
        hideArrow();
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
