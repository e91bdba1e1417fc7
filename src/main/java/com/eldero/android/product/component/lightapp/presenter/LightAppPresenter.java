/*
 * Fetches light apps for a set of collect ids through CollectRepository and passes them to a
 * LightAppView. The reply's "resources" array is turned into LightAppBeans with
 * CollectRepository.parseLightApp, and request failures and JSON errors both reach the view
 * through showMessage.
 */
package com.eldero.android.product.component.lightapp.presenter;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.lightapp.view.LightAppView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LightAppPresenter extends Presenter<LightAppView, ActivityEvent> {

    public void loadLightApps(String collectIds) {
        // A new repository per call; the callback below also uses it to parse each entry.
        CollectRepository repository = new CollectRepository();
        repository.inquireCollect(collectIds, "1")
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY,
                        new ResponseCallback<String>() {
                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (getView() != null) {
                                    getView().showMessage(errorMsg);
                                }
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    List<LightAppBean> lightAppList = new ArrayList<>();
                                    JSONObject result = new JSONObject(data);
                                    JSONArray resultArray = result.optJSONArray("resources");
                                    // The null check in the loop condition lets a reply without
                                    // "resources" show an empty list instead of failing.
                                    for (int i = 0; resultArray != null && i < resultArray.length(); i++) {
                                        // optJSONObject yields null for an element that is not an
                                        // object, and that null goes to parseLightApp as it is.
                                        LightAppBean bean = repository.parseLightApp(resultArray.optJSONObject(i));
                                        lightAppList.add(bean);
                                    }
                                    String status = result.optString("result", "false");
                                    if (getView() != null) {
                                        getView().showLightApps(lightAppList);
                                    }
                                } catch (JSONException e) {
                                    // Thrown by the JSONObject constructor when data is not valid
                                    // JSON; no list is shown then, only the exception message.
                                    e.printStackTrace();
                                    if (getView() != null) {
                                        getView().showMessage(e.getMessage());
                                    }
                                }
                            }
                        });
    }
}
