package com.eldero.android.product.component.mine;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.FeaturesSupport;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinePresenterTest {

    /** The "mine" screen's side of MinePresenter, as ZRmineFragment is. */
    public static class Host extends RxFragment implements MineView {
        String head;
        String message;

        @Override
        public void showHeadImage(String headImage) {
            head = headImage;
        }

        @Override
        public void showMessage(String message) {
            this.message = message;
        }

        @Override
        public void initViews() {
        }
    }

    @Test
    public void uploadHeadImageStoresTheReturnedUrlOnTheUser() throws Exception {
        FeaturesSupport.start();
        ZRUserInfoBean user = new ZRUserInfoBean();
        user.setUuid("zr-0001");
        user.setLoginName("zhangsan");
        GreenDaoManager.getInstance().getZRUserInfoDao().insert(user);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "mine").commitNow();
        MinePresenter presenter = new MinePresenter();
        presenter.attachView(host);
        presenter.attachModel(host);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        Bitmap bitmap = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        presenter.uploadHeadImage("zhangsan", picture);
        assertTrue(StartSupport.await(() -> host.head != null));
        assertEquals("上传成功", host.message);
        assertEquals(host.head, GreenDaoManager.getInstance().getZRUserInfoDao().queryBuilder().unique().getHeadUrl());
    }
}
