package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.a.c_2;

/**
 * The view is inflated once and reused. onFirstVisible runs at most once per instance, and
 * onVisible/onInvisible run only after it.
 */
public abstract class BaseLazyFragment<P extends Presenter> extends c_2 implements BaseView {

    protected Unbinder unbinder;

    protected P presenter;

    private View rootView;

    private boolean dataLoaded = false;

    @Override
    public void f1(Bundle savedInstanceState) {
        super.f1(savedInstanceState);
        // Covers the case where S0() already holds once the view exists, so the first load is not
        // missed.
        if (S0()) {
            if (rootView != null && !dataLoaded) {
                dataLoaded = true;
                onFirstVisible();
            }
        }
    }

    @Override
    public View p1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and init run only on the first call; later calls return the same view
        // without re-running initData.
        if (rootView == null) {
            rootView = inflater.inflate( getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            if (presenter != null) {
                presenter.attachView(this);
                presenter.attachModel(this);
            }
            initListeners();
            initData();
        }
        // 复用已创建的视图，需先从原父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent; adding it to a new container without this throws.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void q1() {
        super.q1();
    }

    @Override
    public void y2(boolean isVisibleToUser) {
        if (isVisibleToUser && rootView != null && !dataLoaded) {
            dataLoaded = true;
            onFirstVisible();
        } else if (isVisibleToUser && rootView != null && dataLoaded) {
            onVisible();
        } else if (!isVisibleToUser && rootView != null && dataLoaded) {
            onInvisible();
        } else {
            super.y2(isVisibleToUser);
        }
    }

    @Override
    public void B1() {
        super.B1();
        if (S0()) {
            onInvisible();
        }
    }

    @Override
    public void F1() {
        super.F1();
        // onVisible requires the first load to have happened; B1 has no such check.
        if (S0() && dataLoaded) {
            onVisible();
        }
    }

    /**
     * 只有第一次可见时加载
     */
    protected abstract void onFirstVisible();

    /**
     * 用户可见时调用
     */
    protected abstract void onVisible();

    /**
     * 不可见时调用
     */
    public abstract void onInvisible();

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

}
