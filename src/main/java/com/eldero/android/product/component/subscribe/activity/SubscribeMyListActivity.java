/*
 * Shows the user's subscriptions and lets a long press pin, unpin or cancel one through a dialog.
 * Loading is chained: initData requests book categories, and showBookResources requests the
 * subscriptions for logId only when categories came back. showMySubscribeInfos then fills the
 * list. A "subscribe" bus event, posted by SubscribeListActivity after a successful subscribe,
 * reloads the list while this screen is alive. selectedIndex, set by the long press, is shared
 * with onCancelClick and with onSubscribeSuccess, which removes that row when the cancellation
 * succeeds.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.SubscribeView;
import com.eldero.android.product.component.subscribe.adapter.MySubscribeAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter> implements SubscribeView {

	@BindView(R.id.top_toolbar)
	TopToolBar mTopToolBar;
	@BindView(R.id.my_subscribe_info_list)
	SingleLayoutListView listview;
	@BindView(R.id.my_subscribe_progressbar)
	ProgressBar progressBar;
	@BindView(R.id.nodata_layout)
	LinearLayout nodatalayout;
	@BindView(R.id.my_subscribe_add)
	TextView addTv;
	private MySubscribeAdapter adapter;
	/**
	 * Created anew for each long press. The subscribe result callbacks dismiss it, so it must
	 * exist before they run.
	 */
	private AlertDialog dialog;
	/**
	 * Adapter index of the long-pressed row, already shifted down by one from the list position.
	 */
	private int selectedIndex;
	private String logId;

	@Override
	public void initViews() {
		presenter = new SubscribePresenter();
	}

	@Override
	public void showError(String msg) {
		ToastUtils.showShort(msg);
	}

	@Override
	public void onSubscribeSuccess(int index, int status) {
		dialog.dismiss();
		// Removes the row chosen by the last long press, then hideLoading shows the placeholder if
		// none remain.
		adapter.getSubscribeList().remove(selectedIndex);
		adapter.notifyDataSetChanged();
		hideLoading();
	}

	@Override
	public void onSubscribeFailure(int index, int status) {
		dialog.dismiss();
	}

	@Override
	public void hideLoading() {
		progressBar.setVisibility(View.GONE);
		nodatalayout.setVisibility(adapter.getSubscribeList().size() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void showClassifies(List<SubscribeClassifyBean> classifyBeans) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.subscribe_my_infolist;
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initData() {
		presenter.loadSubscribedInfos();
		// The subscriptions themselves are requested only after this answers, in
		// showBookResources.
		presenter.requestBookCates("");
		// 订阅刷新事件
		RxBus.getInstance()
				.observeTag("subscribe")
				.compose(bindToLifecycle())
				.subscribe(this::onRefreshEvent);
	}

	@Override
	protected void initListeners() {
		logId = getIntent().getStringExtra("LOGID_ID");

		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
		mTopToolBar.setOnRightClickListener(() -> openSubscribeList());
		progressBar.setVisibility(View.VISIBLE);
		// Paging and pull-to-refresh are off; the list reloads only through
		// presenter.loadSubscribedInfos.
		listview.setCanLoadMore(false);
		listview.setAutoLoadMore(false);
		listview.setCanRefresh(false);
		adapter = new MySubscribeAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemLongClickListener((parent, view, position, id) -> onInfoItemLongClick(parent, view, position, id));
		listview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onInfoItemClick(parent, view, position, id));
		addTv.setOnClickListener(this::onAddClick);
	}

	private void onRefreshEvent(RxEvent event) throws Exception {
		presenter.loadSubscribedInfos();
	}

	@Override
	public void showMySubscribeInfos(List<SubscribeInfoBean> infoBeans) {
		adapter.setSubscribeList(infoBeans);
		hideLoading();
	}

	@Override
	public void showBookResources(List<SubscribeInfoBean> resources) {
		if (resources != null && resources.size() > 0) {
			presenter.requestMySubscribe(logId);
		} else {
			// When no categories come back, the subscriptions are never requested and the empty
			// placeholder shows.
			hideLoading();
		}
	}

	private void openSubscribeList() {
		SubscribeListActivity.launch(this, logId);
	}

	private boolean onInfoItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of adapter indices, so position 1 is the first
		// subscription.
		selectedIndex = position - 1;
		showOptionsDialog(adapter.getSubscribeList().get(selectedIndex));
		return true;
	}

	private void onInfoItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开栏目页
		SubscribeInfoBean infoBean = adapter.getSubscribeList().get(position - 1);
		// The row lookup above uses the same one-position offset as the long press. Its fields are
		// then copied into a ResourceBean for the column screen.
		ResourceBean resourceBean = new ResourceBean();
		resourceBean.setResourceId(infoBean.getResourceid());
		resourceBean.setResourceName(infoBean.getResourcename());
		resourceBean.setResourceType(infoBean.getResourcetype());
		resourceBean.setCommonType(infoBean.getCommontype());
		resourceBean.setHudongType(infoBean.getHudongtype());
		resourceBean.setHudongUrl(infoBean.getHudongurl());
		resourceBean.setIsLogin(infoBean.getIslogin());
		resourceBean.setBannerId(infoBean.getBannerid());
		resourceBean.setWeiboType(infoBean.getWeibotype());
		resourceBean.setIsSearch(Integer.valueOf(infoBean.getIssearch()));
		WrapFragmentActivity.startColumn(this, resourceBean);
	}

	private void onAddClick(View view) {
		SubscribeListActivity.launch(this, logId);
	}

	/**
	 * Call this method to SHOW the dialog
	 */
	private void showOptionsDialog(SubscribeInfoBean bean) {
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		// Shown before the window content is set, because showing an AlertDialog installs its own
		// content and would replace a layout set earlier.
		dialog.show();
		if (window == null) {
			return;
		}
		window.setContentView(R.layout.subscribe_dialog);
		window.setGravity(Gravity.CENTER);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		WindowManager.LayoutParams p = window.getAttributes();
		// The dialog takes 85% of the screen width; on a screen 1080 pixels wide that is 918
		// pixels.
		p.width = (int) (metrics.widthPixels * 0.85);
		window.setAttributes(p);

		TextView contentView = window.findViewById(R.id.dialog_title);
		TextView stickView = window.findViewById(R.id.dialog_stick);
		TextView cancleView = window.findViewById(R.id.dialog_cancle);
		ProgressBar progressBar = window.findViewById(R.id.dialog_progressbar);

		contentView.setText(bean.getResourcename());
		// A nonzero topid means the item is already pinned, so the option offers to unpin it.
		stickView.setText(bean.getTopid() != 0 ? R.string.subscribe_top_cancle
				: R.string.subscribe_top);
		stickView.setOnClickListener(v -> onToggleTopClick(bean, v));
		cancleView.setOnClickListener(v -> onCancelClick(progressBar, bean, v));
	}

	private void onToggleTopClick(SubscribeInfoBean bean, View view) {
		if (bean.getTopid() != 0) {
			presenter.updateTopState(bean.getResourceid(), false);
		} else {
			presenter.updateTopState(bean.getResourceid(), true);
		}
		// The list reload is requested in the same click as the pin update, without waiting for
		// the update's result.
		presenter.loadSubscribedInfos();
		// 关闭dialog
		dialog.dismiss();
	}

	private void onCancelClick(ProgressBar progressBar, SubscribeInfoBean bean, View view) {
		// While the cancellation is pending, touching outside no longer closes the dialog.
		// onSubscribeSuccess or onSubscribeFailure dismisses it instead.
		dialog.setCanceledOnTouchOutside(false);
		progressBar.setVisibility(View.VISIBLE);
		// 取消订阅
		presenter.subscribe2(bean.getResourceid(), logId, 2, selectedIndex);
	}
}
