/*
 * Custom toolbar view with a profile picture and react, game and search icons that forwards taps
 * to an optional ToolbarListener and redraws the icons from player state. When inflation finishes,
 * onFinishInflate runs bindViews, which looks up the child views by id and attaches click
 * handlers. Every other method assumes that lookup has happened and throws an
 * uninitialized-property exception if a view field is still null. The host sets the listener with
 * setListener and calls updateState whenever the profile URL or the playing flags change.
 */
package app.dravano.ma.ui.home.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravano.main.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class ToolbarLayout extends ConstraintLayout {
    /**
     * View references filled in by bindViews; they stay null until inflation finishes, and methods
     * that read them throw if called earlier.
     */
    private CircleImageView profileImage;
    private ImageView reactImage;
    private ImageView gameImage;
    private ImageView searchImage;
    /**
     * Optional receiver of click events; when it is null, taps on the toolbar do nothing.
     */
    private ToolbarListener listener;

    /**
     * Two-argument constructor used when the view is inflated from XML; the children do not exist
     * yet, so lookups wait for onFinishInflate.
     */
    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires the inflated layout to contain profile_icon, react_icon, question_icon, search_icon
     * and profile_layout; a missing icon id fails the non-null check with that id in the message,
     * and a missing profile_layout throws a NullPointerException at setOnClickListener.
     */
    private void bindViews() {
        View findViewById = findViewById(R.id.profile_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "findViewById(R.id.profile_icon)");
        this.profileImage = (CircleImageView) findViewById;
        View findViewById2 = findViewById(R.id.react_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "findViewById(R.id.react_icon)");
        this.reactImage = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.question_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "findViewById(R.id.question_icon)");
        this.gameImage = (ImageView) findViewById3;
        View findViewById4 = findViewById(R.id.search_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById4, "findViewById(R.id.search_icon)");
        this.searchImage = (ImageView) findViewById4;
        ((FrameLayout) findViewById(R.id.profile_layout)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                // The listener is read when the click happens, not when the handler is attached,
                // so a listener set after inflation still receives events.
                ToolbarListener listener = ToolbarLayout.this.getListener();
                if (listener != null) {
                    listener.onProfileClicked();
                }
            }
        });
        ImageView imageView = this.reactImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reactImage");
            throw null;
        }
        imageView.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                ToolbarListener listener = ToolbarLayout.this.getListener();
                if (listener != null) {
                    listener.onReactClicked();
                }
            }
        });
        ImageView imageView2 = this.gameImage;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameImage");
            throw null;
        }
        imageView2.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                ToolbarListener listener = ToolbarLayout.this.getListener();
                if (listener != null) {
                    listener.onGameClicked();
                }
            }
        });
        ImageView imageView3 = this.searchImage;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchImage");
            throw null;
        }
        imageView3.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                ToolbarListener listener = ToolbarLayout.this.getListener();
                if (listener != null) {
                    listener.onSearchClicked();
                }
            }
        });
    }

    /**
     * Redraws the toolbar from current state. Example: updateState("", true, false, false) shows
     * react_on tinted colorPrimary, games_off tinted lightGrey, the grey default profile with no
     * border, and no shake.
     */
    public final void updateState(String imageUrl, boolean isReactPlaying, boolean isQuestionPlaying, boolean isReact) {
        String str = "reactImage";
        if (this.reactImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        ImageView imageView = this.reactImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        // Each icon gets both a drawable and a tint chosen by the same flag, so the on and off
        // states differ in image and in color.
        imageView.setImageResource(isReactPlaying ? R.drawable.react_on : R.drawable.react_off);
        ImageView imageView2 = this.reactImage;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        imageView2.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), isReactPlaying ? R.color.colorPrimary : R.color.lightGrey));
        ImageView imageView3 = this.gameImage;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameImage");
            throw null;
        }
        imageView3.setImageResource(isQuestionPlaying ? R.drawable.games_on : R.drawable.games_off);
        ImageView imageView4 = this.gameImage;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameImage");
            throw null;
        }
        imageView4.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), isQuestionPlaying ? R.color.colorPrimary : R.color.lightGrey));
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the default
        // profile image.
        if (!TextUtils.isEmpty(imageUrl)) {
            CircleImageView circleImageView = this.profileImage;
            if (circleImageView != null) {
                // A 1dp border appears only around a loaded picture; the else branch sets it back
                // to 0.
                circleImageView.setBorderWidth(AppUtils.dpToPx(getContext(), 1));
                // Glide loads asynchronously: bg_profile_image is shown while loading and again if
                // the load fails.
                Glide.with(getContext()).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).error(R.drawable.bg_profile_image)).into((ImageView) circleImageView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                throw null;
            }
        } else {
            CircleImageView circleImageView2 = this.profileImage;
            if (circleImageView2 != null) {
                circleImageView2.setImageResource(R.drawable.light_grey_toobar_profile);
                circleImageView2.setBorderWidth(AppUtils.dpToPx(getContext(), 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                throw null;
            }
        }
        // The shake runs on every call with isReact true, independent of isReactPlaying, so
        // repeated calls restart it.
        if (isReact) {
            ImageView imageView5 = this.reactImage;
            if (imageView5 != null) {
                imageView5.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reactImage");
                throw null;
            }
        }
    }

    public final ToolbarListener getListener() {
        return this.listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Passing null detaches the listener, and the click handlers then skip the callback.
     */
    public final void setListener(ToolbarListener toolbarListener) {
        this.listener = toolbarListener;
    }
}
