// Stand-in for the maker's domain provider SDK (library not served): configured domains, real HTTP pings.
package com.bfw.tydomain.provider;

import android.os.Handler;
import android.os.Looper;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.bean.PingResultBean;
import com.bfw.tydomain.provider.callback.Callback;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands back the domains of the "tydomain.domains" system property (comma-separated base URLs),
 * or of the last pushed list, and pings them with real HTTP requests.
 */
public class TYDomainProviderSDK {
    public static final String DOMAINS_SETTING = "tydomain.domains";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient PING_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS).build();
    private static volatile List<DomainBean> cached;

    /** The pushed list when there is one, otherwise the setting's. */
    public static List<DomainBean> getDomainList() {
        List<DomainBean> list = cached;
        return list != null ? list : fromSetting();
    }

    private static List<DomainBean> fromSetting() {
        List<DomainBean> list = new ArrayList<>();
        for (String d : System.getProperty(DOMAINS_SETTING, "").split(",")) {
            if (!d.trim().isEmpty()) list.add(new DomainBean(d.trim()));
        }
        return list;
    }

    /** Takes a pushed JSON array of domains: ["http://a", ...] or [{"domain":"http://a"}, ...]. */
    public static void updateLastCacheDomainBeanList(String json) {
        List<DomainBean> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String d = e.isJsonObject() ? e.getAsJsonObject().get("domain").getAsString() : e.getAsString();
                if (!d.isEmpty()) list.add(new DomainBean(d));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (!list.isEmpty()) cached = Collections.unmodifiableList(list);
    }

    /** Forgets the pushed list. */
    public static void clearCache() {
        cached = null;
    }

    /** Reloads the domains from the setting, then calls back on the main thread. */
    public static void requestDomains(Callback<Void> callback) {
        cached = null;
        if (callback != null) MAIN.post(() -> callback.onCallback(null));
    }

    /**
     * Times one HTTP round trip to each domain in the background and reports the fastest that
     * answered; onFail hears when none did. Both are called on the main thread.
     */
    public static void getValidDomainReachbility(Callback<PingResultBean> onResult, Callback<Void> onFail) {
        List<DomainBean> domains = getDomainList();
        new Thread(() -> {
            DomainBean best = null;
            long bestTime = Long.MAX_VALUE;
            boolean bestOk = false;
            for (DomainBean d : domains) {
                long start = System.nanoTime();
                try (Response r = PING_CLIENT.newCall(new Request.Builder().url(d.getDomain()).head().build()).execute()) {
                    long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                    boolean ok = r.code() < 500;
                    if ((ok && !bestOk) || (ok == bestOk && ms < bestTime)) {
                        best = d;
                        bestTime = ms;
                        bestOk = ok;
                    }
                } catch (Exception ignored) {
                }
            }
            if (best == null) {
                if (onFail != null) MAIN.post(() -> onFail.onCallback(null));
            } else if (onResult != null) {
                PingResultBean result = new PingResultBean(true, bestOk, best);
                MAIN.post(() -> onResult.onCallback(result));
            }
        }, "domain-ping").start();
    }
}
