/*
 * Immutable result of a login attempt, pairing the auth state read at that moment with an
 * AuthError whose message is copied in at construction.
 */
package ma.dravano.auth;

public final class AuthResponse {
    private final AuthManager.AuthState authState;
    private final AuthManager.AuthError error;
    private final String errorMessage;

    /**
     * error must not be null, since its message is read here.
     */
    public AuthResponse(AuthManager.AuthState authState, AuthManager.AuthError error) {
        this.authState = authState;
        this.error = error;
        this.errorMessage = this.error.getMessage();
    }

    public final AuthManager.AuthError getError() {
        return this.error;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isError() {
        return this.error != AuthManager.AuthError.NONE;
    }

    /**
     * Equality uses authState and error only; errorMessage follows from error.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AuthResponse) {
                AuthResponse authResponse = (AuthResponse)object;
                if (this.authState == authResponse.authState && this.error == authResponse.error) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AuthManager.AuthState authState = this.authState;
        int n2 = 0;
        int n3 = authState != null ? authState.hashCode() : 0;
        int n4 = n3 * 31;
        AuthManager.AuthError authError = this.error;
        if (authError != null) {
            n2 = authError.hashCode();
        }
        return n4 + n2;
    }

    @Override
    public String toString() {
        return "AuthResponse(authState=" + this.authState + ", error=" + this.error + ")";
    }
}
