/*
 * Holds weak references to the view and to a lifecycle provider used as the model. The getters
 * return null before attach, after detachView or once the referent is collected, so callers must
 * check for null. detachView clears only the view; the model reference remains.
 */
package com.eldero.android.complat.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 *  MVP Pattern 中，presenter部分
 *  View 与 Model都是Presenter的弱引用
 */
public class Presenter<V extends BaseView, E> {

    private Reference<V> viewRef;
    private Reference<LifecycleProvider<E>> modelRef;


    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void attachModel(LifecycleProvider<E> model) {
        modelRef = new WeakReference<>(model);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    protected V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    protected LifecycleProvider<E> getModel() {
        return modelRef != null ? modelRef.get() : null;
    }

}
