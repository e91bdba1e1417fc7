/*
 * Drives the photo browser screen: loads a photo set and its comment count over the network, saves
 * or shares single images by downloading them to public storage, and reads or changes the
 * collected state through a local repository. Network callbacks are tied to the activity's DESTROY
 * event, and those that touch the view first check that getView() is non-null. When the set cannot
 * be loaded, the view is told to disable its actions.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.DefaultCallback;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SdkInitializer;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoBrowsePresenter extends Presenter<PhotoBrowseView, ActivityEvent> {
    private PhotoApi photoApi;
    /**
     * Local store of collected photo sets; addCollect, addCollectInfo and checkCollected all go
     * through it.
     */
    private CollectRepository collectManager;
    private PraiseApi praiseApi;

    public PhotoBrowsePresenter() {
        photoApi = new PhotoApi();
        collectManager = new CollectRepository();
        praiseApi = new PraiseApi();
    }

    // 删除收藏
    public void addCollect(String infoid) {
        // Despite the method name, this removes the entry for infoid; addCollectInfo is the one
        // that saves.
        collectManager.deleteCollect(infoid);
    }

    // 添加收藏
    public void addCollectInfo(InfoBean infoBean) {
        collectManager.saveCollect(infoBean);
    }

    // 图片保存
    public void savePhoto(String path) {
        // Files are named by local save time to the second, so two saves within the same second
        // get the same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The target is the external storage root plus /Pictures/ plus the app's package name,
        // ending in a slash so fileName can be appended directly.
        final String saveDir = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + SdkInitializer.getApp().getPackageName() + "/";
        final String fileName = format.format(new Date()) + ".jpg";
        // savePath is built before the download so the success callback can scan and report this
        // exact path, without using the File it is handed.
        final String savePath = saveDir + fileName;
        ApiFactory.newDownload(path)
                .setSaveDir(saveDir)
                .setFileName(fileName)
                .downloadWithLifecycle(getModel(), ActivityEvent.DESTROY, new DefaultCallback<File>() {
                    @Override
                    public void onFailure(int i, String s) {
                        if (getView() != null) {
                            getView().showMessage("保存失败");
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 下载后刷新相册文件
                        try {
                            // On KitKat and later only the saved file is passed to the media
                            // scanner so it shows in the gallery; older versions get a
                            // media-mounted broadcast for the whole external storage root instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断安卓的版本
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                File file_true = new File(savePath);
                                Uri uri = Uri.fromFile(file_true);
                                intent.setData(uri);
                                SdkInitializer.getApp().sendBroadcast(intent);
                            } else {
                                // 直接发送一个广播
                                Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
                                SdkInitializer.getApp().sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // A failed broadcast is only logged; the message with the save path is
                            // still shown.
                            e.printStackTrace();
                        }
                        if (getView() != null) {
                            getView().showMessage("保存路径为：" + savePath);
                        }
                    }
                });
    }

    // 检查该图集是否已被收藏
    public void checkCollected(String infoid) {
        // The repository's answer is pushed only when a view is attached; with none, the call does
        // nothing.
        if (getView() != null) {
            getView().showCollectState(collectManager.isCollected(infoid));
        }
    }

    // 加载图集
    public void loadPhotoDetail(String infoid, String rootid) {
        // The photo request receives infoid as its resourceid and rootid as its titleid.
        photoApi.requestPhotos(infoid, rootid)
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            getView().disableActions();
                            getView().showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Gson returns null for an empty body, and that case is handled like a
                        // failed load: actions are disabled and nothing is shown.
                        PhotoEntity photoEntity = new Gson().fromJson(data, PhotoEntity.class);
                        if (photoEntity == null) {
                            if (getView() != null) {
                                getView().disableActions();
                            }
                            return;
                        }
                        ArrayList<String> photoUrls = new ArrayList<>();
                        // Reads the pics array in the response. If the key is absent, Gson leaves
                        // getPics null and the url list stays empty.
                        if (photoEntity.getPics() != null) {
                            for (PhotoEntity.PhotoItem item : photoEntity.getPics()) {
                                // Only each item's url is collected, in response order, one entry
                                // per item, null urls included.
                                photoUrls.add(item.getUrl());
                            }
                        }
                        if (getView() != null) {
                            getView().showPhotos(photoEntity, photoUrls);
                        }
                    }
                });
    }

    // 加载评论数
    public void loadCommentCount(String infoid, String rootid, int intentType) {
        // infoid is sent as titleid, rootid as resourceid, and intentType as its decimal string in
        // the type parameter.
        praiseApi.requestCommentCount(infoid, rootid, String.valueOf(intentType))
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
                    // Failures are ignored, so the view keeps whatever comment count it already
                    // shows.
                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String serverData) {
                        PariseNumBean pariseNumBean = new Gson().fromJson(serverData, PariseNumBean.class);
                        String commentNum = pariseNumBean.getCommentnum();
                        // A null, empty or "0" count is skipped, so the view is called only with
                        // another value; "12" is shown, while "0" leaves the view untouched.
                        if (StringUtils.isEmpty(commentNum)
                                || "0".equals(commentNum)) {

                        } else {
                            if (getView() != null) {
                                getView().showCommentCount(commentNum);
                            }
                        }
                    }
                });
    }

    // 图片分享: share runs once the photo is saved (or its download has ended either way)
    public void sharePhoto(final String title, String url, final Runnable share) {
        // Shared images are cached as Pictures/share/<title>.png in public storage, so each title
        // maps to one file that is downloaded only once.
        String path = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
        File operaFile = FileUtils.getFileByPath(path + title + ".png");
        // The file must resolve inside the share directory; a title such as "../x" points outside
        // it, and the method returns without downloading or running share.
        if (!isInsideDir(operaFile, path)) {
            return;
        }
        // 已存在则不再下载
        if (FileUtils.isFileExists(operaFile)) {
            share.run();
            return;
        }
        ApiFactory.newDownload(url)
                .setSaveDir(path)
                .setFileName(title + ".png")
                .downloadWithLifecycle(getModel(), ActivityEvent.DESTROY, new DefaultCallback<File>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // share also runs on failure, so whenever the download ends the caller
                        // gets its callback and must not assume the file exists.
                        share.run();
                    }

                    @Override
                    public void onSuccess(File file) {
                        share.run();
                    }
                });
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments, and appends the separator so
     * a sibling such as share2 does not pass as share; any IOException counts as outside.
     */
    private static boolean isInsideDir(File file, String dir) {
        if (file == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
