/*
 * Stand-in for the app's server: catalogue loader. Replaces the real content database with
 * stubs/server/data/catalogue.json (tracks, albums, artists, curators, cover playlists and
 * collections, podcast categories, shows and episodes, radio schedule, feeds, advertisements,
 * what's new items and game questions). Read once at start; never written.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

final class Catalogue {
  final Path file, mediaDir;
  final JsonObject root, settings;
  final Map<Integer, JsonObject> artists, curators, albums, coverTracks, coverPlaylists, collections,
      categories, shows, podcastTracks, radioShows, questions;
  final long loadedAt = System.currentTimeMillis();

  Catalogue(Path file) throws IOException {
    this.file = file.toAbsolutePath().normalize();
    this.mediaDir = this.file.getParent().resolve("media");
    if (!Files.isRegularFile(file)) throw new IOException("Catalogue not found: " + this.file + " (run from the checkout or pass --data)");
    try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { root = JsonParser.parseReader(r).getAsJsonObject(); }
    settings = root.getAsJsonObject("settings");
    artists = index("artists");
    curators = index("curators");
    albums = index("albums");
    coverTracks = index("cover_tracks");
    coverPlaylists = index("cover_playlists");
    collections = index("covers_collections");
    categories = index("podcast_categories");
    shows = index("podcast_shows");
    podcastTracks = index("podcast_tracks");
    radioShows = index("radio_shows");
    questions = index("game_questions");
  }

  private Map<Integer, JsonObject> index(String key) {
    Map<Integer, JsonObject> m = new LinkedHashMap<>();
    for (JsonElement e : array(key)) m.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    return m;
  }

  JsonArray array(String key) {
    JsonElement e = root.get(key);
    return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
  }

  static List<Integer> ids(JsonObject o, String key) {
    List<Integer> l = new ArrayList<>();
    JsonElement e = o == null ? null : o.get(key);
    if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsInt());
    return l;
  }

  /** Finds the data file: an explicit path, else stubs/server/data/catalogue.json in or above the working dir. */
  static Path locate(String explicit) {
    if (explicit != null) return Path.of(explicit);
    String prop = System.getProperty("stub.data");
    if (prop != null) return Path.of(prop);
    Path rel = Path.of("stubs", "server", "data", "catalogue.json");
    for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
      if (Files.isRegularFile(d.resolve(rel))) return d.resolve(rel);
    }
    return rel;
  }
}
