package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

/**
 * title: 资讯内容页面的view层接口
 */
public interface ArticleView extends BaseView{
    /**
     * 展示评论数量
     * @param commentNum
     */
    void showCommentNum(String commentNum);

    /**
     * 展示收藏状态
     * @param isCollected
     */
    void showCollectState(boolean isCollected);

    /**
     * 展示文章内容
     * @param articleItem
     * @param html
     */
    void showArticle(ArticleItem articleItem,String html);

    /**
     * 加载失败
     */
    void showLoadFailed();
}
