/*
 * Holds one news item as parsed from the info list reply, saved through InfoBeanDao and passed
 * between Android components as a Parcelable. InfoListParser fills a fresh bean through its
 * setters, the presenters read it back through getters, and CREATOR rebuilds a copy from a Parcel.
 * The Parcel constructor and writeToParcel must stay in step: they write and read the same fields
 * in the same order with matching types, so adding, removing or reordering a field in one without
 * the other shifts every later value.
 */
package com.eldero.android.product.component.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻信息
 */
public class InfoBean implements Parcelable {

    /**
     * Boxed so it can be null; it crosses the parcel through writeValue and readValue, which carry
     * a null back as null.
     */
    private Long id;
    private String titleId;      //接口返回对列表项对id
    /**
     * The cache queries and the delete before a refresh match rows on this value together with
     * shareUrl.
     */
    private String resourceId;   //接口返回对栏目id
    private String resName;      //栏目名称
    private String titleText;    //新闻标题
    private String titleSubText; //新闻副标题
    private String keywords;     //新闻关键字
    /**
     * InfoListParser stores the reply URL with "_source" changed to "_middle"; the value may hold
     * several comma-separated URLs, of which the presenter shows only the first, switched to
     * "_big".
     */
    private String imageUrl;     //新闻图片
    private String source;       //来源
    private String time;         //时间
    private String url;          //链接
    private String poiName;
    private String summary;      //摘要说明
    /**
     * Cached lists sort on this in descending order, so higher values come first.
     */
    private int topId;           //顶置
    /**
     * Cached lists sort on this ascending after topId, so it orders items that share a topId.
     */
    private int orderId;         //排序
    private String poiType;
    private String poiLocation;
    private String address;      //地址
    private String infoType;     //信息类型
    private String listType;     //列表类型
    private String zoneId;
    private String zoneName;
    /**
     * The parser stores 0 when "commentcount" is missing.
     */
    private int commentCount;    //评论数量
    /**
     * The parser stores 1, not 0, when the reply omits "iscomment".
     */
    private int isComment;       //是否可评论
    private String extraInfo;    //辅助信息
    private String audioTitle;   //语音标题
    /**
     * The parser sets this to "c" on every bean, and the cache queries in InfoRepository and the
     * delete in InfoListPresenter select rows by that value, so a row with any other value is
     * neither returned from nor cleared in those cached lists.
     */
    private String shareUrl;
    private String flag;         //缓存标记
    private String fromType;
    private String audioUrl;     //语音链接
    private String audioTime;    //语音时长
    private String tagColor;
    private String tagName;
    /**
     * Kept as text as it comes from the reply, so the parser stores "" when "visitcount" is
     * missing.
     */
    private String visitCount;        //浏览量
    /**
     * The parser gives every bean of one reply the same top-level "limitstart" value.
     */
    private String limitStart;
    /**
     * Starts false in both public constructors and crosses the parcel as one byte, 1 for true and
     * 0 for false.
     */
    private boolean read;
    /**
     * Crosses the parcel as one byte after read; neither public constructor sets it, so it starts
     * at the Java default false.
     */
    private boolean expanded;

    /**
     * Public and written directly by callers; the public constructors reset it to false and it is
     * the last byte in the parcel.
     */
    public boolean checked;

