// Stand-in for the maker's preloader (library not served): a loader's outcome and data.
package com.bfw.lib.preloader.entity;

public class PreloaderResult<T> {
    private final boolean succeed;
    private final T data;

    public PreloaderResult(boolean succeed, T data) {
        this.succeed = succeed;
        this.data = data;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public T getData() {
        return data;
    }
}
