// Stand-in for FirebaseUI Auth's AuthUI, which no registry serves: only sign-out, which the app calls. No
// Firebase or identity-provider session exists on this side, so signing out has nothing to end and succeeds at once.
package com.firebase.ui.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public Task<Void> signOut(Context context) {
        return Tasks.forResult(null);
    }
}
