/*
 * Drives the splash screen. requestSplashConfig sends the stored splash flag to the server and
 * stores the returned flag and login type. It then decides whether to download a new image, keep
 * the cached one or show none, and hands ads to the view. downloadSplash names the file from the
 * flag it reads from preferences, so the new flag must be stored before it runs. The presenter
 * also copies the cached image to the gallery and loads the help guide list, and reports each
 * result only while a view is attached.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.DefaultCallback;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.appproject.helpguide.GuideItem;
import com.eldero.android.product.common.AppConfig;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashPresenter extends Presenter<SplashView, ActivityEvent> {

    /**
     * Supplies the cache directory and the flag-based file naming used by both the download and
     * the cache lookup.
     */
    private SplashManager splashManager = new SplashManager();

    /**
     * 保存闪屏图片到相册
     */
    public void checkSplashState() {
        // The result is only the copy outcome; the media scan that follows does not change it.
        boolean saveSplashSuccess = splashManager.saveSplashToGallery();
        if (saveSplashSuccess) {
            if (getView() != null) {
                getView().showSaveSuccess();
            }
        } else {
            if (getView() != null) {
                getView().showSaveFailed();
            }
        }
    }

    public void downloadSplash(String url) {
        String flag = PrefsHelper.getInstance().getString("splash_flag", "");
        String path = splashManager.splashDir + "splash" + flag + ".jpg";
        // Saves into the cache directory under the current flag's name. The request is tied to the
        // activity's destroy event, and a failed download leaves the view unchanged.
        ApiFactory.newDownload(url)
                .setSaveDir(splashManager.splashDir)
                .setFileName("splash" + flag + ".jpg")
                .downloadWithLifecycle(getModel(), ActivityEvent.DESTROY, new DefaultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (getView() != null) {
                            getView().showBgImage(file.getPath());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                    }
                });
    }

    public void showCachedSplash() {
        if (getView() != null) {
            // Passes an empty string when nothing is cached, so the view has to treat that as no
            // image.
            getView().showBgImage(splashManager.getCachedSplashPath());
        }
    }

    public void loadHelpGuides() {
        // Filled inside the callback. Items parsed before a JSON error are still delivered.
        final ArrayList<GuideItem> guides = new ArrayList<>();
        ApiFactory.newPost(AppConfig.findGuideUrl).post(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            GuideItem guide = gson.fromJson(obj.toString(), GuideItem.class);
                            guides.add(guide);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The view gets the list on success, on a null body and on failure, so it may be
                // empty but is not null.
                if (getView() != null) {
                    getView().showGuideList(guides);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showGuideList(guides);
                }
            }
        });
    }

    public void requestSplashConfig() {
        // Defaults to "-1" here, while SplashManager's lookups default to an empty string.
        final String oldSplashFlag = PrefsHelper.getInstance().getString("splash_flag", "-1");
        splashManager.buildSplashRequest()
                .addParam("flag", oldSplashFlag)
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        SplashEntity splashEntity = gson.fromJson(response, SplashEntity.class);
                        // Gson returns null for an empty body; in that case nothing is stored or
                        // shown.
                        if (splashEntity == null) {
                            return;
                        }
                        if (splashEntity.getLogintype() != null) {
                            PrefsHelper.getInstance().put("login_type", splashEntity.getLogintype());
                        }
                        // A null flag from the server is handled like an unchanged one and falls
                        // through to the cache check. Example: stored flag "3", server returns
                        // "4". "splash_flag" becomes "4", any existing "splash4.jpg" is deleted,
                        // and pics[0] is downloaded as "splash4.jpg"; "splash3.jpg" is left in
                        // place.
                        if (splashEntity.getFlag() != null && !splashEntity.getFlag().equals(oldSplashFlag)) {
                            //保存新的闪屏标示
                            PrefsHelper.getInstance().put("splash_flag", splashEntity.getFlag());
                            //删除已有的同名闪屏
                            FileUtils.deleteFile(splashManager.splashDir + "splash" + splashEntity.getFlag() + ".jpg");

                            // Only the first picture is downloaded as the splash image.
                            if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                                downloadSplash(splashEntity.getPics().get(0).getPic());
                            } else {
                                // 下载为空也要显示
                                if (getView() != null) {
                                    // Null asks the view for its default background.
                                    getView().showBgImage(null);
                                }
                            }
                        } else {
                            // 标示相同，检查本地有没有闪屏缓存
                            String cachedPath = splashManager.getCachedSplashPath();
                            // Downloads again only when the current flag's file is missing. If the
                            // file exists, this callback does not display it.
                            if (cachedPath == null || "".equals(cachedPath)) {
                                if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                                    downloadSplash(splashEntity.getPics().get(0).getPic());
                                }
                            }
                        }
                        //处理广告
                        if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0 && getView() != null) {
                            // Runs after either branch, so ads are shown whenever the response has
                            // at least one picture, even while that picture is still downloading.
                            getView().showAd(splashEntity);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (getView() != null) {
                            // Only the failure message is shown; no image is set on this path.
                            getView().showMessage(message);
                        }
                    }
                });
    }
}
