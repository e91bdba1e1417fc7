package com.eldero.android.product.appproject.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over an in-memory list of opinions: a refresh replaces the list, a load-more
 * appends to it, and both notify the list view. Each row shows the login name, or the guest label
 * 游客 when it is blank, then the formatted creation time and the indented content.
 */
public class OpinionAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Starts empty, so getCount and the activity's load-more check work before the first response
     * arrives.
     */
    private List<Opinion> opinions = new ArrayList<Opinion>();

    public OpinionAdapter(Activity context) {
        super();
        this.context = context;
    }

    public List<Opinion> getOpinions() {
        // Returns the live list rather than a copy; the activity reads its size and last item to
        // build the paging cursor.
        return opinions;
    }

    public void addOpinions(List<Opinion> opinions){
        this.opinions.addAll(opinions);
        notifyDataSetChanged();
    }

    public void setOpinions(List<Opinion> opinions){
        // Keeps the caller's list object itself, so a later addOpinions appends into that same
        // list.
        this.opinions = opinions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return opinions.size();
    }

    @Override
    public Object getItem(int position) {
        return opinions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when there is none; the three
        // text views are looked up again in either case.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_opinion_list_item, parent, false);
        }
        TextView opinionlistitemtitle = ViewFinder.find(view, R.id.opinionlist_item_title);
        TextView opinionlistitemtime = ViewFinder.find(view, R.id.opinionlist_item_time);
        TextView opinionlistitemcontent = ViewFinder.find(view, R.id.opinionlist_item_content);

        Opinion opinion = opinions.get(position);

        String title = opinion.getLoginName();
        title = ((title == null || "".equals(title)) ? "游客" : title);

        String time = opinion.getCreateTime();
        // A null or empty time shows as blank; any other value must parse as a long, otherwise
        // Long.parseLong throws NumberFormatException.
        time = ((time == null || "".equals(time)) ? "" : TimeUtils.formatDate(Long.parseLong(time)));

        opinionlistitemtitle.setText(title);
        opinionlistitemtime.setText(time);
        // The two full-width spaces indent the content like the start of a paragraph.
        opinionlistitemcontent.setText("　　" +opinion.getContent());

        return view;
    }
}
