package app.dravano.ma.data.fcm;

import android.content.Context;
import android.content.Intent;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import f.b.a.d.i.c_2;
import f.b.a.d.i.h_2;
import f.b.b.l_2;

import g.b.f_2;

import i.b.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import ma.dravano.auth.AuthManager;
import ma.dravano.rest.LuxeServices;

/**
 * Registers the Firebase token with the backend once per login; the registered flag in preferences
 * stops repeat work until a token refresh clears it.
 */
public class FCMRegisterService extends f_2 {

  PlaybackPreferences preferences;
  AuthManager authManager;
  LuxeServices apiClient;

  public FCMRegisterService() {
    super("FCMRegister");
  }

  // Waits for the Firebase instance token; emits an empty string when the fetch fails
  private i_2<String> fetchFcmToken() {
    return i_2.b((Callable<String>) () -> {
      // The Firebase task is asynchronous, so the latch blocks the callable's thread until the
      // completion listener has stored a value.
      CountDownLatch latch = new CountDownLatch(1);
      AtomicReference<String> value = new AtomicReference<>();

      FirebaseInstanceId.l().b().a(new c_2<com.google.firebase.iid.a>() {
        @Override public void a(h_2<com.google.firebase.iid.a> task) {
          if (task.e()) {
            value.set(task.b().a());
          } else {
            value.set("");
            r.a.a.b(task.a(), "FCM token fetch failed");
          }
          latch.countDown();
        }
      });
      // Waits with no timeout; if the listener never fires, this worker thread stays blocked.
      latch.await();
      return value.get();
    });
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, FCMRegisterService.class);
    l.a.a.d.f_2.c(context, intent);
  }

  @Override protected void onHandleIntent(Intent intent) {
    r.a.a.a("Starting registration FCM");
    // Skips the network call when logged out or when this token was already sent.
    if (authManager.isLoggedIn() && !preferences.isFcmTokenRegistered()) {
      try {
        l_2 response = fetchFcmToken().a(tokenData -> {
          return apiClient.registerFcmToken(tokenData, 33100, l.a.a.d.f_2.a(),
              l.a.a.d.f_2.b());
        }).b();
        r.a.a.a("Starting registration FCM response %s", response);
        // Set only after the call returned without throwing, so a failed attempt is retried on the
        // next start.
        preferences.setFcmTokenRegistered(true);
      } catch (Throwable e) {
        r.a.a.a(e);
      }
    }
  }
}
