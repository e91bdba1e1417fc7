// Stand-in for the maker's JS-SDK configuration, written from its callers: the one JS-SDK AppConfig (the code
// also named it sdk.base.core.common, com.jssdk.core.common and host.app.base.core). init() derives the JS-SDK
// endpoints from the base URL the app hands SdkAuthChecker (debugMode, e.g. "http://jssdk.example/jmopen/"),
// the device id and the media cache. Module switches (written by WebviewCountActivity from the server's
// "modules") are on until a server turns them off; the licence check stays on (verifyEnabled).
package lib.core.base.util;

import com.eldero.android.complat.utils.DeviceUtil;
import com.eldero.android.complat.utils.SdkInitializer;

import java.io.File;

public class AppConfig {
    /** The JS-SDK base URL (ends with "/"). */
    public static String debugMode = "";
    public static boolean verifyEnabled = true;
    /** Licence check of the JS-SDK. */
    public static String checkUrl;
    /** Media upload of ChooseImagePlugin. */
    public static String uploadUrl;
    /** Light-app authentication of WebviewCountActivity. */
    public static String appUrl;
    /** Ticket of LoginPlugin. */
    public static String baseUrl;
    public static String appId = "";
    public static String udid = "";
    /** Directory (ending with "/") for pictures prepared for upload. */
    public static String cachePath;

    public static int chooseImageRequestCode = 1;
    public static int takePhotoRequestCode = 2;
    public static int recordVideoRequestCode = 3;

    public static boolean pageViewEnabled = true;
    public static boolean userModuleEnabled = true;
    public static boolean pageWindowEnabled = true;
    public static boolean shareEnabled = true;
    public static boolean deviceAbilityEnabled = true;
    public static boolean mediaEnabled = true;
    public static boolean networkEnabled = true;

    public static void init() {
        String base = debugMode == null ? "" : debugMode;
        if (!base.isEmpty() && !base.endsWith("/")) {
            base = base + "/";
        }
        checkUrl = base + "sdkcheck.do";
        uploadUrl = base + "jssdkupload.do";
        appUrl = base + "appauth.do";
        baseUrl = base + "getticket.do";
        udid = DeviceUtil.getDeviceUuid();
        File dir = SdkInitializer.getApp().getExternalCacheDir();
        if (dir == null) {
            dir = SdkInitializer.getApp().getCacheDir();
        }
        File cache = new File(dir, "jssdk");
        cache.mkdirs();
        cachePath = cache.getAbsolutePath() + "/";
    }
}
