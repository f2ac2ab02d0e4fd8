// Stand-in for the maker's domain provider (library not served): a result callback.
package com.bfw.tydomain.provider.callback;

public interface Callback<T> {
    void onCallback(T data);
}
