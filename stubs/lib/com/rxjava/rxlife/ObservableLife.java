// Stand-in for RxLife's ObservableLife (library not served): subscribes on behalf of a Scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable d = upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(scope::onScopeEnd)
                .subscribe(onNext, onError);
        scope.onScopeStart(d);
        return d;
    }
}
