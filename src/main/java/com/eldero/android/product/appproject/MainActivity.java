/*
 * Main screen that hosts HomeCenterFragment in the main_fram container. It opens the SCAN_RESULT
 * extra of a matching activity result in WebviewActivity, and it needs two back presses in quick
 * succession to exit.
 */
package com.eldero.android.product.appproject;

import android.content.Intent;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.channel.HomeCenterFragment;

public class MainActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.slidingmenu_frame_center;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListeners() {
        // replace leaves this fragment as the only one in the container, so repeated calls don't
        // stack copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the AppConfig.styleType2 request is handled; its SCAN_RESULT
        // extra is toasted and then loaded as the web page URL.
        if (requestCode ==  AppConfig.styleType2 && resultCode == RESULT_OK) {
            ToastUtils.showShort("main:"+data.getStringExtra("SCAN_RESULT"));
            WebviewActivity.start(MainActivity.this,data.getStringExtra("SCAN_RESULT"),"","","");
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed here, and neither the exit hint
        // nor finish runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // 两秒内再次按返回键则退出
        if (ClickUtils.isFastClick(2000)) {
            // Cancels the pending exit hint so it doesn't stay on screen after the activity
            // finishes.
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }
    }

    public void setPresenter() {
    }
}
