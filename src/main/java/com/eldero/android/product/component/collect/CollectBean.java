/*
 * Holds one saved collect entry as a flat record of Strings, ints and a nullable Long, and
 * converts it to and from InfoBean by argument position, not by name. fromItemBean feeds InfoBean
 * getters, in order, into the 32-argument constructor, and toItemBean feeds this class's getters
 * into an InfoBean constructor, so a field's meaning depends on its slot in both argument lists.
 * The record also travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, including three trailing
 * boolean flags that the field constructor never sets.
 */
package com.eldero.android.product.component.collect;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.info.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class CollectBean implements Parcelable {

    /**
     * Defaults to false. Like topShown and selected, it is written and read only by the Parcel
     * methods in this class, not by the field constructor.
     */
    private boolean collected = false;

    /**
     * A Java field default makes it false; it is parcelled as one byte right after collected.
     */
    private boolean topShown;

    /**************************************** 数据库收藏 ****************************************/
    private Long itemExtra;
    /**
     * Receives InfoBean.getTitleId() in fromItemBean, and CollectRepository matches local rows
     * against it when checking or deleting a collect.
     */
    private String itemName;
    private String itemCode;
    private String itemDate;
    private String itemType;
    private String itemUrl;
    private String itemIcon;
    private String itemSummary;
    private String itemSource;
    private String itemTime;
    private String itemAuthor;
    private String itemRegion;
    private String itemUserId;
    private int readCount;
    private int itemLevel;
    private String itemNote;
    private String itemTag;
    /**
     * Read back through getItemExtra(), not through a getter named after this field; fromItemBean
     * fills it from InfoBean.getAddress().
     */
    private String itemExtra2;
    private String itemRemark;
    private String itemCover;
    private String itemShareUrl;
    private String itemCollectType;
    private int sortOrder;
    private int pageNo;
    /**
     * Set from the constructor parameter named itemExtra3, which fromItemBean fills from
     * InfoBean.getExtraInfo().
     */
    private String itemLabel;
    /**
     * Filled from InfoBean.getAudioTitle(); CollectRepository.saveCollect puts the current time in
     * milliseconds there before converting.
     */
    private String groupName;
    /**
     * Filled from InfoBean.getShareUrl(). saveCollect sets that to "f", and every local query in
     * CollectRepository filters on StatusText equal to "f", so a row without it is not found as a
     * local collect.
     */
    private String statusText;
    private String sourceName;
    private String flagText;
    private String subtitle;
    private String detailUrl;
    private String shareTitle;
    /**************************************** 数据库收藏 ****************************************/

    public boolean selected = false;

    /**
     * Leaves every String and the Long null, every int 0 and every flag false.
     */
    public CollectBean() {
    }

    /**
     * Copies an InfoBean by position: getId() becomes the Long itemExtra, getTitleId() becomes
     * itemName, and so on through getTagName() into shareTitle. Most slots are Strings, so the
     * compiler cannot catch a swap. Adding or reordering a parameter on either side shifts every
     * later value into the wrong field. A null infoBean throws NullPointerException.
     */
    public static CollectBean fromItemBean(InfoBean infoBean) {
        return new CollectBean(
                infoBean.getId(),
                infoBean.getTitleId(),
                infoBean.getResourceId(),
                infoBean.getResName(),
                infoBean.getTitleText(),
                infoBean.getTitleSubText(),
                infoBean.getKeywords(),
                infoBean.getImageUrl(),
                infoBean.getSource(),
                infoBean.getTime(),
                infoBean.getUrl(),
                infoBean.getPoiName(),
                infoBean.getSummary(),
                infoBean.getTopId(),
                infoBean.getOrderId(),
                infoBean.getPoiType(),
                infoBean.getPoiLocation(),
                infoBean.getAddress(),
                infoBean.getInfoType(),
                infoBean.getListType(),
                infoBean.getZoneId(),
                infoBean.getZoneName(),
                infoBean.getCommentCount(),
                infoBean.getIsComment(),
                infoBean.getExtraInfo(),
                infoBean.getAudioTitle(),
                infoBean.getShareUrl(),
                infoBean.getFromType(),
                infoBean.getAudioUrl(),
                infoBean.getAudioTime(),
                infoBean.getTagColor(),
                infoBean.getTagName()
        );
    }

    /**
     * Reverses the mapping by position. getRecordId() supplies the Long first, getItemExtra()
     * supplies itemExtra2 in the eighteenth slot, and two empty strings follow as the last two
     * InfoBean arguments. The collected, topShown and selected flags are not passed on, and the
     * order here must match the InfoBean constructor exactly.
     */
    public static InfoBean toItemBean(CollectBean sc) {
        return new InfoBean(
                sc.getRecordId(),
                sc.getItemName(),
                sc.getItemCode(),
                sc.getItemDate(),
                sc.getItemType(),
                sc.getItemUrl(),
                sc.getItemIcon(),
                sc.getItemSummary(),
                sc.getItemSource(),
                sc.getItemTime(),
                sc.getItemAuthor(),
                sc.getItemRegion(),
                sc.getItemUserId(),
                sc.getReadCount(),
                sc.getItemLevel(),
                sc.getItemNote(),
                sc.getItemTag(),
                sc.getItemExtra(),
                sc.getItemRemark(),
                sc.getItemCover(),
                sc.getItemShareUrl(),
                sc.getItemCollectType(),
                sc.getSortOrder(),
                sc.getPageNo(),
                sc.getItemLabel(),
                sc.getGroupName(),
                sc.getStatusText(),
                sc.getSourceName(),
                sc.getFlagText(),
                sc.getSubtitle(),
                sc.getDetailUrl(),
                sc.getShareTitle(),
                "", ""
        );
    }

    /**
     * Converts each element with toItemBean into a new list in the same order. An empty input
     * gives an empty list, and a null input throws NullPointerException when the loop starts.
     */
    public static List<InfoBean> toItemBeans(List<CollectBean> scs) {
        List<InfoBean> itemBeans = new ArrayList<>();
        for (CollectBean sc : scs) {
            InfoBean itemBean = toItemBean(sc);
            itemBeans.add(itemBean);
        }
        return itemBeans;
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it. Parcel values carry no
     * field names, so any mismatch in order or type shifts every later read. itemExtra goes
     * through readValue so that a null Long survives the round trip.
     */
    protected CollectBean(Parcel in) {
        itemExtra = ((Long) in.readValue(Long.class.getClassLoader()));
        itemName = in.readString();
        itemCode = in.readString();
        itemDate = in.readString();
        itemType = in.readString();
        itemUrl = in.readString();
        itemIcon = in.readString();
        itemSummary = in.readString();
        itemSource = in.readString();
        itemTime = in.readString();
        itemAuthor = in.readString();
        itemRegion = in.readString();
        itemUserId = in.readString();
        readCount = in.readInt();
        itemLevel = in.readInt();
        itemNote = in.readString();
        itemTag = in.readString();
        itemExtra2 = in.readString();
        itemRemark = in.readString();
        itemCover = in.readString();
        itemShareUrl = in.readString();
        itemCollectType = in.readString();
        sortOrder = in.readInt();
        pageNo = in.readInt();
        itemLabel = in.readString();
        groupName = in.readString();
        statusText = in.readString();
        sourceName = in.readString();
        flagText = in.readString();
        subtitle = in.readString();
        detailUrl = in.readString();
        shareTitle = in.readString();
        // Each flag was written as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        collected = in.readByte() != 0;
        topShown = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Assigns each argument to the field in the same position, except that the 25th parameter,
     * itemExtra3, is stored in itemLabel. The three boolean flags keep their defaults.
     */
    public CollectBean(
            Long itemExtra,
            String itemName,
            String itemCode,
            String itemDate,
            String itemType,
            String itemUrl,
            String itemIcon,
            String itemSummary,
            String itemSource,
            String itemTime,
            String itemAuthor,
            String itemRegion,
            String itemUserId,
            int readCount,
            int itemLevel,
            String itemNote,
            String itemTag,
            String itemExtra2,
            String itemRemark,
            String itemCover,
            String itemShareUrl,
            String itemCollectType,
            int sortOrder,
            int pageNo,
            String itemExtra3,
            String groupName,
            String statusText,
            String sourceName,
            String flagText,
            String subtitle,
            String detailUrl,
            String shareTitle) {
        this.itemExtra = itemExtra;
        this.itemName = itemName;
        this.itemCode = itemCode;
        this.itemDate = itemDate;
        this.itemType = itemType;
        this.itemUrl = itemUrl;
        this.itemIcon = itemIcon;
        this.itemSummary = itemSummary;
        this.itemSource = itemSource;
        this.itemTime = itemTime;
        this.itemAuthor = itemAuthor;
        this.itemRegion = itemRegion;
        this.itemUserId = itemUserId;
        this.readCount = readCount;
        this.itemLevel = itemLevel;
        this.itemNote = itemNote;
        this.itemTag = itemTag;
        this.itemExtra2 = itemExtra2;
        this.itemRemark = itemRemark;
        this.itemCover = itemCover;
        this.itemShareUrl = itemShareUrl;
        this.itemCollectType = itemCollectType;
        this.sortOrder = sortOrder;
        this.pageNo = pageNo;
        this.itemLabel = itemExtra3;
        this.groupName = groupName;
        this.statusText = statusText;
        this.sourceName = sourceName;
        this.flagText = flagText;
        this.subtitle = subtitle;
        this.detailUrl = detailUrl;
        this.shareTitle = shareTitle;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getItemTime() {
        return itemTime;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getItemAuthor() {
        return itemAuthor;
    }

    public String getItemCollectType() {
        return itemCollectType;
    }

    public String getItemShareUrl() {
        return itemShareUrl;
    }

    /**
     * Writes the value that getItemExtra() returns.
     */
    public void setItemExtra2(String itemExtra2) {
        this.itemExtra2 = itemExtra2;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setItemRegion(String itemRegion) {
        this.itemRegion = itemRegion;
    }

    public void setItemUserId(String itemUserId) {
        this.itemUserId = itemUserId;
    }

    /**
     * Writes the Long that getRecordId() returns, not the String returned by getItemExtra().
     */
    public void setItemExtra(Long itemExtra) {
        this.itemExtra = itemExtra;
    }

    public void setItemSummary(String itemSummary) {
        this.itemSummary = itemSummary;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setItemAuthor(String itemAuthor) {
        this.itemAuthor = itemAuthor;
    }

    public void setItemCollectType(String itemCollectType) {
        this.itemCollectType = itemCollectType;
    }

    public void setItemShareUrl(String itemShareUrl) {
        this.itemShareUrl = itemShareUrl;
    }

    /**
     * Returns itemExtra2, the String written by setItemExtra2; the Long itemExtra is read through
     * getRecordId().
     */
    public String getItemExtra() {
        return itemExtra2;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFlagText() {
        return flagText;
    }

    public String getItemDate() {
        return itemDate;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getItemRegion() {
        return itemRegion;
    }

    public String getItemUserId() {
        return itemUserId;
    }

    /**
     * Returns the nullable Long itemExtra, which fromItemBean takes from InfoBean.getId() and
     * toItemBean passes as the first InfoBean argument.
     */
    public Long getRecordId() {
        return itemExtra;
    }

    public String getItemSummary() {
        return itemSummary;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public String getItemType() {
        return itemType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getItemCover() {
        return itemCover;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public String getItemTag() {
        return itemTag;
    }

    public String getItemNote() {
        return itemNote;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getItemSource() {
        return itemSource;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
     * constructor, and newArray allocates an array of the given size filled with nulls.
     */
    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel source) {
            return new CollectBean(source);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other special object that the Parcel must
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, so a new field must be
     * added at the same point in both methods. writeValue lets the Long be null, while the ints
     * use writeInt. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(itemExtra);
        dest.writeString(itemName);
        dest.writeString(itemCode);
        dest.writeString(itemDate);
        dest.writeString(itemType);
        dest.writeString(itemUrl);
        dest.writeString(itemIcon);
        dest.writeString(itemSummary);
        dest.writeString(itemSource);
        dest.writeString(itemTime);
        dest.writeString(itemAuthor);
        dest.writeString(itemRegion);
        dest.writeString(itemUserId);
        dest.writeInt(readCount);
        dest.writeInt(itemLevel);
        dest.writeString(itemNote);
        dest.writeString(itemTag);
        dest.writeString(itemExtra2);
        dest.writeString(itemRemark);
        dest.writeString(itemCover);
        dest.writeString(itemShareUrl);
        dest.writeString(itemCollectType);
        dest.writeInt(sortOrder);
        dest.writeInt(pageNo);
        dest.writeString(itemLabel);
        dest.writeString(groupName);
        dest.writeString(statusText);
        dest.writeString(sourceName);
        dest.writeString(flagText);
        dest.writeString(subtitle);
        dest.writeString(detailUrl);
        dest.writeString(shareTitle);
        // Booleans go in as one byte each, 1 or 0, in the order collected, topShown, selected that
        // the reader expects.
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeByte((byte) (topShown ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

}
