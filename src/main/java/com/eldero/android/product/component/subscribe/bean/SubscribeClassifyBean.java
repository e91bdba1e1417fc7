/*
 * Holds one subscription category as four strings: id, display name, sort key and background
 * colour value, each read and written through a plain getter and setter. @Keep stops the shrinker
 * from removing or renaming the class or its members.
 */
package com.eldero.android.product.component.subscribe.bean;

import android.support.annotation.Keep;

@Keep
public class SubscribeClassifyBean {
    private String classid;//订阅主题分类ID
    private String classname;//订阅主题分类名称
    /**
     * Held as text, not as a number, so a numeric order has to parse it first.
     */
    private String orderid;// 排序ID
    private String classbgcolor;//分类背景
    public SubscribeClassifyBean() {
    }
    
    /**
     * Arguments fill the fields in the order id, name, sort key, background; the parameter names
     * differ from the field names only in letter case.
     */
    public SubscribeClassifyBean(String classId, String className, String orderId , String classbgcolor) {
        super();
        this.classid = classId;
        this.classname = className;
        this.orderid = orderId;
        this.classbgcolor = classbgcolor;
    }

    public String getClassbgcolor() {
		return classbgcolor;
	}

	public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getOrderid() {
        return orderid;
    }

	public void setClassbgcolor(String classbgcolor) {
		this.classbgcolor = classbgcolor;
	}

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    
}
