/*
 * Shows an article in the shared web view screen and adds a share action. startArticle packs the
 * InfoBean, the page URL and the title into the intent. initView reads the entity back, hides the
 * favourite button, shows share only when AppConfig.enableShare is set, and writes a default share
 * image to public storage if it is not already there. A share tap is debounced, then builds a
 * share intent from the entity's title, URL and image paths.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;

/**
 * 文章详情（webview展示数据）
 */
public class ArticleWebviewActivity extends WebviewActivity {

    //资讯页的收藏按钮
    private ImageView collectIv;
    //资讯页的分享按钮
    private ImageView shareIv;
    //资讯实体
    private InfoBean infoEntity;
    private String sharePath;

    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // The key must match the one startArticle writes. share() reads the title, URL and id
            // from this entity.
            infoEntity = getIntent().getParcelableExtra("INFO_ENTITY");
        }

        collectIv = findViewById(R.id.top_collect_iv);
        shareIv = findViewById(R.id.top_share_iv);
        collectIv.setVisibility(View.GONE);

        shareIv.setVisibility(View.VISIBLE);
        if (AppConfig.enableShare) {
            shareIv.setVisibility(View.VISIBLE);
        } else {
            shareIv.setVisibility(View.GONE);
        }
        // Clicks go through reloadOnError, which drops a tap that ClickUtils.isFastClick flags as
        // too quick and otherwise shares.
        shareIv.setOnClickListener(v -> reloadOnError(v));
        saveDefaultSharePic();
    }

    /**
     * 保存分享默认的图标到本地
     */
    private void saveDefaultSharePic() {
        try {
            Bitmap defaultBpt = null;
            sharePath = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
            // The default icon is decoded from R.mipmap.ic_logo and saved only when default.png is
            // absent, so later launches reuse the file. Any failure is printed and ignored, so the
            // screen still opens.
            if (!FileUtils.isFileExists(sharePath + "default.png")) {
                defaultBpt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                ImageUtils.saveBitmap(defaultBpt, sharePath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Passes two paths in the share folder set up in saveDefaultSharePic: a per-article image
        // path (sharePath plus titleId plus .png) and the default.png path.
        startActivity(IntentFactory.createShareIntent(infoEntity.getTitleText(), "", infoEntity.getUrl(), sharePath + infoEntity.getTitleId() + ".png", sharePath + "default.png"));
    }

    /**
     * 分享按钮点击
     */
    private void reloadOnError(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        share();
    }

    /**
     * 启动文章详情
     */
    public static void startArticle(Context context, InfoBean entity) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", entity);
        intent.setClass(context, ArticleWebviewActivity.class);
        intent.putExtra("URL", entity.getUrl());
        intent.putExtra("TITLE", entity.getTitleText());
        intent.putExtra("ISGOBACK", "");
        intent.putExtra("TOP_TYOE", "");
        intent.putExtra("HAS_SHARE", false);
        intent.putExtra("SHARE_TITLE", "");
        intent.putExtra("SHARE_TEXT", "");
        intent.putExtra("SHARE_URL", "");
        intent.putExtra("IMAGE_PATH", "");
        intent.putExtra("IMAGE_URL", "");
        context.startActivity(intent);
    }
}
