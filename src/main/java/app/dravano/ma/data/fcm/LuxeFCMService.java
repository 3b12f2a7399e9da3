/*
 * Handles Firebase Cloud Messaging traffic. Incoming messages become one system notification that
 * opens DashboardActivity, and token refreshes start a new backend registration. onMessageReceived
 * prefers the data payload: title, body, type, deep-link id and an optional image URL. It falls
 * back to the notification payload only when data is empty. showNotification builds the
 * notification and posts it through the injected NotificationManager. onNewToken clears the
 * registered flag in PlaybackPreferences and starts FCMRegisterService, which checks that same
 * flag.
 */
package app.dravano.ma.data.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.dravano.main.R;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.ui.home.DashboardActivity;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;

import ma.dravano.auth.AuthManager;

import timber.log.Timber;

public class LuxeFCMService extends FirebaseMessagingService {
  NotificationManager notificationManager;
  PlaybackPreferences preferences;
  AuthManager authManager;

  /**
   * Type and deep-link id travel to DashboardActivity as the extras "notification_type" and
   * "deep_link_id". The notification-payload path passes null for both, and null for the image.
   */
  private void showNotification(String title, String message, String notificationType,
      String deeplinkId, Bitmap imageBitmap) {
    Intent intent = new Intent(this, DashboardActivity.class);
    intent.putExtra("notification_type", notificationType);
    intent.putExtra("deep_link_id", deeplinkId);
    // CLEAR_TOP means that if DashboardActivity is already in the task, the activities above it
    // are finished and that instance receives the intent.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
    // PendingIntent whose extras are replaced by the latest call.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this, "notification_channel_server");

    builder.setSmallIcon(R.drawable.dravano);
    builder.setContentTitle(title);
    builder.setContentText((CharSequence) message);
    builder.setAutoCancel(true);
    builder.setColor(ContextCompat.getColor(this, R.color.black));
    builder.setContentIntent(pendingIntent);
    // With a fixed id, each new notification replaces the one currently shown instead of adding
    // another.
    int notificationId = 14;

    if (imageBitmap != null) {
      builder.setLargeIcon(imageBitmap);

      NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
      s.bigPicture(imageBitmap);
      // Clearing the big large icon keeps the picture from appearing twice when the notification
      // is expanded.
      s.bigLargeIcon((Bitmap)null);

      builder.setStyle(s);
    }
    notificationManager.notify(notificationId, builder.build());
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    Timber.d("Remote message %s", remoteMessage.getData());
    try {
      Map<String, String> data = remoteMessage.getData();
      RemoteMessage.Notification notificationData = remoteMessage.getNotification();
      // The data payload wins whenever it has entries; the notification payload is read only when
      // data is null or empty.
      if (data != null && !data.isEmpty()) {
        String title = data.get("title");
        String message = data.get("body");
        String notificationType = data.get("notification_type");
        String deeplinkId = data.get("deep_link_id");
        String imageUrl = data.get("image_url");

        // The image is requested as a centre-cropped square, size_media_metadata pixels on each
        // side.
        int width = getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.size_media_metadata);

        Bitmap bitmap = null;
        if (imageUrl != null) {
          try {
            // submit().get() blocks until Glide delivers the bitmap. On failure the bitmap stays
            // null and the notification is posted without a picture.
            bitmap = Glide.with(this)
                .asBitmap()
                .centerCrop()
                .load(imageUrl)
                .submit(width, width)
                .get();
          } catch (Exception e) {
            Timber.e(e, "Notification image load error");
          }
        }

        // All four fields must be present; if any is missing, the message is dropped and appears
        // only in the debug log above.
        if (title != null && message != null && notificationType != null
            && deeplinkId != null) {
          showNotification(title, message, notificationType, deeplinkId, bitmap);
        }
      } else if (notificationData != null) {
        String title = notificationData.getTitle();
        String message = notificationData.getBody();
        if (title != null && message != null) {
          showNotification(title, message, null, null, null);
        }
      }
    } catch (Throwable e) {
      // Catching Throwable keeps a malformed message from propagating out of the messaging
      // callback.
      Timber.e(e, "OnMessageReceived error");
    }
  }

  @Override public void onNewToken(String refreshedToken) {
    super.onNewToken(refreshedToken);
    try {
      Timber.d("Refreshed token");
      // The token goes to Facebook app events whether or not the user is logged in.
      AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);
      if (authManager.isLoggedIn()) {
        // Clearing the flag lets FCMRegisterService get past its already-registered check and send
        // the new token.
        preferences.setFcmTokenRegistered(false);
        FCMRegisterService.start(this);
      }
    } catch (Throwable e) {
      Timber.e(e, "Token refresh error");
    }
  }

  @Override public void onCreate() {
    // Injection runs before super.onCreate, so the fields are set by the time message and token
    // callbacks use them.
    AndroidInjection.inject(this);
    super.onCreate();
  }
}
