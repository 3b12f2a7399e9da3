/*
 * Stand-in for the app's server: in-memory state. Replaces the real server's user accounts,
 * token store, favourites, user playlists, follows, search history, share links, uploads,
 * game answers and analytics storage. Nothing is persisted; a restart starts empty.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.*;

final class State {

  static final class User {
    final int id;
    final JsonObject profile = new JsonObject();
    final Set<String> identities = new HashSet<>();
    boolean inactive;
    final Map<Integer, List<Integer>> favourites = new HashMap<>(); // 1 podcast, 2 song
    final Set<Integer> followed = new LinkedHashSet<>();             // cover playlist ids
    final Set<Integer> subscribed = new LinkedHashSet<>();           // user playlist ids
    final List<int[]> history = new ArrayList<>();                   // {type 1-4, id}
    final List<int[]> recent = new ArrayList<>();                    // {track type, id}
    final Map<Integer, JsonObject> answers = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();

    User(int id) {
      this.id = id;
      profile.addProperty("id", id);
    }

    List<Integer> favs(int type) { return favourites.computeIfAbsent(type, t -> new ArrayList<>()); }
  }

  static final class Playlist {
    final int id, ownerId;
    final long created = System.currentTimeMillis();
    String name, imageUrl;
    final List<Integer> trackIds = new ArrayList<>();
    final Map<Integer, Integer> removedAt = new HashMap<>(); // track id -> former index

    Playlist(int id, int ownerId, String name) {
      this.id = id;
      this.ownerId = ownerId;
      this.name = name;
    }
  }

  static final class Upload {
    final String contentType;
    final byte[] data;

    Upload(String contentType, byte[] data) {
      this.contentType = contentType;
      this.data = data;
    }
  }

  private final SecureRandom random = new SecureRandom();
  final Map<Integer, User> users = new LinkedHashMap<>();
  final Map<String, Integer> identities = new HashMap<>();
  final Map<String, long[]> access = new HashMap<>();   // token -> {user id, expires at}
  final Map<String, Integer> refresh = new HashMap<>();
  final Map<String, Integer> legacy = new HashMap<>();  // v3 tokens for migrateV3Token
  final Map<String, String> emailTokens = new HashMap<>(); // token -> email
  final Map<String, String> emailOtps = new HashMap<>();   // email -> otp
  final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
  final Map<String, int[]> shares = new HashMap<>();        // share id -> {type, ref id}
  final Map<String, String> shareIds = new HashMap<>();     // "type:ref" -> share id
  final Map<String, Upload> uploads = new HashMap<>();      // "uploads/x.png" -> bytes
  final List<JsonElement> analytics = new ArrayList<>();
  final Set<String> analyticsIds = new HashSet<>();
  final List<JsonObject> feedback = new ArrayList<>();
  long accessTtlMillis = 3_600_000L;
  private int nextUser = 1, nextPlaylist = 1001, nextAnswer = 1;

  String token(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x));
    return sb.toString();
  }

  String otp() { return String.format("%06d", random.nextInt(1_000_000)); }

  /** Issues a fresh access token and refresh token; returns {access, refresh}. */
  String[] issue(User u) {
    String a = token(24), r = token(32);
    access.put(a, new long[]{u.id, System.currentTimeMillis() + accessTtlMillis});
    refresh.put(r, u.id);
    return new String[]{a, r};
  }

  User byAccess(String token) {
    if (token == null) return null;
    long[] t = access.get(token);
    if (t == null) return null;
    if (t[1] <= System.currentTimeMillis()) {
      access.remove(token);
      return null;
    }
    return users.get((int) t[0]);
  }

  void expireAllAccess() { access.clear(); }

  /** Finds the user owning the identity key, or creates one (second value true when new). */
  Object[] findOrCreate(String identity) {
    Integer id = identity == null ? null : identities.get(identity);
    if (id != null && users.containsKey(id)) return new Object[]{users.get(id), false};
    User u = new User(nextUser++);
    users.put(u.id, u);
    if (identity != null) {
      identities.put(identity, u.id);
      u.identities.add(identity);
    }
    u.profile.add("login_sources", new JsonArray());
    return new Object[]{u, true};
  }

  void link(User u, String identity) {
    identities.put(identity, u.id);
    u.identities.add(identity);
  }

  void removeUser(int id) {
    User u = users.remove(id);
    if (u == null) return;
    u.identities.forEach(identities::remove);
    access.values().removeIf(t -> t[0] == id);
    refresh.values().removeIf(v -> v == id);
    legacy.values().removeIf(v -> v == id);
    List<Integer> own = new ArrayList<>();
    playlists.values().forEach(p -> { if (p.ownerId == id) own.add(p.id); });
    own.forEach(this::removePlaylist);
  }

  Playlist newPlaylist(int owner, String name) {
    Playlist p = new Playlist(nextPlaylist++, owner, name);
    playlists.put(p.id, p);
    return p;
  }

  void removePlaylist(int id) {
    playlists.remove(id);
    for (User u : users.values()) u.subscribed.remove(id);
  }

  int nextAnswerId() { return nextAnswer++; }

  /** The share id for an item, reusing the one already made for the same item. */
  String share(int type, int ref) {
    return shareIds.computeIfAbsent(type + ":" + ref, k -> {
      String id = token(6);
      shares.put(id, new int[]{type, ref});
      return id;
    });
  }
}
