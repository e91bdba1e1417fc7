/*
 * Renders the service list as one vlayout row holding a two-column grid whose items can be dragged
 * into a new order. setServices stores the list and triggers a bind. On bind, TwoGridHolder builds
 * a fresh ServiceGridAdapter with an ItemTouchHelper, stores it in a static field and wires its
 * callbacks. Opening an item starts AppWebviewActivity, and item taps go to
 * OnServiceItemClickListener. A reorder takes the grid's list and saves each item's index as its
 * order id in the database on a background thread. ZRMyServiceAdapter reaches the grid through
 * updateEditState and that static field.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.itemtouch.ItemTouchCallback;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务列表适配器，支持拖拽排序
 */
public class ZRServiceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;
    private Activity activity;
    protected OnServiceItemClickListener clickListener = null;

    protected List<LightAppBean> services = new ArrayList<>();
    /**
     * Static, so it holds the grid of whichever instance bound last. updateEditState on any
     * instance therefore affects that grid.
     */
    private static ServiceGridAdapter serviceGridAdapter;

    public ZRServiceAdapter(com.alibaba.android.vlayout.LayoutHelper layoutHelper, Activity activity) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public int getLayoutId() {
        return R.layout.lightapp_service;
    }

    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new TwoGridHolder(view);
    }

    public void setServices(List<LightAppBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    public void updateEditState(boolean editMode,List<LightAppBean> list){
        // Before the first bind this is null, so the call does nothing and the state is not kept
        // for later.
        if(serviceGridAdapter != null){
            serviceGridAdapter.updateItems(editMode,list);
        }
    }

    public void setClickListener(OnServiceItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 0 is used, and createHolder ignores it.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TwoGridHolder) holder).bindServices(services);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createHolder(view, viewType);
    }

    class TwoGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy)
        RecyclerView recy;
        private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;

        public TwoGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindServices(List<LightAppBean> services) {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recy.setLayoutManager(layoutManager);
            ItemTouchCallback callback = new ItemTouchCallback();
            // On rebind, detaches the previous helper so that only one set of drag handlers stays
            // attached to recy.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recy);
            // The grid adapter receives the touch helper along with the list it shows.
            final ServiceGridAdapter gridAdapter = new ServiceGridAdapter(activity,itemTouchHelper, services);
            serviceGridAdapter = gridAdapter;
            recy.setAdapter(serviceGridAdapter);

            serviceGridAdapter.setItemClickListener(new ServiceGridAdapter.ServiceGridItemListener() {
                @Override
                public void onItemOpen(int pos) {
                    LightAppBean bean = ZRServiceAdapter.this.services.get(pos);
                    AppWebviewActivity.start(activity,bean.getUrl(),bean.getAppName(),"","",bean.getAppId(),bean.getAppName(),"");
                }

                @Override
                public void onItemClick(int pos) {
                    clickListener.onItemClick(ZRServiceAdapter.this.services.get(pos),pos);
                }

                @Override
                public void onOrderChanged() {
                    // Adopts the grid's list as the new order, so later opens and taps by position
                    // read the reordered list.
                    ZRServiceAdapter.this.services = gridAdapter.getItems();
                    persistOrder(ZRServiceAdapter.this.services);
                }
            });
        }

        private void persistOrder(List<LightAppBean> items) {
            // 用子线程更新数据库
            new Thread(() -> {
                // The order id is the list index, so the third item gets 2. insertOrReplaceInTx
                // then writes all items in one transaction, replacing rows with the same key.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setOrderId(i);
                }
                // 更新数据库
                GreenDaoManager.getInstance().getLightAppDao().insertOrReplaceInTx(items);
            }).start();
        }
    }


    /**
     * Receives item taps with the bean and its position in the current services list.
     */
    public interface OnServiceItemClickListener {
        void onItemClick(LightAppBean appBean, int currentPosition);
    }
}
