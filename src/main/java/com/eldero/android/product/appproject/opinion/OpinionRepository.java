/*
 * Builds the POST requests for the feedback endpoint and parses its list responses into Opinion
 * objects. Listing and submitting use the same path and the same identifying parameters: site,
 * version, client type, device id, a millisecond timestamp and an encrypted token derived from
 * that timestamp and the device id. A listing adds a send-time cursor, a type and a page size; a
 * submission adds the content and contact. The current user's login name is read once, at
 * construction, and sent with every request.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionRepository {
  /**
   * Stays empty when getCurrentUser returns null, so requests then send an empty login name.
   */
  private String loginName = "";

  OpinionRepository() {
    UserModel userModel = new UserModel();
    UserInfoBean userInfoBean = userModel.getCurrentUser();
    if (userInfoBean != null) {
      loginName = userInfoBean.getName();
    }
  }

  ArrayList<Opinion> parseOpinions(String json) {
    ArrayList<Opinion> opinions = new ArrayList<>();
    try {
      JSONObject jsonObject = new JSONObject(json);
      JSONArray infolistArray = jsonObject.optJSONArray("infolist");
      // A missing or non-array infolist makes optJSONArray return null, and the result is an empty
      // list.
      for (int i = 0; infolistArray != null && i < infolistArray.length(); i++) {
        Opinion opinion = new Opinion();
        JSONObject infoOpObj = infolistArray.optJSONObject(i);
        // getString throws on a missing key, which ends the loop; the opinions added before it are
        // still returned.
        opinion.setId(infoOpObj.getString("iid"));
        opinion.setSiteId(infoOpObj.getString("siteid"));
        opinion.setContent(infoOpObj.getString("content"));
        opinion.setContact(infoOpObj.getString("contact"));
        opinion.setCreateTime(infoOpObj.getString("createtime"));
        opinion.setLoginName(infoOpObj.getString("loginname"));
        opinions.add(opinion);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return opinions;
  }

  PostRequest buildListRequest(String sendTime, int type) {
    // One Date supplies both uniquecode and the token input, so the two carry the same millisecond
    // value.
    Date date = new Date();
    String deviceId = AppConfig.getDeviceId();
    return ApiFactory.newPost("interfaces/feedback/uploadfeed.do")
        .addParam("siteid", "1")
        .addParam("version", "3.1.3")
        .addParam("clienttype", "3")
        .addParam("uuid", deviceId)
        .addParam("uniquecode", date.getTime()+"")
        .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_KEY" + deviceId))
        .addParam("sendtime", sendTime)
        .addParam("type", type+"")
        .addParam("page", AppConfig.pageSize+"")
        .addParam("loginname", loginName);
  }

  /**
   * Sends the same identifying parameters to the same path as buildListRequest, replacing
   * sendtime, type and page with the trimmed content and contact.
   */
  PostRequest buildSubmitRequest(String content, String contact) {
    Date date = new Date();
    String deviceId = AppConfig.getDeviceId();
    return ApiFactory.newPost("interfaces/feedback/uploadfeed.do")
        .addParam("siteid", "1")
        .addParam("version", "3.1.3")
        .addParam("clienttype", "3")
        .addParam("uuid", deviceId)
        .addParam("uniquecode", date.getTime() + "")
        .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_KEY" + deviceId))
        .addParam("content", content)
        .addParam("contact", contact)
        .addParam("loginname", loginName);
  }
}
