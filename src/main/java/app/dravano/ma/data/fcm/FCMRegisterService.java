/*
 * Registers this device's Firebase messaging token with the backend, at most once per login, from
 * an IntentService worker thread. fetchFcmToken turns Firebase's asynchronous instance-id task
 * into a blocking Observable. onHandleIntent chains that token into apiClient.registerDevice,
 * blocks for the first response, and then marks the token as registered in PlaybackPreferences. If
 * any step fails, the error is logged and the flag stays false, so the next start tries again.
 * FCMRegisterServiceInjector provides setters for the three dependency fields.
 */
package app.dravano.ma.data.fcm;

import android.content.Context;
import android.content.Intent;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonElement;

import dagger.android.DaggerIntentService;

import io.reactivex.Observable;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import ma.dravano.auth.AuthManager;
import ma.dravano.rest.LuxeServices;

import timber.log.Timber;

public class FCMRegisterService extends DaggerIntentService {

  /**
   * These fields are package-private so the injector in the same package can assign them; they
   * must be set before onHandleIntent reads them.
   */
  PlaybackPreferences preferences;
  AuthManager authManager;
  LuxeServices apiClient;

  public FCMRegisterService() {
    super("FCMRegister");
  }

  // Waits for the Firebase instance token; emits an empty string when the fetch fails
  private Observable<String> fetchFcmToken() {
    return Observable.fromCallable((Callable<String>) () -> {
      // A latch with a count of one holds the callable's thread until the completion listener has
      // stored a token or the empty string.
      CountDownLatch latch = new CountDownLatch(1);
      AtomicReference<String> value = new AtomicReference<>();

      FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
        @Override public void onComplete(Task<InstanceIdResult> task) {
          if (task.isSuccessful()) {
            value.set(task.getResult().getToken());
          } else {
            value.set("");
            Timber.e(task.getException(), "FCM token fetch failed");
          }
          latch.countDown();
        }
      });
      latch.await();
      return value.get();
    });
  }

  /**
   * Queues one run of onHandleIntent by sending an explicit intent for this service through
   * AppUtils.startServiceQuietly.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, FCMRegisterService.class);
    AppUtils.startServiceQuietly(context, intent);
  }

  @Override protected void onHandleIntent(Intent intent) {
    Timber.d("Starting registration FCM");
    // Nothing happens when logged out or when the flag is already set; LuxeFCMService.onNewToken
    // clears the flag to force a new registration.
    if (authManager.isLoggedIn() && !preferences.isFcmTokenRegistered()) {
      try {
        JsonElement response = fetchFcmToken().flatMap(tokenData -> {
          return apiClient.registerDevice(tokenData, 33100, AppUtils.getDeviceModel(),
              AppUtils.getOsVersionName());
        }).blockingFirst();
        Timber.d("Starting registration FCM response %s", response);
        // The flag is set only after a response arrives; any exception jumps past this line and
        // leaves it false.
        preferences.setFcmTokenRegistered(true);
      } catch (Throwable e) {
        Timber.d(e);
      }
    }
  }
}
