/*
 * Loads one info item for SingleInfoView. It gets the request from SingleInfoHelper and passes
 * FragmentEvent.DESTROY to getWithLifecycle with the callback. It parses the response and either
 * renders the page or shows the empty state. Each callback checks getView() first, because the
 * view may be detached when the response arrives.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.product.component.article.ArticleItem;
import com.eldero.android.product.component.article.ArticleJsonParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleInfoPresenter extends Presenter<SingleInfoView, FragmentEvent> {

    private SingleInfoHelper helper = new SingleInfoHelper();
    public void loadContent(String resourceId) {
        helper.requestContent(resourceId)
                .getWithLifecycle(getModel(),FragmentEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // On failure only the message is shown; the error code is ignored and the
                        // loading spinner is left as it is.
                        if (getView() != null){
                            getView().showMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        ArticleItem articleItem= new ArticleJsonParser().parse(response);
                        String newsdesc=articleItem.getContent();
                        // A null or empty content counts as no data, and the server message from
                        // the parsed item is shown with the empty state.
                        if(null == newsdesc || "".equals(newsdesc)){
                            if (getView() != null){
                                getView().showEmptyView();
                                getView().showMessage(articleItem.getMessage());
                            }
                        }else {
                            String html=helper.buildHtml(newsdesc,articleItem);
                            if (getView() != null){
                                getView().showContent(html);
                            }
                        }
                    }
                });
    }
}
