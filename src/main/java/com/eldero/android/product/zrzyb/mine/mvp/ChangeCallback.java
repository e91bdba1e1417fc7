package com.eldero.android.product.zrzyb.mine.mvp;

/**
 * 更新个人资料、密码、登录名、手机号等操作的回调接口。
 */
public interface ChangeCallback {
    /**
     * 更新成功时调用
     */
    void onSuccess();
    /**
     * 更新失败或出错时调用
     */
    void onFailure();
}
