/*
 * Lazy-loading fragment that inflates and sets up its root view once and keeps it across
 * onCreateView calls. The first time the view exists while the user-visible hint is true, whether
 * reached through setUserVisibleHint or onActivityCreated, it calls onFirstVisible once. Later
 * hint changes, onResume and onPause call onVisible or onInvisible. The dataLoaded flag is shared
 * by these paths.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseLazyFragment<P extends Presenter> extends RxFragment implements BaseView {

    protected Unbinder unbinder;

    protected P presenter;

    /**
     * Kept for the fragment's lifetime; a non-null value means setup has already run.
     */
    private View rootView;

    /**
     * Set to true before onFirstVisible runs, so the first load happens at most once per instance.
     */
    private boolean dataLoaded = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where getUserVisibleHint() already holds once the view exists, so the first load is not
        // missed.
        if (getUserVisibleHint()) {
            if (rootView != null && !dataLoaded) {
                dataLoaded = true;
                onFirstVisible();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, presenter attach and the init calls run only when the view is first built, not
        // on each reuse.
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
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && !dataLoaded) {
            dataLoaded = true;
            onFirstVisible();
        } else if (isVisibleToUser && rootView != null && dataLoaded) {
            onVisible();
        } else if (!isVisibleToUser && rootView != null && dataLoaded) {
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisible requires the first load to have happened; onPause has no such check.
        if (getUserVisibleHint() && dataLoaded) {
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
    public void onInvisible() {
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
