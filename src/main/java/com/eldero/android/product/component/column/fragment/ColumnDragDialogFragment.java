/*
 * Shows a full-width dialog with a four-column grid where the user reorders, adds and removes a
 * channel's columns. Each change is saved through ResourcePresenter and then passed on to an
 * optional ColumnChangeListener. initViews creates the presenter, and initViews2 reads the channel
 * id and starts two loads. initData builds the grid, the drag helper and the adapter. Results come
 * back through showResources, which fills the mine list, and showChildResources, which fills the
 * more list. Both callbacks call straight into the adapter, so initData must have run before
 * either one arrives.
 */
package com.eldero.android.product.component.column.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseMvpFragment;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;
import com.eldero.android.product.component.itemtouch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class ColumnDragDialogFragment extends BaseMvpFragment<ResourcePresenter> implements ResourceListView {


    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.manager_close_iv)
    ImageView manager_close_iv;

    /**
     * Read from the "CHANNEL_ID" argument in initViews2. It stays null when there are no arguments
     * and is passed as-is to every presenter load and save.
     */
    private String channelId;
    private ColumnManagerAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Optional. Every drag callback checks it for null, so the dialog still saves changes when no
     * listener is set.
     */
    private ColumnChangeListener changeListener;
    private ColumnClickListener clickListener;


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The key "CHANNEL_ID" must match the one initViews2 reads; renaming one without the other
     * leaves channelId null.
     */
    public static ColumnDragDialogFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("CHANNEL_ID",channelId);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // The window takes the full screen width and full height. dimAmount 0 keeps the
            // content behind it undarkened, and a null background drops the default dialog frame.
            int width = ScreenUtils.getScreenWidth();
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = width;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.dimAmount = 0.0f;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void initViews() {
        // initViews2 and every callback use this presenter, so it has to be created before them.
        presenter = new ResourcePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_drag_dialog_fragment;
    }

    @Override
    protected void initViews2() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("CHANNEL_ID");
        }
        // Two loads with the flags "0" and "1". Their results arrive later through
        // showChildResources and showResources.
        presenter.loadCateResourcesDesc(channelId, "0");
        presenter.loadChannelResources(channelId, "1");
    }

    @Override
    protected void initData() {
        // Four spans per row. The lookup below gives items of view type 1 one span each, so four
        // fit on a row, and gives every other view type all four spans, so it fills a whole row.
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 4);
        mRecy.setLayoutManager(gridManager);
        ItemTouchCallback callback = new ItemTouchCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecy);
        // The adapter starts with two empty lists that setMineList and setMoreList fill once the
        // presenter replies.
        adapter = new ColumnManagerAdapter(getActivity(), itemTouchHelper, new ArrayList<ResourceBean>(), new ArrayList<ResourceBean>());
        //类型不为1的条目占满4列
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? 1 : 4;
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setDragListener(new ColumnManagerAdapter.DragListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Saves the whole mine list in its new order after every move, then passes the
                // same from and to positions to the listener.
                presenter.saveResources(adapter.getMineList(), channelId);
                //同时激活更新viewpager里面的子fragment顺序
                if (changeListener != null) {
                    changeListener.onItemMove(fromPosition, toPosition);
                }
            }

            @Override
            public void onMoreItemAdded(ResourceBean resourceBean) {
                // Marks the bean with isTop "1" and gives it the order id of the mine list's
                // current last item plus one. For example, a last id of 7 gives 8. The variable
                // named moreList actually holds the mine list, and the code expects that list to
                // have at least one item.
                resourceBean.setIsTop("1");
                List<ResourceBean> moreList = adapter.getMineList();
                int lastOrder = moreList.get(moreList.size() - 1).getOrderId() + 1;
                resourceBean.setOrderId(lastOrder);
                presenter.saveResource(resourceBean, channelId);
                //同时新增一个子fragment
                if (changeListener != null) {
                    changeListener.onItemAdd(resourceBean);
                }
            }

            @Override
            public void onMineItemRemoved(int position) {
                // Reads the item at position from the mine list, so the item must still be there
                // when this runs. It is marked with isTop "0".
                List<ResourceBean> mineList = adapter.getMineList();
                List<ResourceBean> moreList = adapter.getMoreList();
                ResourceBean resource = mineList.get(position);
                resource.setIsTop("0");
                // With an empty more list the order id becomes 1. Otherwise it becomes the first
                // more item's id plus one, so a first id of 5 gives 6.
                if (moreList.size() == 0) {
                    resource.setOrderId(1);
                } else {
                    int firstOrderId = moreList.get(0).getOrderId();
                    resource.setOrderId(firstOrderId+1);
                }
                presenter.saveResource(resource, channelId);
                //移除position的fragment
                if (changeListener != null) {
                    changeListener.onItemRemove(position);
                }
            }

            @Override
            public void onItemClicked(View view, int position) {
                // Only forwards the adapter position; what the click does is up to the host.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });

        manager_close_iv.setOnClickListener(view -> onCloseClick(view));
    }


    public void setChangeListener(ColumnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setClickListener(ColumnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * showChildResources fills the adapter's more list, and showResources below fills its mine
     * list.
     */
    @Override
    public void showChildResources(List<ResourceBean> resources) {
        adapter.setMoreList(resources);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        adapter.setMineList(resources);
    }

    /**
     * Receives the same adapter positions and bean that the dialog has just saved, so a host can
     * mirror each change.
     */
    public interface ColumnChangeListener {

        void onItemMove(int movedPosition, int targetPosition);

        void onItemAdd(ResourceBean resourceBean);

        void onItemRemove(int position);
    }

    public interface ColumnClickListener {

        void onItemClick(int position);

    }
}
