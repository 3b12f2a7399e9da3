/*
 * Holds an access token and a refresh token, which Gson maps from the JSON keys access_token and
 * refresh_token through the SerializedName annotations.
 */
package ma.dravano.model;

import com.google.gson.annotations.SerializedName;

public final class JWTTokens {
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("refresh_token")
	private String refreshToken;

	public final String getAccessToken() {
		return accessToken;
	}

	public final String getRefreshToken() {
		return refreshToken;
	}

	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public final void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
