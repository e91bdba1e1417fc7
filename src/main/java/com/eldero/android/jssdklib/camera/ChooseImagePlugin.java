/*
 * Cordova plugin that lets the page pick or capture images or a short video, recompresses the
 * images as JPEG, and uploads the result. execute stores the callback and, on the UI thread,
 * either shows a bottom-sheet menu or goes straight to the camera. Each menu choice requests
 * runtime permissions through RxPermissions, and a grant launches the camera, the gallery selector
 * or the video recorder. onActivityResult turns the returned media into selectedFiles, which
 * checkNetworkAndUpload then sends. The server reply, or a cancel object, goes back through the
 * stored callbackContext. maxSizeKb, set per call, decides whether an image is compressed a second
 * time.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import lib.core.base.util.AppConfig;
import core.app.user.session.UserSessionStore;
import sdk.base.core.util.naming.FileNameGenerator;

import io.reactivex.disposables.Disposable;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.BottomSheetDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.CameraFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImagePlugin extends CordovaPlugin {
    /**
     * Static, so the temp photo path lasts from takePhoto launching the camera to onActivityResult
     * reading it back; all instances share this one value.
     */
    public static File cameraFile;
    /**
     * Files to upload, rebuilt on each successful result; uploadSelectedFiles reads it and accepts
     * null.
     */
    private ArrayList<File> selectedFiles;
    /**
     * Subscriptions from the three permission requests, kept so that onDestroy can dispose
     * whichever exist.
     */
    private Disposable takePictureDisposable;
    private Disposable chooseImageDisposable;
    private Disposable cameraDisposable;

    /**
     * Overwritten on every execute call, so results go to the most recent JavaScript call.
     */
    protected CallbackContext callbackContext;
    /**
     * Compared with FileUtils.getFileSize divided by 1024. chooseImage and takingPictures replace
     * it with args[0], while chooseVideoAndPic keeps the last value, which is 500 until first
     * replaced.
     */
    private Double maxSizeKb = 500.0;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.log("dev",action);
        this.callbackContext = callbackContext;
        // With the media feature off, the call is claimed as handled after a toast, and nothing is
        // launched.
        if (!AppConfig.mediaEnabled) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        // Dialogs and permission requests run via runOnUiThread; execute returns at once, and the
        // answer arrives later through callbackContext.
        if ("chooseImage".equals(action)) {
            // args[0] is the image size limit; getDouble throws JSONException if it is missing or
            // not numeric.
            maxSizeKb = args.getDouble(0);
            cordova.getActivity().runOnUiThread(() -> showChooseImageDialog());
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showChooseVideoOrPicDialog());
            return true;
        } else if ("takingPictures".equals(action)) {
            maxSizeKb = args.getDouble(0);
            cordova.getActivity().runOnUiThread(() -> requestCameraAndStoragePermission());
            return true;
        }
        // Returning false tells Cordova that this plugin does not handle the action.
        return false;
    }

    private void showChooseImageDialog() {
        new BottomSheetDialog.Builder(cordova.getActivity())
                .setItems(new String[]{"拍照", "从相册中获取"})
                .setOnItemClickListener((item, position) -> onChooseImageDialogClick(item, position))
                .create()
                .show();
    }

    private void showChooseVideoOrPicDialog() {
        new BottomSheetDialog.Builder(cordova.getActivity())
                .setItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setOnItemClickListener((item, position) -> onVideoOrPicDialogClick(item, position))
                .create()
                .show();
    }

    /**
     * Receives the single emitted grant; only a grant opens the gallery, and a denial only shows a
     * toast.
     */
    private void onGalleryPermissionResult(Boolean granted) throws Exception{
        if (granted) {
            openGallery();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件");
        }
    }

    /**
     * Positions follow the item array in showChooseImageDialog: 0 is the camera, 1 the gallery;
     * the item text is ignored.
     */
    private void onChooseImageDialogClick(String item, int position) {
        switch (position) {
            case 0:
                requestCameraAndStoragePermission();
                break;
            case 1:
                requestGalleryPermission();
                break;
        }
    }

    /**
     * Positions follow showChooseVideoOrPicDialog: 0 records video, 1 takes a photo, 2 opens the
     * gallery.
     */
    private void onVideoOrPicDialogClick(String item, int position) {
        switch (position) {
            case 0:
                requestCameraPermission();
                break;
            case 1:
                requestCameraAndStoragePermission();
                break;
            case 2:
                requestGalleryPermission();
                break;
        }
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            recordVideo();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    private void onCameraAndStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            takePhoto();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    /**
     * Video recording asks only for CAMERA; RxPermissions emits one Boolean, which is true only
     * when every requested permission is granted.
     */
    private void requestCameraPermission() {
        cameraDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> onCameraPermissionResult(granted));
    }

    /**
     * Photos ask for CAMERA plus WRITE_EXTERNAL_STORAGE; the single emitted Boolean is false if
     * either one is refused.
     */
    private void requestCameraAndStoragePermission() {
        takePictureDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onCameraAndStoragePermissionResult(granted));
    }

    private void requestGalleryPermission() {
        chooseImageDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onGalleryPermissionResult(granted));
    }

    /**
     * Called from onActivityResult once selectedFiles has been filled.
     */
    private void checkNetworkAndUpload() {
        // With no network, nothing is uploaded and an error is sent to callbackContext.
        if ("none".equals(NetworkUtil.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
            callbackContext.error("网络连接异常！");
        } else {
            uploadSelectedFiles();
        }
    }

    /**
     * Builds the multipart file map and posts it with udid, a millisecond timestamp as uniquecode,
     * and a tokenuuid derived from that same timestamp and udid.
     */
    private void uploadSelectedFiles() {
        long currentTimeMillis = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encrypt(currentTimeMillis + "TOKEN_SALT_PLACEHOLDER" + AppConfig.udid);

        Map<String, File> fileMap = new HashMap<>();
        // Field names follow list position, so images at 0, 1 and 2 become picfile, picfile1 and
        // picfile2. A name ending in mp4 or 3gp, in any case, goes under videofile instead, and a
        // later video replaces an earlier one. After a video at 0, the next image becomes
        // picfile1.
        for (int i = 0; selectedFiles != null && i < selectedFiles.size(); i++) {
            String name = selectedFiles.get(i).getName().toLowerCase();
            if (name.endsWith("mp4") || name.endsWith("3gp")) {
                fileMap.put("videofile", selectedFiles.get(i));
            } else {
                fileMap.put(i == 0 ? "picfile" : "picfile" + i, selectedFiles.get(i));
            }
        }

        ApiFactory.newUpload(AppConfig.uploadUrl)
                .addFormField("udid", AppConfig.udid)
                .addFormField("uniquecode", String.valueOf(currentTimeMillis))
                .addFormField("tokenuuid", tokenuuid)
                .addFiles(fileMap)
                .upload(new ResponseCallback<String>() {
                    // A network or HTTP failure gives a toast plus an error callback, each with
                    // the message appended.
                    @Override
                    public void onFailure(final int code, final String message) {
                        ToastUtils.showShort("图片保存到云端失败！" + message);
                        callbackContext.error("图片保存到云端失败！" + message);
                    }

                    @Override
                    public void onSuccess(final String response) {
                        // An empty body shows a toast and returns before any callback is sent.
                        if (StringUtils.isEmpty(response)) {
                            ToastUtils.showShort("图片保存到云端失败！");
                            return;
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            String result = obj.optString("result", "false");
                            String picJsonArray = obj.optString("picjsonArray", "");
                            String videojson = obj.optString("videojson", "");

                            // Only "true" reports success and clears the cache. "false" shows a
                            // toast and reports an error. Any other value, or bad JSON, reports an
                            // error.
                            if ("true".equals(result)) {
                                // picjsonArray arrives as a string and is parsed into a JSONArray
                                // for picPath; videojson passes through as a string, and audioPath
                                // is always empty.
                                JSONArray picArray = UserSessionStore.toJsonArray(picJsonArray);
                                // Removes everything in AppConfig.cachePath, including the
                                // compressed gallery copies written there in onActivityResult.
                                clearCacheFiles();
                                JSONObject resultObj = new JSONObject();
                                resultObj.put("result", "true");
                                resultObj.put("picPath", picArray);
                                resultObj.put("videoPath", videojson);
                                resultObj.put("audioPath", "");
                                callbackContext.success(resultObj);
                            } else if ("false".equals(result)) {
                                ToastUtils.showShort("图片保存到云端失败！");
                                callbackContext.error("图片保存到云端失败！");
                            } else {
                                callbackContext.error("图片保存到云端失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.error("图片保存到云端失败！");
                        }
                    }
                });
    }

    /**
     * Each entry is renamed to its path with the current millis appended, and only the renamed
     * file is deleted; an entry that cannot be renamed stays. A missing or empty directory returns
     * early.
     */
    private void clearCacheFiles() {
        File[] files = new File(AppConfig.cachePath).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
            if (file.renameTo(newFile)) {
                newFile.delete();
            }
        }
    }


    /**
     * The temp file is created first and passed to the camera intent; if it does not exist, a
     * toast is shown and the camera is not started.
     */
    public void takePhoto() {
        try {
            cameraFile = CameraFileUtils.createTempFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (cameraFile != null && cameraFile.exists()) {
            // Passing this routes the result back to this plugin's onActivityResult under
            // takePhotoRequestCode.
            cordova.startActivityForResult(this,IntentFactory.createCameraIntent(cameraFile), AppConfig.takePhotoRequestCode);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * The selector returns at most 6 paths under select_result.
     */
    public void openGallery() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, AppConfig.chooseImageRequestCode);
    }
    /**
     * Launches the system recorder with a 15-second duration limit; the video comes back as a
     * content Uri in onActivityResult.
     */
    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, AppConfig.recordVideoRequestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than RESULT_OK, for any request code, is answered as a success
        // whose result is cancel.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.chooseImageRequestCode) {
                // Each chosen path is decoded to a bitmap bounded by 480x800 and copied into
                // cachePath under a generated name. The copy is then overwritten with that bitmap
                // as JPEG at quality 40, so it keeps the original extension while holding JPEG
                // bytes.
                ArrayList<String> pathList = intent.getStringArrayListExtra("select_result");
                selectedFiles = new ArrayList<>();
                for (String path : pathList) {
                    try {
                        File originFile = new File(path);
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 480, 800);

                        String fileName = FileNameGenerator.generate();
                        // The extension is the text after the last dot: photo.png gives png. With
                        // no dot, lastIndexOf returns -1, so the whole name is used.
                        String newPath = AppConfig.cachePath + fileName + "." + originFile.getName().substring(originFile.getName().lastIndexOf(".") + 1);
                        if (FileUtils.copyFile(originFile.getAbsolutePath(), newPath)) {
                            File targetFile = new File(newPath);
                            FileOutputStream fos = new FileOutputStream(targetFile);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                            } finally {
                                fos.close();
                            }
                            // One retry only: a size of 614400 gives 600, above the default 500,
                            // so the file is rewritten at quality 30. The result is kept even if
                            // still over the limit.
                            if (FileUtils.getFileSize(targetFile) / 1024 > maxSizeKb) {
                                // Rewrite the file at lower quality instead of appending a second image
                                fos = new FileOutputStream(targetFile);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                                } finally {
                                    fos.close();
                                }
                            }

                            // Only files whose copy succeeded and whose compression did not throw
                            // reach this line; a failing path is skipped and the loop goes on.
                            selectedFiles.add(targetFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == AppConfig.takePhotoRequestCode) {
                // cameraFile is static and set by takePhoto; without it, there is nothing to
                // upload.
                if (cameraFile == null) {
                    return;
                }
                selectedFiles = new ArrayList<>();
                String path = cameraFile.getAbsolutePath();
                // The photo is recompressed in place, with the same quality 40 then 30 rule as the
                // gallery branch.
                try {
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 480, 800);
                    FileOutputStream fos = new FileOutputStream(cameraFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    } finally {
                        fos.close();
                    }
                    if (FileUtils.getFileSize(cameraFile) / 1024 > maxSizeKb) {
                        // Rewrite the file at lower quality instead of appending a second image
                        fos = new FileOutputStream(cameraFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                        } finally {
                            fos.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Added even if recompression threw, in which case the capture is uploaded as
                // written.
                selectedFiles.add(cameraFile);
            } else if (requestCode == AppConfig.recordVideoRequestCode) {
                // The list is reset before the Uri check, so a missing Uri returns with an empty
                // list and no upload or callback.
                selectedFiles = new ArrayList<>();
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                // Turns the returned content Uri into a File for the multipart upload.
                File targetFile = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                selectedFiles.add(targetFile);
            } else {
                // Unknown request codes with RESULT_OK return without touching callbackContext.
                return;
            }
            // Reached for the three known request codes; the upload outcome comes back through
            // callbackContext.
            checkNetworkAndUpload();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "cancel");
                jsonObject.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(jsonObject);
        }


    }

    /**
     * Disposes any permission subscription still alive, so its result handler no longer runs once
     * the plugin is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (takePictureDisposable != null) {
            takePictureDisposable.dispose();
        }
        if (chooseImageDisposable != null) {
            chooseImageDisposable.dispose();
        }
        if (cameraDisposable != null) {
            cameraDisposable.dispose();
        }
    }
}
