/*
 * Gathers device and build details. The version values are fixed at construction by the caller.
 * Manufacturer, model, OS version, network country, Android ID and time zone are read fresh from
 * the platform on every call.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

public class DeviceInfo {

	private final Context context;
	
	private final int versionCode;
	private final String versionName;
	
	public DeviceInfo(Context context, String versionName, int versionCode) {
		this.context = context;
		this.versionCode = versionCode;
		this.versionName = versionName;
	}
	
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getNetworkCountry() {
		// The country comes from the registered mobile network, not from the device locale.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getNetworkCountryIso();
	}
	
	public String getOsVersion() {
		return AppUtils.getOsVersionName();
	}

	@SuppressLint("HardwareIds")
	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public String getModel() {
		return Build.MODEL;
	}
	
	public String getTimeZoneId() {
		return TimeZone.getDefault().getID();
	}
}
