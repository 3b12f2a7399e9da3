package app.dravano.ma.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dravano.main.R;

public class FragmentTransactions {

    public static void clearBackStack(FragmentManager fragmentManager) {
        fragmentManager.a(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void removeFragment(FragmentManager fragmentManager, int viewId) {
        Fragment fragment = fragmentManager.a(viewId);

        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.a();
            ft.a(fragment);
            ft.a();
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.a();
        ft.b(viewId, fragment);
        ft.a();
    }

    public static void replaceFragmentAnimated(FragmentManager fragmentManager, int viewId, Fragment fragment, boolean backstack) {
        try {
            FragmentTransaction ft = fragmentManager.a();
            ft.a(R.anim.slide_in_right, R.anim.slide_out_left,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.b(viewId, fragment);
            if (backstack) {
                ft.a((String) null);
            }
            ft.b();
        } catch (IllegalStateException ignored) {
            // The transaction is skipped when it cannot be committed.
        }
    }

    public static void replaceFragmentWithFade(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.a();
        ft.a(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.b(viewId, fragment);
        ft.a();
    }

}
