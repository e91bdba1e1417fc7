/*
 * Binds light-app items to grid cells and reorders them by drag. Editing requires both the
 * editMode flag and the first item's edit state, and updateItems replaces the flag and the list
 * together before redrawing every cell. While a drag runs, onItemMove reorders the list in place.
 * When the dragged holder is cleared, the listener gets onOrderChanged and can read the new order
 * through getItems. The list is kept by reference, so these moves change the caller's list.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.itemtouch.ItemTouchViewHolder;
import com.eldero.android.product.component.itemtouch.OnItemMoveListener;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网格适配器：普通状态点击打开服务，编辑状态显示添加图标（点击订阅），长按拖动排序，松手后回调顺序变化。
 */
public class ServiceGridAdapter extends RecyclerView.Adapter<ServiceGridAdapter.ServiceItemHolder> implements OnItemMoveListener {
    private List<LightAppBean> items = new ArrayList<>();
    private ServiceGridItemListener itemClickListener;
    private LayoutInflater inflater;
    private ItemTouchHelper itemTouchHelper;
    private boolean editMode = false;

    public ServiceGridAdapter(Activity activity, ItemTouchHelper itemTouchHelper, List<LightAppBean> items) {
        this.items = items;
        this.itemTouchHelper = itemTouchHelper;
        inflater = LayoutInflater.from(activity);
    }

    public void setItemClickListener(ServiceGridItemListener listener) {
        this.itemClickListener = listener;
    }

    public List<LightAppBean> getItems() {
        return items;
    }

    public void updateItems(boolean editMode, List<LightAppBean> items) {
        this.editMode = editMode;
        this.items = items;
        // A full refresh, because the edit flag changes the add icon on every cell.
        notifyDataSetChanged();
    }

    private boolean isEditing() {
        // Same rule as MyServiceGridAdapter: the edit state is carried by the first item.
        return editMode && items.size() > 0 && "2".equals(items.get(0).getEditState());
    }

    @Override
    public ServiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemHolder(inflater.inflate(R.layout.lightapp_my_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceItemHolder holder, int position) {
        LightAppBean bean = items.get(position);
        holder.titleView.setText(bean.getAppName());
        new ImageLoaderHelper.ImageRequestBuilder().load(bean.getIconPath())
                .into(holder.imageView).placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .setAnimate(false)
                .show();
        // The add icon follows the state at bind time, while the long-press check below reads the
        // state again when the press happens.
        boolean editing = isEditing();
        holder.addView.setImageResource(R.drawable.service_add_icon);
        holder.addView.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.itemLayout.setOnClickListener(v -> {
            // The position is read at click time rather than captured, because drags move holders
            // without rebinding them; NO_POSITION means the holder is being removed or laid out
            // again.
            if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemOpen(holder.getAdapterPosition());
            }
        });
        holder.addView.setOnClickListener(v -> {
            if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // Outside editing the long press is reported as not handled.
        holder.itemLayout.setOnLongClickListener(v -> {
            if (!isEditing()) {
                return false;
            }
            itemTouchHelper.startDrag(holder);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemMove(int source, int target) {
        // Out-of-range indices are ignored instead of throwing.
        if (source < 0 || target < 0 || source >= items.size() || target >= items.size()) {
            return;
        }
        // Remove-then-insert moves one item and shifts the ones between it and the target: moving
        // 0 to 2 turns [A, B, C] into [B, C, A].
        items.add(target, items.remove(source));
        notifyItemMoved(source, target);
    }

    class ServiceItemHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private ImageView addView;
        private RelativeLayout itemLayout;

        ServiceItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.lightapp_item_title);
            imageView = itemView.findViewById(R.id.lightapp_item_image);
            itemLayout = itemView.findViewById(R.id.rl_item);
            addView = itemView.findViewById(R.id.del_iv);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // The drag has ended: the list now holds the new order.
            if (itemClickListener != null) {
                itemClickListener.onOrderChanged();
            }
        }
    }

    /**
     * Positions are adapter positions. onOrderChanged carries none, so the new order has to be
     * read through getItems.
     */
    public interface ServiceGridItemListener {
        void onItemOpen(int position);

        void onItemClick(int position);

        void onOrderChanged();
    }
}
