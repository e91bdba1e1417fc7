/*
 * Runs the three feedback requests for the view: first page (refresh), next page (load more) and
 * submit. Each one builds its request through the repository, posts it with getModel() and
 * ActivityEvent.DESTROY, and reports the result through an OpinionView callback, skipping the
 * callback when getView() returns null. The repository parses list responses into opinions, while
 * this class reads submit responses itself.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.complat.base.Presenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPresenter extends Presenter<OpinionView, ActivityEvent> {
    /**
     * The repository reads the current user's name when it is constructed, so every request from
     * this presenter sends that same login name.
     */
    private OpinionRepository repository = new OpinionRepository();

    public void loadMoreOpinions(String sendTime) {
        // Type 2 asks for the page after the given send-time cursor.
        PostRequest request = repository.buildListRequest(sendTime, 2);
        request.postWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int i, String message) {
                if (getView() != null) {
                    getView().onLoadMoreFailed();
                }
            }

            @Override
            public void onSuccess(String response) {
                // parseOpinions catches JSON errors and returns the entries parsed before the
                // error, so a malformed body still reaches onLoadMoreSucceeded, possibly with an
                // empty list.
                ArrayList<Opinion> opinions = repository.parseOpinions(response);
                if (getView() != null) {
                    getView().onLoadMoreSucceeded(opinions);
                }
            }
        });
    }

    public void refreshOpinions() {
        // Type 1 with an empty send time asks for the first page.
        PostRequest request = repository.buildListRequest("", 1);
        request.postWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int i, String message) {
                if (getView() != null) {
                    getView().onRefreshFailed();
                }
            }

            @Override
            public void onSuccess(String response) {
                ArrayList<Opinion> opinions = repository.parseOpinions(response);
                if (getView() != null) {
                    getView().onRefreshSucceeded(opinions);
                }
            }
        });
    }

    public void submitOpinion(String content, String contact) {
        PostRequest request = repository.buildSubmitRequest(content, contact);
        request.postWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int i, String message) {
                if (getView() != null) {
                    getView().onSubmitFailed(message);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String messageString = jsonObject.optString("message", "");
                    // A missing result key throws JSONException and is reported as a failure with
                    // an empty message; any value other than "true" is a failure that carries the
                    // server's message.
                    if ("true".equals(jsonObject.getString("result"))) {
                        //提交成功
                        if (getView() != null) {
                            getView().onSubmitSucceeded(messageString);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onSubmitFailed(messageString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onSubmitFailed("");
                    }
                }
            }
        });
    }
}
