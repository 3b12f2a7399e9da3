/*
 * Home-screen widget receiver that draws the radio's current show or the track player's current
 * track, and handles its own play/pause broadcast. update() sends the standard update broadcast,
 * which ends in onUpdate. onReceive injects the dependencies before anything else, because both
 * the play/pause action and onUpdate read them. The radio view hides the play/pause button; the
 * track view sets the button's icon from the player state and wires it to ACTION_PLAY_PAUSE.
 */
package app.dravano.ma.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.dravano.main.R;

import dagger.android.AndroidInjection;

import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.shows.ShowRepository;

/**
 * The home-screen widget: what the radio or the track player is playing, and a play/pause button
 * for tracks. Tapping the title opens the app.
 */
public class LuxeWidgetProvider extends AppWidgetProvider {
    /**
     * Action of the button's own broadcast; onReceive handles it and never passes it to
     * AppWidgetProvider.
     */
    static final String ACTION_PLAY_PAUSE = "app.dravano.ma.widget.action_play_pause";

    PlayerTypeStore playerTypeStore;
    RadioPreferences radioPreferences;
    ShowRepository showRepository;
    PlaybackController playbackController;

    /**
     * Asks every placed widget to redraw; nothing is sent when none is placed.
     */
    public static void update(Context context) {
        // Devices without home-screen widgets have no AppWidgetManager.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // IDs of this provider's widgets only; an empty array means none is placed.
        int[] ids = manager == null ? null : manager.getAppWidgetIds(new ComponentName(context, LuxeWidgetProvider.class));
        if (ids != null && ids.length > 0) {
            // An explicit intent to this provider that carries every ID, so one onUpdate redraws
            // all placed widgets.
            context.sendBroadcast(new Intent(context, LuxeWidgetProvider.class)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Android creates a new receiver object for each broadcast, so injection runs every time
        // before any field is read.
        AndroidInjection.inject(this, context);
        if (ACTION_PLAY_PAUSE.equals(intent.getAction())) {
            // Toggles based on the player's current state; this branch does not redraw the widget
            // icon.
            if (playbackController.isPlaying()) {
                playbackController.pause();
            } else {
                playbackController.play();
            }
            return;
        }
        // Other actions, including the update broadcast, go to AppWidgetProvider, which passes
        // updates on to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_luxe);
        // Player type 1 is the radio; the others are drawn from the track player.
        boolean radio = playerTypeStore.getCurrentPlayer() == 1;
        if (radio) {
            RadioShow show = showRepository.getCurrentShow();
            // Without a current show, the title falls back to the radio label; the subtitle
            // appears only while the radio is on and a show is known.
            views.setTextViewText(R.id.widget_title, show != null ? show.getName() : context.getString(R.string.widget_radio));
            views.setTextViewText(R.id.widget_subtitle, radioPreferences.isRadioOn() && show != null ? show.getSubtitle() : "");
        } else {
            Track track = playbackController.getCurrentTrack();
            views.setTextViewText(R.id.widget_title, track != null ? track.getTitle() : context.getString(R.string.widget_nothing_playing));
            views.setTextViewText(R.id.widget_subtitle, track != null ? track.getAuthorName() : "");
            views.setImageViewResource(R.id.widget_play_pause, playbackController.isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            // Request code 0 with FLAG_UPDATE_CURRENT gives every widget the same play/pause
            // PendingIntent.
            views.setOnClickPendingIntent(R.id.widget_play_pause, PendingIntent.getBroadcast(context, 0,
                    new Intent(context, LuxeWidgetProvider.class).setAction(ACTION_PLAY_PAUSE),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Set after both branches, so every redraw hides the button for the radio and shows it for
        // tracks.
        views.setViewVisibility(R.id.widget_play_pause, radio ? View.GONE : View.VISIBLE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launcher activity there is no launch intent, and the title then
        // does nothing when tapped.
        if (launch != null) {
            views.setOnClickPendingIntent(R.id.widget_title, PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The same RemoteViews goes to every ID passed in, so all placed widgets look the same.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
