/*
 * Returns the system NotificationManager, looked up by getSystemService on the given Context and
 * cast from Object.
 */
package app.dravano.main;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Supplies the system NotificationManager that NotificationManagerFactory provides.
 */
public class NotificationModule {

    public NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
