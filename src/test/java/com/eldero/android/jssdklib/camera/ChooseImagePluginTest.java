/*
 * Runs ChooseImagePlugin's gallery and camera paths through the page bridge. A gallery choice goes
 * through the bottom sheet and the image picker result, then an upload to the server before the
 * page is answered. The camera path starts a capture intent and answers a cancel at once. setUp
 * clears FileProvider's static cache, grants camera and storage permissions and passes the licence
 * before opening the page. tearDown turns the licence flag off again.
 */
package com.eldero.android.jssdklib.camera;

import com.eldero.android.product.StartSupport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.complat.widget.dialog.BottomSheetDialog;
import com.eldero.android.jssdklib.JssdkSupport;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.eldero.android.jssdklib.JssdkSupport.answer;
import static com.eldero.android.jssdklib.JssdkSupport.awaitAnswer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static com.eldero.android.jssdklib.JssdkSupport.openPage;
import static com.eldero.android.jssdklib.JssdkSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseImagePluginTest {
    private WebviewActivity activity;
    private SystemWebView webView;

    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        JssdkSupport.passLicenceInTest();
        // Each Robolectric test gets new app directories, so the FileProvider cache is cleared
        // before the plugin builds file URIs.
        JssdkSupport.freshFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = openPage("https://portal.example/app.html", "应用", "0", "0").get();
        webView = webView(activity);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
    }

    @Test
    public void galleryPicturesAreUploadedAndTheirAddressesReturned() throws Exception {
        // chooseImage first shows a bottom sheet listing where to take pictures from.
        String id = exec(webView, "ChooseImagePlugin", "chooseImage", "[500]");
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.dialog_list_rv);
        View root = list.getRootView();
        // Laid out so the sheet's RecyclerView creates its row views and row 1 can be clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 从相册中获取
        StartSupport.await(() -> true);

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for up to 6 pictures, not the 500 that was passed to chooseImage.
        assertEquals(6, pick.intent.getIntExtra("max_select_count", 0));

        File picture = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a decodable 60x40 JPEG into the cache directory to serve as the chosen
            // picture.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // Returns the picker result as select_result, a list of absolute paths.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));

        // The answer waits on the upload to the server, so it arrives asynchronously and has to be
        // awaited.
        String js = awaitAnswer(webView, id);
        assertNotNull(js);
        // JSON escapes "/" as "\/". picPath lists server addresses under jssdkfile.do that end
        // with the picfile field name, while videoPath and audioPath are empty.
        assertTrue(js, js.contains(",true,1,[{\"result\":\"true\",\"picPath\":[\"\\/jmopen\\/jssdkfile.do?name="));
        assertTrue(js, js.contains("picfile\"],\"videoPath\":\"\",\"audioPath\":\"\"}]"));
    }

    @Test
    public void takingPicturesUsesTheCameraAndReportsCancel() {
        String id = exec(webView, "ChooseImagePlugin", "takingPictures", "[300]");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera is started with request code 2, and its output file already exists before the
        // camera returns.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        assertTrue(ChooseImagePlugin.cameraFile.exists());
        // A cancelled capture still answers with status 1 (OK), carrying result "cancel" and a
        // message, and the answer is there without waiting.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cordova.callbackFromNative(\"" + id + "\",true,1,[{\"result\":\"cancel\",\"message\":\"用户已取消\"}],false);",
                answer(webView, id));
    }
}
