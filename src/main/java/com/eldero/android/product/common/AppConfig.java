/*
 * Holds app-wide settings as mutable public static fields: layout and paging numbers, feature
 * switches, colours, text sizes and server endpoint addresses, plus a device identifier. Only the
 * identifier has logic. loadDeviceId fills deviceId from a preference cache or from the system
 * setting, and getDeviceId returns whatever was last loaded, so callers must run loadDeviceId
 * first. Other classes read the fields directly; for example, WrapFragmentActivity reads
 * homeActivityClassName to reopen the home screen.
 */
package com.eldero.android.product.common;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.SdkInitializer;

public class AppConfig {

  /**
   * Null until loadDeviceId runs. Because it is public and non-final, any code may also overwrite
   * it.
   */
  public static String deviceId;

  @SuppressLint("HardwareIds")
  public static String getDeviceId() {
    return deviceId;
  }

  public static int defaultSpan = 8;

  public static int styleType1 = 1;

  public static int styleType2 = 1;

  public static int styleType3 = 2;

  public static int styleType4 = 3;

  public static int styleType5 = 4;

  /**
   * Fully qualified class name that WrapFragmentActivity pairs with the app's own package name in
   * a ComponentName to start the home screen. A typo here only fails when that intent is launched.
   */
  public static String homeActivityClassName = "com.eldero.android.product.appproject.MainActivity";

  public static int pageSize = 10;

  public static int maxThreads = 6;

  public static int columnCount = 4;

  public static int bannerDelayMs = 4000;

  /**
   * Feature switches are public and non-final, so a change at runtime is seen by every reader.
   */
  public static boolean enableBanner = true; 
  public static boolean enableSearch = true;

  public static boolean enableShare = true;
  public static boolean enableComment = true;

  public static String primaryColor = "#00558E"; public static String accentColor = "#00558E";

  public static String[] colorPalette = {
      "#EB413D", 
      "#FF8D31", 
      "#379BCD", 
      "#E66466", 
      "#0AAFAA"  
  };

  /**
   * Sizes are kept as strings carrying a px unit rather than as numbers.
   */
  public static String textSizeSmall = "16px"; public static String textSizeMedium = "24px"; public static String textSizeCaption = "12px"; public static String textSizeBody = "14px"; public static String textSizeSubtitle = "17px"; public static String textSizeTitle = "20px"; public static String textSizeHeading = "22px"; public static String textSizeLarge = "24px"; public static String textSizeHuge = "26px"; public static String textSizeDisplay = "27px"; public static String textSizeHero = "24px"; public static String textSizeJumbo = "32px"; public static String textSizeXl34 = "34px"; public static String textSizeXl36 = "36px"; public static String textSizeXl38 = "38px"; public static String zeroText = "0";

  /**
   * Reads the cached Android ID, fetching and caching it on first use.
   */
  @SuppressLint("HardwareIds")
  public static void loadDeviceId(){
      // The cache lives in the "deviceInfo" preference store under "androidId". Because the
      // default is empty, a missing entry and an empty stored value take the same path.
      String androidId = PrefsHelper.getInstance("deviceInfo").getString("androidId", "");
      if(StringUtils.isEmpty(androidId)){
          // Needs SdkInitializer to already hold the application, because its content resolver is
          // used to read ANDROID_ID. The value is then stored so later calls skip the system
          // lookup. An empty result is stored too and is looked up again on the next call.
          androidId = Settings.Secure.getString(SdkInitializer.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
          PrefsHelper.getInstance("deviceInfo").put("androidId", androidId);
      }
      deviceId = androidId;
  }

  /**
   * Endpoint addresses on one portal host for account actions: code login, login name and password
   * change, profile edit and logout. The fields below add mobile change, message sending, service
   * listing, service add and remove, head image upload and guide lookup.
   */
  public static String loginByCodeUrl = "https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/loginByCode.do"; public static String updateLoginNameUrl = "https://portal.example/v3_jmportal/interfaces/updateLoginName.do"; public static String updatePwdUrl = "https://portal.example/v3_jmportal/interfaces/updatePwd.do"; public static String modifyInfoUrl = "https://portal.example/v3_jmportal/interfaces/modifyInfomation.do"; public static String logoutUrl = "https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/logout.do"; 

  public static String updateMobileUrl = "https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/updateMobile.do";

  public static String sendMessageUrl = "https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/sendMessge.do";

  public static String showAllUrl = "https://portal.example/v3_jmportal/interfaces/showAll.do";

  public static String addServiceUrl = "https://portal.example/v3_jmportal/interfaces/addService.do";

  public static String delServiceUrl = "https://portal.example/v3_jmportal/interfaces/delService.do";

  public static String uploadHeadUrl = "https://portal.example/v3_jmportal/interfaces/upheadurl.do";

  public static String findGuideUrl = "https://portal.example/v3_jmportal/interfaces/findguide.do";

}
