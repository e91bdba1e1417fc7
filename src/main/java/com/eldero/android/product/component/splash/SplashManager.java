/*
 * Keeps the splash image cache in a "splash" folder under the public pictures directory, and
 * builds the request that asks the server for splash settings. The cached file is named "splash"
 * plus the flag stored under "splash_flag" in preferences, so a flag of "7" means "splash7.jpg".
 * saveSplashToGallery and getCachedSplashPath both use whatever flag the presenter last stored.
 * buildSplashRequest returns a GET that has not been sent, which callers extend and send.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.SdkInitializer;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.common.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashManager {
    /**
     * Ends with a slash so callers can append bare file names. Stays empty when the public
     * pictures directory comes back empty.
     */
    public String splashDir = "";

    public SplashManager() {
        String dir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(dir)) {
            splashDir = dir + "/splash/";
        }
    }

    public boolean saveSplashToGallery() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // Each save gets a new file name from the current time, down to the second, so repeated
        // saves do not overwrite one another.
        String path = Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" + df.format(new Date()) + ".jpg";
        String flag = PrefsHelper.getInstance().getString("splash_flag", "");
        boolean isSave = FileUtils.copyFile(splashDir + "splash" + flag + ".jpg", path);
        // The media scan is sent whether or not the copy succeeded. Any exception from it is
        // swallowed, so the return value reflects only the copy.
        try {
            // 最后通知图库更新
            Intent intent;
            // From KitKat on, only the new file is scanned. Older releases get a media-mounted
            // broadcast for the whole external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                SdkInitializer.getApp().sendBroadcast(intent);
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                SdkInitializer.getApp().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public String getCachedSplashPath() {
        String flag = PrefsHelper.getInstance().getString("splash_flag", "");
        String path = splashDir + "splash" + flag + ".jpg";
        // An empty string, not null, means no cached image exists for the current flag.
        return FileUtils.isFileExists(path) ? path : "";
    }

    public GetRequest buildSplashRequest() {
        // One timestamp feeds both uniquecode and the encrypted token, so the two values in the
        // request match.
        Date now = new Date();
        String deviceId = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/splash.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + now.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(now.getTime() + "TOKEN_SALT_PLACEHOLDER" + deviceId));
    }
}
