/*
 * Stores the rxlife Scope given at construction and returns it from getOwner; both result methods
 * stay abstract.
 */
package com.yb.ballworld.common.callback;

import com.rxjava.rxlife.Scope;

/**
 * A callback bound to a scope (a view model): the request is dropped when the scope ends.
 */
public abstract class ScopeCallback<T> extends ApiCallback<T> {
    private final Scope owner;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }
}
