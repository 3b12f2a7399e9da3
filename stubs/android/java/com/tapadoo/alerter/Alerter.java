// Stand-in for Tapadoo's Alerter (com.tapadoo.android:alerter 5.1.2 is not served): only the members the app calls.
// Shows the message for real, as a coloured bar at the top of the activity's decor view, hidden after its
// duration unless infinite; a swipe or tap dismisses it where allowed; buttons run their click listeners.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * show() builds the bar from the collected settings and records it in the static current reference
 * that isShowing and hide read; unless the alert is infinite, removal is scheduled on the main
 * looper.
 */
public final class Alerter {

    private static WeakReference<Alert> current = new WeakReference<>(null);

    private final WeakReference<Activity> activity;
    private CharSequence text;
    private int textRes;
    private int backgroundColorRes;
    private long duration = 3000L;
    private boolean infinite;
    private boolean progress;
    private boolean swipeToDismiss;
    private boolean outsideTouch = true;
    private final List<Object[]> buttons = new ArrayList<>();

    private Alerter(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    /** True while an alert is on screen. */
    public static boolean isShowing() {
        Alert alert = current.get();
        return alert != null && alert.getParent() != null;
    }

    /** Hides the alert on screen, if any. */
    public static void hide() {
        // The bar is removed at once, with no exit animation, unlike Alerter, which animates it
        // out.
        Alert alert = current.get();
        if (alert != null) {
            alert.dismiss();
        }
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setText(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    public Alerter enableInfiniteDuration(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    public Alerter enableProgress(boolean enable) {
        this.progress = enable;
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        this.swipeToDismiss = true;
        return this;
    }

    public Alerter disableOutsideTouch() {
        this.outsideTouch = false;
        return this;
    }

    /** The bar shows no icon and no title: these keep it so. */
    public Alerter hideIcon() {
        return this;
    }

    public Alerter showIcon(boolean show) {
        return this;
    }

    public Alerter hideTitle() {
        return this;
    }

    public Alerter enableIconPulse(boolean pulse) {
        return this;
    }

    /**
     * Nothing vibrates in this stub, unlike Alerter, where vibration runs when the alert is shown.
     */
    public Alerter enableVibration(boolean vibrate) {
        return this;
    }

    /**
     * The style argument is ignored here, unlike Alerter, which applies it to the button.
     */
    public Alerter addButton(CharSequence label, int style, View.OnClickListener onClick) {
        buttons.add(new Object[]{label, onClick});
        return this;
    }

    /** Puts the alert on the activity's window, replacing one already shown. */
    public Alert show() {
        Activity host = activity.get();
        if (host == null || host.isFinishing()) {
            return null;
        }
        hide();
        Alert alert = new Alert(host);
        TextView message = new TextView(host);
        message.setTextColor(Color.WHITE);
        if (text != null) {
            message.setText(text);
        } else if (textRes != 0) {
            message.setText(textRes);
        }
        alert.content.addView(message);
        if (progress) {
            alert.content.addView(new ProgressBar(host));
        }
        for (Object[] button : buttons) {
            Button view = new Button(host);
            view.setText((CharSequence) button[0]);
            View.OnClickListener listener = (View.OnClickListener) button[1];
            view.setOnClickListener(v -> {
                alert.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            alert.content.addView(view);
        }
        if (backgroundColorRes != 0) {
            alert.setBackgroundColor(host.getResources().getColor(backgroundColorRes, host.getTheme()));
        } else {
            alert.setBackgroundColor(Color.DKGRAY);
        }
        alert.dismissOnTouch = swipeToDismiss || outsideTouch;
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = new WeakReference<>(alert);
        if (!infinite) {
            alert.handler.postDelayed(alert::dismiss, duration);
        }
        return alert;
    }

    /** The bar on screen. */
    public static final class Alert extends FrameLayout {
        final LinearLayout content;
        final Handler handler = new Handler(Looper.getMainLooper());
        boolean dismissOnTouch;

        Alert(Context context) {
            super(context);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            addView(content);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }

        void dismiss() {
            handler.removeCallbacksAndMessages(null);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
