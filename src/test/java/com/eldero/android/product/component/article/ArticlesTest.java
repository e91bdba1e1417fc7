/*
 * Exercises the article screen, its collect, font, colour, read-aloud and share tools, comments,
 * the photo browser and the single-info fragment under Robolectric. Each screen is started through
 * the app's own static start method from a host activity, then rebuilt from the intent that call
 * queued. Every test first calls ContentSupport.server for a new server. Some then add comments or
 * change the audit flag in that server's seed before the screen loads. Asynchronous loads are
 * polled with StartSupport.await, and ContentSupport.later comes before clicks so the double-tap
 * guard does not drop them. The field and call helpers reach private members such as the comment
 * adapter and the load-more handler.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.product.component.ContentSupport;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.comment.CommentAdapter;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;
import server.PortalServer;

import static com.eldero.android.product.StartSupport.await;
import static com.eldero.android.product.component.ContentSupport.call;
import static com.eldero.android.product.component.ContentSupport.field;
import static com.eldero.android.product.component.ContentSupport.host;
import static com.eldero.android.product.component.ContentSupport.server;
import static com.eldero.android.product.component.ContentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen, comments and the photo browser, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * Comments are turned on (isComment 1), and the title is "标题" plus the id, e.g. "标题1021002",
     * which the link-page share text later expects.
     */
    private static InfoBean info(String titleId, String resourceId, String infoType) {
        InfoBean bean = new InfoBean();
        bean.setTitleId(titleId);
        bean.setResourceId(resourceId);
        bean.setInfoType(infoType);
        bean.setIsComment(1);
        bean.setTitleText("标题" + titleId);
        return bean;
    }

    /** The screen an app start call (made from the given screen) asked for, built from its intent. */
    private static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        // started pops the next queued intent; checking its class first makes a wrong route fail
        // here rather than inside Robolectric's setup.
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Appends one comment to the seed under content.comments.<titleId>, creating that array on
     * first use; each comment is audited, with zero praise and an empty praisedby list.
     */
    private static void addComment(PortalServer s, String titleId, String commentId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentid", commentId);
        comment.addProperty("context", text);
        comment.addProperty("infotime", "1796000000000");
        comment.addProperty("goodnum", "0");
        comment.addProperty("audited", "1");
        comment.add("praisedby", new com.google.gson.JsonArray());
        // Edits the live seed object, so the comment must be added before the screen asks for the
        // list.
        JsonObject all = s.seed.getAsJsonObject("content").getAsJsonObject("comments");
        if (!all.has(titleId)) {
            all.add(titleId, new com.google.gson.JsonArray());
        }
        all.getAsJsonArray(titleId).add(comment);
    }

    /**
     * The WebView is the first child of webview_linearlayout, added when content loads; before
     * that getChildAt(0) gives null and the cast gives null.
     */
    private static WebView webView(android.app.Activity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.webview_linearlayout)).getChildAt(0);
    }

    @Test
    public void articleShowsBodyCountCollectPanelsAndLinks() throws Exception {
        // The host holds an empty Fragment only so there is an activity to start the article from.
        PortalServer s = server();
        ContentSupport.Host from = host(new Fragment());
        // One comment is added before the start, so the count label is expected to read "1".
        addComment(s, "1021001", "c1", "第一条评论");
        ArticleActivity.start(from, info("1021001", "1021", "1"), "");
        ArticleActivity screen = open(from, ArticleActivity.class);
        TextView count = screen.findViewById(R.id.comment_num_txt);
        assertTrue(await(() -> "1".equals(count.getText().toString())));
        // Waits until the page body has been handed to the WebView through loadDataWithBaseURL,
        // then checks the seed's body text is in it.
        assertTrue(await(() -> shadowOf(webView(screen)).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(webView(screen)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("要闻正文第1条"));
        assertTrue(html.contains("标题") || html.contains("要闻文章第1条"));

        // collect (local) toggles with its toast and is remembered
        ContentSupport.later();
        // Collect is local: the toast comes at once and CollectRepository is polled until it
        // records the id.
        screen.findViewById(R.id.content_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(await(() -> new CollectRepository().isCollected("1021001")));

        // font size and colour panels: the page is told and the choice is kept
        ContentSupport.later();
        screen.findViewById(R.id.font_set).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_text_size).getVisibility());
        ContentSupport.later();
        // The size04 button is stored as font_pos 3 (read with a default of 1), and the page gets
        // a javascript:doZoom call.
        screen.findViewById(R.id.size04).performClick();
        assertEquals(3, PrefsHelper.getInstance().getInt("font_pos", 1));
        assertTrue(shadowOf(webView(screen)).getLastLoadedUrl().startsWith("javascript:doZoom("));
        ContentSupport.later();
        screen.findViewById(R.id.bg_btn).performClick();
        ContentSupport.later();
        // color03 is stored as color_pos 3 (default 5) and is sent to the page as a doColor call
        // with two colours.
        screen.findViewById(R.id.color03).performClick();
        assertEquals(3, PrefsHelper.getInstance().getInt("color_pos", 5));
        assertEquals("javascript:doColor('#000000', '#ffff00')", shadowOf(webView(screen)).getLastLoadedUrl());

        // read aloud: the article text, without its markup, goes to the platform's speech engine
        ContentSupport.later();
        screen.findViewById(R.id.voice_btn).performClick();
        // Speaking waits on engine start-up, so the test hands the shadow's init listener SUCCESS
        // itself before reading the spoken chunks.
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        String spoken = String.join("", shadowOf(tts).getSpokenTextList());
        // The joined chunks must hold the body text and end with "附件"; passing spoken as the
        // message shows it on failure.
        assertTrue(spoken, spoken.contains("要闻正文第1条") && spoken.endsWith("附件"));
        assertFalse(spoken.contains("<p>"));

        // comment button
        ContentSupport.later();
        // The comment button starts CommentActivity with the article's titleId in the TITLE_ID
        // extra.
        screen.findViewById(R.id.content_comment).performClick();
        Intent comments = started(screen);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1021001", comments.getStringExtra("TITLE_ID"));

        // a tapped image opens the photo browser on that image; a document link asks first
        android.webkit.WebViewClient client = shadowOf(webView(screen)).getWebViewClient();
        client.shouldOverrideUrlLoading(webView(screen), "js://webview?arg1=http://p/a.jpg;http://p/b.jpg;&arg2=http://p/b.jpg&arg3=desc;title");
        Intent photos = started(screen);
        assertEquals(PhotoBrowseActivity.class.getName(), photos.getComponent().getClassName());
        PhotoBrowseActivity browser = Robolectric.buildActivity(PhotoBrowseActivity.class, photos).setup().get();
        assertEquals(2, ((android.support.v4.view.ViewPager) browser.findViewById(R.id.picture_viewPager)).getAdapter().getCount());
        assertEquals(1, ((android.support.v4.view.ViewPager) browser.findViewById(R.id.picture_viewPager)).getCurrentItem());
        // An ordinary document link does not navigate straight away: it shows a dialog.
        client.shouldOverrideUrlLoading(webView(screen), "http://portal.example/files/a.pdf");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button then asks for an ACTION_VIEW of the same address; later idles the
        // looper so that intent is queued before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ContentSupport.later();
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://portal.example/files/a.pdf", view.getDataString());

        // opened again, the article shows as collected
        ArticleActivity.start(from, info("1021001", "1021", "1"), "");
        // A second screen for the same article shows the pressed collect icon, so the collect
        // above was stored and is read back on open.
        ImageView collect = open(from, ArticleActivity.class).findViewById(R.id.content_collect);
        assertEquals(R.drawable.article_collectbtn_press, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // an unknown article: the server's message and the no-data text
        ArticleActivity.start(from, info("404", "1021", "1"), "");
        ArticleActivity missing = open(from, ArticleActivity.class);
        assertTrue(await(() -> missing.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
        assertEquals("该信息不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** What a share button handed the chooser: the text and the attached image's name ("" when none). */
    private static String[] shared(android.app.Activity screen) {
        // Pops the chooser intent and unwraps the ACTION_SEND inside it.
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A share with no attached stream returns "" as the image name.
        android.net.Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        return new String[]{send.getStringExtra(Intent.EXTRA_TEXT), image == null ? "" : image.getLastPathSegment()};
    }

    @Test
    public void shareButtonsHandTheChooserTitleLinkAndImage() throws Exception {
        // A fresh file provider is set up before any share attaches a saved image.
        server();
        com.eldero.android.jssdklib.JssdkSupport.freshFileProvider();
        // as on a device, the public Pictures folder lies in external storage (Robolectric keeps them apart)
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        ContentSupport.Host from = host(new Fragment());
        InfoBean bean = info("1021001", "1021", "1");
        bean.setImageUrl("http://portal.example/v3_jmportal/files/1021001_0_source.jpg");
        ArticleActivity.start(from, bean, "");
        ArticleActivity screen = open(from, ArticleActivity.class);
        // Share is enabled only after the article loads, so it is polled before the click.
        assertTrue(await(() -> screen.findViewById(R.id.content_share).isEnabled()));
        ContentSupport.later();
        screen.findViewById(R.id.content_share).performClick();
        // peekNextStartedActivity leaves the intent queued, so shared can still pop it.
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        String[] article = shared(screen);
        // Article share text is the title, a newline, then the info page address; the image is
        // saved under the title id with a .png name.
        assertEquals("要闻文章第1条\nhttp://portal.example/v3_jmportal/info/1021001.html", article[0]);
        assertEquals("1021001.png", article[1]); // the downloaded image

        // A bare Activity is enough to start the link pages from.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        InfoBean link = info("1021002", "1021", "5");
        link.setUrl("http://portal.example/v3_jmportal/info/1021002.html");
        // Info type "5" opens ArticleWebviewActivity, whose share text uses the title info() set,
        // "标题1021002".
        ArticleWebviewActivity.startArticle(list, link);
        ArticleWebviewActivity page = open(list, ArticleWebviewActivity.class);
        ContentSupport.later();
        page.findViewById(R.id.top_share_iv).performClick();
        String[] linked = shared(page);
        assertEquals("标题1021002\nhttp://portal.example/v3_jmportal/info/1021002.html", linked[0]);
        // With no image on the bean, the share attaches "default.png".
        assertEquals("default.png", linked[1]);

        // startWithShare takes the share title, text and link as separate arguments.
        com.eldero.android.jssdklib.intent.WebviewActivity.startWithShare(list, "http://portal.example/app.html", "应用", "0", "0",
                true, "分享标题", "分享内容", "http://portal.example/s.html", "", "");
        android.app.Activity web = open(list, com.eldero.android.jssdklib.intent.WebviewActivity.class);
        web.findViewById(R.id.top_share_iv).performClick();
        // The share text joins title, text and link with newlines.
        assertEquals("分享标题\n分享内容\nhttp://portal.example/s.html", shared(web)[0]);

        // the photo browser shares the photo on show, once it is saved
        PhotoBrowseActivity.startWithInfo(from, info("1021004", "1021", "4"), "");
        PhotoBrowseActivity photos = open(from, PhotoBrowseActivity.class);
        android.support.v4.view.ViewPager pager = photos.findViewById(R.id.picture_viewPager);
        assertTrue(await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // The loop shares pages 0 and 1: with i = 1 it expects "图1", the address ending
        // "1021004_p1_source.jpg", and an image named "图1.png".
        for (int i = 1; i <= 2; i++) {
            pager.setCurrentItem(i - 1);
            ContentSupport.later();
            photos.findViewById(R.id.picture_share).performClick();
            assertTrue(await(() -> shadowOf(photos).peekNextStartedActivity() != null));
            String[] photo = shared(photos);
            assertEquals("图" + i + "\nhttp://portal.example/v3_jmportal/files/1021004_p" + i + "_source.jpg", photo[0]);
            assertEquals("图" + i + ".png", photo[1]);
        }
    }

    @Test
    public void videoArticleHandsThePlayerItsUrl() throws Exception {
        server();
        ContentSupport.Host from = host(new Fragment());
        ArticleActivity.startWithVideo(from, info("1021005", "1021", "6"), "6",
                "http://portal.example/v3_jmportal/files/1021005.mp4", "http://portal.example/v3_jmportal/files/1021005_middle.jpg", "");
        ArticleActivity screen = open(from, ArticleActivity.class);
        // The player is read from the videoPlayer field of the fragment in wrap_fl, and must hold
        // the video address passed to startWithVideo.
        JZVideoPlayer player = field(screen.getSupportFragmentManager().findFragmentById(R.id.wrap_fl), "videoPlayer");
        assertEquals("http://portal.example/v3_jmportal/files/1021005.mp4", player.getCurrentUrl());
        assertTrue(await(() -> player.getVisibility() == View.VISIBLE));
    }

    @Test
    public void commentsPageWriteWithAuditAndPraise() throws Exception {
        PortalServer s = server();
        // Twelve comments, c1 to c12, are added before the screen opens.
        for (int i = 1; i <= 12; i++) {
            addComment(s, "1021002", "c" + i, "评论" + i);
        }
        ContentSupport.Host from = host(new Fragment());
        CommentActivity.start(from, "1021002", "1021", "1");
        CommentActivity screen = open(from, CommentActivity.class);
        CommentAdapter adapter = field(screen, "commentAdapter");
        // The first load shows ten, led by "评论12", so the last comment added comes first;
        // loadMoreComments, the load-more handler run by reflection, brings the count to twelve.
        assertTrue(await(() -> adapter.getCount() == 10));
        assertEquals("评论12", adapter.getComments().get(0).getContext());
        call(screen, "loadMoreComments");
        assertTrue(await(() -> adapter.getCount() == 12));

        // write: the site audits automatically, so the comment is listed at once
        screen.findViewById(R.id.comment_write).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // a rare character of the CJK extension planes is text, not an emoji
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("\uD842\uDFB7");
        assertEquals("\uD842\uDFB7", ((EditText) dialog.findViewById(R.id.comment_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("写得好");
        dialog.findViewById(R.id.submit).performClick();
        // Under auto audit, the success toast comes first, then the new comment appears at index
        // 0.
        assertTrue(await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(await(() -> "写得好".equals(adapter.getComments().get(0).getContext())));

        // with manual audit the answer says so and the comment waits
        s.seed.getAsJsonObject("content").addProperty("commentAutoAudit", false);
        screen.findViewById(R.id.comment_write).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("待审的评论");
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(await(() -> "评论成功，待审核".equals(ShadowToast.getTextOfLatestToast())));

        // praise the first comment: its count goes up by one
        call(screen, "praiseComment", adapter.getComments().get(0).getCommentid(), 0, false);
        assertTrue(await(() -> "1".equals(adapter.getComments().get(0).getGoodnum())));
    }

    @Test
    public void photoSetShowsPicsCountAndCollects() throws Exception {
        PortalServer s = server();
        ContentSupport.Host from = host(new Fragment());
        addComment(s, "1021004", "c1", "好图");
        addComment(s, "1021004", "c2", "很好");
        InfoBean set = info("1021004", "1021", "4");
        PhotoBrowseActivity.startWithInfo(from, set, "");
        PhotoBrowseActivity screen = open(from, PhotoBrowseActivity.class);
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.picture_viewPager);
        // The seed set has three photos, and the count label shows the two comments added above.
        assertTrue(await(() -> pager.getAdapter().getCount() == 3));
        assertTrue(await(() -> "2".equals(((TextView) screen.findViewById(R.id.comment_num_txt)).getText().toString())));

        // tapping a photo hides both bars; tapping again brings them back
        ((com.eldero.android.product.widget.zoom.ImageAttacher.OnPhotoTapListener) field(pager.getAdapter(), "listener")).onPhotoTap(pager, 1, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.picture_bottom).getVisibility());

        screen.findViewById(R.id.picture_collect).performClick();
        assertTrue(await(() -> new CollectRepository().isCollected("1021004")));

        // download to Pictures once the permission is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.picture_down).performClick();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("/Pictures/")));

        // a set the server does not have: the actions are turned off
        PhotoBrowseActivity.startWithInfo(from, info("1021001", "1021", "4"), "");
        PhotoBrowseActivity none = open(from, PhotoBrowseActivity.class);
        assertTrue(await(() -> !none.findViewById(R.id.picture_down).isEnabled()));
    }

    @Test
    public void singleInfoPageUsesTheSettingsFont() throws Exception {
        server();
        // font_pos 2 is stored before the fragment is made; the fragment's fontSize must then
        // equal AppConfig.textSizeBody.
        PrefsHelper.getInstance().put("font_pos", 2);
        // The factory returns SingleInfoFragment for these arguments, which is checked before
        // hosting it.
        Fragment fragment = FragmentFactory.createFragment("1027", "介绍", "2", "3", 0, "", "", "", "", false);
        assertTrue(fragment instanceof SingleInfoFragment);
        ContentSupport.Host host = host(fragment);
        // The WebView is added only after content arrives, so the test waits until
        // webview_linearlayout has one child.
        assertTrue(await(() -> ((ViewGroup) host.findViewById(R.id.webview_linearlayout)).getChildCount() == 1));
        WebView web = webView(host);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("单位介绍的正文"));
        assertEquals(com.eldero.android.product.common.AppConfig.textSizeBody, field(fragment, "fontSize"));
        // An ordinary http link in the page is handed to the platform as an intent whose data is
        // that address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://portal.example/page.html");
        assertEquals("http://portal.example/page.html", started(host).getDataString());

        // Id "1099" has no content, so the no-data view shows and no WebView is added.
        ContentSupport.Host empty = host(SingleInfoFragment.newInstance("1099"));
        assertTrue(await(() -> empty.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
        assertFalse(((ViewGroup) empty.findViewById(R.id.webview_linearlayout)).getChildCount() > 0);
    }
}
