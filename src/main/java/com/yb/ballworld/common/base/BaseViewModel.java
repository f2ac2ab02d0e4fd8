/*
 * Serves as the base view model and is itself an rxlife Scope. Requests bound to it hand their
 * Disposable to onScopeStart, and onCleared disposes all of them when the owner's store clears the
 * view model. into builds a callback that turns a request's success or failure into a
 * LiveDataResult set on the target. tag and owner are plain fields that the page sets.
 */
package com.yb.ballworld.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.Scope;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the view models: a scope whose requests are disposed when the view model is cleared.
 */
public class BaseViewModel extends AndroidViewModel implements Scope {
    /**
     * Collects every request started in this scope and is disposed once, in onCleared. Anything
     * added after that is disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Object tag;
    protected LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Set by the page that owns this view model; results are tagged with it. */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The page whose lifecycle the view model's observers follow (view models that observe override it). */
    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onScopeStart(Disposable d) {
        // A null Disposable is ignored rather than added.
        if (d != null) disposables.add(d);
    }

    @Override
    public void onScopeEnd() {
    }

    /** A callback of this scope that sets target to the request's data or its error. */
    protected <T> ScopeCallback<T> into(MutableLiveData<LiveDataResult<T>> target) {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                // setValue has to run on the main thread, so the request must deliver its result
                // there.
                target.setValue(new LiveDataResult<>(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, an empty result carries the code and message, so observers tell
                // failure from success by the error set on it.
                LiveDataResult<T> r = new LiveDataResult<>();
                r.setError(code, msg);
                target.setValue(r);
            }
        };
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
