package com.eldero.android.product.component.splash;

/**
 * One splash picture: the image address, the ad link it opens and the text shown over it.
 */
public class PicsBean {
    private String pic;
    private String link;
    private String text;

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
