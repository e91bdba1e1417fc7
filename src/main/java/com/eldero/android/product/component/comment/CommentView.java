/*
 * Callbacks through which the comment screen gets loaded and appended comments, submit and praise
 * results, load failures and empty-state updates; CommentActivity implements them.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public interface CommentView extends BaseView {
    void showComments(List<CommentBean> commentBeans);

    void onCommentResult(String msg, boolean isSubmit);

    void onPraiseSuccess(int position);

    void onLoadFailed();

    void updateEmptyState();

    void appendComments(List<CommentBean> commentBeans);
}
