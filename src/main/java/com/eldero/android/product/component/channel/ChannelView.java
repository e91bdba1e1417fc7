package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * Callbacks the fragment gets from ChannelPresenter.
 */
public interface ChannelView extends BaseView {

    /**
     * 获取频道数据回调
     * @param channels 频道
     * @param isEnd 是否请求数据结束 联网时请求完成true 联网之前使用数据库缓存请求完成false
     */
    void showChannels(List<ChannelBean> channels, boolean isEnd);

    void showEmptyView();
}
