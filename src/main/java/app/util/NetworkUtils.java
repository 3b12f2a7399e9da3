/*
 * Answers connectivity questions about the active default network. Each check fetches that network
 * anew and treats a missing one as not connected, and the type checks also require it to be
 * connected.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	private static NetworkInfo getActiveNetworkInfo2(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when there is no default network, which each caller treats as disconnected.
		return connectivity.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null && info.isConnected();
	}

	@SuppressWarnings("unused")
	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null
			   && info.isConnected()
			   && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null
			   && info.isConnected()
			   && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
