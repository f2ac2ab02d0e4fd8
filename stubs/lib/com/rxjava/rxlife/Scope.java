// Stand-in for RxLife's Scope (library not served): something that owns subscriptions, e.g. a ViewModel.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** A subscription starts; the scope disposes it when it ends itself. */
    void onScopeStart(Disposable d);

    /** The subscription ended on its own. */
    void onScopeEnd();
}
