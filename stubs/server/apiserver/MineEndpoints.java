// API server stand-in: the mine area (collected matches, wallet and billing, anchor details and notice).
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
import java.util.WeakHashMap;

public final class MineEndpoints {
    /** Stores whose billing service takes payments; every other store leaves orders unpaid. */
    private static final Map<Store, Boolean> PAYING = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<JsonObject> collections;
    private final List<JsonObject> orders;
    private final List<JsonObject> spends;
    private final List<JsonObject> anchors;
    private final JsonArray payChannels;

    private MineEndpoints(JsonObject seed, Store store) {
        collections = copies(seed, "collections");
        orders = copies(seed, "orders");
        spends = copies(seed, "spends");
        anchors = copies(seed, "anchors");
        payChannels = seed.getAsJsonArray("payChannels");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
            setDiamond(store.user(Long.parseLong(e.getKey())), e.getValue().getAsLong());
        }
    }

    /** A test's own switch: the billing stand-in of this store answers paid (true) or unpaid. */
    public static void billingPays(Store store, boolean paid) {
        PAYING.put(store, paid);
    }

    static void register(ApiServer s) {
        MineEndpoints m = new MineEndpoints(Store.resource("/mine.json"), s.store());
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

    /** Opens a pay order; a paying billing service settles it at once: 1 yuan buys 10 diamonds. */
    private Object recharge(Request r) {
        JsonObject user = Endpoints.me(r);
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
        if (Boolean.TRUE.equals(PAYING.get(r.store))) {
            o.addProperty("status", 1);
            setDiamond(user, user.getAsJsonObject("amount").get("diamond").getAsLong() + fen / 10);
        }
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
}
