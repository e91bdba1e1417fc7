/*
 * Turns CommentBean items into comment_list_item rows and reports taps on a row's praise area to
 * an OnPraiseListener. The activity drives the data: setComments replaces the list, addComments
 * appends a page, and increasePraise updates one row after a praise succeeds. Each of these calls
 * notifyDataSetChanged so the list redraws.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before data arrives. setComments swaps in the caller's list,
     * and later addComments calls append into that same list object.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private Context context;

    /**
     * The activity reads this list to find the last comment id for paging and to decide the empty
     * state.
     */
    public List<CommentBean> getComments() {
        return comments;
    }

    private OnPraiseListener onPraiseListener;

    public interface OnPraiseListener {
        void onPraise(String commentid, int position, boolean isPraised);
    }

    public void addComments(List<CommentBean> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setOnPraiseListener(OnPraiseListener listener) {
        this.onPraiseListener = listener;
    }

    @SuppressLint("HandlerLeak")
    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CommentBean bean = comments.get(position);
        final String commentid = bean.getCommentid();
        String nameimage = bean.getNameimage();
        String name = bean.getName();
        String infotime = bean.getInfotime();
        String address = bean.getAddress();
        String goodnum = bean.getGoodnum();
        String context = bean.getContext();
        String clienttype = bean.getClienttype();
        final String isgood = bean.getIsgood();
        View view = null;

        // A recycled row is reused when given; its child views are looked up again with ViewFinder
        // on every bind.
        if (convertView == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.comment_list_item, null);
        } else {
            view = convertView;
        }

        ImageView head = ViewFinder.find(view, R.id.comment_item_head);
        TextView nameView = ViewFinder.find(view, R.id.comment_item_name);
        TextView infotimeView = ViewFinder.find(view, R.id.comment_item_time);
        TextView addressView = ViewFinder.find(view, R.id.comment_item_address);
        TextView goodnumView = ViewFinder.find(view, R.id.comment_item_parisenum);
        LinearLayout pariseLayout = ViewFinder.find(view, R.id.comment_item_parise);
        TextView contextView = ViewFinder.find(view, R.id.comment_item_content);
        TextView clienttypeView = ViewFinder.find(view, R.id.comment_item_clienttype);
        ImageView pariseImgView = ViewFinder.find(view, R.id.comment_item_pariseimg);

        // A null or empty name shows the comment_visitor string.
        if (name != null && !"".equals(name)) {
            nameView.setText(name);
        } else {
            nameView.setText(R.string.comment_visitor);
        }

        if (infotime != null && !"".equals(infotime)) {
            // infotime must hold a number that parses as a long; a non-numeric value throws
            // NumberFormatException here.
            infotimeView.setText(TimeUtils.formatTime(Long.parseLong(infotime)));
        } else {
            infotimeView.setText("");
        }

        addressView.setText(address);

        // A null or "0" count shows nothing; any other string is shown as it is.
        if (goodnum != null && !"0".equals(goodnum)) {
            goodnumView.setText(goodnum);
        } else {
            goodnumView.setText("");
        }

        contextView.setText(context);

        // Codes "2", "3" and "4" pick the comment_ios_client, comment_android_client and
        // comment_ipad_client strings; any other value clears the label.
        if ("2".equals(clienttype)) {
            clienttypeView.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            clienttypeView.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            clienttypeView.setText(R.string.comment_ipad_client);
        } else {
            clienttypeView.setText("");
        }

        // Only the exact string "true" counts as praised; the praise area is then disabled so it
        // takes no clicks.
        if ("true".equals(isgood)) {
            pariseImgView.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            pariseLayout.setEnabled(false);
        } else {
            pariseImgView.setBackgroundResource(R.drawable.comment_item_parise_support);
            pariseLayout.setEnabled(true);
        }

        loadAvatar(nameimage, head);

        // A new listener is set on every bind, so a recycled row reports its current position and
        // praise state.
        pariseLayout.setOnClickListener(v -> onPraiseClick(isgood,commentid,position,v));

        return view;
    }

    /**
     * 点赞
     */
    private void onPraiseClick(String isgood,String commentid, int position, View v) {
        // The praise state passed on is the one captured when the row was bound.
        if(onPraiseListener != null){
            onPraiseListener.onPraise(commentid,position,"true".equals(isgood));
        }
    }

    /**
     * 加载头像，失败时显示默认头像
     */
    private void loadAvatar(String url, ImageView iv) {
        new ImageLoaderHelper.ImageRequestBuilder().into(iv).load(url)
                .circle(true).placeholder(R.drawable.mine_user_avatar)
                .error(R.drawable.mine_user_avatar).show();
    }

    /**
     * A null or empty count is treated as 0, so the first praise shows "1", and "5" becomes "6". A
     * non-numeric count throws NumberFormatException. The row is also marked "true", which
     * disables its praise area on the next bind.
     */
    public void increasePraise(int position){
        String goodnum = comments.get(position).getGoodnum();
        int num = 0;
        if(goodnum != null && !"".equals(goodnum)){
            num = Integer.parseInt(goodnum);
        }
        num ++;

        comments.get(position).setGoodnum(""+num);
        comments.get(position).setIsgood("true");
        notifyDataSetChanged();
    }
}
