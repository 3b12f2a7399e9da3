/*
 * Maps the device's current connection to a PlayerAnalytics network code; mobile is checked first,
 * so if both links report connected the result is MOBILE_DATA (2).
 */
package ma.dravano.model.analytics;

import android.content.Context;

import app.util.NetworkUtils;

public final class PlayerAnalyticsKt {

    public static final int networkType(PlayerAnalytics.Companion companion, Context context) {
        return NetworkUtils.isMobileConnected(context) ? PlayerAnalytics.MOBILE_DATA
                : NetworkUtils.isWifiConnected(context) ? PlayerAnalytics.WIFI
                : PlayerAnalytics.UNKNOWN;
    }
}
