/*
 * Stores the legacy user token under user_token; AuthManager treats its presence as the signal to
 * migrate rather than refresh tokens.
 */
package ma.dravano.auth;

import android.content.SharedPreferences;

public final class TokenStorage {
    private final SharedPreferences preferences;

    public TokenStorage(SharedPreferences userPreferences) {
        this.preferences = userPreferences;
    }

    public final String getUserToken() {
        return this.preferences.getString("user_token", null);
    }

    /**
     * Null removes the key.
     */
    public final void setUserToken(String userToken) {
        this.preferences.edit().putString("user_token", userToken).apply();
    }

    /**
     * False for a missing or empty value.
     */
    public final boolean hasUserToken() {
        CharSequence charSequence = this.getUserToken();
        return !(charSequence == null || charSequence.length() == 0);
    }
}
