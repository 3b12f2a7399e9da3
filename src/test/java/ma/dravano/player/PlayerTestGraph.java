package ma.dravano.player;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.player.advertisement.AdvertisementRepositoryFactory;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The player objects wired through their factories, as the app component wires them. */
final class PlayerTestGraph {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences preferences = app.getSharedPreferences("player_test", Context.MODE_PRIVATE);
    final Gson gson = new Gson();
    final PlayerTypeStore playerTypeStore = PlayerTypeStoreFactory.create(() -> preferences).get();
    final AdvertisementPreferences advertisementPreferences = AdvertisementPreferencesFactory.create(() -> preferences, () -> gson).get();
    final AdvertisementPlayerManager advertisementPlayerManager = AdvertisementPlayerManagerFactory
            .create(() -> app, () -> playerTypeStore, () -> advertisementPreferences).get();
    final RadioPreferences radioPreferences = new RadioPreferences(preferences);
    final PlayerPreferences playerPreferences = new PlayerPreferences(preferences, gson);

    PlaybackController newPlaybackController() {
        return PlaybackControllerFactory.create(() -> app, () -> advertisementPlayerManager,
                AdvertisementRepositoryFactory.create(() -> null, () -> advertisementPreferences, EventBus::getDefault,
                        () -> null, () -> gson),
                () -> playerTypeStore, () -> playerPreferences).get();
    }

    RadioPlayerController newRadioPlayerController() {
        return RadioPlayerControllerFactory.create(() -> app, () -> radioPreferences,
                () -> advertisementPlayerManager, () -> playerTypeStore).get();
    }

    VideoPlaybackManager newVideoPlaybackManager() {
        return VideoPlaybackManagerFactory.create(() -> playerTypeStore,
                VideoPreferencesFactory.create(() -> preferences, () -> gson), () -> app,
                AdvertisementRepositoryFactory.create(() -> null, () -> advertisementPreferences, EventBus::getDefault,
                        () -> null, () -> gson),
                () -> advertisementPlayerManager).get();
    }

    /** The intents sent to services since the last call. */
    List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            intents.add(intent);
        }
        return intents;
    }

    static List<Track> tracks(int count) {
        List<Track> tracks = new ArrayList<>();
        for (int id = 1; id <= count; id++) {
            Track track = new Track();
            track.id = id;
            track.type = Track.COVER_TRACK;
            track.name = "Track " + id;
            tracks.add(track);
        }
        return tracks;
    }

    /** A minute of a 440 Hz tone as 8 kHz 16-bit mono PCM in WAV form. */
    static Buffer tone() {
        int rate = 8000;
        ByteBuffer pcm = ByteBuffer.allocate(rate * 2 * 60).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate * 60; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.capacity());
        return new Buffer().write(header.array()).write(pcm.array());
    }
}
