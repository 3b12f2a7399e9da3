// Stand-in for Firebase's InstanceIdResult (firebase-iid), which no registry serves: the token the app reads.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
