/*
 * Starts one background thread named httpdns that looks up the base URL's host and discards the
 * result.
 */
package com.yb.ballworld.httpdns;

import android.app.Application;
import android.net.Uri;

import com.yb.ballworld.common.api.BaseHttpApi;

import java.net.InetAddress;

/**
 * Resolves the API host ahead of the first request, so the lookup is cached when it is needed.
 */
public class HttpDnsUtils {
    public static void init(Application application) {
        // Runs on a thread of its own, since getAllByName blocks until the lookup ends.
        new Thread(() -> {
            try {
                String host = Uri.parse(BaseHttpApi.getBaseUrl()).getHost();
                // A URL without a host yields null and nothing is looked up; lookup failures are
                // only printed.
                if (host != null) InetAddress.getAllByName(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "httpdns").start();
    }
}
