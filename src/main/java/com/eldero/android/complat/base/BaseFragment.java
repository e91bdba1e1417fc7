package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.a.c_2;

public abstract class BaseFragment<P extends Presenter> extends c_2 implements BaseView{

    protected Unbinder unbinder;

    protected P presenter;

    @Override
    public View p1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater yields no view. A layout id of 0 falls back to super.p1.
        if (inflater == null) {
            return null;
        }else {
            if (getLayoutId()!= 0){
                // attachToRoot is false: container only supplies layout params.
                return inflater.inflate(getLayoutId(),container,false);
            }
        }
        return super.p1(inflater, container, savedInstanceState);
    }

    @Override
    public void J1(View view, Bundle savedInstanceState) {
        super.J1(view, savedInstanceState);
        // Binding uses the passed view. presenter must be set by the time initViews returns to be
        // attached.
        unbinder = ButterKnife.bind(this,view);
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachModel(this);
        }
        initListeners();
        initData();
    }

    @Override
    public void q1() {
        super.q1();
        // Unbinding is skipped when nothing was bound.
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
}
