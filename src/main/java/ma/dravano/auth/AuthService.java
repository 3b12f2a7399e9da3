/*
 * Retrofit declaration of the v4 auth endpoints. Login and token calls return the full Response so
 * AuthManager can read status codes and the token headers; tokens travel as request headers.
 */
package ma.dravano.auth;

import ma.dravano.model.JWTTokens;
import ma.dravano.model.LoginRequest;
import ma.dravano.model.User;
import ma.dravano.model.event.EmailToken;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthService {
    /**
     * Returns raw JSON; AuthManager.logout only waits for it to emit.
     */
    @retrofit2.http.DELETE("auth/api/v4/user/{id}")
    Observable<com.google.gson.JsonElement> deleteUser(@Path("id") int id);

    /**
     * Sends the refresh token in a header; the new pair comes back in the JWTTokens body.
     */
    @retrofit2.http.GET("auth/api/v4/accessToken")
    Observable<Response<JWTTokens>> getAccessToken(@Header("refresh-token") String refreshToken);

    @retrofit2.http.POST("auth/api/v4/verified-login")
    Observable<Response<User>> loginVerified(@Body LoginRequest loginRequest);

    @retrofit2.http.GET("auth/api/v4/migrateV3Token")
    Observable<Response<JWTTokens>> migrateV3Token(@Header("token") String token);

    @retrofit2.http.POST("auth/api/v4/loginAnonymously")
    Observable<Response<User>> loginAnonymously(@Body LoginRequest loginRequest);

    @retrofit2.http.GET("auth/api/v4/email-verification-token")
    Observable<EmailToken> getEmailVerificationToken(@Query("email") String email);
}
