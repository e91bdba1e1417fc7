/*
 * Holds one subscription record: the subscribed resource's id, an operation time kept as text, and
 * a top-column index. @Keep tells the code shrinker to keep the class and its members under their
 * names.
 */
package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

@Keep
public class MySubscribeBean {
	private String resourceid;// 主题ID
	private String oprtime;// 时间
	private int topid;//Top栏目下标

	public MySubscribeBean() {
	}

	public MySubscribeBean(String resourceid, String oprtime,int topid) {
		this.resourceid = resourceid;
		this.oprtime = oprtime;
		this.topid = topid;
	}

	public String getOprtime() {
		return oprtime;
	}

	public String getResourceid() {
		return resourceid;
	}

	public void setOprtime(String oprtime) {
		this.oprtime = oprtime;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public int getTopid() {
		return topid;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}
}
