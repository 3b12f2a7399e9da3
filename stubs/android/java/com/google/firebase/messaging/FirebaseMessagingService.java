// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry serves: a plain service with
// the two callbacks the app overrides. Nothing connects to a push server, so no message or token arrives by itself;
// only code that calls the callbacks directly delivers one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
