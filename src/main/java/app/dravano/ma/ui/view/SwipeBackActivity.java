/*
 * Wraps any layout set by resource ID in a swipe container dragged from the top edge, laid over a
 * half-transparent black shadow. Both layers fade as the swipe moves. It also acts as a Dagger
 * HasAndroidInjector and returns whatever injector has been assigned to the package-visible field.
 */
package app.dravano.ma.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dravano.main.R;
import app.dravano.ma.base.BaseGuardedActivity;

public abstract class SwipeBackActivity extends BaseGuardedActivity implements EmailVerificationModule.OnSwipeBackListener,
        dagger.android.HasAndroidInjector {
    private static final EmailVerificationModule.DragEdge DEFAULT_DRAG_EDGE = EmailVerificationModule.DragEdge.TOP;
    /**
     * Package-private so that SwipeBackBinder in this package can assign it.
     */
    dagger.android.DispatchingAndroidInjector<Object> injector;
    private EmailVerificationModule swipeLayout;
    private ImageView shadowView;

    private View createContentLayout() {
        RelativeLayout layout = new RelativeLayout(this);

        swipeLayout = new EmailVerificationModule(this);
        swipeLayout.setDragEdge(DEFAULT_DRAG_EDGE);
        swipeLayout.setOnSwipeBackListener(this);
        shadowView = new ImageView(this);
        shadowView.setBackgroundColor(getResources().getColor(R.color.black_p50));

        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The shadow is added first, so it is drawn under the swipe layout.
        layout.addView(shadowView, shadowParams);
        layout.addView(swipeLayout);
        return layout;
    }


    @Override
    public void onViewPositionChanged(float v, float scrollPercent) {
        // Alpha falls linearly with the swipe; a scrollPercent of 0.3 gives 0.7. Both views exist
        // only after setContentView(int) has built them.
        float alpha = 1 - scrollPercent;
        shadowView.setAlpha(alpha);
        swipeLayout.setAlpha(alpha);
    }

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper is installed first, so swipeLayout exists before the inflated view is added
        // to it.
        super.setContentView(createContentLayout());
        // Inflating without a parent means the root's XML layout params are not applied.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeLayout.addView(view);
    }
}
