/*
 * Stand-in for the support library's GravityCompat (com.android.support:support-v4, whose classes clash with
 * androidx.media's on this build's class path), for the swipelayout library 1.2.0: the member it calls.
 */
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) { return Gravity.getAbsoluteGravity(gravity, layoutDirection); }
}
