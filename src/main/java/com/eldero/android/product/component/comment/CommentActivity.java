/*
 * Screen that lists the comments for one resource and lets the user refresh, load more, praise a
 * comment and write a new one through a CommentDialog. The title id, resource id and comment type
 * arrive as intent extras set by start, are read in initData, and are passed unchanged to every
 * CommentPresenter call. The presenter answers through the CommentView methods. These fill or
 * extend the CommentAdapter and switch the progress bar, the empty view and the list's load
 * states.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

/**
 * @description  评论activity
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.comment_list)
    SingleLayoutListView listView;

    @BindView(R.id.comment_progressbar)
    ProgressBar commentPb;

    @BindView(R.id.comment_nodata)
    View nodateView;

    private CommentDialog commentDialog;

    private CommentAdapter commentAdapter;

    /**
     * These default to "", but initData overwrites them with getStringExtra, which returns null
     * for an absent extra.
     */
    private String titleId = "";
    private String resourceId = "";
    private String commentType = "";

    /**
     * The extra keys set here must match those read in initData.
     */
    public static void start(Activity activity,String titleId, String resourceId, String topiccontenttype){
        Intent intent=new Intent();
        intent.putExtra("TITLE_ID", titleId);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("CTYPE", topiccontenttype);
        intent.setClass(activity, CommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_infolist;
    }

    @Override
    protected void initData() {
        Intent intent = this.getIntent();
        if(intent != null){
            titleId = intent.getStringExtra("TITLE_ID");
            resourceId = intent.getStringExtra("RESOURCE_ID");
            commentType = intent.getStringExtra("CTYPE");
        }
        // The first load starts as soon as the extras are read; this dereferences presenter, so
        // initViews must already have created it.
        presenter.loadCommentsByType(titleId,resourceId,commentType);
    }

    @Override
    public void initViews() {
        presenter = new CommentPresenter();
    }

    @Override
    protected void initListeners() {
        // Refresh and load-more are enabled before the adapter and listeners are attached.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);

        commentAdapter = new CommentAdapter(this);
        listView.setAdapter(commentAdapter);

        // 刷新
        listView.setOnRefreshListener(() -> refreshComments());

        // 加载更多
        listView.setOnLoadListener(() -> loadMoreComments());

        // 赞
        commentAdapter.setOnPraiseListener((commentId, position, hasPraised) -> praiseComment(commentId,position,hasPraised));

        mTopToolBar.setOnLeftClickListener(()-> onBackPressed());
    }

    private void refreshComments(){
        presenter.loadCommentsByType(titleId,resourceId,commentType);
    }

    private void loadMoreComments(){
        // Paging uses the last shown comment's id as the cursor for the next page. With no
        // comments, nothing is requested and the load-more indicator is just closed.
        if(commentAdapter.getComments().size() > 0){
            String cid = commentAdapter.getComments().get(commentAdapter.getCount() - 1).getCommentid();
            presenter.loadComments(titleId,resourceId,cid,commentType);
        }else{
            listView.onLoadMoreComplete();
        }
    }

    private void praiseComment(String commentId, int position, boolean hasPraised){
        // An already praised comment only gets a toast. Otherwise the presenter receives the
        // comment id, an empty string, type 3 and the row position, and the position comes back
        // through onPraiseSuccess.
        if (hasPraised){
            ToastUtils.showShort(R.string.parise_already);
        }else{
            presenter.praiseComment(commentId,"",3,position);
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(String context){
        // An empty string shows comment_toast_one, and whitespace-only text trims to "" and shows
        // comment_toast_two. Any other text is submitted trimmed, so "  hi " is sent as "hi".
        String comment = "";
        if (!"".equals(context)) {
            comment = context.trim();
            if ("".equals(comment)) {
                ToastUtils.showShort(R.string.comment_toast_two);
                return;
            }
        }else{
            ToastUtils.showShort(R.string.comment_toast_one);
            return;
        }
        presenter.submitComment(titleId,resourceId, comment,"",commentType);
    }

    @Override
    public void onCommentResult(String msg, boolean isSubmit) {
        // The dialog is null until writeOnClick has run once.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        ToastUtils.showShort(msg);
        // Only a successful submission reloads the list from the first page.
        if (isSubmit) {
            // 评论成功后，刷新列表
            presenter.loadCommentsByType(titleId,resourceId,commentType);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        if(!StringUtils.isEmpty(msg)){
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onLoadFailed() {
        // Marks the list as failed and closes the load-more indicator; appendComments clears the
        // failed flag again.
        listView.setLoadFailed(true);
        listView.onLoadMoreComplete();
    }

    @Override
    public void showComments(List<CommentBean> commentBeans) {
        commentAdapter.setComments(commentBeans);
        updateEmptyState();
    }

    @Override
    public void updateEmptyState() {
        // Hides the progress bar and ends the refresh. The empty view shows only when the adapter
        // holds no comments.
        commentPb.setVisibility(View.GONE);
        listView.onRefreshComplete();

        commentPb.setVisibility(View.GONE);
        nodateView.setVisibility(commentAdapter.getComments().size() > 0? View.GONE : View.VISIBLE);
    }

    @Override
    public void appendComments(List<CommentBean> commentBeans) {
        // Clears the failed state left by onLoadFailed before adding the new page.
        listView.setLoadFailed(false);
        listView.onLoadMoreComplete();
        commentAdapter.addComments(commentBeans);
    }

    @Override
    public void onPraiseSuccess(int position) {
        commentAdapter.increasePraise(position);
    }

    public void writeOnClick(View view){
        // Each tap creates a new dialog, replacing the reference that onCommentResult and
        // showMessage dismiss.
        commentDialog = new CommentDialog(this);
        commentDialog.show();
        // The submit listener is set after show(); the dialog only calls it when its submit button
        // is clicked.
        commentDialog.setOnSubmitListener((content) -> submitComment(content));
    }
}
