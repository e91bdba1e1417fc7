/*
 * Renders the "my services" block as one vlayout row that holds a two-column grid of LightAppBean
 * entries. Each bind builds a new MyServiceGridAdapter for that grid. The class also drives edit
 * mode for both grids. Toggling flips a static flag, stamps "1" or "2" on the first item of both
 * lists, and pushes the flag into this grid and, through updateEditState, into the
 * ZRServiceAdapter grid. refresh replaces the list and the layout mode. On bind, mode "1" wires
 * the login-checked toggle, and any other mode reapplies the current flag and wires the plain
 * toggle.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务号适配器
 */
public class ZRMyServiceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;
    protected OnMyServiceItemClickListener clickListener = null;
    private Activity activity;
    private MyServiceGridAdapter myServiceAdapter;
    /**
     * The last holder passed to onBindViewHolder, used by refresh to rebind at once; null until
     * the first bind.
     */
    private RecyclerView.ViewHolder currentHolder;//记录当前Holder
    protected List<LightAppBean> myServices = new ArrayList<>();
    /**
     * Static, so every instance shares one edit flag and it outlives any single adapter.
     */
    private static boolean editMode = false;
    /**
     * Its first item also receives the edit state, and the list is handed to
     * serviceAdapter.updateEditState.
     */
    private List<LightAppBean> otherServices = new ArrayList<>();
    private ZRServiceAdapter serviceAdapter;

    /**
     * On bind, "1" selects bindMyServiceData and any other value selects bindServiceData.
     */
    private String layoutMode = "1";

    public ZRMyServiceAdapter(com.alibaba.android.vlayout.LayoutHelper layoutHelper, Activity activity,
                              ZRServiceAdapter adapter, List<LightAppBean> otherServices) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        this.serviceAdapter = adapter;
        this.otherServices = otherServices;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public int getLayoutId() {
        return R.layout.lightapp_my_service;
    }

    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new TwoGridHolder(view);
    }

    /**
     * Stores the new list and mode and schedules a normal bind through notifyDataSetChanged.
     */
    public void refresh(List<LightAppBean> myServices,String layoutMode) {
        this.myServices = myServices;
        this.layoutMode = layoutMode;
        notifyDataSetChanged();
        // Rebinds the remembered holder immediately with bindServiceData, whatever layoutMode is.
        // Until the next onBindViewHolder, the edit button therefore uses toggleEdit, which has no
        // login check.
        if (currentHolder != null) {
            ((TwoGridHolder) currentHolder).bindServiceData(this.myServices, otherServices, serviceAdapter);
        }
    }

    public void setClickListener(OnMyServiceItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One row only; the whole grid lives inside this single holder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type is used, and createHolder ignores it and always builds a
        // TwoGridHolder.
        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored before binding so that refresh can rebind this same holder later.
        currentHolder = holder;
        //布局模式为"1"时，切换编辑状态前需先登录
        if(layoutMode.equals("1")){
            ((TwoGridHolder) holder).bindMyServiceData(myServices,otherServices,serviceAdapter);
        }else{
            ((TwoGridHolder) holder).bindServiceData(myServices,otherServices,serviceAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createHolder(view, viewType);
    }

    class TwoGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.light_title_tv)
        TextView titleTv;
        @BindView(R.id.my_edit_iv)
        ImageView my_edit_iv;
        @BindView(R.id.recy)
        RecyclerView recy;
        @BindView(R.id.my_service_nodata)
        RelativeLayout my_service_nodata;

        public TwoGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets up the grid without reapplying the edit flag, the icon or any item's edit state.
         * The fresh MyServiceGridAdapter starts with editMode false, so cells look normal even
         * when the static flag is on. This lasts until the edit button passes the login check and
         * calls updateItems.
         */
        public void bindMyServiceData(List<LightAppBean> myServices,List<LightAppBean> otherServices,ZRServiceAdapter adapter) {
            titleTv.setText("我的服务号");
            // The no-data view is shown only for an empty list; the grid is still set up behind
            // it.
            if(myServices.size()!=0){
                my_service_nodata.setVisibility(View.GONE);
            }else{
                my_service_nodata.setVisibility(View.VISIBLE);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recy.setLayoutManager(layoutManager);
            // A new grid adapter is made on each bind, and myServiceAdapter now points at it; the
            // toggle methods rely on that field.
            myServiceAdapter = new MyServiceGridAdapter(activity, myServices);
            recy.setAdapter(myServiceAdapter);

            myServiceAdapter.setItemClickListener(new MyServiceGridAdapter.MyServiceItemClickListener() {
                @Override
                public void onItemOpen(int pos) {
                    // Reads the outer field rather than the parameter, so it follows whatever list
                    // a later refresh stored.
                    LightAppBean bean = ZRMyServiceAdapter.this.myServices.get(pos);
                    AppWebviewActivity.start(activity,bean.getUrl(),bean.getAppName(),"","",bean.getAppId(),bean.getAppName(),"");
                }

                @Override
                public void onItemDelete(int pos) {
                    // setClickListener must have been called before any delete tap arrives here.
                    clickListener.onItemClick(ZRMyServiceAdapter.this.myServices.get(pos),pos);
                }
            });

            // 点击编辑按钮
            my_edit_iv.setOnClickListener(v -> toggleEditWithLogin(myServices,otherServices,adapter,v));

        }

        /**
         * Same setup as bindMyServiceData, but it also reapplies the static edit flag. It picks
         * the icon and stamps the first item of each list with "2" in edit mode or "1" otherwise.
         * It then pushes the flag into both grids. For example, with editMode true,
         * myServices.get(0) becomes "2", and MyServiceGridAdapter shows delete badges on every
         * cell.
         */
        public void bindServiceData(List<LightAppBean> myServices,List<LightAppBean> otherServices,ZRServiceAdapter adapter) {
            titleTv.setText("我的服务号");
            if(myServices.size()!=0){
                my_service_nodata.setVisibility(View.GONE);
            }else{
                my_service_nodata.setVisibility(View.VISIBLE);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recy.setLayoutManager(layoutManager);
            myServiceAdapter = new MyServiceGridAdapter(activity, myServices);
            recy.setAdapter(myServiceAdapter);

            myServiceAdapter.setItemClickListener(new MyServiceGridAdapter.MyServiceItemClickListener() {
                @Override
                public void onItemOpen(int pos) {
                    LightAppBean bean = ZRMyServiceAdapter.this.myServices.get(pos);
                    AppWebviewActivity.start(activity,bean.getUrl(),bean.getAppName(),"","",bean.getAppId(),bean.getAppName(),"");
                }

                @Override
                public void onItemDelete(int pos) {
                    clickListener.onItemClick(ZRMyServiceAdapter.this.myServices.get(pos),pos);
                }
            });

            if (editMode) {
                my_edit_iv.setImageResource(R.drawable.service_myapp_edit_e);
            } else {
                my_edit_iv.setImageResource(R.drawable.service_myapp_edit_s);
            }
            if(myServices.size()>0){
                myServices.get(0).setEditState(editMode ? "2" : "1");
            }
            if(otherServices.size()>0){
                otherServices.get(0).setEditState(editMode ? "2" : "1");
            }

            // Needed because the grid adapter created above starts outside edit mode.
            myServiceAdapter.updateItems(editMode,myServices);
            // adapter may be null; in that case only this grid follows the flag.
            if(adapter !=null){
                adapter.updateEditState(editMode,otherServices);
            }


            // 点击编辑按钮
            my_edit_iv.setOnClickListener(v -> toggleEdit(myServices,otherServices,adapter,v));
        }

        // 切换编辑状态
        private void toggleEdit(List<LightAppBean> myServices,List<LightAppBean>otherServices,ZRServiceAdapter adapter,View view){
            // Flips the static flag and the icon, then rewrites item 0's edit state in both lists.
            // MyServiceGridAdapter checks that item before it shows any badges.
            if (editMode) {
                my_edit_iv.setImageResource(R.drawable.service_myapp_edit_s);
                editMode = false;
                if(myServices.size()>0){
                    myServices.get(0).setEditState("1");
                }
                if(otherServices.size()>0){
                    otherServices.get(0).setEditState("1");
                }

            } else {
                my_edit_iv.setImageResource(R.drawable.service_myapp_edit_e);
                editMode = true;
                if(myServices.size()>0){
                    myServices.get(0).setEditState("2");
                }
                if(otherServices.size()>0){
                    otherServices.get(0).setEditState("2");
                }
            }
            // Both grids are updated only after the states are set, so their redraw sees the new
            // values.
            myServiceAdapter.updateItems(editMode,myServices);
            if(adapter != null){
                adapter.updateEditState(editMode,otherServices);
            }

        }

        /**
         * Same flip as toggleEdit, but it runs only when UserInfoModel has a current user.
         * Otherwise it opens the login screen and leaves the mode unchanged.
         */
        private void toggleEditWithLogin(List<LightAppBean> myServices,List<LightAppBean>otherServices,ZRServiceAdapter adapter,View view){
            if(new UserInfoModel().getCurrentUser() != null){
                if (editMode) {
                    my_edit_iv.setImageResource(R.drawable.service_myapp_edit_s);
                    editMode = false;
                    if(myServices.size()>0){
                        myServices.get(0).setEditState("1");
                    }
                    if(otherServices.size()>0){
                        otherServices.get(0).setEditState("1");
                    }

                } else {
                    my_edit_iv.setImageResource(R.drawable.service_myapp_edit_e);
                    editMode = true;
                    if(myServices.size()>0){
                        myServices.get(0).setEditState("2");
                    }
                    if(otherServices.size()>0){
                        otherServices.get(0).setEditState("2");
                    }
                }
                myServiceAdapter.updateItems(editMode,myServices);
                if(adapter != null){
                    adapter.updateEditState(editMode,otherServices);
                }
            }else {
                // Edit mode stays as it was; the user has to tap the button again after signing
                // in.
                activity.startActivity(new Intent(activity, ZRLoginActivity.class));
            }
        }
    }


    /**
     * Receives delete taps from the grid, with the bean and its position in myServices.
     */
    public interface OnMyServiceItemClickListener {
        void onItemClick(LightAppBean appBean, int currentPosition);
    }
}
