/*
 * A WebView DownloadListener that passes each download URL to an activity able to view it as a
 * browsable link, and shows a short toast when no app can take it. The user agent, content
 * disposition, MIME type and length are not used.
 */
package com.eldero.android.jssdklib.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * 网页中的文件下载交给系统（浏览器/下载应用）处理
 */
public class FileDownloadListener implements DownloadListener {
    private final Context context;

    public FileDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可下载此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
