/*
 * Attaches the user's identity to Crashlytics reports, with the numeric id as a string and the
 * full name as a custom key.
 */
package app.dravano.ma.util;

import com.crashlytics.android.Crashlytics;

public final class CrashlyticsUserInfo {

    public static final void setUserInfo(int userId, String fullname, String username, String email) {
        Crashlytics.setUserEmail(email);
        Crashlytics.setUserIdentifier(String.valueOf(userId));
        Crashlytics.setUserName(username);
        Crashlytics.setString("Full Name", fullname);
    }
}
