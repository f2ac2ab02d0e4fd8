// API server stand-in: its in-memory store, seeded from /seed.json on the class path.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** Accounts by uid; each profile holds the fields as the app reads them (uid, mobile, nickName, img, ...). */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, String> passwords = new HashMap<>();
    /** Live tokens; logging out or unregistering removes them. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** The last SMS code "sent" to each phone (the stand-in texts nobody). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Tickets from code checks and set-password requests: ticket -> uid. */
    public final Map<String, Long> tickets = new HashMap<>();
    /** Registration tickets: ticket -> phone. */
    public final Map<String, String> registTickets = new HashMap<>();
    public final Set<Long> unregistered = new LinkedHashSet<>();
    /** Who follows whom: uid -> uids followed. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    /** Block lists: uid -> entries (blockId, blockType 1 anchor / 2 user, nickName, userHeadImgUrl). */
    public final Map<Long, List<JsonObject>> blocks = new HashMap<>();
    /** Message-centre entries (userId = recipient, id, type, title, content, createdDate, read). */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Likes and comments addressed to users (userId = recipient, kind = like/comment/myComment). */
    public final List<JsonObject> notices = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Fire-and-forget reports the app sends (app open, install channel, agent log, ...): path + fields. */
    public final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded files by name, served back under /files/{name}. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The rest of the seed: configuration sections and read-only lists. */
    public final JsonObject seed;

    private long nextUid = 100000;
    private long nextId = 1;
    private final Random random = new Random();

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            long uid = u.get("uid").getAsLong();
            passwords.put(uid, u.remove("password").getAsString());
            users.put(uid, u);
            nextUid = Math.max(nextUid, uid + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            follow(pair.get(0).getAsLong(), pair.get(1).getAsLong(), true);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("blocks").entrySet()) {
            List<JsonObject> list = blocksOf(Long.parseLong(e.getKey()));
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                list.add(b.getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", nextId());
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", nextId());
            notices.add(m);
        }
    }

    static Store seeded() {
        return new Store(resource("/seed.json"));
    }

    /** A JSON seed file on the class path (an area's own data beside seed.json). */
    public static JsonObject resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long nextId() {
        return nextId++;
    }

    public JsonObject user(long uid) {
        return users.get(uid);
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone != null && phone.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }

    public long createUser(String phone, String areaNo, String password, String nickName) {
        long uid = nextUid++;
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("mobile", phone);
        u.addProperty("areaNo", areaNo == null || areaNo.isEmpty() ? "86" : areaNo);
        u.addProperty("nickName", nickName == null || nickName.isEmpty()
                ? "球友" + phone.substring(Math.max(0, phone.length() - 4)) : nickName);
        u.addProperty("img", "");
        u.addProperty("personalDesc", "");
        u.addProperty("modifyPwd", password == null ? "0" : "1");
        u.addProperty("inviteUrl", "");
        users.put(uid, u);
        passwords.put(uid, password);
        return uid;
    }

    public String issueToken(long uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    public void dropTokens(long uid) {
        tokens.values().removeIf(v -> v == uid);
    }

    public String issueTicket(long uid) {
        String t = "T" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, uid);
        return t;
    }

    /** "Sends" a 6-digit code: it is only kept here, for the later check (tests read it back). */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the code last sent to phone. */
    public void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw new ApiServer.ApiError(400101, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new ApiServer.ApiError(400102, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    public boolean follow(long uid, long target, boolean on) {
        Set<Long> set = follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        return on ? set.add(target) : set.remove(target);
    }

    public boolean follows(long uid, long target) {
        Set<Long> set = follows.get(uid);
        return set != null && set.contains(target);
    }

    public List<Long> fansOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    public List<JsonObject> blocksOf(long uid) {
        return blocks.computeIfAbsent(uid, k -> new ArrayList<>());
    }
}
