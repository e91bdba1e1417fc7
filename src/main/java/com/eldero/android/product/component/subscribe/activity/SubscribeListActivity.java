/*
 * Screen for adding subscriptions: a list of classifications beside a list of resources in the
 * selected classification, each with a subscribe control. Loading starts with
 * presenter.loadClassifies. showClassifies then selects the first classification and requests its
 * resources, which arrive in showBookResources. A subscribe click goes to presenter.subscribe2
 * with the logId passed in through launch. A successful result updates that row and posts a
 * "subscribe" bus event, which SubscribeMyListActivity listens for to reload. The adapters are
 * created in initListeners, so presenter callbacks that touch them must come after it.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.SubscribeView;
import com.eldero.android.product.component.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeInfoAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter> implements SubscribeView {

	@BindView(R.id.top_toolbar)
	TopToolBar mTopToolBar;
	@BindView(R.id.subscribe_classify_listview)
	ListView classify_listview;
	@BindView(R.id.subscribe_info_listview)
	RecyclerView info_listview;
	@BindView(R.id.subscribe_nodata)
	TextView nodataTv;
	@BindView(R.id.subscribe_progressbar)
	ProgressBar subscribe_progressbar;
	private SubscribeClassifyAdapter classifyAdapter;
	private SubscribeInfoAdapter infoAdapter;
	/**
	 * Index into the classification adapter's list. List positions map to it directly, with no
	 * offset.
	 */
	private int selectedIndex = 0;
	/**
	 * Read from the "LOGID_ID" extra set by launch and forwarded on every subscribe call.
	 */
	private String logId;

	public static void launch(Activity activity, String logId) {
		Intent intent = new Intent();
		// This key must match the one read in initListeners.
		intent.putExtra("LOGID_ID", logId);
		intent.setClass(activity, SubscribeListActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initViews() {
		presenter = new SubscribePresenter();
	}

	@Override
	public void showClassifies(List<SubscribeClassifyBean> classifyBeans) {
		// Goes back to the first classification each time a new list arrives.
		selectedIndex = 0;
		if (classifyBeans != null && classifyBeans.size() > 0) {
			classifyAdapter.addData(classifyBeans, selectedIndex);
			presenter.loadInfos(classifyBeans.get(selectedIndex).getClassid());
			presenter.requestBookCates(classifyBeans.get(selectedIndex).getClassid());
		}
		// Also called for an empty or null list, so the progress bar is hidden and the no-data
		// text can appear.
		hideLoading();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.subscribe_infolist;
	}

	@Override
	protected void initData() {
		subscribe_progressbar.setVisibility(View.VISIBLE);
		presenter.loadClassifies();
		presenter.requestSubclassifies();
	}

	@Override
	protected void initListeners() {
		logId = getIntent().getStringExtra("LOGID_ID");

		classifyAdapter = new SubscribeClassifyAdapter(this);
		classify_listview.setAdapter(classifyAdapter);
		info_listview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,
				false));
		info_listview.setItemAnimator(new DefaultItemAnimator());
		infoAdapter = new SubscribeInfoAdapter();
		info_listview.setAdapter(infoAdapter);
		classify_listview.setOnItemClickListener(
				(AdapterView<?> parent, View view, int position, long id) -> {
					// The clicked position is used directly as the index into the adapter's list
					// and also marks that row as selected.
					selectedIndex = position;
					// 加载对应的信息资源
					presenter.loadInfos(classifyAdapter.getClassifyList().get(selectedIndex).getClassid());
					classifyAdapter.setSelectedPosition(selectedIndex);
				});
		infoAdapter.setOnSubscribeListener(new SubscribeInfoAdapter.OnSubscribeListener() {
			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onSubscribeClick(String resourceId, int position, int type) {
				presenter.subscribe2(resourceId, logId, position, type);
			}
		});

		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
	}

	@Override
	public void showError(String msg) {
		ToastUtils.showShort(msg);
	}

	@Override
	public void onSubscribeSuccess(int index, int status) {
		// Updates the row at index with the new status before broadcasting, so this screen shows
		// the change at once.
		infoAdapter.updateStead(index, status);
		// 通知订阅界面刷新数据
		RxBus.getInstance().postTagEvent("subscribe", null);
	}

	@Override
	public void onSubscribeFailure(int index, int status) {
		infoAdapter.updateSteadFail(index, status);
	}

	@Override
	public void hideLoading() {
		subscribe_progressbar.setVisibility(View.GONE);
		// The no-data text depends on the classification list, not the resource list, so an empty
		// resource list alone does not show it.
		nodataTv.setVisibility(classifyAdapter.getClassifyList().size() > 0 ? View.GONE
				: View.VISIBLE);
	}

	@Override
	public void showBookResources(List<SubscribeInfoBean> resources) {
		// Replaces the whole resource list rather than appending to it.
		subscribe_progressbar.setVisibility(View.GONE);
		infoAdapter.setInfoList(resources);
	}

	@Override
	public void showMySubscribeInfos(List<SubscribeInfoBean> infoBeans) {
	}
}
