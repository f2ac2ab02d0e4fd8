/*
 * Singleton that supplies the server base domain to every URL getter. domain() looks first in
 * memory, then in SharedPreferences, then in the domain provider's list. setNewDomain replaces the
 * choice both in memory and in storage. Reads and writes are synchronized on the instance.
 */
package com.yb.ballworld.common.api;

import android.text.TextUtils;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.DomainBean;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.List;

/**
 * The domain the app talks to: the one the last reachability check chose (kept across starts),
 * else the first that the domain provider hands out. Every service of the server (api, live,
 * upload, logs, H5 pages, video referer) lives under it.
 */
public class DomainCacheManager {
    private static final String SP_DOMAIN = "SP_CACHE_DOMAIN";
    private static final DomainCacheManager INSTANCE = new DomainCacheManager();
    private String domain;

    public static DomainCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setNewDomain(DomainBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getDomain())) {
            return;
        }
        // The domain is stored without a trailing slash so the getters can append paths such as
        // "/upload".
        domain = trim(bean.getDomain());
        SpUtil.put(SP_DOMAIN, domain);
    }

    private synchronized String domain() {
        if (TextUtils.isEmpty(domain)) {
            domain = SpUtil.getString(SP_DOMAIN);
        }
        if (TextUtils.isEmpty(domain)) {
            List<DomainBean> list = TYDomainProviderSDK.getDomainList();
            // The provider's first domain is returned but not stored, so every call asks the
            // provider again until setNewDomain runs. An empty list gives "".
            if (!list.isEmpty()) {
                return trim(list.get(0).getDomain());
            }
            return "";
        }
        return domain;
    }

    private static String trim(String url) {
        // This removes only one trailing slash: "ab/" becomes "ab", and "ab//" becomes "ab/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public String getBaseUrl() {
        return domain();
    }

    public String getUpdateUrl() {
        return domain();
    }

    public String getLiveBaseUrl() {
        return domain();
    }

    public String getUploadBaseUrl() {
        // Example: domain "d" gives "d/upload". When no domain is found at all, the result is just
        // "/upload".
        return domain() + "/upload";
    }

    public String getShareAnchorRoomUrl() {
        return domain() + "/share/anchor";
    }

    public String getLogUploadUrl() {
        return domain() + "/log";
    }

    public String getH5Url() {
        return domain();
    }

    public String getVideoPlayUrl() {
        return domain();
    }
}
