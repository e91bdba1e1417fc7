/*
 * Holds one light app's listing and display settings as mutable properties behind a public
 * no-argument constructor, so a JSON reader or the database layer can create it empty and fill it
 * through the setters. Every flag-like value (type, open state, top bar, my-service mark) is kept
 * as a String, so callers compare text rather than booleans; only the row id and the sort position
 * have other types. Being Serializable, the whole bean can be put into an Intent or Bundle extra.
 */
package com.eldero.android.product.component.lightapp;

import java.io.Serializable;

/** A light app (a web app opened in the app's container): listed, searched, collected and kept by greenDAO. */
public class LightAppBean implements Serializable {

    /**
     * A boxed Long, so it can be null when no row id has been given, unlike the primitive orderId.
     */
    private Long id;
    private String appId;
    private String appName;
    private String iconPath;
    private String url;
    private String type;
    private String lightAppType;
    private String hudongType;
    /**
     * Held as text, not a boolean, so any check on it is a string comparison, and null or an
     * unknown value fails an equals test alike.
     */
    private String isShowTopView;
    private String isOpen;
    private String flag;
    private String resourceId;
    /**
     * A primitive int, so a reply or row that lacks it reads as 0.
     */
    private int orderId;
    private String isMyService;
    /** The my-services screen's edit mode mark ("1"/"2"); not stored. */
    private String editState;

    public LightAppBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLightAppType() {
        return lightAppType;
    }

    public void setLightAppType(String lightAppType) {
        this.lightAppType = lightAppType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getIsShowTopView() {
        return isShowTopView;
    }

    public void setIsShowTopView(String isShowTopView) {
        this.isShowTopView = isShowTopView;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getIsMyService() {
        return isMyService;
    }

    public void setIsMyService(String isMyService) {
        this.isMyService = isMyService;
    }

    public String getEditState() {
        return editState;
    }

    public void setEditState(String editState) {
        this.editState = editState;
    }
}
