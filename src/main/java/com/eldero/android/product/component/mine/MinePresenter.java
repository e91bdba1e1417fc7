/*
 * Uploads the profile picture for the mine screen. uploadHeadImage shrinks the chosen file in
 * place and posts it as a multipart form with the login name. When the reply's "code" is "1", the
 * returned head URL is saved into the current user's database row and then shown. Any other
 * outcome only puts a message on the view. The upload is tied to the fragment's DESTROY event.
 */
package com.eldero.android.product.component.mine;

import android.graphics.Bitmap;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

import org.json.JSONObject;

public class MinePresenter extends Presenter<MineView, FragmentEvent> {
    private SubscribeModel cacheRepo;
    private UserModel userRepo;
    private UserInfoModel zrUserInfo;

    public MinePresenter() {
        userRepo = new UserModel();
        cacheRepo = new SubscribeModel();
        zrUserInfo = new UserInfoModel();
    }

    public void uploadHeadImage(String loginName, File file) {

        // A null or missing file does nothing: no request is made and no message appears.
        if (file != null && file.exists()) {
            // shrink the picture in place before uploading it
            Bitmap calcSampleSize = ImageUtils.decodeSampledBitmap(file.getPath(),360,720);
            // The sampled bitmap overwrites the original file as JPEG, so the caller's file is
            // changed before it is uploaded.
            ImageUtils.saveBitmap(calcSampleSize,file, Bitmap.CompressFormat.JPEG);
            ApiFactory.newUpload(AppConfig.uploadHeadUrl)
                    .addFormField("loginName",loginName)
                    .addFile("headUrl", file)
                    .uploadWithLifecycle(getModel(),FragmentEvent.DESTROY,new ResponseCallback<String>() {
                        @Override
                        public void onFailure(int code, String error) {
                            if(getView() != null){
                                // The error text passed to onFailure is shown as is.
                                getView().showMessage(error);
                            }
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String code = object.optString("code", "");
                                // Any code other than "1", a missing one included, counts as
                                // failure.
                                if (code.equals("1")) {
                                    JSONObject msgObj = object.optJSONObject("data");
                                    // A missing "data" object leaves msgObj null; the exception
                                    // lands in the catch below, and the view gets no message.
                                    String headUrl = msgObj.optString("headUrl", "");
                                    ZRUserInfoBean currentUser = zrUserInfo.getCurrentUser();
                                    currentUser.setHeadUrl(headUrl);
                                    // The new URL is written to the stored user row before the
                                    // view shows it.
                                    GreenDaoManager.getInstance().getZRUserInfoDao().update(currentUser);
                                    if(getView() != null){
                                        getView().showHeadImage(headUrl);
                                        getView().showMessage("上传成功");
                                    }
                                } else {
                                    if(getView() != null){
                                        getView().showMessage("上传失败");
                                    }
                                }
                            } catch (Exception e) {
                                // Parse and database errors are only logged.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
