/*
 * Displays one article as HTML in a WebView, with an optional video player above it, reader
 * font-size and colour themes, favouriting, sharing, commenting and text-to-speech. initListeners
 * reads the arguments written by newInstance and then sets up controls, the WebView, the video
 * player for type "6" and the speech player. initData asks the presenter for collect state,
 * comment count and the article, and the ArticleView callbacks below show the outcome. Font and
 * colour choices are saved in preferences as font_pos and color_pos, held in four string fields,
 * and sent to the page as doZoom and doColor JavaScript calls after every page load and on every
 * tap.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.DefaultCallback;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.SdkInitializer;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.SpeechHelper;

import java.io.File;

/**
 * Acts as the one click listener for every control wired in applySettings, so onClick branches on
 * the clicked view's id.
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleView, View.OnClickListener {

    private String sourceFrom;
    private InfoBean infoEntity;
    private String infoType;
    private String videoUrl;
    private String videoImgUrl;
    private JZVideoPlayerStandard videoPlayer;
    private boolean collected;
    /**
     * Starts as an empty item so share and speech code has a non-null object before showArticle
     * replaces it with the loaded article.
     */
    private ArticleItem articleData = new ArticleItem();
    /**
     * Set by prepareShareImage and ends in "/share/". Both default.png and the per-article
     * <titleId>.png are built from it.
     */
    private String shareDir;
    private SpeechHelper voicePlayer;
    /**
     * Set in onPause when speech was playing, and cleared by onResume once it resumes playback.
     */
    private boolean resumeSpeechOnReturn;
    /**
     * These four strings are spliced into the doZoom and doColor JavaScript calls. They stay empty
     * when a stored position matches no case in applySettings.
     */
    private String fontSize = "";
    private String lineHeight = "";
    private String bgColor = "";
    private String textColor = "";
    /**
     * Stored preference indexes. fontPos uses 0..5 for size01..size06, and colorPos uses 1..5 for
     * color01..color05.
     */
    private int fontPos;
    private int colorPos;
    /**
     * Only read and cleared by the pre-Lollipop branch of onActivityResult.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult answers it with request code 100.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.iscommentr1)
    LinearLayout commentR1;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_share)
    LinearLayout shareBtn;
    @BindView(R.id.font_set)
    LinearLayout setFontBtn;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.voice_btn)
    LinearLayout voice_btn;
    /**
     * Overlay behind the font and colour panels. Tapping it closes both panels.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.ll_text_size)
    LinearLayout ll_text_size;
    @BindView(R.id.bg_btn)
    LinearLayout bg_btn;

    @BindView(R.id.video_viewstub)
    ViewStub videoVs;

    private WebView webView;

    @BindView(R.id.color01)
    RelativeLayout color01;
    @BindView(R.id.color02)
    RelativeLayout color02;
    @BindView(R.id.color03)
    RelativeLayout color03;
    @BindView(R.id.color04)
    RelativeLayout color04;
    @BindView(R.id.color05)
    RelativeLayout color05;

    @BindView(R.id.size01)
    TextView size01;
    @BindView(R.id.size02)
    TextView size02;
    @BindView(R.id.size03)
    TextView size03;
    @BindView(R.id.size04)
    TextView size04;
    @BindView(R.id.size05)
    TextView size05;
    @BindView(R.id.size06)
    TextView size06;

    /**
     * Returns all six size labels to the unselected grey, so only the label highlighted after this
     * call stays marked.
     */
    private void resetFontSizeColors() {
        size01.setTextColor(Color.parseColor("#333333"));
        size02.setTextColor(Color.parseColor("#333333"));
        size03.setTextColor(Color.parseColor("#333333"));
        size04.setTextColor(Color.parseColor("#333333"));
        size05.setTextColor(Color.parseColor("#333333"));
        size06.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Detaches the WebView from its container before destroying it. Both onDestroyView and
     * onDestroy call this.
     */
    private void destroyWebView() {
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * infoEntity must already be set, because getIsComment is read unconditionally. The comment
     * row needs both the global switch and an article flag equal to 1.
     */
    private void applySettings() {
        if (AppConfig.enableComment && infoEntity.getIsComment() == 1) {
            commentR1.setVisibility(View.VISIBLE);
        } else {
            commentR1.setVisibility(View.GONE);
        }

        if (AppConfig.enableShare) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        // Default position 1 selects the second size. For example, a stored value of 3 picks
        // textSizeHeading and textSizeXl34 and highlights size04. A value outside 0..5 leaves both
        // strings empty and highlights nothing.
        fontPos = PrefsHelper.getInstance().getInt("font_pos", 1);
        switch (fontPos) {
            case 0:
                fontSize = AppConfig.textSizeBody;
                lineHeight = AppConfig.textSizeHero;
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 1:
                fontSize = AppConfig.textSizeSubtitle;
                lineHeight = AppConfig.textSizeDisplay;
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 2:
                fontSize = AppConfig.textSizeTitle;
                lineHeight = AppConfig.textSizeJumbo;
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 3:
                fontSize = AppConfig.textSizeHeading;
                lineHeight = AppConfig.textSizeXl34;
                size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 4:
                fontSize = AppConfig.textSizeLarge;
                lineHeight = AppConfig.textSizeXl36;
                size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 5:
                fontSize = AppConfig.textSizeHuge;
                lineHeight = AppConfig.textSizeXl38;
                size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
        }

        // Default 5 gives white background with #333333 text. There is no case 0, so a stored 0
        // leaves both colour strings empty.
        colorPos = PrefsHelper.getInstance().getInt("color_pos", 5);
        switch (colorPos) {
            case 1:
                bgColor = "#0000ff";
                textColor = "#ffff00";
                break;
            case 2:
                bgColor = "#F5A623";
                textColor = "#0000ff";
                break;
            case 3:
                bgColor = "#000000";
                textColor = "#ffff00";
                break;
            case 4:
                bgColor = "#AAAAAA";
                textColor = "#000000";
                break;
            case 5:
                bgColor = "#FFFFFF";
                textColor = "#333333";
                break;
        }

        // All these controls share this fragment as listener. Add any new control here and give it
        // a case in onClick.
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        voice_btn.setOnClickListener(this);
        bg_btn.setOnClickListener(this);

        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);

        size01.setOnClickListener(this);
        size02.setOnClickListener(this);
        size03.setOnClickListener(this);
        size04.setOnClickListener(this);
        size05.setOnClickListener(this);
        size06.setOnClickListener(this);

        view.setOnClickListener(this);
    }

    private void setupVideoPlayer() {
        // A ViewStub can be inflated only once, so this must run at most once per view hierarchy.
        // The player stays hidden until showArticle reveals it, and showLoadFailed keeps it hidden when
        // loading fails.
        videoPlayer = (JZVideoPlayerStandard) videoVs.inflate();
        videoPlayer.setVisibility(View.GONE);
        cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
        // Gives the player the video URL read from the arguments, with an empty title.
        videoPlayer.setUp(videoUrl, 0, "");
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is loaded from a variant of the cover URL with "_middle" replaced by
        // "_source", e.g. "a_middle.jpg" becomes "a_source.jpg". This needs videoImgUrl to be
        // non-null, which the "" default in initListeners gives when the argument is absent.
        new ImageLoaderHelper.ImageRequestBuilder().into(videoPlayer.thumbImageView).load(videoImgUrl.replace("_middle", "_source")).show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built from the application context rather than the activity, and added by code into
        // mLinearLayout, because the layout has no WebView of its own.
        webView = new WebView(SdkInitializer.getApp());
        mLinearLayout.addView(webView);

        // Removes the three named JavaScript interfaces so page script cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // A transparent background lets the page's doColor background show instead of a default
        // white.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // With no cache, every load fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier request still waiting is answered with null first, so only one
                // callback is held at a time and the old one is not left unanswered.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                // Uses the chooser intent built by the WebView from the page's accept types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 must match the check in onActivityResult that hands the picked files back
                    // to fileChooserCallback.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    // Launching failed, so the callback is dropped and false is returned. This
                    // keeps onActivityResult from ever answering a request the WebView has already given up on.
                    fileChooserCallback = null;
                    ToastUtils.showShort("\u6253\u5f00\u6587\u4ef6\u5931\u8d25");
                    return false;
                }
                // Returning true tells the WebView that the stored callback will be answered
                // later.
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // Styles are applied after every finished load. A choice made before or during
                // loading reaches the page once it is ready. The page must define doZoom and
                // doColor.
                ArticleFragment.this.webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                ArticleFragment.this.webView.loadUrl("javascript:doColor('" + bgColor + "', '" + textColor + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("js://")) {
                    Uri parse = Uri.parse(url);
                    new ArticleImageBrowser(getActivity()).browsePics(parse.getQueryParameter("arg1"), parse.getQueryParameter("arg2"), parse.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") ||
                        url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") ||
                        url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    new AlertDialog.Builder(getActivity()).setMessage(R.string.article_is_download).setPositiveButton(R.string.sure, (dialog, which) -> openExternal(url, dialog, which)).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (!url.endsWith("jpg") && !url.endsWith("png")) {
                    Uri parse2 = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", parse2);
                    startActivity(intent);
                } else {
                    return true;
                }
                return true;
            }

            private void openExternal(String str, DialogInterface dialog, int i) {
                dialog.dismiss();
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * The back button only does something when hosted by ArticleActivity.
     */
    private void goBackIfActivity() {
        if (getActivity() instanceof ArticleActivity) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The bundle keys written here must match those read back in initListeners.
     */
    public static ArticleFragment newInstance(InfoBean entity, String type, String videoUrl, String videoImgUrl, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INFO_ENTITY", entity);
        bundle.putString("INFO_TYPE", type);
        bundle.putString("VIDEO_URL", videoUrl);
        bundle.putString("VIDEO_IMG", videoImgUrl);
        bundle.putString("FROM", from);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Writes the app logo once as default.png so share always has a fallback image. Any exception
     * is printed and ignored.
     */
    private void prepareShareImage() {
        try {
            shareDir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareDir + "default.png")) {
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo), shareDir + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads only the first of a comma-separated image list, saved as <titleId>.png, then shares.
     * For "a.jpg,b.jpg" only a.jpg is fetched, and the download is skipped when that file already
     * exists.
     */
    private void downloadShareImage() {
        // A null or empty image URL shares straight away.
        if (infoEntity.getImageUrl() != null && !"".equals(infoEntity.getImageUrl())) {
            String[] imageArray = infoEntity.getImageUrl().split(",");
            String filePath = shareDir + infoEntity.getTitleId() + ".png";
            if (FileUtils.isFileExists(filePath)) {
                share();
                return;
            }
            // A failed download leaves only default.png to share.
            ApiFactory.newDownload(imageArray[0]).setSaveDir(shareDir).setFileName(infoEntity.getTitleId() + ".png").downloadWithLifecycle(this, com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new DefaultCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    share();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    share();
                }
            });
        } else {
            share();
        }
    }

    private void share() {
        // Passes the per-article image path and the default.png fallback. The intent factory gets
        // both, whether or not the first file exists.
        startActivity(IntentFactory.createShareIntent(articleData.getTitle(), "", articleData.getUrl(),
                shareDir + infoEntity.getTitleId() + ".png", shareDir + "default.png"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_fragment;
    }

    @Override
    public void initViews() {
        // The presenter is created here and used later by initData and onClick.
        presenter = new ArticlePresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // Does nothing without an article. Otherwise it requests collect state, the comment count
        // for resource type 1, and the article body.
        InfoBean infoBean = infoEntity;
        if (infoBean != null) {
            presenter.refreshCollectState(infoBean.getTitleId());
            presenter.loadCommentNum(infoEntity.getTitleId(), infoEntity.getResourceId(), 1);
            presenter.loadArticle(infoEntity);
        }
    }

    @Override
    protected void initListeners() {
        // The share directory is prepared before any share tap can need it.
        prepareShareImage();
        top_toolbar.setOnLeftClickListener(() -> {
            goBackIfActivity();
        });

        // Arguments must be read before applySettings and initWebView, since both depend on
        // infoEntity and the other fields.
        Bundle args = getArguments();
        if (args != null) {
            sourceFrom = args.getString("FROM");
            infoEntity = args.getParcelable("INFO_ENTITY");
            infoType = args.getString("INFO_TYPE", "");
            videoUrl = args.getString("VIDEO_URL", "");
            videoImgUrl = args.getString("VIDEO_IMG", "");
        }

        applySettings();
        initWebView();
        // Only type "6" inflates the video stub. Other types keep videoPlayer null, and the later
        // null checks rely on that.
        if (infoType != null && "6".equals(infoType)) {
            setupVideoPlayer();
        }
        // voicePlayer is created last here. onPause, onResume and onDestroy use it without a null check.
        voicePlayer = new SpeechHelper(getActivity());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showCommentNum(String num) {
        // The count label stays hidden until a count arrives.
        commentNumTxt.setText(num);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFailed() {
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCollectState(boolean isCollected) {
        // Keeps the local flag in step with the stored state, so the next collect tap toggles the
        // right way.
        collected = isCollected;
        if (isCollected) {
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From Lollipop onwards, only request 100 is handled. Other request codes are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (fileChooserCallback == null) return;
                // parseResult turns the result code and intent into the Uri array for the page,
                // and may give null when nothing was picked. Clearing the field afterwards lets
                // the next chooser start fresh.
                fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                fileChooserCallback = null;
            }
        } else {
            if (requestCode != 200) {
                ToastUtils.showShort("Failed to Upload Image");
                return;
            }
            if (uploadCallback == null) return;
            Uri uri = null;
            // A null Uri is sent when the pick was cancelled or returned no data.
            if (data != null && resultCode == android.app.Activity.RESULT_OK) {
                uri = data.getData();
            }
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
    }

    @Override
    public void showArticle(ArticleItem articleData, String content) {
        // Stores the item for later share and speech use, then enables the four action buttons.
        this.articleData = articleData;
        content_progressbar.setVisibility(View.GONE);
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.VISIBLE);
        }
        // Loads the HTML string with an empty base URL. When it finishes, onPageFinished applies
        // the stored font and colour.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped before any panel changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Every accepted tap first closes the overlay and both panels. bg_btn and font_set reopen
        // their own panel below, and a theme or size pick leaves them closed.
        this.view.setVisibility(View.GONE);
        ll_text_size.setVisibility(View.GONE);
        ll_color.setVisibility(View.GONE);
        int id = view.getId();
        String fontColorJs;
        switch (id) {
            case R.id.color01:
                // Each colour case saves its position and sends the same colour pair that
                // applySettings maps to that position. Change both places together.
                PrefsHelper.getInstance().put("color_pos", 1);
                fontColorJs = "javascript:doColor('#0000ff', '#ffff00')";
                webView.loadUrl(fontColorJs);
                break;
            case R.id.color02:
                PrefsHelper.getInstance().put("color_pos", 2);
                fontColorJs = "javascript:doColor('#F5A623', '#0000ff')";
                webView.loadUrl(fontColorJs);
                break;
            case R.id.color03:
                PrefsHelper.getInstance().put("color_pos", 3);
                fontColorJs = "javascript:doColor('#000000', '#ffff00')";
                webView.loadUrl(fontColorJs);
                break;
            case R.id.color04:
                PrefsHelper.getInstance().put("color_pos", 4);
                fontColorJs = "javascript:doColor('#AAAAAA', '#000000')";
                webView.loadUrl(fontColorJs);
                break;
            case R.id.color05:
                PrefsHelper.getInstance().put("color_pos", 5);
                fontColorJs = "javascript:doColor('#FFFFFF', '#333333')";
                webView.loadUrl(fontColorJs);
                break;
            case R.id.content_collect:
                int toastMsg;
                // The toggle updates the icon and flag at once, without waiting for the presenter.
                // Un-collecting deletes by title id, and collecting caches the whole entity.
                if (collected) {
                    presenter.deleteCollect(infoEntity.getTitleId());
                    collected = false;
                    collectBtn.setImageResource(R.drawable.article_collectbtn);
                    toastMsg = R.string.favorite_cancle;
                } else {
                    presenter.cacheInfo(infoEntity);
                    collected = true;
                    collectBtn.setImageResource(R.drawable.article_collectbtn_press);
                    toastMsg = R.string.favorite_success;
                }
                ToastUtils.showShort(toastMsg);
                break;
            case R.id.size01:
                // Each size case highlights its label, saves its position, updates fontSize and
                // lineHeight, and applies them at once. The pairs must match the cases in
                // applySettings.
                resetFontSizeColors();
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 0);
                fontSize = AppConfig.textSizeBody;
                lineHeight = AppConfig.textSizeHero;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.size02:
                resetFontSizeColors();
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 1);
                fontSize = AppConfig.textSizeSubtitle;
                lineHeight = AppConfig.textSizeDisplay;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.size03:
                resetFontSizeColors();
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 2);
                fontSize = AppConfig.textSizeTitle;
                lineHeight = AppConfig.textSizeJumbo;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.size04:
                resetFontSizeColors();
                size04.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 3);
                fontSize = AppConfig.textSizeHeading;
                lineHeight = AppConfig.textSizeXl34;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.size05:
                resetFontSizeColors();
                size05.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 4);
                fontSize = AppConfig.textSizeLarge;
                lineHeight = AppConfig.textSizeXl36;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.size06:
                resetFontSizeColors();
                size06.setTextColor(getResources().getColor(R.color.app_theme_color));
                PrefsHelper.getInstance().put("font_pos", 5);
                fontSize = AppConfig.textSizeHuge;
                lineHeight = AppConfig.textSizeXl38;
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
                break;
            case R.id.content_share:
                downloadShareImage();
                break;
            case R.id.content_comment:
                CommentActivity.start(getActivity(), infoEntity.getTitleId(), infoEntity.getResourceId(), "1");
                break;
            case R.id.voice_btn:
                // Three states: started and speaking pauses, started and silent resumes, and not
                // started speaks the article content with HTML stripped. It reads articleData's
                // content even when showArticle has not yet run.
                if (voicePlayer.isStarted()) {
                    if (voicePlayer.isSpeaking()) {
                        voicePlayer.pause();
                        return;
                    } else {
                        voicePlayer.resume();
                        return;
                    }
                } else {
                    voicePlayer.speak(StringUtils.stripHtml(articleData.getContent()));
                }
                break;
            case R.id.bg_btn:
                this.view.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                break;
            case R.id.font_set:
                this.view.setVisibility(View.VISIBLE);
                ll_text_size.setVisibility(View.VISIBLE);
                break;
            case R.id.view:
                this.view.setVisibility(View.GONE);
                ll_text_size.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyWebView();
        // releaseAllVideos is a static call, so it releases every JZVideoPlayer video, not only
        // this fragment's.
        if (videoPlayer != null) {
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only speech that has been started is paused here. onResume resumes it only if it was speaking.
        resumeSpeechOnReturn = voicePlayer.isStarted() && voicePlayer.isSpeaking();
        if (voicePlayer.isStarted()) {
            voicePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (videoPlayer != null) {
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
        // The speech player is released last, after the web view and video are torn down.
        voicePlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only speech that onPause stopped. Speech the user paused stays paused.
        if (resumeSpeechOnReturn && voicePlayer.isStarted()) {
            resumeSpeechOnReturn = false;
            voicePlayer.resume();
        }
    }
}
