/*
 * Immutable snapshot of one player start attempt: whether it succeeded, the delay, app and device
 * details, and network and player type. The constructor stamps the creation time and a generated
 * unique id, and equals and hashCode use only that id. PlayerAnalyticsKt.networkType takes the
 * Companion instance as its first argument and returns the network code that callers pass in here.
 */
package ma.dravano.model.analytics;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

public final class PlayerAnalytics {

    /**
     * Network type codes, as returned by PlayerAnalyticsKt.networkType; UNKNOWN (0) is used when
     * neither a mobile nor a Wi-Fi link is reported.
     */
    public static final int UNKNOWN = 0;
    public static final int WIFI = 1;
    public static final int MOBILE_DATA = 2;
    /**
     * Player type codes reuse the values 1 and 2 of the network codes, so a number means something
     * only together with the field that holds it.
     */
    public static final int RADIO_PLAYER = 1;
    public static final int TRACK_PLAYER = 2;
    public static final int AD_PLAYER = 3;
    public static final Companion Companion = new Companion();
    /**
     * Thirty seconds in milliseconds: TimeUnit.SECONDS.toMillis(30) gives 30000.
     */
    public static final long MAX_DELAY = TimeUnit.SECONDS.toMillis(30);

    private final int app_version;
    private final String brand;
    private final String country;
    private final long delay;
    private final String device_name;
    private final int device_type;
    private final String device_version;
    private final boolean is_success;
    private final int network_type;
    private final int player_type;
    private final String timezone;
    private final String unique_id;
    private final long time;

    public PlayerAnalytics(boolean is_success,
                           long delay,
                           int app_version,
                           int network_type,
                           String device_version,
                           String device_name,
                           String brand,
                           String country,
                           String timezone,
                           int player_type) {
        super();
        this.is_success = is_success;
        this.delay = delay;
        this.app_version = app_version;
        this.network_type = network_type;
        this.device_version = device_version;
        this.device_name = device_name;
        this.brand = brand;
        this.country = country;
        this.timezone = timezone;
        this.player_type = player_type;
        // device_type is not a constructor argument; every instance gets the WIFI value 1.
        device_type = WIFI;
        // The id comes from AppUtils.generateUuid() at construction and is the sole identity for
        // equals and hashCode, so two snapshots with identical values are still unequal unless
        // their ids match.
        String uniqueId = AppUtils.generateUuid();
        unique_id = uniqueId;
        // Creation time in epoch milliseconds, read from the wall clock at construction.
        time = System.currentTimeMillis();
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PlayerAnalytics)) {
            return false;
        }

        return unique_id.equals(((PlayerAnalytics) other).unique_id);
    }

    public final int getApp_version() {
        return app_version;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getCountry() {
        return country;
    }

    public final long getDelay() {
        return delay;
    }

    public final String getDevice_name() {
        return device_name;
    }

    public final int getDevice_type() {
        return device_type;
    }

    public final String getDevice_version() {
        return device_version;
    }

    public final int getNetwork_type() {
        return network_type;
    }

    public final int getPlayer_type() {
        return player_type;
    }

    public final long getTime() {
        return time;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final String getUnique_id() {
        return unique_id;
    }

    @Override
    public int hashCode() {
        return unique_id.hashCode();
    }

    public final boolean is_success() {
        return is_success;
    }

    /**
     * Empty holder with a private constructor; its single static instance is the first parameter
     * of PlayerAnalyticsKt.networkType and carries no data.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
