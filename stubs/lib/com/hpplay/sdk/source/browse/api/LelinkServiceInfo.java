// Stand-in for the Lebo cast SDK's LelinkServiceInfo (SDK not served): a receiver found by browsing.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String uid;
    private final String name;

    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The same receiver found by another browse is equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof LelinkServiceInfo && uid.equals(((LelinkServiceInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
