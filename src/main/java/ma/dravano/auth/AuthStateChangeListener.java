package ma.dravano.auth;

public interface AuthStateChangeListener {

    /**
     * Called when authentication state changes after login or logout operations
     */
    void onAuthStateChanged(AuthManager.AuthState authState);
}
