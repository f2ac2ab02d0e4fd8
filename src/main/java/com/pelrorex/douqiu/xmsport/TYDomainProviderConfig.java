/*
 * Runs at start-up and finishes later: once the domain list request completes, a reachability
 * check runs and its domain is stored in the shared domain cache.
 */
package com.pelrorex.douqiu.xmsport;

import android.app.Application;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.yb.ballworld.common.api.DomainCacheManager;

/**
 * Sets up the domain provider at start: the provider's domains are reloaded and the reachable
 * one is taken as the app's domain.
 */
public class TYDomainProviderConfig {

    public static void init(Application application) {
        TYDomainProviderSDK.requestDomains(unused -> TYDomainProviderSDK.getValidDomainReachbility(result -> {
            // The cached domain is replaced only when both the network flag and the state flag are
            // true; a null result or a failed check keeps the current domain, and the failure
            // callback does nothing.
            if (result != null && result.isNetState() && result.isState()) {
                DomainCacheManager.getInstance().setNewDomain(result.getDomainBean());
            }
        }, failed -> {
        }));
    }
}
