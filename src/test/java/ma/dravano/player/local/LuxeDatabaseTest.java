/*
 * Checks the Room database that DatabaseModule builds. One test writes a version 1 file by hand
 * with plain SQLite and then opens it through the module, so the migrations run; the other checks
 * the DAO's "except" queries on a fresh database. Every DAO call goes through run, which submits
 * it to a single-thread executor and blocks, and tearDown closes the database on that same thread.
 * open creates the database only when called, so the migration test can lay down its file first.
 */
package ma.dravano.player.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ma.dravano.model.TrackDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download database as DatabaseModule builds it: its migrations and the DAO's queries. */
@RunWith(RobolectricTestRunner.class)
public class LuxeDatabaseTest {
    /**
     * A single worker thread, so DAO calls and the final close run in order and never on the test
     * thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Application app;
    private LuxeDatabase database;
    private DownloadDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The database is still null when a test never called open.
        if (database != null) run(() -> { database.close(); return null; });
        io.shutdown();
    }

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private <T> T run(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private void open() {
        DatabaseModule module = new DatabaseModule();
        // Built through the same factory the app uses, so it opens the same file name and runs the
        // same migrations.
        database = LuxeDatabaseFactory.create(module, () -> app).get();
        dao = DownloadDaoFactory.create(module, () -> database).get();
    }

    @Test
    public void migratesVersionOneToTheSchemaTheDaoUses() throws Exception {
        // The file must sit at the name the module opens; otherwise Room would create an empty
        // database and the lookups below would return null.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("LUXE_RADIO"), null);
        // The version 1 table has no title column; after migration the title reads as an empty
        // string.
        v1.execSQL("CREATE TABLE TrackDownloadInfo (id INTEGER NOT NULL, trackId INTEGER NOT NULL, trackType INTEGER NOT NULL,"
                + " downloadUrl TEXT, downloadState INTEGER NOT NULL, PRIMARY KEY(id))");
        v1.execSQL("INSERT INTO TrackDownloadInfo VALUES (?, ?, ?, ?, ?)", new Object[] {1, 10, 2, "http://h/10.mp3", 1});
        v1.execSQL("INSERT INTO TrackDownloadInfo VALUES (?, ?, ?, ?, ?)", new Object[] {2, 11, 1, "http://h/11.mp3", 2});
        // The three rows hold states 1, 2 and 3; after migration they read 2, 3 and 5, so each
        // state is remapped rather than copied.
        v1.execSQL("INSERT INTO TrackDownloadInfo VALUES (?, ?, ?, ?, ?)", new Object[] {3, 12, 1, "http://h/12.mp3", 3});
        // Writes SQLite's user_version, which Room reads as the schema version it must migrate
        // from.
        v1.setVersion(1);
        // Closed before open so that Room takes over the file alone.
        v1.close();

        open();
        // Opening runs MIGRATION_1_2 and MIGRATION_2_3, then Room checks the tables against the entities.
        TrackDownloadInfo cover = run(() -> dao.getTrackDownloadInfo(10, 2));
        assertEquals(2, cover.downloadState);
        assertEquals("", cover.trackTitle);
        assertEquals("http://h/10.mp3", cover.getUrl());
        assertEquals(3, run(() -> dao.getTrackDownloadInfo(11, 1)).downloadState);
        assertEquals(5, run(() -> dao.getTrackDownloadInfo(12, 1)).downloadState);

        DownloadEntity coverEntity = run(() -> dao.getOfflineDownload(10, 2));
        // Migration also fills the offline download table, one row per old row: track type 2 gets
        // typeId -2 and type 2, while track type 1 gets typeId -1.
        assertEquals(-2, coverEntity.typeId);
        assertEquals(2, coverEntity.type);
        assertEquals(-1, run(() -> dao.getOfflineDownload(11, 1)).typeId);
        assertEquals(3, run(() -> dao.getOfflineDownloads()).size());

        // The migrated tables take the DAO's writes.
        run(() -> { dao.insertOfflineDownload(new DownloadEntity(7, 3, 20, 2)); return null; });
        assertEquals(7, run(() -> dao.getOfflineDownload(20, 2)).typeId);
        cover.trackTitle = "Cover";
        cover.setDownloadState(3);
        // The update writes the changed title and state back to the row with the same key.
        run(() -> { dao.updateTrackDownloadInfo(cover); return null; });
        assertEquals("Cover", run(() -> dao.getTrackDownloadInfo(10, 2)).trackTitle);
        run(() -> { dao.deleteTrackDownloadInfo(12, 1); return null; });
        assertNull(run(() -> dao.getTrackDownloadInfo(12, 1)));
    }

    /**
     * Sorted so the assertions do not depend on the order in which the query returns rows.
     */
    private List<Integer> trackIds(List<DownloadEntity> entities) {
        List<Integer> ids = new ArrayList<>();
        for (DownloadEntity e : entities) ids.add(e.trackId);
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void exceptQueriesKeepTheListedTracksAndPlaylists() throws Exception {
        open();
        run(() -> {
            // Tracks 1 to 3 belong to playlist 7 of type 3, track 4 to playlist 8, and track 5 to
            // the library list -2 of type 2.
            for (int track = 1; track <= 3; track++) dao.insertOfflineDownload(new DownloadEntity(7, 3, track, 2));
            dao.insertOfflineDownload(new DownloadEntity(8, 3, 4, 2));
            dao.insertOfflineDownload(new DownloadEntity(-2, 2, 5, 2));
            return null;
        });
        // A track with no row gives null rather than an exception.
        assertNull(run(() -> dao.getOfflineDownload(99, 2)));

        // Within playlist 7 only track 2 is outside the kept list; playlist 8 is not touched.
        int[] kept = {1, 3};
        assertEquals(List.of(2), trackIds(run(() -> dao.getOfflineDownloadsExcept(kept, 7, 3))));
        run(() -> { dao.deleteOfflineDownloadsExcept(kept, 7, 3); return null; });
        assertEquals(List.of(1, 3, 4, 5), trackIds(run(() -> dao.getOfflineDownloads())));

        // Only user playlists (type 3) are matched by the playlist lists, never the library list -2.
        assertEquals(List.of(4), trackIds(run(() -> dao.getPlaylistDownloadsExcept(List.of(7)))));
        run(() -> { dao.deletePlaylistDownloadsExcept(List.of(7)); return null; });
        // Playlist 8's track 4 is gone, while playlist 7 and the library list stay.
        assertEquals(List.of(1, 3, 5), trackIds(run(() -> dao.getOfflineDownloads())));

        // An empty list keeps no playlist.
        run(() -> { dao.deletePlaylistDownloadsExcept(List.of()); return null; });
        // Only track 5, from the library list, survives.
        assertEquals(List.of(5), trackIds(run(() -> dao.getOfflineDownloads())));
    }
}