    /**
     * Creates an empty bean for InfoListParser to fill through setters; any field left unset stays
     * null or zero.
     */
    public InfoBean() {
        read = false;
        checked = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, ending with the three boolean
     * bytes, where any non-zero byte counts as true; CREATOR calls it.
     */
    protected InfoBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        titleId = in.readString();
        resourceId = in.readString();
        resName = in.readString();
        titleText = in.readString();
        titleSubText = in.readString();
        keywords = in.readString();
        imageUrl = in.readString();
        this.source = in.readString();
        time = in.readString();
        url = in.readString();
        poiName = in.readString();
        summary = in.readString();
        topId = in.readInt();
        orderId = in.readInt();
        poiType = in.readString();
        poiLocation = in.readString();
        address = in.readString();
        infoType = in.readString();
        listType = in.readString();
        zoneId = in.readString();
        zoneName = in.readString();
        commentCount = in.readInt();
        isComment = in.readInt();
        this.extraInfo = in.readString();
        audioTitle = in.readString();
        shareUrl = in.readString();
        fromType = in.readString();
        audioUrl = in.readString();
        audioTime = in.readString();
        tagColor = in.readString();
        tagName = in.readString();
        // limitStart is read before visitCount because writeToParcel writes them in that order,
        // which differs from the field declaration order.
        limitStart = in.readString();
        visitCount = in.readString();
        read = in.readByte() != 0;
        expanded = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /**
     * Sets every data field except flag from its arguments, which follow the field order apart
     * from limitStart coming before visitCount; read and checked start false and expanded keeps
     * its default.
     */
    public InfoBean(Long id, String titleId, String resourceId, String resName, String titleText, String titleSubText,
                    String keywords, String imageUrl, String source, String time, String url, String poiName,
                    String summary, int topId, int orderId, String poiType, String poiLocation, String address,
                    String infoType, String listType, String zoneId, String zoneName, int commentCount,
                    int isComment, String extraInfo, String audioTitle, String shareUrl, String fromType,
                    String audioUrl, String audioTime,String tagColor,String tagName,String limitStart,String visitCount){
        read = false;
        checked = false;
        this.id = id;
        this.titleId = titleId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.titleText = titleText;
        this.titleSubText = titleSubText;
        this.keywords = keywords;
        this.imageUrl = imageUrl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.poiName = poiName;
        this.summary = summary;
        this.topId = topId;
        this.orderId = orderId;
        this.poiType = poiType;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.commentCount = commentCount;
        this.isComment = isComment;
        this.extraInfo = extraInfo;
        this.audioTitle = audioTitle;
        this.shareUrl = shareUrl;
        this.fromType = fromType;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.tagColor = tagColor;
        this.tagName = tagName;
        this.limitStart = limitStart;
        this.visitCount = visitCount;
    }


    public String getTagName(){
        return tagName ;
    }
    public String getTime() {
        return time;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public int getTopId() {
        return topId;
    }

    public String getUrl() {
        return url;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isRead() {
        return read;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setLimitStart(String limitStart) {
        this.limitStart = limitStart;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getAddress() {
        return address;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only case Parcelable marks with a
     * non-zero value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSummary() {
        return summary;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getId() {
        return id;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public String getLimitStart() {
        return limitStart;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getListType() {
        return listType;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getResName() {
        return resName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSource() {
        return source;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors; the flags argument
     * is not consulted, and the three booleans go last as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(titleId);
        dest.writeString(resourceId);
        dest.writeString(resName);
        dest.writeString(titleText);
        dest.writeString(titleSubText);
        dest.writeString(keywords);
        dest.writeString(imageUrl);
        dest.writeString(this.source);
        dest.writeString(time);
        dest.writeString(url);
        dest.writeString(poiName);
        dest.writeString(summary);
        dest.writeInt(topId);
        dest.writeInt(orderId);
        dest.writeString(poiType);
        dest.writeString(poiLocation);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(listType);
        dest.writeString(zoneId);
        dest.writeString(zoneName);
        dest.writeInt(commentCount);
        dest.writeInt(isComment);
        dest.writeString(extraInfo);
        dest.writeString(audioTitle);
        dest.writeString(shareUrl);
        dest.writeString(fromType);
        dest.writeString(audioUrl);
        dest.writeString(audioTime);
        dest.writeString(tagColor);
        dest.writeString(tagName);
        dest.writeString(limitStart);
        dest.writeString(visitCount);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Required by Parcelable so Android can rebuild beans; createFromParcel hands the parcel to
     * the protected constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public String getKeywords() {
        return keywords;
    }

    public String getTagColor(){
        return tagColor ;
    }

    public String getFromType() {
        return fromType;
    }
}
