// API server stand-in: the endpoint table (app start, sign-in and account); add a line per endpoint.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Raw;
import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer s) {
        // app start: channel info, configs, labels, start-up reports
        s.on("POST /live-product/anonymous/v1/get/channel/info", r -> seed(r, "channelInfo"));
        // customer service: the chat service can't be had, a plain page of this server stands in
        s.on("GET /qiutx-support/get/echat/url", r -> {
            JsonObject echat = seed(r, "echat").getAsJsonObject();
            echat.addProperty("echatUrl", r.baseUrl + "/pages/echat");
            return echat;
        });
        s.on("GET /pages/echat", r -> page("在线客服"));
        s.on("GET /qiutx-support/support/config/query", r -> seed(r, "flowConfig"));
        // labels: extra top tabs of the information tab, each a web page of this server
        s.on("GET /qiutx-news/app/new/news/newLableList", r -> {
            JsonArray labels = seed(r, "newLables").getAsJsonArray();
            for (JsonElement l : labels) {
                l.getAsJsonObject().addProperty("url", r.baseUrl + l.getAsJsonObject().get("url").getAsString());
            }
            return labels;
        });
        s.on("GET /pages/label/{id}", r -> {
            List<JsonObject> label = filter(seedList(r, "newLables"), "id", need(r, "id"));
            if (label.isEmpty()) {
                throw new ApiError(404, "页面不存在");
            }
            return page(label.get(0).get("lableName").getAsString());
        });
        s.on("GET /qiutx-support/cms/config/list", r -> filter(seedList(r, "cmsConfig"), "type", r.p("type")));
        s.on("GET /qiutx-support/v1/activation/agent/access/log", Endpoints::report);
        s.on("POST /qiutx-support/v1/support/app/install", Endpoints::report);
        s.on("POST /qiutx-support/app/open", Endpoints::report);
        s.on("POST /qiutx-support/v1/add/agent/access/log", Endpoints::report);
        s.on("POST /qiutx-support/v1/support/app/reg/finish", Endpoints::report);
        s.on("POST /qiutx-support/android/emulator/login/data/report", r -> {
            report(r);
            return new JsonArray();
        });

        // sign-in and account
        s.on("POST /qiutx-sms/sms/send/code", Endpoints::sendCode);
        s.on("POST /qiutx-passport/app/login", Endpoints::login);
        s.on("POST /qiutx-usercenter/app/regist/ticket", Endpoints::registTicket);
        s.on("POST /qiutx-passport/app/regist", Endpoints::register);
        s.on("GET /qiutx-passport/auth/logout", Endpoints::logout);
        s.on("GET /qiutx-usercenter/v1/user/info/{userId}", Endpoints::userInfo);
        s.on("GET /qiutx-usercenter/v1/user/personal/{userId}", Endpoints::updateProfile);
        s.on("POST /qiutx-usercenter/v2/user/personal", Endpoints::changePhone);
        s.on("GET /qiutx-usercenter/app/findpwd/check", Endpoints::checkFindCode);
        s.on("POST /qiutx-passport/app/findpwd/reset", r -> {
            resetByTicket(r);
            return null;
        });
        s.on("GET /qiutx-usercenter/app/setpwd/ticket", Endpoints::pwdTicket);
        s.on("GET /qiutx-usercenter/v2/app/setpwd/ticket", Endpoints::pwdTicket);
        s.on("POST /qiutx-usercenter/app/setpwd", r -> {
            resetByTicket(r);
            return null;
        });
        s.on("POST /qiutx-usercenter/v2/app/findpwd/reset", Endpoints::resetWithCode);
        s.on("GET /qiutx-usercenter/log/off/user", Endpoints::unregister);
        s.on("GET /qiutx-usercenter/user/default/avatar/list", r -> seed(r, "avatars"));
        s.on("GET /qiutx-usercenter/v1/user/is/can/upload/avatar", r -> String.valueOf(r.optUid() != null));
        s.on("POST /upload", Endpoints::upload);
        s.on("POST /", Endpoints::upload);
        s.on("GET /files/{name}", Endpoints::file);
        s.on("GET /qiutx-usercenter/v1/wealth/level", r -> profileSection(r, "wealth"));
        s.on("GET /live-product/anchor/level/Details", r -> profileSection(r, "anchor"));
        s.on("GET /qiutx-integral/app/wallet/currentAmount", r -> profileSection(r, "amount"));
        s.on("POST /qiutx-news/app/post/freezeStatus", r -> me(r).has("frozen") && me(r).get("frozen").getAsBoolean());
        s.on("GET /qiutx-support/feedback/catalog/v1/list", r -> seed(r, "feedbackCatalog"));
        s.on("POST /qiutx-support/feedback/save", Endpoints::feedback);

        // block list
        s.on("GET /qiutx-usercenter/user/allBlockInfo", Endpoints::blockList);
        s.on("POST /qiutx-usercenter/user/addBlockInfo", r -> block(r, true));
        s.on("POST /qiutx-usercenter/user/delBlockInfo", r -> block(r, false));

        // follows and fans
        s.on("GET /qiutx-news/app/post/space/focus/fans", r -> {
            String who = r.p("userId");
            long uid = who != null ? Long.parseLong(who) : r.uid();
            return page(followItems(r, r.store.fansOf(uid)), r, "list");
        });
        s.on("POST /qiutx-news/app/post/attention/{id}", r -> attention(r, true));
        s.on("POST /qiutx-news/app/post/attention/{id}/cancel", r -> attention(r, false));

        // message centre, system notices, likes and comments
        s.on("GET /qiutx-sms/user/message/list", Endpoints::messageCentre);
        s.on("GET /qiutx-sms/user/message/type/list", r -> ApiServer.GSON.toJson(
                filter(myMessages(r), "type", r.p("type"))));
        s.on("GET /qiutx-sms/user/message/listNew", Endpoints::myMessages);
        s.on("GET /qiutx-sms/user/message/read", r -> {
            for (JsonObject m : filter(myMessages(r), "type", r.p("messageType"))) {
                own(r, m.get("id").getAsLong()).addProperty("read", true);
            }
            return null;
        });
        s.on("GET /qiutx-sms/user/message/delete", r -> {
            String type = own(r, Long.parseLong(need(r, "id"))).get("type").getAsString();
            r.store.messages.removeAll(filter(myMessages(r), "type", type));
            return null;
        });
        s.on("GET /qiutx-sms/user/message/find/has", r -> count(myMessages(r)));
        s.on("GET /jmfen-sport-provider-sms/notify/v1/sys/list",
                r -> page(filter(r.store.messages, "userId", "0"), r, "records"));
        s.on("GET /qiutx-news/app/news/informationLike", r -> page(notices(r, "like"), r, "list"));
        s.on("GET /qiutx-news/app/news/commentAndReply", r -> page(notices(r, "comment"), r, "list"));
        s.on("GET /qiutx-news/app/news/myCommentAndReply", r -> page(notices(r, "myComment"), r, "list"));
        s.on("GET /qiutx-news/app/news/unRead", r -> count(notices(r, null)));
        s.on("GET /qiutx-news/app/news/updateRead", r -> {
            for (JsonObject n : notices(r, null)) {
                n.addProperty("read", true);
            }
            return null;
        });
    }

    // ---- helpers -------------------------------------------------------------------------

    static String need(Request r, String name) {
        String v = r.p(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return v.trim();
    }

    static String phone(Request r, String name) {
        String p = need(r, name);
        if (p.startsWith("0")) {
            p = p.substring(1);
        }
        if (!p.matches("\\d{5,15}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        return p;
    }

    /** A plain web page of this server with its title. */
    static Raw page(String title) {
        return new Raw("text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static JsonElement seed(Request r, String key) {
        JsonElement e = r.store.seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    static List<JsonObject> seedList(Request r, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Items whose field equals value (all items when value is empty). */
    static List<JsonObject> filter(List<JsonObject> items, String field, String value) {
        if (value == null || value.isEmpty()) {
            return items;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * One page of items: keyword search (keyword/keyWord/searchKey: any text field contains it), then
     * pageNum/pageSize (or current/size). The list goes under listKey with the paging counts beside it.
     */
    static JsonObject page(List<JsonObject> items, Request r, String listKey) {
        String kw = r.p("keyword", r.p("keyWord", r.p("searchKey")));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : items) {
            if (kw == null || kw.isEmpty() || matches(o, kw)) {
                hits.add(o);
            }
        }
        int num = Math.max(1, r.i("pageNum", r.i("current", r.i("page", 1))));
        int size = Math.max(1, r.i("pageSize", r.i("size", 20)));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) {
            list.add(hits.get(i).deepCopy());
        }
        int pages = (hits.size() + size - 1) / size;
        JsonObject p = new JsonObject();
        p.add(listKey, list);
        p.addProperty("pageNum", num);
        p.addProperty("current", num);
        p.addProperty("pageSize", size);
        p.addProperty("size", size);
        p.addProperty("total", hits.size());
        p.addProperty("totalCount", hits.size());
        p.addProperty("totalPage", pages);
        p.addProperty("pages", pages);
        return p;
    }

    static boolean matches(JsonObject o, String kw) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(kw)) {
                return true;
            }
        }
        return false;
    }

    static int count(List<JsonObject> items) {
        int n = 0;
        for (JsonObject o : items) {
            if (!o.has("read") || !o.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    static Object report(Request r) {
        JsonObject rep = new JsonObject();
        rep.addProperty("path", r.path);
        rep.add("fields", ApiServer.GSON.toJsonTree(fields(r)));
        r.store.reports.add(rep);
        return null;
    }

    static Map<String, String> fields(Request r) {
        Map<String, String> all = new LinkedHashMap<>(r.query);
        all.putAll(r.form);
        if (r.json != null && r.json.isJsonObject()) {
            for (String k : r.json.getAsJsonObject().keySet()) {
                all.put(k, r.p(k));
            }
        }
        return all;
    }

    static JsonObject me(Request r) {
        return live(r.store, r.uid());
    }

    static JsonObject live(Store st, long uid) {
        JsonObject u = st.user(uid);
        if (u == null || st.unregistered.contains(uid)) {
            throw new ApiError(400201, "用户不存在");
        }
        return u;
    }

    static JsonObject publicView(Request r, JsonObject u) {
        long uid = u.get("uid").getAsLong();
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid);
        v.addProperty("userId", uid);
        v.add("nickName", u.get("nickName"));
        v.add("nickname", u.get("nickName"));
        v.add("img", u.get("img"));
        v.add("headImgUrl", u.get("img"));
        v.add("personalDesc", u.get("personalDesc"));
        v.addProperty("fansCount", r.store.fansOf(uid).size());
        v.addProperty("focusCount", r.store.follows.getOrDefault(uid, new java.util.HashSet<>()).size());
        Long viewer = r.optUid();
        v.addProperty("isAttention", viewer != null && r.store.follows(viewer, uid));
        return v;
    }

    /** The signed-in user's own profile, as UserInfo / UserNameAlterData read it. */
    static JsonObject selfView(Request r, JsonObject u) {
        JsonObject v = u.deepCopy();
        for (Map.Entry<String, JsonElement> e : publicView(r, u).entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        v.addProperty("userName", u.get("mobile").getAsString());
        v.addProperty("updatedNickname", true);
        v.addProperty("updateNicknamePrompt", "");
        v.addProperty("isRes", "0");
        String t = r.token();
        if (t != null && r.store.tokens.containsKey(t)) {
            v.addProperty("token", t);
        }
        return v;
    }

    /** Issues a token and answers the profile with it; isRes "1" marks a new account without a password. */
    static JsonObject loginView(Request r, long uid, String isRes) {
        JsonObject v = selfView(r, live(r.store, uid));
        v.addProperty("token", r.store.issueToken(uid));
        v.addProperty("isRes", isRes);
        return v;
    }

    static void checkPassword(String pwd) {
        if (pwd == null || pwd.length() < 6) {
            throw new ApiError(400, "密码至少6位");
        }
    }

    // ---- sign-in and account ---------------------------------------------------------------

    static Object sendCode(Request r) {
        String phone = phone(r, "phone");
        String type = r.p("type", "1");
        JsonObject u = r.store.userByPhone(phone);
        if ("2".equals(type) && u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        r.store.sendCode(phone);
        return "验证码已发送";
    }

    static Object login(Request r) {
        String phone = phone(r, "userName");
        String code = r.p("code");
        JsonObject u = r.store.userByPhone(phone);
        if (u != null && r.store.unregistered.contains(u.get("uid").getAsLong())) {
            throw new ApiError(132007, "该账号已注销");
        }
        if (code != null && !code.isEmpty()) {
            r.store.checkCode(phone, code);
            if (u == null) {
                return loginView(r, r.store.createUser(phone, r.p("areaNo"), null, null), "1");
            }
            return loginView(r, u.get("uid").getAsLong(), "0");
        }
        String pwd = need(r, "passWord");
        if (u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        long uid = u.get("uid").getAsLong();
        String real = r.store.passwords.get(uid);
        if (real == null) {
            throw new ApiError(400, "该账号未设置密码，请使用验证码登录");
        }
        if (!real.equals(pwd)) {
            throw new ApiError(400, "密码错误");
        }
        return loginView(r, uid, "0");
    }

    static Object registTicket(Request r) {
        String phone = phone(r, "mobile");
        if (r.store.userByPhone(phone) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        r.store.checkCode(phone, need(r, "verifyCode"));
        String t = "R" + UUID.randomUUID().toString().replace("-", "");
        r.store.registTickets.put(t, phone);
        JsonObject o = new JsonObject();
        o.addProperty("registTicket", t);
        return o;
    }

    static Object register(Request r) {
        String phone = phone(r, "mobile");
        String pwd = r.p("password");
        checkPassword(pwd);
        if (r.store.userByPhone(phone) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        String ticket = r.p("registTicket", "");
        if (!ticket.isEmpty() && !phone.equals(r.store.registTickets.remove(ticket))) {
            throw new ApiError(400, "注册凭证无效，请重新获取验证码");
        }
        return loginView(r, r.store.createUser(phone, r.p("areaNo"), pwd, r.p("nickname")), "0");
    }

    static Object logout(Request r) {
        JsonObject v = publicView(r, me(r));
        r.store.tokens.remove(r.token());
        return v;
    }

    static Object userInfo(Request r) {
        String id = r.p("userId");
        Long viewer = r.optUid();
        if (!id.matches("\\d+") || Long.parseLong(id) == 0) {
            return selfView(r, me(r));
        }
        long uid = Long.parseLong(id);
        if (viewer != null && viewer == uid) {
            return selfView(r, me(r));
        }
        return publicView(r, live(r.store, uid));
    }

    static Object updateProfile(Request r) {
        JsonObject u = me(r);
        if (!String.valueOf(r.uid()).equals(r.p("userId"))) {
            throw new ApiError(403, "只能修改自己的资料");
        }
        String nick = r.p("nickName");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 16) {
                throw new ApiError(400, "昵称长度需为1-16个字");
            }
            for (JsonObject o : r.store.users.values()) {
                if (o != u && nick.equals(o.get("nickName").getAsString())) {
                    throw new ApiError(400, "昵称已被使用");
                }
            }
            u.addProperty("nickName", nick);
        }
        String desc = r.p("personalDesc");
        if (desc != null) {
            if (desc.length() > 100) {
                throw new ApiError(400, "简介不能超过100字");
            }
            u.addProperty("personalDesc", desc);
        }
        if (r.p("headImg") != null) {
            u.addProperty("img", r.p("headImg"));
        }
        return "修改成功";
    }

    static Object changePhone(Request r) {
        JsonObject u = me(r);
        String phone = phone(r, "mobile");
        JsonObject other = r.store.userByPhone(phone);
        if (other != null && other != u) {
            throw new ApiError(400, "该手机号已被绑定");
        }
        r.store.checkCode(phone, need(r, "code"));
        u.addProperty("mobile", phone);
        u.addProperty("areaNo", r.p("areaNo", u.get("areaNo").getAsString()));
        return "修改成功";
    }

    static Object checkFindCode(Request r) {
        String phone = phone(r, "userName");
        JsonObject u = r.store.userByPhone(phone);
        if (u == null || r.store.unregistered.contains(u.get("uid").getAsLong())) {
            throw new ApiError(400, "该手机号未注册");
        }
        r.store.checkCode(phone, need(r, "code"));
        JsonObject v = new JsonObject();
        v.add("uid", u.get("uid"));
        v.add("mobile", u.get("mobile"));
        v.add("areaNo", u.get("areaNo"));
        v.add("nickName", u.get("nickName"));
        v.addProperty("isRes", "0");
        v.addProperty("ticket", r.store.issueTicket(u.get("uid").getAsLong()));
        return v;
    }

    /** Sets passWord for the account the ticket was issued to; userName, when given, is its phone. */
    static long resetByTicket(Request r) {
        String ticket = need(r, "ticket");
        Long uid = r.store.tickets.get(ticket);
        if (uid == null) {
            throw new ApiError(400, "凭证已失效，请重新验证");
        }
        JsonObject u = live(r.store, uid);
        String name = r.p("userName", "");
        if (!name.isEmpty() && !name.replaceFirst("^0", "").equals(u.get("mobile").getAsString())) {
            throw new ApiError(400, "手机号与凭证不符");
        }
        String pwd = r.p("passWord");
        checkPassword(pwd);
        r.store.tickets.remove(ticket);
        r.store.passwords.put(uid, pwd);
        u.addProperty("modifyPwd", "1");
        return uid;
    }

    static Object pwdTicket(Request r) {
        JsonObject u = me(r);
        JsonObject v = new JsonObject();
        v.add("uid", u.get("uid"));
        v.add("mobile", u.get("mobile"));
        v.addProperty("ticket", r.store.issueTicket(r.uid()));
        return v;
    }

    static Object resetWithCode(Request r) {
        String phone = phone(r, "userName");
        Long uid = r.store.tickets.get(need(r, "ticket"));
        JsonObject u = r.store.userByPhone(phone);
        if (uid == null || u == null || uid != u.get("uid").getAsLong()) {
            throw new ApiError(400, "凭证已失效，请重新验证");
        }
        r.store.checkCode(phone, need(r, "code"));
        resetByTicket(r);
        return "密码修改成功";
    }

    static Object unregister(Request r) {
        JsonObject u = me(r);
        long uid = r.uid();
        r.store.checkCode(u.get("mobile").getAsString(), need(r, "code"));
        r.store.unregistered.add(uid);
        r.store.dropTokens(uid);
        return "账号已注销";
    }

    static Object upload(Request r) {
        r.uid();
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) {
            throw new ApiError(400, "没有收到文件");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        r.store.files.put(name, data);
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", r.baseUrl + "/files/" + name);
        o.addProperty("fileName", name);
        o.addProperty("type", r.p("type"));
        return o;
    }

    static Object file(Request r) {
        byte[] data = r.store.files.get(r.p("name"));
        if (data == null) {
            throw new ApiError(404, "文件不存在");
        }
        return new Raw("image/jpeg", data);
    }

    /** A per-user section (wealth, anchor, amount): the profile's own, else the seed's default. */
    static JsonElement profileSection(Request r, String key) {
        JsonObject u = me(r);
        JsonElement e = u.has(key) ? u.get(key) : r.store.seed.getAsJsonObject("defaults").get(key);
        return e.deepCopy();
    }

    static Object feedback(Request r) {
        if (r.json == null || !r.json.isJsonObject() || r.json.getAsJsonObject().size() == 0) {
            throw new ApiError(400, "反馈内容不能为空");
        }
        JsonObject f = r.json.getAsJsonObject().deepCopy();
        f.addProperty("id", r.store.nextId());
        Long uid = r.optUid();
        if (uid != null) {
            f.addProperty("userId", uid);
        }
        r.store.feedback.add(f);
        return "提交成功";
    }

    static Object blockList(Request r) {
        JsonArray users = new JsonArray();
        JsonArray anchors = new JsonArray();
        for (JsonObject b : r.store.blocksOf(r.uid())) {
            JsonObject item = new JsonObject();
            item.add("userId", b.get("blockId"));
            item.add("nickName", b.get("nickName"));
            item.add("userHeadImgUrl", b.get("userHeadImgUrl"));
            ("1".equals(b.get("blockType").getAsString()) ? anchors : users).add(item);
        }
        JsonObject o = new JsonObject();
        o.add("blockUserList", users);
        o.add("blockAnchorList", anchors);
        return o;
    }

    static Object block(Request r, boolean add) {
        List<JsonObject> list = r.store.blocksOf(r.uid());
        String id = need(r, "blockId");
        String type = r.p("blockType", "2");
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject b = it.next();
            if (id.equals(b.get("blockId").getAsString()) && type.equals(b.get("blockType").getAsString())) {
                if (add) {
                    return "已屏蔽";
                }
                it.remove();
                return "已解除屏蔽";
            }
        }
        if (!add) {
            throw new ApiError(400, "该用户不在屏蔽列表中");
        }
        JsonObject b = new JsonObject();
        b.addProperty("blockId", id);
        b.addProperty("blockType", type);
        b.addProperty("nickName", r.p("nickName", ""));
        b.addProperty("userHeadImgUrl", r.p("userHeadImgUrl", ""));
        list.add(b);
        return "已屏蔽";
    }

    static List<JsonObject> followItems(Request r, List<Long> uids) {
        List<JsonObject> out = new ArrayList<>();
        for (Long id : uids) {
            JsonObject u = r.store.user(id);
            if (u != null && !r.store.unregistered.contains(id)) {
                out.add(publicView(r, u));
            }
        }
        return out;
    }

    static Object attention(Request r, boolean on) {
        long uid = r.uid();
        long target;
        try {
            target = Long.parseLong(r.p("id"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "用户不存在");
        }
        live(r.store, target);
        if (target == uid) {
            throw new ApiError(400, "不能关注自己");
        }
        r.store.follow(uid, target, on);
        JsonObject o = publicView(r, r.store.user(target));
        o.addProperty("attention", on);
        return o;
    }

    static Object space(Request r) {
        long uid;
        try {
            uid = Long.parseLong(r.p("userId"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "用户不存在");
        }
        return publicView(r, live(r.store, uid));
    }

    static List<JsonObject> myMessages(Request r) {
        return filter(r.store.messages, "userId", String.valueOf(r.uid()));
    }

    static JsonObject own(Request r, long id) {
        for (JsonObject m : myMessages(r)) {
            if (m.get("id").getAsLong() == id) {
                return m;
            }
        }
        throw new ApiError(400, "消息不存在");
    }

    /** One row per message type: the newest message with the type's unread count. */
    static Object messageCentre(Request r) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject m : myMessages(r)) {
            String type = m.get("type").getAsString();
            JsonObject row = byType.get(type);
            if (row == null || m.get("createdDate").getAsString().compareTo(row.get("createdDate").getAsString()) > 0) {
                row = m.deepCopy();
                byType.put(type, row);
            }
        }
        for (Map.Entry<String, JsonObject> e : byType.entrySet()) {
            e.getValue().addProperty("unreadCount", count(filter(myMessages(r), "type", e.getKey())));
        }
        return new ArrayList<>(byType.values());
    }

    static List<JsonObject> notices(Request r, String kind) {
        return filter(filter(r.store.notices, "userId", String.valueOf(r.uid())), "kind", kind);
    }
}
