/*
 * Base dialog fragment for MVP screens. It inflates a layout named by the subclass, binds views
 * with ButterKnife, attaches the presenter, then runs the subclass's data and view setup, and
 * releases the bindings and the presenter in onDestroy. Subclasses must assign presenter before
 * the view is created, or it is never attached.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.complat.base.Presenter;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseMvpFragment<P extends Presenter> extends RxDialogFragment implements BaseView {
  protected P presenter;
  protected Unbinder unbinder;
  protected abstract int getLayoutId();
  protected abstract void initViews2();
  protected abstract void initData();
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A window feature must be requested before the dialog's content is set, so this runs first.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View mLayout;
    if (inflater == null) {
      return null;
    }
    // A layout id of 0 falls back to the dialog fragment's default view.
    if (getLayoutId() != 0) {
      mLayout = inflater.inflate(getLayoutId(), container, false);
    } else {
      mLayout = super.onCreateView(inflater, container, savedInstanceState);
    }
    return mLayout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes before every init call so the injected views are ready for them.
    unbinder = ButterKnife.bind(this, view);
    initViews();
    // The presenter is attached before initData so loading can reach it. Without a presenter, data
    // and view setup still run.
    if (presenter!= null){
      presenter.attachView(this);
      presenter.attachModel(this);
    }
    initData();
    initViews2();
  }
  
  @Override
  public void showMessage(String message) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // ButterKnife returns Unbinder.EMPTY when nothing was bound, so there is nothing to release.
    if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
    if(presenter!=null){
      presenter.detachView();
    }
  }
}
