/*
 * Static access to the page domain, which is the current DomainCacheManager domain.
 */
package com.yb.ballworld.common.api;

/**
 * Domains of the server's static pages.
 */
public class HttpApiConstant {

    public static String getH5StaticDomain() {
        return DomainCacheManager.getInstance().getH5Url();
    }
}
