// API server stand-in: the mine area (collected matches, wallet and billing, anchor details and notice, my material,
// third-account binding).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MineEndpoints {
    private final List<JsonObject> collections;
    private final List<JsonObject> orders;
    private final List<JsonObject> spends;
    private final List<JsonObject> anchors;
    private final JsonArray payChannels;
    private final List<JsonObject> subscribed;
    private final List<JsonObject> bought;

    private MineEndpoints(JsonObject seed, Store store) {
        collections = copies(seed, "collections");
        orders = copies(seed, "orders");
        spends = copies(seed, "spends");
        anchors = copies(seed, "anchors");
        payChannels = seed.getAsJsonArray("payChannels");
        subscribed = copies(seed, "materialSubscribed");
        bought = copies(seed, "materialBought");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
            setDiamond(store.user(Long.parseLong(e.getKey())), e.getValue().getAsLong());
        }
    }

    static void register(ApiServer s) {
        JsonObject seed = Store.resource("/mine.json");
        MineEndpoints m = new MineEndpoints(seed, s.store());
        defaultAvatars(s, seed.getAsJsonArray("defaultAvatars"));
        s.on("GET /qiutx-score/v9/match/att", r -> Endpoints.filter(
                Endpoints.filter(m.collections, "userId", String.valueOf(r.uid())), "sportType", r.p("sportType")));
        s.on("GET /qiutx-pay/app/paychannel/findPayChannelDetailLikeList", r -> m.payChannels.deepCopy());
        s.on("POST /qiutx-pay/api/pay/recharge", m::recharge);
        s.on("POST /qiutx-pay/api/pay/query_order", r -> m.order(r, Endpoints.need(r, "payOrderId")));
        s.on("GET /qiutx-pay/app/wallet/queryFlow", m::rechargeFlow);
        s.on("GET /qiutx-integral/app/wallet/v1/detail", r -> {
            String month = r.p("year") == null ? "" : String.format("%s-%02d", r.p("year"), r.i("month", 0));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : Endpoints.filter(m.spends, "userId", String.valueOf(r.uid()))) {
                if (o.get("createTime").getAsString().startsWith(month)) {
                    mine.add(0, o);
                }
            }
            return Endpoints.page(mine, r, "list");
        });
        s.on("POST /live-product/v2.1/anchor/detail/list", m::anchorDetails);
        s.on("GET /v3/room/desc/modify", m::roomDesc);
        s.on("GET /qiutx-news/app/material/subscribe/list", r -> material(r, m.subscribed));
        s.on("GET /qiutx-news/app/material/consume/list", r -> material(r, m.bought));
        s.on("POST /qiutx-passport/app/bind", MineEndpoints::bindThird);
    }

    /** The default avatars (the seed's "avatars" list, as the avatar endpoint hands it out): one-colour PNGs served under /files. */
    private static void defaultAvatars(ApiServer s, JsonArray colours) {
        JsonArray urls = new JsonArray();
        for (JsonElement c : colours) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 8, 8, Collections.nCopies(64, Integer.parseInt(c.getAsString(), 16)).stream().mapToInt(i -> i).toArray(), 0, 8);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            s.store().files.put("avatar_" + c.getAsString() + ".png", png.toByteArray());
            urls.add(s.baseUrl() + "/files/avatar_" + c.getAsString() + ".png");
        }
        s.store().seed.add("avatars", urls);
    }

    private static List<JsonObject> copies(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static void setDiamond(JsonObject user, long diamond) {
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", diamond / 10.0);
        amount.addProperty("diamond", diamond);
        user.add("amount", amount);
    }

    /** Opens a pay order; the billing stand-in takes no payment, so it stays unpaid. */
    private Object recharge(Request r) {
        Endpoints.me(r);
        String channel = Endpoints.need(r, "channelId");
        boolean known = false;
        for (JsonElement c : payChannels) {
            known |= channel.equals(c.getAsJsonObject().get("channelId").getAsString());
        }
        int fen = r.i("amount", 0);
        if (!known || fen <= 0) {
            throw new ApiError(400, known ? "充值金额不正确" : "不支持的支付方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.uid());
        o.addProperty("payOrderId", "P" + r.store.nextId());
        o.addProperty("channelId", channel);
        o.addProperty("amount", fen);
        o.addProperty("status", 0);
        o.addProperty("createdDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        orders.add(o);
        return orderView(o);
    }

    private Object order(Request r, String payOrderId) {
        for (JsonObject o : Endpoints.filter(orders, "userId", String.valueOf(r.uid()))) {
            if (payOrderId.equals(o.get("payOrderId").getAsString())) {
                return orderView(o);
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    private static JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("payOrderId", o.get("payOrderId"));
        v.add("status", o.get("status"));
        v.add("amount", o.get("amount"));
        return v;
    }

    /** The user's recharge orders, newest first, as {walletFlowVOIPage: {records, total}}. */
    private Object rechargeFlow(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Endpoints.filter(orders, "userId", String.valueOf(r.uid()))) {
            JsonObject row = new JsonObject();
            row.addProperty("amount", String.valueOf(o.get("amount").getAsInt() / 100.0));
            String channel = o.get("channelId").getAsString();
            for (JsonElement c : payChannels) {
                if (channel.equals(c.getAsJsonObject().get("channelId").getAsString())) {
                    row.add("channelName", c.getAsJsonObject().get("name"));
                }
            }
            int status = o.get("status").getAsInt();
            row.addProperty("statusName", status == 1 ? "已到账" : status == 2 ? "已关闭" : "待支付");
            row.add("createdDate", o.get("createdDate"));
            rows.add(0, row);
        }
        JsonObject page = Endpoints.page(rows, r, "records");
        JsonObject out = new JsonObject();
        out.add("walletFlowVOIPage", page);
        return out;
    }

    /** Anchor details of the given user ids (a JSON array); users who are no anchors are left out. */
    private Object anchorDetails(Request r) {
        JsonArray out = new JsonArray();
        if (r.json != null && r.json.isJsonArray()) {
            for (JsonElement id : r.json.getAsJsonArray()) {
                for (JsonObject a : Endpoints.filter(anchors, "userId", id.getAsString())) {
                    out.add(a.deepCopy());
                }
            }
        }
        return out;
    }

    private Object roomDesc(Request r) {
        List<JsonObject> mine = Endpoints.filter(anchors, "userId", String.valueOf(r.uid()));
        if (mine.isEmpty()) {
            throw new ApiError(400, "你还不是主播");
        }
        String desc = Endpoints.need(r, "roomDesc");
        if (desc.length() < 2 || desc.length() > 50) {
            throw new ApiError(400, "公告需为2-50个字");
        }
        mine.get(0).addProperty("roomDesc", desc);
        return "修改成功";
    }

    /** The signed-in user's own material rows, paged. */
    private static Object material(Request r, List<JsonObject> rows) {
        if (!String.valueOf(r.uid()).equals(r.p("userId"))) {
            throw new ApiError(403, "只能查看自己的资料");
        }
        return Endpoints.page(Endpoints.filter(rows, "userId", r.p("userId")), r, "list");
    }

    /** Binds a third-party account to a phone (checked by its SMS code), making the account if new; signs in. */
    private static Object bindThird(Request r) {
        String phone = Endpoints.phone(r, "mobile");
        String key = Endpoints.need(r, "thirdType") + ":" + Endpoints.need(r, "thirdKey");
        r.store.checkCode(phone, Endpoints.need(r, "code"));
        JsonObject u = r.store.userByPhone(phone);
        long uid = u != null ? u.get("uid").getAsLong()
                : r.store.createUser(phone, r.p("areaNo"), null, r.p("displayName"));
        JsonArray thirds = r.store.user(uid).has("thirds") ? r.store.user(uid).getAsJsonArray("thirds") : new JsonArray();
        thirds.remove(new com.google.gson.JsonPrimitive(key));
        thirds.add(key);
        r.store.user(uid).add("thirds", thirds);
        return Endpoints.loginView(r, uid, u == null ? "1" : "0");
    }
}
