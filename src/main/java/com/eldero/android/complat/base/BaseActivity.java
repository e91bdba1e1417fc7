/*
 * Base activity that wraps the context with Calligraphy and forces the default font scale.
 * onCreate runs a fixed order: set layout, bind ButterKnife views, initViews, attach the presenter
 * as both view and model, colour the status bar, then initListeners and initData. onDestroy
 * unbinds the views and detaches the presenter's view reference.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity基类，初始化Presenter
 */
public abstract class BaseActivity<P extends Presenter> extends RxAppCompatActivity implements BaseView {

    /**
     * Set by the subclass; it is attached only if it is non-null once initViews has returned, so
     * it can be assigned in a field initializer, the constructor or initViews.
     */
    protected P presenter;

    private Unbinder unbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        // Any showing toast is cancelled whenever the activity finishes, including through back
        // presses.
        ToastUtils.cancel();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 禁止调整字体大小
        if (resources.getConfiguration().fontScale != 1) {
            // setToDefaults resets every field of the new Configuration, and that whole
            // configuration, not just the font scale, is applied to the resources.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Finishing directly bypasses super.onBackPressed, so the default back handling never runs
        // here.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
        {
            // Called only for its side effect of resetting the font scale before the superclass
            // sees the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, yet ButterKnife still binds against whatever
        // content exists.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
            // The activity itself is passed as the model because RxAppCompatActivity is a
            // LifecycleProvider.
            presenter.attachModel(this);
        }
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0263B3"), false);
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑View
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        //解绑Presenter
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
