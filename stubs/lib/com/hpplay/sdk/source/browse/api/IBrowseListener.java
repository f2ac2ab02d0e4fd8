// Stand-in for the Lebo cast SDK's IBrowseListener (SDK not served).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    int BROWSE_ERROR_AUTH = -1;
    int BROWSE_SUCCESS = 1;
    int BROWSE_TIMEOUT = 2;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
