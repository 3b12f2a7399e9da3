/*
 * Static helpers that wrap common FragmentManager transactions on a container view id. Most commit
 * with commit(), which throws if the host state is already saved. replaceFragmentAnimated instead
 * commits allowing state loss and can add the change to the back stack.
 */
package app.dravano.ma.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;

public class FragmentTransactions {

    public static void clearBackStack(FragmentManager fragmentManager) {
        // A null name with the inclusive flag pops every entry on the back stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void removeFragment(FragmentManager fragmentManager, int viewId) {
        Fragment fragment = fragmentManager.findFragmentById(viewId);

        // An empty container is left alone.
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(viewId, fragment);
        ft.commit();
    }

    public static void replaceFragmentAnimated(FragmentManager fragmentManager, int viewId, Fragment fragment, boolean backstack) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Enter and exit slide in from the right; the pop pair uses the platform slides, so
            // going back reverses the motion.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.replace(viewId, fragment);
            if (backstack) {
                ft.addToBackStack((String) null);
            }
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
            // The transaction is skipped when it cannot be committed.
        }
    }

    public static void replaceFragmentWithFade(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The change is not added to the back stack, so back does not undo it.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(viewId, fragment);
        ft.commit();
    }

}
