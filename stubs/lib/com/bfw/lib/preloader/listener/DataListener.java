// Stand-in for the maker's preloader (library not served): hears a preload's result.
package com.bfw.lib.preloader.listener;

public interface DataListener<T> {
    /** Called on the main thread; null when the loader failed. */
    void onDataArrived(T data);
}
