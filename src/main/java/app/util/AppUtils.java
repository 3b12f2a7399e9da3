/*
 * Static helpers used across the app: number clamping and formatting, pixel conversion, input
 * checks by regular expression, share and store intents, installed-app checks, keyboard and window
 * flags, and starting activities or services with fallbacks. The methods hold no state and work
 * only from their arguments, Build constants and system services fetched from the given Context or
 * Activity. Several share one private builder for plain-text send intents, which the
 * package-specific share methods then narrow with setPackage.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dravano.main.R;

public class AppUtils {

	public static float clamp(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}
	
	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	/**
	 * A linear scan keeps the first index with the smallest absolute distance, so ties go to the
	 * earlier element: query 7 in {5, 9, 6} gives deltas 2, 2, 1 and returns 6. An empty array
	 * throws at collection[0].
	 */
	public static int findClosest(int query, int[] collection) {
		int index = 0;
		int min = Math.abs(collection[0] - query);
		for (int i = 1; i < collection.length; i++) {
			int delta = Math.abs(collection[i] - query);
			if (delta < min) {
				min = delta;
				index = i;
			}
		}
		return collection[index];
	}

	/**
	 * applyDimension returns a float, and the cast truncates it: at density 2.75, 3 dp gives 8.25
	 * and returns 8.
	 */
	public static int dpToPx(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * The span covers the whole text; textColorId is a color resource id resolved through
	 * ContextCompat, not a raw color value.
	 */
	public static SpannableString createColoredText(Context context, int textColorId, String text) {
		SpannableString result = new SpannableString(text);
		result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorId)), 0, text.length(), 0);
		return result;
	}

	public static File getLogFile(Context context) {
		return new File(context.getFilesDir(), "log.txt");
	}
	
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * The input is divided by 60 before it is split, so it is read as seconds: 7500 becomes 125,
	 * which gives "2h 5m". Under an hour only minutes show, so 300 gives "5m". The int casts drop
	 * any fractions.
	 */
	public static String formatMinutes(double value) {
		value /= 60.0;
		int minutes = ((int) value) % 60;
		int hours = ((int) value) / 60;
		if (hours == 0) {
			return minutes + "m";
		}
		return hours + "h " + minutes + "m";
	}

	@SuppressLint("DefaultLocale")
	public static String formatElapsed(int seconds) {
		// At one hour or more an hours field is added: 3725 gives "1:02:05", while 125 gives
		// "2:05".
		if (seconds >= 3600) {
			return String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60 );
		}
		return String.format("%d:%02d", (seconds % 3600) / 60, seconds % 60 );
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or null
	 * if MD5 is not available.
	 */
	private static String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			// Create Hex String
			StringBuilder uuid = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
				// zero-padded pair: byte 0x0A becomes "10a" and then "0a".
				uuid.append(Integer.toHexString(0x100 | (aMessageDigest & 0xFF)).substring(1, 3));
			}
			return uuid.toString();

		} catch (NoSuchAlgorithmException ignored) { }
		return null;
	}

	@SuppressWarnings("unused")
	public static void hideKeyboard(Activity activity) {
		// Does nothing when no view has focus, and any failure is logged instead of thrown.
		try {
			View view = activity.getCurrentFocus();
			if (view != null) {
				Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (service instanceof InputMethodManager) {
					InputMethodManager manager = (InputMethodManager) service;
					manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		} catch (Throwable error) {
			timber.log.Timber.e(error);
		}
	}

	public static void copyToClipboard(Activity activity, String text) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Copied Text", text);
		if (clipboard != null) {
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * When no app handles the intent, a short app-not-found toast is shown instead of the
	 * exception.
	 */
	public static void startActivitySafely(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException ignored) {
			Toast.makeText(context, R.string.msg_app_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Unlike startActivitySafely, an ActivityNotFoundException from here reaches the caller.
	 */
	public static void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	public static void setBackgroundFromBitmap(View view, Bitmap bitmap) {
		// Palette generation runs synchronously on the calling thread; dark gray is used when no
		// dominant color is found.
		view.setBackgroundColor(androidx.palette.graphics.Palette.from(bitmap).generate().getDominantColor(Color.DKGRAY));
	}

	/**
	 * A null activity or window leaves the flags untouched.
	 */
	public static void setSecure(boolean secure, Activity activity) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		if (window == null) {
			return;
		}
		if (secure) {
			window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Keeps the activity's screen on while on is true (FLAG_KEEP_SCREEN_ON). A null activity or
	 * window is ignored.
	 */
	public static void setKeepScreenOn(boolean on, Activity activity) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		if (on) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static boolean isValidEmail(CharSequence value) {
		String emailPattern =
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
			"\\@" +
			"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
			"(" +
		    "\\." +
			"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
			")+";
		// matches() requires the whole string to fit the pattern, not just a substring of it.
		if(value == null || value.length() == 0 || !String.valueOf(value).matches(emailPattern)) {
			return false;
		}
		return true;
	}

	private static Intent createStoreIntent(Activity activity, String baseUrl) {
		// This app's package name is added to the store URL as its id query parameter.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, activity.getPackageName())));
		// On API 21 and later NEW_DOCUMENT gives the store its own task entry; older levels use
		// the deprecated CLEAR_WHEN_TASK_RESET instead. NO_HISTORY keeps it off the back stack
		// either way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		} else {
			//noinspection deprecation
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		}
		return intent;
	}

	public static Intent createShareChooser(String message) {
		Intent shareIntent = createShareIntent(message);
		return Intent.createChooser(shareIntent,"Share via");
	}

	/**
	 * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap; returns null when the
	 * resource yields no drawable.
	 */
	public static Bitmap drawableToBitmap(Context context, int drawableRes) {
		Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
		if (drawable != null) {
			Canvas canvas = new Canvas();
			Bitmap bitmap = Bitmap.createBitmap(
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
			canvas.setBitmap(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmap;
		}
		return null;
	}

	public static String getOsVersionName() {
		return Build.VERSION.RELEASE;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void hideSystemUi(Activity activity) {
		// Below KitKat the method returns without changing anything, since
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Re-apply fullscreen whenever the system brings the bars back
		decorView.setOnSystemUiVisibilityChangeListener((int visibility) -> {
			if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
				hideSystemUi(activity);
			}
		});
	}

	@SuppressWarnings("WeakerAccess")
	public static void startServiceSafely(Context context, Intent intent) {
		// If the plain start throws, for example under background start limits on newer Android
		// versions, the intent is retried as a foreground service. A failure in that retry is not
		// caught.
		try {
			context.startService(intent);
		} catch (Throwable error) {
			timber.log.Timber.d(error);
			ContextCompat.startForegroundService(context, intent);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public static boolean isMessengerInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, and that
			// maps to false. The same check repeats below for other package names.
			manager.getPackageInfo("com.facebook.orca", PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) { }
		return false;
	}

	@SuppressWarnings("WeakerAccess")
	public static boolean isValidName(CharSequence value) {
		// Accepts either one token of 2 to 15 non-space characters, or two such tokens joined by
		// one space and followed by up to 15 more characters of any kind. So "ab" and "ab cd"
		// pass, while "a" fails.
		String pattern1 = "^\\S{2,15}$";
		String pattern2 = "^\\S{2,15} \\S{2,15}.{0,15}$";
		if(value == null  || value.length() == 0) {
			return false;
		}
		if (!String.valueOf(value).matches(pattern1) && !String.valueOf(value).matches(pattern2)) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unused")
	public static int spToPx(Context context, int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	@SuppressWarnings("unused")
	public static Intent createFacebookIntent(String message) {
		// Narrows the shared plain-text send intent to one package. If that package is missing,
		// starting the intent fails with ActivityNotFoundException.
		Intent intent = createShareIntent(message);
		intent.setPackage("com.facebook.katana");
		return intent;
	}

	public static String generateUuid() {
		// A random UUID is hashed, so the result is 32 lowercase hex characters with no dashes, or
		// null if MD5 is unavailable.
		return md5(UUID.randomUUID().toString());
	}

	@SuppressWarnings("unused")
	public static void openPlayStore(Activity activity) {
		try {
			// A missing store handler is only printed as a stack trace; nothing is shown to the
			// user.
			activity.startActivity(createStoreIntent(activity, "https://play.google.com/store/apps/details"));
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	public static void startServiceQuietly(Context context, Intent intent) {
		try {
			// Same start as startServiceSafely, but with no foreground fallback; any failure is
			// only logged.
			context.startService(intent);
		} catch (Throwable error) {
			timber.log.Timber.d(error);
		}
	}

	public static boolean isFacebookInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			manager.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) { }
		return false;
	}

	@SuppressWarnings("unused")
	public static boolean isValidUsername(CharSequence value) {
		String regex = "^[a-zA-Z0-9_]{4,16}$";
		if(value == null  || value.length() == 0) {
			return false;
		}
		if (!String.valueOf(value).matches(regex)) {
			return false;
		}
		return true;
	}

	public static Intent createInstagramIntent(String message) {
		Intent intent = createShareIntent(message);
		intent.setPackage("com.instagram.android");
		return intent;
	}

	@SuppressWarnings("WeakerAccess")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setLayoutStable(Activity activity) {
		// As in hideSystemUi, the listener reapplies LAYOUT_STABLE whenever that bit is cleared,
		// but this method has no API-level guard.
		View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		decorView.setOnSystemUiVisibilityChangeListener((int visibility) -> {
			if ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == 0) {
				setLayoutStable(activity);
			}
		});
	}

	@SuppressWarnings("WeakerAccess")
	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@SuppressWarnings("unused")
	public static boolean isInstagramInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			manager.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) { }
		return false;
	}

	private static Intent createShareIntent(String message) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// Every share intent built here carries the same fixed subject; callers change only the
		// text.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample FM");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		return shareIntent;
	}

	public static void showKeyboard(Activity activity) {
		// Shows the soft keyboard for the focused view. Nothing happens without a focused view,
		// and failures are only logged.
		try {
			View view = activity.getCurrentFocus();
			if (view != null) {
				Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (service instanceof InputMethodManager) {
					InputMethodManager manager = (InputMethodManager) service;
					manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		} catch (Throwable error) {
			timber.log.Timber.e(error);
		}
	}

	@SuppressWarnings("unused")
	public static boolean isAboveMarshmallow() {
		// The comparison is strict: API 23 itself returns false, and only 24 and later return
		// true.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
	}

	public static boolean isTwitterInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			manager.getPackageInfo("com.twitter.android", PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) { }
		return false;
	}

	public static Intent createMessengerIntent(String message) {
		Intent intent = createShareIntent(message);
		intent.setPackage("com.facebook.orca");
		return intent;
	}

	public static boolean isWhatsAppInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			manager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) { }
		return false;
	}

	public static Intent createWhatsAppIntent(String message) {
		Intent intent = createShareIntent(message);
		intent.setPackage("com.whatsapp");
		return intent;
	}

	public static void openWhatsAppChat(Context context) {
		AppUtils.openUrl(context, "https://wa.me/0000000000");
	}

	/**
	 * Matches a marker such as "__w-320-480__" and captures the dash-separated numbers after "w-".
	 */
	private static final Pattern RESOURCE_NAME_PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");

	public static String fixResourceName(String resourceName) {
		if (resourceName == null) {
			return resourceName;
		}
		Matcher matcher = RESOURCE_NAME_PATTERN.matcher(resourceName);
		// Only the first marker counts. Its first number becomes the width, and the whole marker
		// is replaced by "w" plus that width, so "img__w-320-480__" becomes "imgw320". A width of
		// zero leaves the name unchanged.
		if (matcher.find()) {
			String group = matcher.group(1);
			String[] parts = group.split("-");
			int width = 0;
			if (parts.length > 0) {
				width = Integer.parseInt(parts[0]);
			}
			if (width > 0) {
				resourceName = matcher.replaceFirst("w" + width);
			}
		}
		return resourceName;
	}

	public static void shareNowPlaying(Context context) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample FM");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "#NowPlaying Sample FM - Dance & lounge music https://stream.samplefm.example/live #SampleFM");
		// The send intent is wrapped in a chooser, so the user picks the target app each time.
		context.startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
}
