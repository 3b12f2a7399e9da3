// Stand-in for the Facebook SDK's AppEventsLogger: only the member the app calls. facebook-core resolves, but its
// logger needs an initialised SDK and sends app events to Facebook; this one keeps the push token locally and sends
// nothing.
package com.facebook.appevents;

public class AppEventsLogger {
    private static volatile String pushNotificationsRegistrationId;

    public static void setPushNotificationsRegistrationId(String registrationId) {
        pushNotificationsRegistrationId = registrationId;
    }
}
