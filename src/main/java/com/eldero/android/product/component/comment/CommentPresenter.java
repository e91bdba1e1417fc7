/*
 * Drives the comment screen. Each method builds a request through CommentApi or PraiseApi, sends
 * it bound to the model with ActivityEvent.DESTROY, and turns the JSON string reply into calls on
 * CommentView. Every callback checks getView() for null before use, since the view may be gone
 * when the reply arrives. Replies are read with org.json, and list entries under infolist are
 * mapped one by one to CommentBean with Gson. Success is signalled by a result field holding the
 * string "true".
 */
package com.eldero.android.product.component.comment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.product.component.praise.PraiseApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends Presenter<CommentView, ActivityEvent> {

    /**
     * CommentApi has no fields, so one instance serves every call.
     */
    private CommentApi commentApi = new CommentApi();
    private PraiseApi praiseApi = new PraiseApi();

    /**
     * 提交评论
     */
    public void submitComment(String titleId, String resourceId, String context, String address, String commenturl) {
        // lgname is always sent empty from here; the reply's autoaudit field decides between
        // direct success and pending review.
        commentApi.buildCommentAddRequest(titleId, resourceId, context, address,"",commenturl)
                .postWithLifecycle(getModel(), ActivityEvent.DESTROY,
                        new ResponseCallback<String>() {
                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                if (getView() != null) {
                                    getView().showMessage(error_msg);
                                }
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.optString("result", "");
                                    // Only the exact string "true" counts as success; any other or
                                    // missing result falls to the message branch, which shows an
                                    // empty text when message is absent.
                                    if ("true".equals(result)) {
                                        // If autoaudit is missing or neither "true" nor "false",
                                        // no view call is made. Example:
                                        // {"result":"true","autoaudit":"false"} yields
                                        // onCommentResult with the pending-review text and false.
                                        String auto = jsonObject.optString("autoaudit", "");
                                        if ("true".equals(auto)) { // 自动审核为通过

                                            if (getView() != null) {
                                                getView().onCommentResult("评论成功",true);
                                            }
                                        } else if ("false".equals(auto)) { // 需要人工审核
                                            if (getView() != null) {
                                                getView().onCommentResult("评论成功，待审核",false);
                                            }
                                        }
                                    } else {
                                        String error_msg = jsonObject.optString("message", "");
                                        if (getView() != null) {
                                            getView().showMessage(error_msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A reply that is not valid JSON is only logged; the view gets
                                    // no message.
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * 拉取评论列表
     */
    public void loadComments(String titleId, String resourceId, String commentId, String commenturl) {
        // Requests the list with type "1" and the given commentId, and on success appends to what
        // the view already shows rather than replacing it.
        commentApi.buildCommentListRequest(titleId, resourceId, commentId, commenturl,"1")
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY,
                        new ResponseCallback<String>() {
                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                if (getView() != null) {
                                    getView().onLoadFailed();
                                }
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    Gson gson = new Gson();
                                    ArrayList<CommentBean> commentBeans = new ArrayList<>();
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                                    // optJSONArray returns null when infolist is missing or not an
                                    // array; the null check in the loop condition then skips the
                                    // loop and leaves the list empty.
                                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                        // A non-object entry makes optJSONObject return null, so
                                        // toString throws; the catch below turns that into
                                        // onLoadFailed and drops the entries already parsed.
                                        JSONObject json = jsonArray.optJSONObject(i);
                                        CommentBean bean = gson.fromJson(json.toString(), CommentBean.class);
                                        commentBeans.add(bean);
                                    }
                                    // An empty result is reported through onLoadFailed, the same
                                    // call as a network error, so the view cannot tell no entries
                                    // from a failed load. Example: {"infolist":[]} calls
                                    // onLoadFailed.
                                    if (commentBeans.size() > 0) {
                                        if (getView() != null) {
                                            getView().appendComments(commentBeans);
                                        }
                                    } else {
                                        if (getView() != null) {
                                            getView().onLoadFailed();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (getView() != null) {
                                        getView().onLoadFailed();
                                    }
                                }
                            }
                        });
    }

    /**
     * 点赞
     */
    public void praiseComment(String commentId, String praiseType, int praiseNumber, int position) {
        // praiseNumber is converted to its decimal string before it is sent; position is not sent
        // and only comes back to the view in onPraiseSuccess, so the view knows which item
        // succeeded.
        praiseApi.requestCommentCount(commentId, praiseType, String.valueOf(praiseNumber))
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (getView() != null) {
                            getView().showMessage(error_msg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result", "");
                            String error_msg = jsonObject.optString("message", "");
                            // A result of "true" reports success, "false" shows the server
                            // message, and any other value, including a missing one, does nothing;
                            // JSON parse errors are only logged.
                            if ("true".equals(result)) {
                                if (getView() != null) {
                                    getView().onPraiseSuccess(position);
                                }
                            } else if ("false".equals(result)) {
                                if (getView() != null) {
                                    getView().showMessage(error_msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the list with type "0" and an empty commentId, and on success replaces the view's
     * list through showComments instead of appending.
     */
    public void loadCommentsByType(String titleId, String resourceId, String commenturl) {
        commentApi.buildCommentListRequest(titleId, resourceId, "", commenturl,"0")
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On network failure the empty state is set before the error text is
                        // shown.
                        if (getView() != null) {
                            getView().updateEmptyState();
                            getView().showMessage(error_msg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<CommentBean> commentBeans = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                CommentBean bean = gson.fromJson(json.toString(), CommentBean.class);
                                commentBeans.add(bean);
                            }
                            // No entries, a missing infolist or a parse error all end in
                            // updateEmptyState; unlike the failure callback, these paths show no
                            // message.
                            if (commentBeans.size() > 0) {
                                if (getView() != null) {
                                    getView().showComments(commentBeans);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().updateEmptyState();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().updateEmptyState();
                            }
                        }
                    }
                });
    }
}
