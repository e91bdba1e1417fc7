/*
 * Takes one APK URL per intent, downloads it into the download folder of the app's external files,
 * and keeps one notification current: a start message, the percentage while below 100, then a
 * finished message whose tap opens the installer, which is also started at once. An error, a
 * failure or a null file removes the notification instead.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.request.ProgressListener;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NotificationHelper;

import java.io.File;

/**
 * Downloads the new version's APK that version.do names, shows the progress in the download
 * notification, and hands the finished file to the package installer.
 */
public class DownloadIntentService extends IntentService {

    static final String EXTRA_URL = "downloadurl";

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // A missing intent, a missing URL or an empty one ends the work before any notification is
        // shown.
        if (url == null || "".equals(url)) {
            return;
        }
        Context app = getApplicationContext();
        NotificationHelper notificationHelper = new NotificationHelper(app);
        String title = app.getString(R.string.app_name);
        notificationHelper.showNotification(title, "正在下载", 0, null);
        ApiFactory.newDownloadWithListener(url, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                // 100 is left out here so the bar never reads complete before onSuccess has the
                // file; the finished notice comes only from there.
                if (progress < 100) {
                    notificationHelper.showNotification(title, "正在下载 " + progress + "%", progress, null);
                }
            }

            @Override
            public void onContentLength(long contentLength) {
            }

            @Override
            public void onError(String msg) {
                notificationHelper.cancelNotification();
            }
        }).setSaveDir(app.getExternalFilesDir(null) + "/download")
                .setFileName(new File(Uri.parse(url).getPath()).getName())
                .download(new ResponseCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (file == null) {
                            notificationHelper.cancelNotification();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? IntentFactory.providerUri(file) : Uri.fromFile(file);
                        install.setDataAndType(apk, "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the start comes from the application context,
                        // not an activity; the read grant lets the installer open the content Uri.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        notificationHelper.showNotification(title, "下载完成", 100,
                                PendingIntent.getActivity(app, 0, install, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        app.startActivity(install);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        notificationHelper.cancelNotification();
                    }
                });
    }
}
