/*
 * Keeps the current user as Gson JSON under user_info; every getUser call parses it again, so each
 * caller gets a separate object.
 */
package ma.dravano.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import ma.dravano.model.User;

public final class UserStorage {
    private final SharedPreferences preferences;
    private final Gson gson;

    public UserStorage(SharedPreferences userPreferences, Gson gson) {
        this.preferences = userPreferences;
        this.gson = gson;
    }

    public final User getUser() {
        String string = this.preferences.getString("user_info", null);
        if (string != null) {
            User user = this.gson.fromJson(string, User.class);
            return user;
        }
        return null;
    }

    public final void saveUser(User user) {
        this.preferences.edit().putString("user_info", this.gson.toJson(user)).apply();
    }

    /**
     * Stores Gson's JSON for null, the text null, which getUser parses back to null, so the user
     * reads as absent.
     */
    public final void clearUser() {
        this.saveUser(null);
    }
}
