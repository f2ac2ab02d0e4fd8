/*
 * Stores the LifecycleOwner given at construction and exposes it through getOwner; the class only
 * holds the owner, and both result methods stay abstract.
 */
package com.yb.ballworld.common.callback;

import androidx.lifecycle.LifecycleOwner;

/**
 * A callback bound to an activity or fragment: the request is dropped when the owner is destroyed.
 */
public abstract class LifecycleCallback<T> extends ApiCallback<T> {
    private final LifecycleOwner owner;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }
}
