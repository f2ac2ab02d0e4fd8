// Stand-in for the maker's preloader (library not served): the job a preload runs once.
package com.bfw.lib.preloader.listener;

public interface DataLoader<T> {
    /** Runs on a background thread. */
    T loadData();
}
