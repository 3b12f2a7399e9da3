package app.dravano.ma.data.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.j_2;

import app.dravano.main.R;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.ui.home.DashboardActivity;

import com.facebook.f0.g_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ma.dravano.auth.AuthManager;

public class LuxeFCMService extends FirebaseMessagingService {
  NotificationManager notificationManager;
  PlaybackPreferences preferences;
  AuthManager authManager;

  private void showNotification(String title, String message, String notificationType,
      String deeplinkId, Bitmap imageBitmap) {
    // Opens the dashboard with the notification type and deep link id as extras.
    Intent intent = new Intent(this, DashboardActivity.class);
    intent.putExtra("notification_type", notificationType);
    intent.putExtra("deep_link_id", deeplinkId);
    // CLEAR_TOP reuses an existing dashboard in the task instead of stacking another one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras of
    // the previous pending intent.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);

    j_2.e_2 builder =
        new j_2.e_2(this, "notification_channel_server");

    builder.e(R.drawable.dravano);
    builder.b(title);
    builder.a((CharSequence) message);
    builder.a(true);
    builder.a(d.h.h.a.a(this, R.color.black));
    builder.a(pendingIntent);
    // A fixed id, so each notification replaces the one before rather than piling up.
    int notificationId = 14;

    if (imageBitmap != null) {
      builder.a(imageBitmap);

      j_2.b s = new j_2.b();
      s.b(imageBitmap);
      // Clears the large icon in the expanded big-picture view, so the image is not shown twice.
      s.a((Bitmap)null);

      builder.a(s);
    }
    notificationManager.notify(notificationId, builder.a());
  }

  @Override public void a(RemoteMessage remoteMessage) {
    super.a(remoteMessage);
    r.a.a.a("Remote message %s", remoteMessage.Z());
    try {
      Map<String, String> data = remoteMessage.Z();
      RemoteMessage.Notification notificationData = remoteMessage.a0();
      // Data payloads take priority; the notification payload is read only when data is null or
      // empty.
      if (data != null && !data.isEmpty()) {
        String title = data.get("title");
        String message = data.get("body");
        String notificationType = data.get("notification_type");
        String deeplinkId = data.get("deep_link_id");
        String imageUrl = data.get("image_url");

        int width = getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.size_media_metadata);

        Bitmap bitmap = null;
        // Blocking Glide get, sized to a square of the media metadata dimension on each side.
        if (imageUrl != null) {
          bitmap = (Bitmap) ((com.bumptech.glide.j_2) com.bumptech.glide.c_2.d(this)
              .c()
              .c())
              .a(imageUrl)
              .b(width, width)
              .get();
        }

        // Data messages missing any of these four fields are dropped without a notification.
        if (title != null && message != null && notificationType != null
            && deeplinkId != null) {
          showNotification(title, message, notificationType, deeplinkId, bitmap);
        }
      } else if (notificationData != null) {
        String title = notificationData.b();
        String message = notificationData.a();
        if (title != null && message != null) {
          showNotification(title, message, null, null, null);
        }
      }
    } catch (Throwable e) {
      r.a.a.b(e, "OnMessageReceived error");
    }
  }

  /**
   * A new token invalidates the earlier registration, so the flag is cleared before
   * re-registering.
   */
  @Override public void b(String refreshedToken) {
    super.b(refreshedToken);
    try {
      r.a.a.a("Refreshed token");
      g_2.a(refreshedToken);
      if (authManager.isLoggedIn()) {
        preferences.setFcmTokenRegistered(false);
        FCMRegisterService.start(this);
      }
    } catch (Throwable e) {
      r.a.a.b(e, "Token refresh error");
    }
  }

  @Override public void onCreate() {
    // Injects fields before the base service starts handling messages.
    g.b.a.a(this);
    super.onCreate();
  }
}
