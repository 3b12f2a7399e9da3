/*
 * Stand-in for the app's server: the REST endpoints. Replaces the real auth, content, cover,
 * podcast, radio, favourite, search, queue, feed, ads, share, game, upload, feedback, analytics
 * and settings services that the client's Retrofit interfaces (ma.dravano.rest.LuxeServices,
 * ma.dravano.auth.AuthService) call. Paths, parameter names and JSON field names follow the
 * client code; behaviour works on the in-memory State over the Catalogue.
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
  static final Gson GSON = new Gson();
  static final String[] SHARE_PATHS = {null, "show/", "show/track/", "playlist/", "covers/track/", "users/playlist/", "show/video/"};

  static final class HttpError extends RuntimeException {
    final int code;

    HttpError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  interface Handler {
    Object handle(Req r) throws Exception;
  }

  static final class Route {
    final String method;
    final Pattern pattern;
    final boolean auth;
    final Handler handler;

    Route(String method, String path, boolean auth, Handler handler) {
      this.method = method;
      this.pattern = Pattern.compile("/" + path + "/?");
      this.auth = auth;
      this.handler = handler;
    }
  }

  static final class Part {
    String name, filename, contentType;
    byte[] data;
  }

  /** One parsed request; handlers read it and may add response headers to out. */
  static final class Req {
    String method, path, base;
    Matcher m;
    Map<String, String> headers = new HashMap<>();
    final Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
    final List<Part> parts = new ArrayList<>();
    JsonElement json;
    final Map<String, String> out = new LinkedHashMap<>();
    State.User user;

    int p(int group) {
      try {
        return Integer.parseInt(m.group(group));
      } catch (NumberFormatException e) {
        throw new HttpError(404, "No such id " + m.group(group));
      }
    }

    String s(int group) { return m.group(group); }

    String header(String k) { return headers.get(k.toLowerCase(Locale.ROOT)); }

    String q(String k) {
      List<String> v = query.get(k);
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    int qi(String k, int def) {
      String v = q(k);
      if (v == null || v.isEmpty()) return def;
      try {
        return Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
        throw new HttpError(400, "Query parameter " + k + " must be an integer");
      }
    }

    String f(String k) {
      List<String> v = form.get(k);
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** Integer list from repeated name[] (or name) fields. */
    List<Integer> fl(String k) {
      List<Integer> l = new ArrayList<>();
      for (String key : new String[]{k + "[]", k}) {
        for (String v : form.getOrDefault(key, List.of())) {
          try {
            l.add(Integer.parseInt(v.trim()));
          } catch (NumberFormatException e) {
            throw new HttpError(400, "Field " + k + " must hold integers");
          }
        }
      }
      return l;
    }

    JsonObject body() {
      if (json == null || !json.isJsonObject()) throw new HttpError(400, "Expected a JSON object body");
      return json.getAsJsonObject();
    }
  }

  final Catalogue cat;
  final State st;
  final List<Route> routes = new ArrayList<>();
  IntConsumer onUserRemoved = id -> { };

  Api(Catalogue cat, State st) {
    this.cat = cat;
    this.st = st;
    // Auth (AuthService)
    add("DELETE", "auth/api/v4/user/(\\d+)", true, this::deleteUser);
    add("GET", "auth/api/v4/accessToken", false, this::refreshToken);
    add("POST", "auth/api/v4/verified-login", false, this::verifiedLogin);
    add("POST", "auth/api/v4/loginAnonymously", false, this::anonymousLogin);
    add("GET", "auth/api/v4/migrateV3Token", false, this::migrate);
    add("GET", "auth/api/v4/email-verification-token", false, this::emailToken);
    // Profile, device, analytics, settings
    add("POST", "auth/api/v3/users/registerDevice", true, this::registerDevice);
    add("POST", "analytics/api/v3/recordAnalytics", true, this::recordAnalytics);
    add("GET", "auth/api/v3/appVersions/recommended/1", false, r -> cat.settings.get("recommended_app_version").getAsInt());
    add("GET", "setting/api/v3/appFeatures/(\\d+)", false, this::whatsNew);
    add("POST", "auth/api/v3/users/(\\d+)", true, this::updateUser);
    add("GET", "auth/api/v4/users/(\\d+)", true, r -> profile(user(r.p(1))));
    add("POST", "auth/api/v3/uploadProfilePicture", true, r -> upload(r, true));
    add("POST", "cover/api/v3/uploadUserPlaylistImage", true, r -> upload(r, false));
    add("POST", "feedback/api/v3/user-feedback", true, this::feedback);
    // Radio, feeds, ads
    add("GET", "radio/api/v3/showsInfo", true, this::showsInfo);
    add("GET", "feed/api/v4/feeds", true, this::feeds);
    add("GET", "ads/api/v3/advertisements", true, r -> obj("advertisements", cat.array("advertisements"), "settings", cat.root.get("advertisement_settings")));
    // Favourites
    add("POST", "favourite/api/v3/favouriteTracks", true, r -> favourite(r, true));
    add("POST", "favourite/api/v3/unFavouriteTracks", true, r -> favourite(r, false));
    add("GET", "favourite/api/v3/userFavourites/(\\d+)", true, r -> tracks(favType(r.p(1)), r.user.favs(r.p(1)), r.user));
    add("POST", "favourite/api/v3/reorderFavouriteTracks", true, this::reorderFavourites);
    // Search and queue
    add("GET", "search/api/v4/search/history", true, this::history);
    add("DELETE", "search/api/v3/search/history/all", true, r -> { r.user.history.clear(); return ok(); });
    add("GET", "search/api/v4/search", true, this::search);
    add("GET", "queue/api/v3/tracks/queue", true, this::queue);
    // Podcasts
    add("GET", "podcast/api/v3/podcasts", true, this::podcasts);
    add("GET", "podcast/api/v3/tracks/byShare/([^/]+)", true, r -> shareEpisode(shareRef(r.s(1), 2), false, r.user));
    add("GET", "podcast/api/v3/podcast/video-share/([^/]+)", true, r -> shareEpisode(shareRef(r.s(1), 6), true, r.user));
    add("GET", "podcast/api/v3/podcast/track/(\\d+)", true, r -> episode(r.p(1), 1, r.user));
    add("GET", "podcast/api/v3/podcast/video/(\\d+)", true, r -> episode(r.p(1), 2, r.user));
    add("GET", "podcast/api/v3/podcasts/byShare/([^/]+)", true, r -> show(shareRef(r.s(1), 1)));
    add("GET", "podcast/api/v3/podcasts/(\\d+)", true, r -> show(r.p(1)));
    add("GET", "podcast/api/v3/podcastTracksAndVideos/(\\d+)", true, r -> showItems(r, false));
    add("GET", "podcast/api/v3/podcasts/tracks/(\\d+)", true, r -> showItems(r, true));
    // Covers
    add("GET", "cover/api/v3/covers-collections", true, this::collections);
    add("GET", "cover/api/v3/coversPlaylists/tracks/(\\d+)", true, r -> tracks(2, page(coverPlaylistRaw(r.p(1)), r, "limit"), r.user));
    add("GET", "cover/api/v3/coversPlaylists/byShare/([^/]+)", true, r -> coverPlaylist(shareRef(r.s(1), 3), r.user));
    add("GET", "cover/api/v3/userCoversPlaylists/byShare/([^/]+)", true, r -> userPlaylist(playlist(shareRef(r.s(1), 5)), r.user));
    add("GET", "cover/api/v3/similarTracks", true, r -> tracks(2, similar(parseIds(r.q("trackIds"))), r.user));
    add("GET", "cover/api/v3/covers/tracks/recent", true, r -> tracks(2, page(recent(r.user), r, "limit"), r.user));
    add("GET", "cover/api/v3/covers/tracks/byShare/([^/]+)", true, r -> shareCoverTrack(shareRef(r.s(1), 4), r.user));
    add("GET", "cover/api/v3/covers/track/(\\d+)", true, r -> need(track(2, r.p(1), r.user), "Track"));
    add("GET", "cover/api/v3/covers/album/(\\d+)", true, r -> album(r.p(1), r.user));
    add("GET", "cover/api/v3/covers/tracks/(\\d+)", true, r -> tracks(2, page(albumTracks(r.p(1)), r, "limit"), r.user));
    add("GET", "cover/api/v3/covers/playlist/(\\d+)", true, r -> coverPlaylist(r.p(1), r.user));
    add("GET", "cover/api/v3/featuredPlaylists", true, this::featured);
    add("GET", "cover/api/v3/mix-playlists", true, this::mixes);
    add("GET", "cover/api/v3/getLibraryPlaylists", true, this::library);
    add("GET", "cover/api/v3/getUserCoversPlaylistTracksById/(\\d+)", true, r -> userPlaylist(playlist(r.p(1)), r.user).get("tracks"));
    add("GET", "cover/api/v3/getUserCoversPlaylists", true, this::ownPlaylists);
    add("POST", "cover/api/v3/subscribeUserCoversPlaylist", true, r -> subscribeUser(r, true));
    add("POST", "cover/api/v3/unSubscribeUserCoversPlaylist", true, r -> subscribeUser(r, false));
    add("POST", "cover/api/v3/subscribePlayLists", true, r -> follow(r, true));
    add("POST", "cover/api/v3/unSubscribePlayLists", true, r -> follow(r, false));
    add("POST", "cover/api/v3/deleteUserCoversPlaylist/(\\d+)", true, this::deletePlaylist);
    add("POST", "cover/api/v3/addUserCoversPlaylist", true, this::createPlaylist);
    add("POST", "cover/api/v3/updateUserCoversPlaylist/(\\d+)", true, this::updatePlaylist);
    add("POST", "cover/api/v3/removeTracksFromUserCoversPlaylist/(\\d+)", true, this::removePlaylistTracks);
    add("POST", "cover/api/v3/addTracksToUserCoversPlaylist/(\\d+)", true, this::addPlaylistTracks);
    // Share and game
    add("POST", "share/api/v3/generateShareLink", true, this::shareLink);
    add("GET", "game/api/v3/getGameAnswer/(\\d+)", true, this::gameAnswer);
    add("POST", "game/api/v3/recordGameAnswers", true, this::recordAnswer);
  }

  private void add(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path, auth, h)); }

  // ---------------------------------------------------------------- helpers

  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }
    return o;
  }

  static JsonObject ok() { return obj("success", true); }

  static String str(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static int num(JsonObject o, String k, int def) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? def : e.getAsInt();
  }

  static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

  static <T> T need(T v, String what) {
    if (v == null) throw new HttpError(404, what + " not found");
    return v;
  }

  static <T> List<T> page(List<T> l, int skip, int count) {
    int from = Math.min(Math.max(skip, 0), l.size());
    return new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(count, 0))));
  }

  static <T> List<T> page(List<T> l, Req r, String countName) { return page(l, r.qi("skip", 0), r.qi(countName, 30)); }

  static List<Integer> parseIds(String s) {
    List<Integer> l = new ArrayList<>();
    if (s != null) for (String x : s.split("[^0-9]+")) if (!x.isEmpty()) l.add(Integer.parseInt(x));
    return l;
  }

  State.User user(int id) { return need(st.users.get(id), "User"); }

  static JsonObject profile(State.User u) { return u.profile.deepCopy(); }

  // ---------------------------------------------------------------- views

  JsonObject albumSummary(int id) {
    JsonObject a = cat.albums.get(id);
    if (a == null) return null;
    JsonObject o = a.deepCopy();
    o.remove("artist_id");
    JsonObject artist = cat.artists.get(num(a, "artist_id", 0));
    if (artist != null) o.add("artist", artist.deepCopy());
    List<Integer> t = albumTracks(id);
    double time = 0;
    for (int tid : t) time += cat.coverTracks.get(tid).get("time").getAsDouble();
    o.addProperty("total_tracks", t.size());
    o.addProperty("total_track_time", time);
    return o;
  }

  JsonObject album(int id, State.User u) {
    JsonObject o = need(albumSummary(id), "Album");
    o.add("tracks", tracks(2, albumTracks(id), u));
    return o;
  }

  List<Integer> albumTracks(int albumId) {
    List<Integer> l = new ArrayList<>();
    cat.coverTracks.forEach((id, t) -> { if (num(t, "album_id", 0) == albumId) l.add(id); });
    return l;
  }

  /** A track as the client's Track model reads it; type 1 podcast episode or video, type 2 cover song. */
  JsonObject track(int type, int id, State.User u) {
    JsonObject raw = (type == 2 ? cat.coverTracks : cat.podcastTracks).get(id);
    if (raw == null) return null;
    JsonObject o = raw.deepCopy();
    o.addProperty("type", type);
    if (!o.has("media_type")) o.addProperty("media_type", 1);
    if (type == 2) {
      o.remove("album_id");
      JsonObject a = albumSummary(num(raw, "album_id", 0));
      if (a != null) o.add("album", a);
    } else {
      JsonObject show = cat.shows.get(num(raw, "show_id", 0));
      if (show != null) {
        o.addProperty("showName", str(show, "name"));
        o.add("author", show.get("author"));
      }
      o.addProperty("isTrending", Catalogue.ids(cat.settings, "trending").contains(id));
    }
    o.addProperty("isFavourite", u != null && u.favs(type).contains(id));
    return o;
  }

  JsonArray tracks(int type, Collection<Integer> ids, State.User u) {
    JsonArray a = new JsonArray();
    for (int id : ids) {
      JsonObject t = track(type, id, u);
      if (t != null) a.add(t);
    }
    return a;
  }

  /** Mixed list of {track type, id} pairs. */
  JsonArray tracks(List<int[]> refs, State.User u) {
    JsonArray a = new JsonArray();
    for (int[] ref : refs) {
      JsonObject t = track(ref[0], ref[1], u);
      if (t != null) a.add(t);
    }
    return a;
  }

  static int favType(int type) {
    if (type != 1 && type != 2) throw new HttpError(400, "type must be 1 (podcasts) or 2 (songs)");
    return type;
  }

  static double totalTime(JsonArray tracks) {
    double t = 0;
    for (JsonElement e : tracks) t += e.getAsJsonObject().get("time").getAsDouble();
    return t;
  }

  List<Integer> coverPlaylistRaw(int id) { return Catalogue.ids(need(cat.coverPlaylists.get(id), "Playlist"), "track_ids"); }

  JsonObject coverPlaylist(int id, State.User u) {
    JsonObject raw = need(cat.coverPlaylists.get(id), "Playlist");
    JsonArray tracks = tracks(2, Catalogue.ids(raw, "track_ids"), u);
    int followers = num(raw, "followers_count", 0);
    for (State.User x : st.users.values()) if (x.followed.contains(id)) followers++;
    return obj("id", id, "name", str(raw, "name"), "description", str(raw, "description"), "image_url", str(raw, "image_url"),
        "curator", cat.curators.get(num(raw, "curator_id", 0)), "release_date", raw.get("release_date"),
        "followers_count", followers, "is_subscribed", u != null && u.followed.contains(id), "user_id", 0,
        "user_playlist_type", 1, "total_tracks", tracks.size(), "total_track_time", totalTime(tracks), "tracks", tracks);
  }

  State.Playlist playlist(int id) { return need(st.playlists.get(id), "Playlist"); }

  JsonObject userPlaylist(State.Playlist p, State.User u) {
    JsonArray tracks = tracks(2, p.trackIds, u);
    State.User owner = st.users.get(p.ownerId);
    String username = owner == null ? null : str(owner.profile, "username");
    if (username == null && owner != null) username = str(owner.profile, "name");
    String image = p.imageUrl;
    if (image == null && tracks.size() > 0) image = str(tracks.get(0).getAsJsonObject(), "image_url");
    int followers = 0;
    for (State.User x : st.users.values()) if (x.subscribed.contains(p.id)) followers++;
    return obj("id", p.id, "name", p.name, "description", "", "image_url", image, "user_id", p.ownerId, "username", username,
        "user_playlist_type", 1, "is_subscribed", u != null && u.subscribed.contains(p.id), "followers_count", followers,
        "release_date", p.created, "total_tracks", tracks.size(), "total_track_time", totalTime(tracks), "tracks", tracks);
  }

  JsonObject show(int id) {
    JsonObject o = need(cat.shows.get(id), "Show").deepCopy();
    o.remove("author");
    o.addProperty("is_default", 0);
    return o;
  }

  /** A show's episodes, newest first; audio only or audio and video. */
  List<Integer> showItemIds(int showId, boolean audioOnly, boolean videoOnly) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject t : cat.podcastTracks.values()) {
      int media = num(t, "media_type", 1);
      if (num(t, "show_id", 0) == showId && !(audioOnly && media != 1) && !(videoOnly && media != 2)) l.add(t);
    }
    l.sort((a, b) -> Long.compare(b.get("release_date").getAsLong(), a.get("release_date").getAsLong()));
    List<Integer> ids = new ArrayList<>();
    l.forEach(t -> ids.add(t.get("id").getAsInt()));
    return ids;
  }

  Object showItems(Req r, boolean audioOnly) {
    need(cat.shows.get(r.p(1)), "Show");
    return tracks(1, page(showItemIds(r.p(1), audioOnly, false), r, "count"), r.user);
  }

  JsonObject episode(int id, int mediaType, State.User u) {
    JsonObject t = track(1, id, u);
    if (t == null || num(t, "media_type", 1) != mediaType) throw new HttpError(404, mediaType == 2 ? "Video not found" : "Track not found");
    return t;
  }

  // ---------------------------------------------------------------- auth

  Object deleteUser(Req r) {
    if (r.p(1) != r.user.id) throw new HttpError(403, "A user can only delete itself");
    st.removeUser(r.user.id);
    onUserRemoved.accept(r.user.id);
    return ok();
  }

  JsonObject issue(Req r, State.User u) {
    if (u.inactive) throw new HttpError(424, "Account is inactive");
    String[] t = st.issue(u);
    r.out.put("access-token", t[0]);
    r.out.put("refresh-token", t[1]);
    return obj("access_token", t[0], "refresh_token", t[1]);
  }

  Object refreshToken(Req r) {
    String t = r.header("refresh-token");
    Integer id = t == null ? null : st.refresh.remove(t);
    if (id == null || !st.users.containsKey(id)) throw new HttpError(401, "Unknown refresh token");
    return issue(r, st.users.get(id));
  }

  Object migrate(Req r) {
    String t = r.header("token");
    Integer id = t == null ? null : st.legacy.remove(t);
    if (id == null || !st.users.containsKey(id)) throw new HttpError(401, "Unknown v3 token");
    return issue(r, st.users.get(id));
  }

  Object emailToken(Req r) {
    String email = r.q("email");
    if (blank(email) || !email.contains("@")) throw new HttpError(400, "A valid email is required");
    email = email.trim().toLowerCase(Locale.ROOT);
    String token = st.token(16), otp = st.otp();
    st.emailTokens.put(token, email);
    st.emailOtps.put(email, otp);
    // No email is sent: the one-time code only goes to the stub server's standard output. A tester
    // reads it there and enters it as email_otp, whereas the real service delivers the code to the
    // address given.
    System.out.println("[stub-server] email code for " + email + ": " + otp);
    return obj("email_token", token);
  }

  private static String required(JsonObject b, String k) {
    String v = str(b, k);
    if (blank(v)) throw new HttpError(401, k + " is required for this login");
    return v.trim();
  }

  Object verifiedLogin(Req r) {
    JsonObject b = r.body();
    int source = num(b, "source_type", 0);
    String email = str(b, "email"), key;
    email = blank(email) ? null : email.trim().toLowerCase(Locale.ROOT);
    switch (source) {
      case 1:
        required(b, "firebase_id_token");
        key = "phone:" + required(b, "phone");
        break;
      case 2: {
        String token = required(b, "email_token"), otp = required(b, "email_otp");
        String owner = st.emailTokens.get(token);
        if (owner == null || !owner.equals(email) || !otp.equals(st.emailOtps.get(owner)))
          throw new HttpError(401, "Wrong email code");
        st.emailTokens.remove(token);
        st.emailOtps.remove(owner);
        key = "email:" + email;
        break;
      }
      case 3:
        key = email != null ? "email:" + email : "facebook:" + required(b, "fb_access_token");
        required(b, "fb_access_token");
        break;
      case 4:
        key = email != null ? "email:" + email : "twitter:" + required(b, "twitter_firebase_id_token");
        required(b, "twitter_firebase_id_token");
        break;
      default:
        throw new HttpError(401, "Unsupported source_type " + source);
    }
    Object[] found = st.findOrCreate(key);
    State.User u = (State.User) found[0];
    JsonObject p = u.profile;
    if ((Boolean) found[1]) {
      p.addProperty("name", str(b, "name"));
      p.addProperty("profile_image_url", str(b, "profile_image_url"));
    }
    if (source == 1 && str(p, "phone") == null) p.addProperty("phone", str(b, "phone"));
    if (email != null && str(p, "email") == null) {
      p.addProperty("email", email);
      st.link(u, "email:" + email);
    }
    p.addProperty("is_anonymous", false);
    p.addProperty("is_verified", true);
    if (source == 2) p.addProperty("is_verified_email", true);
    JsonArray sources = p.getAsJsonArray("login_sources");
    if (!sources.contains(new JsonPrimitive(source))) sources.add(source);
    device(u, b);
    issue(r, u);
    return profile(u);
  }

  Object anonymousLogin(Req r) {
    JsonObject b = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
    String device = str(b, "device_id");
    State.User u = (State.User) st.findOrCreate(blank(device) ? null : "device:" + device)[0];
    if (!u.profile.has("is_anonymous")) {
      u.profile.addProperty("is_anonymous", true);
      u.profile.addProperty("is_verified", false);
    }
    device(u, b);
    issue(r, u);
    return profile(u);
  }

  private static void device(State.User u, JsonObject b) {
    String id = str(b, "device_id");
    if (!blank(id)) u.devices.put("device:" + id, obj("device_id", id, "device_name", str(b, "device_name"),
        "os_version", str(b, "os_version"), "version", num(b, "version", 0)));
  }

  // ---------------------------------------------------------------- profile, device, analytics, uploads

  Object registerDevice(Req r) {
    String token = r.f("device_token");
    if (blank(token)) throw new HttpError(400, "device_token is required");
    JsonObject d = obj("device_token", token, "version", r.f("version"), "device_name", r.f("device_name"), "os_version", r.f("os_version"));
    r.user.devices.put("token:" + token, d);
    return obj("success", true, "device", d);
  }

  Object recordAnalytics(Req r) {
    if (r.json == null || !r.json.isJsonArray()) throw new HttpError(400, "Expected a JSON array");
    int recorded = 0;
    for (JsonElement e : r.json.getAsJsonArray()) {
      if (!e.isJsonObject()) throw new HttpError(400, "Each event must be an object");
      JsonObject ev = e.getAsJsonObject();
      String uid = str(ev, "unique_id");
      if (uid != null && !st.analyticsIds.add(uid)) continue;
      JsonObject kept = ev.deepCopy();
      kept.addProperty("user_id", r.user.id);
      st.analytics.add(kept);
      recorded++;
      JsonObject data = ev.has("data") && ev.get("data").isJsonObject() ? ev.getAsJsonObject("data") : null;
      int type = num(ev, "type", 0);
      if (type == 4 && data != null) remember(r.user.history, num(data, "type", 0), num(data, "track_id", 0));
      if (type == 2 && data != null) remember(r.user.recent, num(data, "track_type", 0), num(data, "track_id", 0));
    }
    return obj("success", true, "recorded", recorded);
  }

  private static void remember(List<int[]> list, int type, int id) {
    if (type == 0 || id == 0) return;
    list.removeIf(x -> x[0] == type && x[1] == id);
    list.add(0, new int[]{type, id});
    if (list.size() > 50) list.remove(50);
  }

  Object updateUser(Req r) {
    if (r.p(1) != r.user.id) throw new HttpError(403, "A user can only update itself");
    JsonObject b = r.body(), p = r.user.profile;
    String username = str(b, "username");
    if (!blank(username)) {
      for (State.User x : st.users.values())
        if (x != r.user && username.equalsIgnoreCase(str(x.profile, "username"))) throw new HttpError(409, "Username is taken");
    }
    for (String k : new String[]{"username", "name", "phone", "profile_image_url", "address", "city"}) {
      if (b.has(k) && !b.get(k).isJsonNull()) p.addProperty(k, b.get(k).getAsString());
    }
    if (b.has("gender") && !b.get("gender").isJsonNull()) p.addProperty("gender", b.get("gender").getAsInt());
    String email = str(b, "email");
    if (email != null && !p.has("is_verified_email") && !email.equals(str(p, "email"))) p.addProperty("email", email);
    return profile(r.user);
  }

  Object upload(Req r, boolean profilePicture) {
    Part part = null;
    for (Part x : r.parts) if (x.filename != null && part == null) part = x;
    if (part == null && !r.parts.isEmpty()) part = r.parts.get(0);
    if (part == null || part.data.length == 0) throw new HttpError(400, "Expected a multipart file");
    String url = r.base + "media/" + store(part);
    if (profilePicture) r.user.profile.addProperty("profile_image_url", url);
    return url;
  }

  String store(Part part) {
    String ext = "bin", n = part.filename == null ? "" : part.filename;
    if (n.lastIndexOf('.') >= 0 && n.length() - n.lastIndexOf('.') <= 5) ext = n.substring(n.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "");
    else if (part.contentType != null && part.contentType.startsWith("image/")) ext = part.contentType.substring(6);
    String key = "uploads/" + st.token(8) + "." + ext;
    st.uploads.put(key, new State.Upload(part.contentType == null ? "application/octet-stream" : part.contentType, part.data));
    return key;
  }

  Object feedback(Req r) {
    JsonObject entry = obj("user_id", r.user.id);
    for (Part p : r.parts) {
      if ("data".equals(p.name) && p.filename == null) {
        try {
          entry.add("data", JsonParser.parseString(new String(p.data, java.nio.charset.StandardCharsets.UTF_8)));
        } catch (JsonParseException e) {
          throw new HttpError(400, "data must be JSON");
        }
      } else if (p.data.length > 0) {
        entry.addProperty("file_url", r.base + "media/" + store(p));
      }
    }
    if (!entry.has("data")) throw new HttpError(400, "data part is required");
    st.feedback.add(entry);
    return obj("success", true, "id", st.feedback.size());
  }

  Object whatsNew(Req r) {
    JsonArray a = new JsonArray();
    for (JsonElement e : cat.array("whats_new")) {
      JsonObject o = e.getAsJsonObject().deepCopy();
      if (o.remove("version").getAsInt() == r.p(1)) a.add(o);
    }
    return a;
  }

  // ---------------------------------------------------------------- radio, feeds, podcasts

  Object showsInfo(Req r) {
    JsonArray shows = new JsonArray();
    for (JsonObject s : cat.radioShows.values()) {
      JsonObject o = s.deepCopy();
      long start = cat.loadedAt + o.remove("starts_in_minutes").getAsLong() * 60_000L;
      o.addProperty("start_date", start);
      o.addProperty("end_date", start + o.remove("duration_minutes").getAsLong() * 60_000L);
      shows.add(o);
    }
    return obj("shows", shows, "streaming_url", cat.settings.get("streaming_url"),
        "radio_streaming_urls", cat.settings.get("radio_streaming_urls"), "app_ui_settings", cat.settings.get("app_ui_settings"));
  }

  Object feeds(Req r) {
    JsonArray feeds = new JsonArray();
    List<JsonElement> all = new ArrayList<>();
    cat.array("feeds").forEach(all::add);
    for (JsonElement e : page(all, r, "count")) {
      JsonObject f = e.getAsJsonObject();
      int type = num(f, "type", 0);
      JsonObject o = obj("type", type);
      if (type == 1) {
        o.add("podcastShow", show(num(f, "show_id", 0)));
        o.add("tracks", tracks(1, Catalogue.ids(f, "track_ids"), r.user));
      } else if (type == 2) {
        JsonObject album = album(num(f, "album_id", 0), r.user);
        o.add("tracks", album.remove("tracks"));
        o.add("album", album);
      } else if (type == 3) {
        JsonObject pl = coverPlaylist(num(f, "playlist_id", 0), r.user);
        o.add("tracks", pl.get("tracks"));
        o.add("coverPlaylist", pl);
      } else if (type == 4) {
        JsonObject v = episode(num(f, "video_id", 0), 2, r.user);
        o.add("video", v);
        o.add("podcastShow", show(num(v, "show_id", 0)));
      }
      feeds.add(o);
    }
    JsonArray podcasts = new JsonArray();
    cat.shows.keySet().forEach(id -> podcasts.add(show(id)));
    return obj("feeds", feeds, "podcasts", podcasts);
  }

  Object podcasts(Req r) {
    JsonArray cats = new JsonArray();
    for (JsonObject c : cat.categories.values()) {
      JsonArray shows = new JsonArray();
      for (int id : Catalogue.ids(c, "show_ids")) shows.add(show(id));
      cats.add(obj("id", c.get("id"), "name", str(c, "name"), "shows", shows));
    }
    return obj("categories", cats, "trending", tracks(1, Catalogue.ids(cat.settings, "trending"), r.user));
  }

  Object shareEpisode(int id, boolean video, State.User u) {
    JsonObject t = episode(id, video ? 2 : 1, u);
    int showId = num(t, "show_id", 0);
    List<Integer> queue = showItemIds(showId, !video, video);
    return obj("show", show(showId), video ? "video" : "track", t, video ? "video_queue" : "track_queue", tracks(1, queue, u));
  }

  Object shareCoverTrack(int id, State.User u) {
    JsonObject t = need(track(2, id, u), "Track");
    List<Integer> queue = albumTracks(t.getAsJsonObject("album").get("id").getAsInt());
    return obj("track", t, "track_queue", tracks(2, queue, u));
  }

  // ---------------------------------------------------------------- covers and playlists

  Object collections(Req r) {
    JsonArray a = new JsonArray();
    for (JsonObject c : cat.collections.values()) {
      JsonArray pls = new JsonArray();
      for (int id : Catalogue.ids(c, "playlist_ids")) pls.add(coverPlaylist(id, r.user));
      a.add(obj("id", c.get("id"), "name", str(c, "name"), "ui_type", c.get("ui_type"), "playlists", pls));
    }
    return a;
  }

  Object featured(Req r) {
    JsonArray a = new JsonArray();
    cat.coverPlaylists.forEach((id, p) -> { if (p.has("featured") && p.get("featured").getAsBoolean()) a.add(coverPlaylist(id, r.user)); });
    return a;
  }

  List<Integer> recent(State.User u) {
    List<Integer> l = new ArrayList<>();
    for (int[] x : u.recent) if (x[0] == 2 && cat.coverTracks.containsKey(x[1])) l.add(x[1]);
    return l;
  }

  Object mixes(Req r) {
    return obj("dailymix", tracks(2, Catalogue.ids(cat.settings, "daily_mix"), r.user),
        "discover", tracks(2, Catalogue.ids(cat.settings, "discover"), r.user),
        "recents", tracks(2, page(recent(r.user), 0, 20), r.user), "discover_image", cat.settings.get("discover_image"));
  }

  Object library(Req r) {
    JsonArray a = new JsonArray();
    for (int id : r.user.followed) if (cat.coverPlaylists.containsKey(id)) a.add(coverPlaylist(id, r.user));
    for (State.Playlist p : st.playlists.values()) if (p.ownerId == r.user.id) a.add(userPlaylist(p, r.user));
    for (int id : r.user.subscribed) if (st.playlists.containsKey(id)) a.add(userPlaylist(st.playlists.get(id), r.user));
    return a;
  }

  Object ownPlaylists(Req r) {
    JsonArray a = new JsonArray();
    for (State.Playlist p : st.playlists.values()) if (p.ownerId == r.user.id) a.add(userPlaylist(p, r.user));
    return a;
  }

  Object subscribeUser(Req r, boolean on) {
    List<Integer> ids = r.fl("user_playlist_ids");
    if (ids.isEmpty()) throw new HttpError(400, "user_playlist_ids[] is required");
    for (int id : ids) if (playlist(id).ownerId == r.user.id && on) throw new HttpError(400, "Cannot subscribe to an own playlist");
    for (int id : ids) if (on) r.user.subscribed.add(id); else r.user.subscribed.remove(id);
    return obj("success", true, "user_playlist_ids", new ArrayList<>(r.user.subscribed));
  }

  Object follow(Req r, boolean on) {
    List<Integer> ids = r.fl("covers_playlist_ids");
    if (ids.isEmpty()) throw new HttpError(400, "covers_playlist_ids[] is required");
    for (int id : ids) need(cat.coverPlaylists.get(id), "Playlist");
    for (int id : ids) if (on) r.user.followed.add(id); else r.user.followed.remove(id);
    return obj("success", true, "covers_playlist_ids", new ArrayList<>(r.user.followed));
  }

  State.Playlist owned(Req r) {
    State.Playlist p = playlist(r.p(1));
    if (p.ownerId != r.user.id) throw new HttpError(403, "Not the owner of this playlist");
    return p;
  }

  List<Integer> coverIds(List<Integer> ids) {
    for (int id : ids) need(cat.coverTracks.get(id), "Track " + id);
    return ids;
  }

  Object deletePlaylist(Req r) {
    st.removePlaylist(owned(r).id);
    return ok();
  }

  Object createPlaylist(Req r) {
    String name = r.f("name");
    if (blank(name)) throw new HttpError(400, "name is required");
    List<Integer> ids = coverIds(r.fl("track_ids"));
    State.Playlist p = st.newPlaylist(r.user.id, name.trim());
    for (int id : ids) if (!p.trackIds.contains(id)) p.trackIds.add(id);
    return userPlaylist(p, r.user);
  }

  Object updatePlaylist(Req r) {
    State.Playlist p = owned(r);
    if (r.json != null && r.json.isJsonObject()) {
      JsonObject b = r.json.getAsJsonObject();
      if (!b.has("track_ids") || !b.get("track_ids").isJsonArray()) throw new HttpError(400, "track_ids is required");
      List<Integer> ids = new ArrayList<>();
      for (JsonElement e : b.getAsJsonArray("track_ids")) if (!ids.contains(e.getAsInt())) ids.add(e.getAsInt());
      coverIds(ids);
      p.trackIds.clear();
      p.trackIds.addAll(ids);
    } else if (r.f("name") != null) {
      if (blank(r.f("name"))) throw new HttpError(400, "name must not be blank");
      p.name = r.f("name").trim();
    } else if (r.f("image_url") != null) {
      p.imageUrl = blank(r.f("image_url")) ? null : r.f("image_url").trim();
    } else {
      throw new HttpError(400, "Expected name, image_url or a track_ids body");
    }
    return userPlaylist(p, r.user);
  }

  Object removePlaylistTracks(Req r) {
    State.Playlist p = owned(r);
    for (int id : r.fl("track_ids")) {
      int at = p.trackIds.indexOf(id);
      if (at >= 0) {
        p.removedAt.put(id, at);
        p.trackIds.remove(at);
      }
    }
    return userPlaylist(p, r.user);
  }

  /** is_latest_track true appends at the end; false puts a removed track back where it was (undo). */
  Object addPlaylistTracks(Req r) {
    State.Playlist p = owned(r);
    boolean latest = Boolean.parseBoolean(r.f("is_latest_track"));
    for (int id : coverIds(r.fl("track_ids"))) {
      if (p.trackIds.contains(id)) continue;
      Integer at = latest ? null : p.removedAt.remove(id);
      if (at != null && at <= p.trackIds.size()) p.trackIds.add(at, id);
      else p.trackIds.add(id);
    }
    return userPlaylist(p, r.user);
  }

  List<Integer> similar(List<Integer> given) {
    Set<Integer> artists = new HashSet<>(), genres = new HashSet<>();
    for (int id : given) {
      JsonObject t = cat.coverTracks.get(id);
      if (t == null) continue;
      genres.add(num(t, "genre_id", 0));
      artists.add(num(cat.albums.get(num(t, "album_id", 0)), "artist_id", 0));
    }
    List<Integer> byArtist = new ArrayList<>(), byGenre = new ArrayList<>();
    cat.coverTracks.forEach((id, t) -> {
      if (given.contains(id)) return;
      if (artists.contains(num(cat.albums.get(num(t, "album_id", 0)), "artist_id", 0))) byArtist.add(id);
      else if (genres.contains(num(t, "genre_id", 0))) byGenre.add(id);
    });
    byArtist.addAll(byGenre);
    return page(byArtist, 0, 10);
  }

  // ---------------------------------------------------------------- favourites, history, search, queue

  Object favourite(Req r, boolean on) {
    int type = favType(parseIds(r.f("type")).stream().findFirst().orElse(0));
    List<Integer> ids = r.fl("favourite_ids");
    if (ids.isEmpty()) throw new HttpError(400, "favourite_ids[] is required");
    for (int id : ids) need((type == 2 ? cat.coverTracks : cat.podcastTracks).get(id), "Track " + id);
    List<Integer> favs = r.user.favs(type);
    for (int id : ids) if (on && !favs.contains(id)) favs.add(id); else if (!on) favs.remove(Integer.valueOf(id));
    return obj("success", true, "type", type, "favourite_ids", favs);
  }

  Object reorderFavourites(Req r) {
    JsonObject b = r.body();
    int type = favType(num(b, "type", 0));
    List<Integer> favs = r.user.favs(type), order = new ArrayList<>();
    if (b.has("favourite_ids") && b.get("favourite_ids").isJsonArray())
      for (JsonElement e : b.getAsJsonArray("favourite_ids")) if (favs.contains(e.getAsInt()) && !order.contains(e.getAsInt())) order.add(e.getAsInt());
    for (int id : favs) if (!order.contains(id)) order.add(id);
    favs.clear();
    favs.addAll(order);
    return tracks(type, favs, r.user);
  }

  Object history(Req r) {
    JsonArray a = new JsonArray();
    for (int[] h : r.user.history) {
      JsonObject item = null;
      if (h[0] == 1 || h[0] == 2) item = track(h[0], h[1], r.user);
      else if (h[0] == 3 && cat.coverPlaylists.containsKey(h[1])) item = coverPlaylist(h[1], r.user);
      else if (h[0] == 4 && st.playlists.containsKey(h[1])) item = userPlaylist(st.playlists.get(h[1]), r.user);
      if (item != null) a.add(obj("type", h[0], h[0] <= 2 ? "track" : "playlist", item));
    }
    return a;
  }

  static int score(String q, String title, String... others) {
    String t = title == null ? "" : title.toLowerCase(Locale.ROOT);
    if (t.equals(q)) return 100;
    if (t.startsWith(q)) return 75;
    if (t.contains(q)) return 50;
    for (String o : others) if (o != null && o.toLowerCase(Locale.ROOT).contains(q)) return 25;
    return 0;
  }

  /** Ranked matches as {score, track type or playlist kind, id}; kind 3 cover playlist, 4 user playlist. */
  List<int[]> matches(String q, int section) {
    List<int[]> l = new ArrayList<>();
    if (section == 1) cat.podcastTracks.forEach((id, t) -> {
      JsonObject show = cat.shows.get(num(t, "show_id", 0));
      l.add(new int[]{score(q, str(t, "name"), str(show, "name"), show == null ? null : str(show.getAsJsonObject("author"), "name")), 1, id});
    });
    if (section == 2) cat.coverTracks.forEach((id, t) -> {
      JsonObject album = cat.albums.get(num(t, "album_id", 0));
      l.add(new int[]{score(q, str(t, "name"), str(album, "name"), str(cat.artists.get(num(album, "artist_id", 0)), "name"), str(t, "featured_artists")), 2, id});
    });
    if (section == 3) {
      cat.coverPlaylists.forEach((id, p) -> l.add(new int[]{score(q, str(p, "name"), str(cat.curators.get(num(p, "curator_id", 0)), "name")), 3, id}));
      st.playlists.values().forEach(p -> {
        State.User o = st.users.get(p.ownerId);
        l.add(new int[]{score(q, p.name, o == null ? null : str(o.profile, "username")), 4, p.id});
      });
    }
    l.removeIf(x -> x[0] == 0);
    l.sort((a, b) -> b[0] - a[0]);
    return l;
  }

  Object search(Req r) {
    String s = r.q("searchStr");
    if (blank(s)) throw new HttpError(400, "searchStr is required");
    String q = s.trim().toLowerCase(Locale.ROOT);
    int offset = r.qi("offset", 0), limit = r.qi("limit", 30), only = r.qi("type", 0);
    JsonObject o = new JsonObject();
    String[] names = {null, "podcasts", "covers", "playlists"}, scores = {null, "podcastScore", "coversScore", "playlistScore"};
    for (int section = 1; section <= 3; section++) {
      List<int[]> m = only == 0 || only == section ? matches(q, section) : List.of();
      JsonArray items = new JsonArray();
      for (int[] x : page(m, offset, limit)) {
        if (x[1] == 3) items.add(coverPlaylist(x[2], r.user));
        else if (x[1] == 4) items.add(userPlaylist(st.playlists.get(x[2]), r.user));
        else items.add(track(x[1], x[2], r.user));
      }
      o.add(names[section], items);
      o.addProperty(scores[section], m.isEmpty() ? 0 : m.get(0)[0]);
    }
    return o;
  }

  static List<int[]> refs(int type, List<Integer> ids) {
    List<int[]> l = new ArrayList<>();
    for (int id : ids) l.add(new int[]{type, id});
    return l;
  }

  /** Next page of a play queue: the tracks after lastTrackId in the queue's source list. */
  Object queue(Req r) {
    int limit = r.qi("limit", 30), lastId = r.qi("lastTrackId", 0), lastType = r.qi("lastTrackType", 0);
    int pid = r.qi("playlist_id", 0), type = r.qi("type", 0);
    String s = r.q("searchStr");
    State.User u = r.user;
    List<int[]> src = new ArrayList<>();
    switch (type) {
      case 1: {
        int show = pid;
        JsonObject last = cat.podcastTracks.get(lastId);
        if (show == 0 && last != null) show = num(last, "show_id", 0);
        boolean video = last != null && num(last, "media_type", 1) == 2;
        src = refs(1, showItemIds(show, last != null && !video, video));
        break;
      }
      case 2:
        for (JsonElement e : cat.array("feeds")) {
          JsonObject f = e.getAsJsonObject();
          int ft = num(f, "type", 0);
          if (ft == 1) src.addAll(refs(1, Catalogue.ids(f, "track_ids")));
          if (ft == 2) src.addAll(refs(2, albumTracks(num(f, "album_id", 0))));
          if (ft == 3) src.addAll(refs(2, Catalogue.ids(cat.coverPlaylists.get(num(f, "playlist_id", 0)), "track_ids")));
          if (ft == 4) src.add(new int[]{1, num(f, "video_id", 0)});
        }
        break;
      case 3: case 14: case 15:
        if (!blank(s)) {
          if (type != 15) for (int[] x : matches(s.trim().toLowerCase(Locale.ROOT), 1)) src.add(new int[]{1, x[2]});
          if (type != 14) for (int[] x : matches(s.trim().toLowerCase(Locale.ROOT), 2)) src.add(new int[]{2, x[2]});
        }
        break;
      case 5: src = refs(2, Catalogue.ids(cat.coverPlaylists.get(pid), "track_ids")); break;
      case 6: src = refs(1, Catalogue.ids(cat.settings, "trending")); break;
      case 7: src = refs(2, albumTracks(pid)); break;
      case 8: if (st.playlists.containsKey(pid)) src = refs(2, st.playlists.get(pid).trackIds); break;
      case 9: src = refs(2, similar(List.of(lastId))); break;
      case 10: case 17: src = refs(2, u.favs(2)); break;
      case 16: src = refs(1, u.favs(1)); break;
      case 11: src = refs(2, Catalogue.ids(cat.settings, "discover")); break;
      case 12: src = refs(2, Catalogue.ids(cat.settings, "daily_mix")); break;
      case 13: src = refs(2, recent(u)); break;
      default: break;
    }
    int start = 0;
    for (int i = 0; i < src.size() && lastId != 0; i++) {
      if (src.get(i)[1] == lastId && (lastType == 0 || src.get(i)[0] == lastType)) {
        start = i + 1;
        break;
      }
    }
    return tracks(page(src, start, limit), u);
  }

  // ---------------------------------------------------------------- share and game

  Object shareLink(Req r) {
    int type = parseIds(r.f("type")).stream().findFirst().orElse(0), ref = parseIds(r.f("ref_id")).stream().findFirst().orElse(0);
    switch (type) {
      case 1: show(ref); break;
      case 2: episode(ref, 1, null); break;
      case 3: need(cat.coverPlaylists.get(ref), "Playlist"); break;
      case 4: need(cat.coverTracks.get(ref), "Track"); break;
      case 5: playlist(ref); break;
      case 6: episode(ref, 2, null); break;
      default: throw new HttpError(400, "type must be 1-6");
    }
    return r.base + SHARE_PATHS[type] + st.share(type, ref);
  }

  int shareRef(String shareId, int type) {
    int[] s = st.shares.get(shareId);
    if (s == null || s[0] != type) throw new HttpError(404, "Unknown share link");
    return s[1];
  }

  Object gameAnswer(Req r) {
    need(cat.questions.get(r.p(1)), "Question");
    JsonObject a = r.user.answers.get(r.p(1));
    return a != null ? a : obj("user_id", r.user.id, "question_id", r.p(1));
  }

  Object recordAnswer(Req r) {
    JsonObject b = r.body();
    int qid = num(b, "question_id", 0);
    JsonObject q = need(cat.questions.get(qid), "Question");
    String text = str(b, "answer_text"), option = str(b, "answer_option");
    if (num(q, "type", 1) == 2) {
      boolean valid = false;
      for (JsonElement e : q.getAsJsonArray("options")) {
        JsonObject o = e.getAsJsonObject();
        valid |= option != null && (option.equals(str(o, "id")) || option.equals(str(o, "option")));
      }
      if (!valid) throw new HttpError(400, "answer_option must name one of the options");
    } else if (blank(text)) {
      throw new HttpError(400, "answer_text is required");
    }
    JsonObject old = r.user.answers.get(qid);
    if (old != null && !(q.has("allowUpdate") && q.get("allowUpdate").getAsBoolean()))
      throw new HttpError(409, "This question does not allow changing the answer");
    JsonObject a = obj("id", old != null ? old.get("id").getAsInt() : st.nextAnswerId(), "user_id", r.user.id,
        "question_id", qid, "answer_text", text, "answer_option", option);
    // A multiple-choice question with an "answer" (an option id) scores: the answer is marked correct or not.
    if (num(q, "type", 1) == 2 && q.has("answer")) {
      JsonObject right = null;
      for (JsonElement e : q.getAsJsonArray("options"))
        if (e.getAsJsonObject().get("id").getAsInt() == q.get("answer").getAsInt()) right = e.getAsJsonObject();
      a.addProperty("is_correct", right != null && (option.equals(str(right, "id")) || option.equals(str(right, "option"))));
    }
    r.user.answers.put(qid, a);
    return a;
  }
}
