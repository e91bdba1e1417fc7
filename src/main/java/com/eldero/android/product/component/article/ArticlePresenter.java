/*
 * Drives the article detail screen. It fetches the article, builds its HTML and hands both to the
 * view, fetches the comment count, and reads and writes the local favourite state. Network replies
 * arrive through callbacks tied to the fragment's destroy event, and each view call is guarded
 * because the view can be gone by then. One ArticleHtmlBuilder is kept for the presenter's whole
 * life, because building the request stores the entity that the later HTML build reads.
 */
package com.eldero.android.product.component.article;

import com.google.gson.Gson;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * <pre>
 *     title  : 文章详情页面的Presenter
 * </pre>
 */
public class ArticlePresenter extends Presenter<ArticleView, FragmentEvent> {
    private ArticleHtmlBuilder htmlBuilder;
    private CollectRepository collectRepository;
    private PraiseApi praiseApi;

   public ArticlePresenter(){
       super();
       htmlBuilder=new ArticleHtmlBuilder();
       collectRepository=new CollectRepository();
       praiseApi=new PraiseApi();
   }

    /**
     * 取消收藏
     * @param titleId 文章id
     */
    public void deleteCollect(String titleId) {
        collectRepository.deleteCollect(titleId);
   }

    /**
     * 保存收藏
     * @param entity 文章实体类
     */
    public void cacheInfo(InfoBean entity) {
        collectRepository.saveCollect(entity);
    }

    /**
     * 更新收藏状态
     * @param titleId
     */
    public void refreshCollectState(String titleId){
       if (getView()!=null){
           // The repository answers with a boolean directly, so the view is updated within this
           // call.
           getView().showCollectState(collectRepository.isCollected(titleId));
       }
    }

    /**
     * 加载文章
     * @param infoEntity 文章实体类
     */
    public void loadArticle(InfoBean infoEntity) {
        // Besides creating the request, this stores infoEntity in htmlBuilder. The buildHtml call
        // in onSuccess relies on it for the page type.
        GetRequest getRequest=htmlBuilder.buildRequest(infoEntity);
        // The request is tied to FragmentEvent.DESTROY on getModel(), and every callback checks getView()
        // because the view may already be detached when the reply arrives.
        getRequest.getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                if (getView()!=null){
                    getView().showMessage(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                ArticleItem articleItem=new ArticleJsonParser().parse(result);
                String titleId=articleItem.getTitleId();
                // An empty titleId means either an error reply carrying modecode or JSON that
                // could not be parsed. The view then gets the failure state and the reply's
                // message, if there is one.
                if (titleId==null|| "".equals(titleId)){
                    if (getView()!=null){
                        getView().showLoadFailed();
                        getView().showMessage(articleItem.getMessage());
                    }
                }else {
                    // The article body comes from titlecontent and is placed into the page without
                    // escaping.
                    String html=htmlBuilder.buildHtml(articleItem.getTitleContent(),articleItem);
                    if (getView()!=null){
                        getView().showArticle(articleItem,html);
                    }
                }
            }
        });
    }

    public void loadCommentNum(String sitedid, String infoId, int type) {
        praiseApi.requestCommentCount(sitedid,infoId, String.valueOf(type)).getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            // Failures are ignored, so a failed count request changes nothing on screen.
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PariseNumBean pariseNumBean = gson.fromJson(result, PariseNumBean.class);
                String commentnum = pariseNumBean.getCommentnum();
                // An empty or zero count leaves the view untouched, so it keeps whatever count
                // label it already had.
                if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum)) {
                    if (getView() != null) {
                        getView().showCommentNum(commentnum);
                    }
                }
            }
        });
    }
}
