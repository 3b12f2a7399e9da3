/*
 * Stand-in for the support library's ViewCompat (com.android.support:support-v4, whose classes clash with
 * androidx.media's on this build's class path), for the swipelayout library 1.2.0: the two members it calls.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) { return view.getLayoutDirection(); }

    public static void postInvalidateOnAnimation(View view) { view.postInvalidateOnAnimation(); }
}
