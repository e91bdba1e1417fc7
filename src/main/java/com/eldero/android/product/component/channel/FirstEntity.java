package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * What first.do answers: the flag of the channel set and the channels of the bottom tabs.
 */
public class FirstEntity {
    private String flag;
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
