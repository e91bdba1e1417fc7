/*
 * Describes one subscribable item as plain data: eighteen string fields (ids, names, type codes,
 * URLs, flags and sort keys), a subscribed flag and a top-column index. Values are set either
 * through the twenty-argument constructor or one by one with setters, and read back through
 * getters. No method checks or converts any value. @Keep stops the shrinker from removing or
 * renaming the class or its members.
 */
package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

@Keep
public class SubscribeInfoBean {
	private String resourceid;
	// 订阅标题
	private String resourcename;
	// 订阅类型
	private String resourcetype;
	private String parid;
	private String ordertype;
	// 订阅LOGO
	private String cateimgurl;
	// 资讯的典型类型
	private String commontype;
	private String hudongtype;
	// 互动连接url
	private String hudongurl;
	// 排序
	private String orderid;
	/**
	 * This field and the other is-prefixed fields, except isSubscribed, are strings, so a yes/no
	 * value arrives as text and callers must compare it as text.
	 */
	private String issearch;
	private String islogin;
	private String classid;
	private String inventtype;
	private String lightappurl;
	private String iscomment;
	// 微博类型
	private String weibotype;
	private String bannerid;
	// 是否已被订阅过
	private boolean isSubscribed = false;
	/**
	 * A primitive int, so it reads 0 when it was never set.
	 */
	private int topid;

	public SubscribeInfoBean() {

	}

	/**
	 * Takes all twenty values by position, in an order unlike the field order. For example, the
	 * third argument is the logo URL, the fourth is the type, and the last two are the subscribed
	 * flag and the top index. Swapping two adjacent string arguments still compiles, so call sites
	 * must follow this exact order.
	 */
	public SubscribeInfoBean(String resourceid, String resourcename, String cateimageurl,
			String resourcetype, String commontype, String hudongtype,
			String hudongurl, String classid, String parid, String inventtype,
			String lightappurl, String issearch, String islogin,
			String bannerid, String iscomment, String weibotype,
			String orderid, String ordertype, boolean isSubscribed, int topid) {
		super();
		this.resourceid = resourceid;
		this.resourcename = resourcename;
		// The parameter named cateimageurl fills the field cateimgurl.
		this.cateimgurl = cateimageurl;
		this.resourcetype = resourcetype;
		this.commontype = commontype;
		this.hudongtype = hudongtype;
		this.hudongurl = hudongurl;
		this.classid = classid;
		this.parid = parid;
		this.inventtype = inventtype;
		this.lightappurl = lightappurl;
		this.issearch = issearch;
		this.islogin = islogin;
		this.bannerid = bannerid;
		this.iscomment = iscomment;
		this.weibotype = weibotype;
		this.orderid = orderid;
		this.ordertype = ordertype;
		this.isSubscribed = isSubscribed;
		this.topid = topid;
	}

	public String getBannerid() {
		return bannerid;
	}

	public String getCateimgurl() {
		return cateimgurl;
	}

	public String getClassid() {
		return classid;
	}

	public String getCommontype() {
		return commontype;
	}

	public String getHudongtype() {
		return hudongtype;
	}

	public String getHudongurl() {
		return hudongurl;
	}

	public String getInventtype() {
		return inventtype;
	}

	/**
	 * Reads the same field as isSubscribed(), so code using either getter naming style sees one
	 * value.
	 */
	public boolean getIsSubscribed() {
		return isSubscribed;
	}

	public String getIscomment() {
		return iscomment;
	}

	public String getIslogin() {
		return islogin;
	}

	public String getIssearch() {
		return issearch;
	}

	public String getLightappurl() {
		return lightappurl;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public String getParid() {
		return parid;
	}

	public String getResourceid() {
		return resourceid;
	}

	public String getResourcename() {
		return resourcename;
	}

	public String getResourcetype() {
		return resourcetype;
	}

	public int getTopid() {
		return topid;
	}

	public String getWeibotype() {
		return weibotype;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}

	public void setCateimgurl(String cateimgurl) {
		this.cateimgurl = cateimgurl;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setCommontype(String commontype) {
		this.commontype = commontype;
	}

	public void setHudongtype(String hudongtype) {
		this.hudongtype = hudongtype;
	}

	public void setHudongurl(String hudongurl) {
		this.hudongurl = hudongurl;
	}

	public void setInventtype(String inventtype) {
		this.inventtype = inventtype;
	}

	/**
	 * Writes the same field as setSubscribed, so either setter changes what both getters return.
	 */
	public void setIsSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public void setIssearch(String issearch) {
		this.issearch = issearch;
	}

	public void setLightappurl(String lightappurl) {
		this.lightappurl = lightappurl;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public void setParid(String parid) {
		this.parid = parid;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	public void setResourcetype(String resourcetype) {
		this.resourcetype = resourcetype;
	}

	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}

	public void setWeibotype(String weibotype) {
		this.weibotype = weibotype;
	}

}
