package com.eldero.android.product.appproject.helpguide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help-guide page as findguide.do lists it: its image, the link a tap opens and that link's
 * title. Parcelable because the splash hands the list to HelpGuideActivity as an extra.
 */
public class GuideItem implements Parcelable {
    private String imageUrl;
    private String linkUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    protected GuideItem(Parcel in) {
        imageUrl = in.readString();
        linkUrl = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
        @Override
        public GuideItem createFromParcel(Parcel in) {
            return new GuideItem(in);
        }

        @Override
        public GuideItem[] newArray(int size) {
            return new GuideItem[size];
        }
    };
}
