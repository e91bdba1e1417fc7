/*
 * One page of the info list reply as built by InfoListParser: the beans of one column, the reply's
 * flag and the column's infonum count, or only a message for a message-only reply.
 */
package com.eldero.android.product.component.info;

import java.util.List;

/**
 * infolist接口返回数据中一次请求返回的信息列表
 */
public class InfoPage {

    /**标识，下次加载将从flag处开始加载*/
    private String flag;
    private String infoNum;
    private String message;  //返回的消息
    private List<InfoBean> infos;

    public String getFlag() {
        return flag;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
