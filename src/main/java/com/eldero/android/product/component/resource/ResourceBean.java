/*
 * ResourceBean is a Parcelable record for one resource entry. ResourceParser fills it through the
 * no-arg constructor and setters. ResourcePresenter stores it through the greenDAO
 * ResourceBeanDao, and ResourceRepository queries it back from there. The Parcel constructor and
 * writeToParcel move the same fields in one fixed order. Any field added to one of them must go
 * into the other at the same position, or every later value is read into the wrong field. The
 * 25-argument constructor fills every scalar field but leaves both lists null.
 */
package com.eldero.android.product.component.resource;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean implements Parcelable {

    /**
     * Boxed so it can be null; writeValue/readValue carry that null through a Parcel, which
     * writeLong/readLong could not.
     */
    private Long            rowId;
    /**
     * The string fields start as "" so that a bean built by the no-arg constructor never returns
     * null from them. The setters, the full constructor and the Parcel constructor can still store
     * null.
     */
    private String          resourceId      = "";
    private String          resourceName    = "";
    private String          resourceType    = "";
    private String          commonType      = "";
    private String          hudongType      = "";
    private String          inventType      = "";
    private String          hudongUrl       = "";
    private String          lightAppType    = "";
    private String          lightAppUrl     = "";
    private String          showType        = "";
    private String          cateImgUrl      = "";
    private String          isLogin         = "";
    /**
     * Sort key: the repository queries order by OrderId, and saveResources overwrites it with each
     * bean's list position.
     */
    private int             orderId;
    private String          bannerId        = "";
    private String          parId           = "";
    private String          channelId       = "";
    private String          cateId          = "";
    private String          weiboType       = "";
    private int             isComment;
    private int             isSearch;
    /**
     * Defaults to "1". ResourceParser sets it to "1" or "0", and queryResourcesAsc/Desc filter on
     * it when given a non-empty flag.
     */
    private String          isTop           = "1";
    private String          showTopView     = "0";
    /**
     * time and extraInfo have no default and stay null until set.
     */
    private String          time;
    private String          extraInfo;
    /**
     * Read and written through the getSubResources/setSubResources pair.
     */
    private List<LightAppBean> lightAppList;
    /**
     * Parcelled as a typed list, so it needs InfoBean.CREATOR to be read back.
     */
    private List<InfoBean>  attachmentList;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one order must be
     * mirrored in the other.
     */
    protected ResourceBean(Parcel in) {
        // Yields null when a null rowId was written.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventType = in.readString();
        hudongUrl = in.readString();
        lightAppType = in.readString();
        lightAppUrl = in.readString();
        showType = in.readString();
        cateImgUrl = in.readString();
        isLogin = in.readString();
        orderId = in.readInt();
        bannerId = in.readString();
        parId = in.readString();
        channelId = in.readString();
        cateId = in.readString();
        weiboType = in.readString();
        isComment = in.readInt();
        isSearch = in.readInt();
        isTop = in.readString();
        showTopView = in.readString();
        time = in.readString();
        extraInfo = in.readString();
        // readList fills a list the caller supplies rather than returning one, so an empty
        // ArrayList is created first.
        lightAppList = new ArrayList<LightAppBean>();
        in.readList(lightAppList, LightAppBean.class.getClassLoader());
        // Built by InfoBean.CREATOR from the typed list; a null list written by writeTypedList
        // comes back as null here.
        attachmentList = in.createTypedArrayList(InfoBean.CREATOR);
    }

    /**
     * Any null passed here replaces the "" default of that field, and lightAppList and
     * attachmentList remain null.
     */
    public ResourceBean(Long rowId, String resourceId, String resourceName,
                        String resourceType, String commonType, String hudongType, String inventType,
                        String hudongUrl, String lightAppType, String lightAppUrl, String showType,
                        String cateImgUrl, String isLogin, int orderId, String bannerId, String parId,
                        String channelId, String cateId, String weiboType, int isComment, int isSearch,
                        String isTop, String showTopView, String time, String extraInfo) {
        this.rowId = rowId;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventType = inventType;
        this.hudongUrl = hudongUrl;
        this.lightAppType = lightAppType;
        this.lightAppUrl = lightAppUrl;
        this.showType = showType;
        this.cateImgUrl = cateImgUrl;
        this.isLogin = isLogin;
        this.orderId = orderId;
        this.bannerId = bannerId;
        this.parId = parId;
        this.channelId = channelId;
        this.cateId = cateId;
        this.weiboType = weiboType;
        this.isComment = isComment;
        this.isSearch = isSearch;
        this.isTop = isTop;
        this.showTopView = showTopView;
        this.time = time;
        this.extraInfo = extraInfo;
    }

    /**
     * Lets Android rebuild the bean from a Parcel by delegating to the protected constructor.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Used by ResourceParser: the string fields keep their defaults until the setters run, and
     * both lists are null.
     */
    public ResourceBean() {
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    /**
     * Stores the given list reference as lightAppList without copying it.
     */
    public void setSubResources(List<LightAppBean> subResources) {
        this.lightAppList = subResources;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateImgUrl(String cateImgUrl) {
        this.cateImgUrl = cateImgUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    /**
     * Stores the given list reference as attachmentList without copying it.
     */
    public void setAttachments(List<InfoBean> attachments) {
        this.attachmentList = attachments;
    }

    public void setInventType(String inventType) {
        this.inventType = inventType;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsSearch(int isSearch) {
        this.isSearch = isSearch;
    }

    public void setShowTopView(String showTopView) {
        this.showTopView = showTopView;
    }

    public void setLightAppType(String lightAppType) {
        this.lightAppType = lightAppType;
    }

    public void setLightAppUrl(String lightAppUrl) {
        this.lightAppUrl = lightAppUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setParId(String parId) {
        this.parId = parId;
    }

    public void setResourceId(String resourceId) { this.resourceId = resourceId; }

    public void setResourceName(String resourceName) { this.resourceName = resourceName; }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setShowType(String showType) { this.showType = showType; }

    public void setTime(String time) { this.time = time; }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setWeiboType(String weiboType) {
        this.weiboType = weiboType;
    }

    public List<LightAppBean> getSubResources() {
        return lightAppList;
    }


    public String getBannerId() {
        return bannerId;
    }
    public String getCateId() {
        return cateId;
    }


    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public String getCateImgUrl() {
        return cateImgUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCommonType() {
        return commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public Long getRowId() {
        return rowId;
    }

    public String getInventType() {
        return inventType;
    }

    public String getIsTop() {
        return isTop;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public int getIsSearch() {
        return isSearch;
    }

    public String getShowTopView() {
        return showTopView;
    }

    public String getLightAppType() {
        return lightAppType;
    }

    public String getLightAppUrl() {
        return lightAppUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getParId() {
        return parId;
    }

    public String getResourceId() { return resourceId; }

    public String getResourceName() { return resourceName; }

    public String getResourceType() { return resourceType; }

    public String getShowType() {
        return showType;
    }

    public String getTime() {
        return time;
    }

    public String getWeiboType() {
        return weiboType;
    }

    /**
     * flags is not used. rowId goes through writeValue so a null key survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventType);
        dest.writeString(hudongUrl);
        dest.writeString(lightAppType);
        dest.writeString(lightAppUrl);
        dest.writeString(showType);
        dest.writeString(cateImgUrl);
        dest.writeString(isLogin);
        dest.writeInt(orderId);
        dest.writeString(bannerId);
        dest.writeString(parId);
        dest.writeString(channelId);
        dest.writeString(cateId);
        dest.writeString(weiboType);
        dest.writeInt(isComment);
        dest.writeInt(isSearch);
        dest.writeString(isTop);
        dest.writeString(showTopView);
        dest.writeString(time);
        dest.writeString(extraInfo);
        // Elements are written with Parcel.writeList, and the Parcel constructor reads them back
        // with LightAppBean's class loader.
        dest.writeList(lightAppList);
        // Each InfoBean writes itself, and the Parcel constructor rebuilds it through
        // InfoBean.CREATOR.
        dest.writeTypedList(attachmentList);
    }
}
