/*
 * Base fragment that inflates getLayoutId in onCreateView. onViewCreated then binds views, calls
 * initViews, attaches the presenter as view and model, and calls initListeners and initData in
 * that order. onDestroy unbinds the views and detaches the presenter's view.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<P extends Presenter> extends RxFragment implements BaseView{

    protected Unbinder unbinder;

    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater yields no view. A layout id of 0 falls back to super.onCreateView.
        if (inflater == null) {
            return null;
        }else {
            if (getLayoutId()!= 0){
                return inflater.inflate(getLayoutId(),container,false);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view passed in, which is whatever onCreateView returned.
        unbinder = ButterKnife.bind(this,view);
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
            // The fragment is passed as the model because RxFragment is a LifecycleProvider.
            presenter.attachModel(this);
        }
        initListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not onDestroyView, so bindings stay set while the view
        // is destroyed and recreated.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 获取资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void initListeners();

    @Override
    public void initViews() {
    }

    @Override
    public void showMessage(String message) {
    }
}
