// Stand-in for FirebaseInstanceId (firebase-iid), which no registry serves: only the members the app calls. It
// contacts no server: getInstanceId() answers at once with a fixed local placeholder token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    /** The placeholder token every call answers with; no push service stands behind it. */
    public static final String LOCAL_TOKEN = "local-placeholder-fcm-token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> LOCAL_TOKEN);
    }
}
