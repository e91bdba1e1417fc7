/*
 * Lists subscription categories by name and highlights one of them. selectedPosition starts at 0;
 * setSelectedPosition changes it, and addData changes it together with the list. Both redraw the
 * whole list. getView colours the row whose index equals selectedPosition with top_bg_color and
 * every other row grey, #999999.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅分类列表适配器。
 *
 * 功能：
 * 1) 管理 {@link SubscribeClassifyBean} 列表；
 * 2) 维护当前被选中项
 *
 */
public class SubscribeClassifyAdapter extends BaseAdapter {

    /** 当前展示的分类列表。 */
    private List<SubscribeClassifyBean> classifyList = new ArrayList<>();
    /** 当前选中项。 */
    private int selectedPosition;
    /** 上下文。 */
    private Context context;

    public SubscribeClassifyAdapter(Context mContext) {
        this.context = mContext;
    }

    public List<SubscribeClassifyBean> getClassifyList() {
        return classifyList;
    }

    /**
     * The value is not checked. An index outside the list highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

        notifyDataSetChanged();
    }

    /**
     * 刷新列表和当前选中项。
     *
     * @param list 新列表数据
     * @param position 新选中项下标
     */
    public void addData(List<SubscribeClassifyBean> list, int position) {
        // Replaces the whole list rather than appending to it, and sets the new selection in the
        // same redraw.
        this.classifyList = list;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return classifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SubscribeClassifyBean classifyBean = classifyList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, parent, false);
        }

        TextView nameTv = ViewFinder.find(convertView, R.id.classify_item_title);
        nameTv.setText(classifyBean.getClassname());// 设置标题
        // 设置文字颜色，当前选中和未选中的颜色显示不同
        nameTv.setTextColor(selectedPosition == position ? android.support.v4.content.ContextCompat.getColor(context, R.color.top_bg_color) : Color.parseColor("#999999"));
        return convertView;
    }
}
