/*
 * Pager adapter over a fragment list and a title list, which must stay the same length and in the
 * same order. addTab, removeTab and moveTab change both lists together and then call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is rebuilt after
 * each change. getTabView inflates a TextView label for a tab.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private Context context;

    public ColumnTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        // Both lists are kept by reference; the initial ArrayList for fragments is replaced here.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addTab(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }
    public void removeTab(int position){
        titles.remove(position);
        fragments.remove(position);
        notifyDataSetChanged();
    }

    public View getTabView(int position){
        // Inflated with no parent, so the caller attaches and sizes the returned view.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.column_scroll_tab_textview,null);
        textView.setText(titles.get(position));
        return textView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void moveTab(int from, int to) {
        int gap = from - to;

        // For neighbours, a swap is the same as a move; gap 0 falls to the last branch and leaves
        // the lists unchanged.
        if (Math.abs(gap) == 1) {
            // 相差为1，只调换位置即可
            Collections.swap(fragments, from, to);
            Collections.swap(titles, from, to);
        } else if (gap > 0) {
            // 往前拖拽
            fragments.add(to, fragments.get(from));
            // The copy went in at to, shifting the original one place right, so it is removed at
            // from + 1; e.g. [A,B,C,D] from 3 to 1 gives [A,D,B,C].
            fragments.remove(from + 1);
            titles.add(to, titles.get(from));
            titles.remove(from + 1);
        } else {
            // 往后拖拽
            fragments.add(to + 1, fragments.get(from));
            // Inserting after to leaves the original at from; e.g. [A,B,C,D] from 0 to 2 gives
            // [B,C,A,D].
            fragments.remove(from);
            titles.add(to + 1, titles.get(from));
            titles.remove(from);
        }

        notifyDataSetChanged();
    }
}
