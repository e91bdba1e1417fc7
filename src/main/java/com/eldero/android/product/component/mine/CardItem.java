/*
 * Holds the display data of one wallet card and builds the fixed list of cards that the card
 * screen shows. Each card carries an issuing body, a name, icon and background drawables, action
 * labels and a page URL. String fields default to empty and items to an empty array, so a card
 * made with the no-arg constructor returns no null from its getters.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardItem implements Serializable {

    private String category = "";
    private String orgName = "";
    private String cardName = "";
    private String cardNumber = "";
    private int iconRes = 0;
    private String tip = "";
    private int bgRes = 0;
    private String tag = "";
    /**
     * Action labels for the card; the first card built below has two.
     */
    private String[] items = new String[0];

    private String url = "";
    /**
     * Every card that buildCardList creates has linkable set to false.
     */
    private boolean linkable = false;

    public CardItem() {
    }

    /**
     * Stores each argument as given, with no null checks, so a null replaces the empty default;
     * icon is kept as iconRes.
     */
    public CardItem(String category, String orgName, String cardName, String cardNumber, int icon,
                    String tip, int bgRes, String tag, String[] items, String url, boolean linkable) {
        this.category = category;
        this.orgName = orgName;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.iconRes = icon;
        this.tip = tip;
        this.bgRes = bgRes;
        this.tag = tag;
        this.items = items;
        this.url = url;
        this.linkable = linkable;
    }

    /**
     * Builds a new list on each call, holding the same six cards in the same order, so two
     * separate calls can be indexed alike, as MineCardActivity does.
     */
    public static List<CardItem> buildCardList() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.clear();
        cardItems.add(new CardItem("", "南京市住房公积金管理中心", "住房公积金", "888888888888888888",
                R.drawable.card_gongjijing, "", R.drawable.card_gongjijing_bg, "", new String[]{"缴存明细", "公积金提取"}, "https://portal.example/v3_jmportal/resources/lightapps/apps/accumulation_money/index.html", false));
        cardItems.add(new CardItem("", "南京市人力资源和社会保障局", "社会保障卡", "888888888888888888",
                R.drawable.card_shebao, "", R.drawable.card_shebao_bg, "", new String[]{"社保查询"}, "https://portal.example/v3_jmportal/resources/lightapps/apps/social_security/index.html", false));
        // This card, the passport card and the marriage card are built with an empty URL.
        cardItems.add(new CardItem("", "南京市公安局", "交通卡", "888888888888888888",
                R.drawable.card_transport, "", R.drawable.card_transport_bg, "", new String[]{"余额查询", "乘车记录"}, "", false));
        cardItems.add(new CardItem("", "南京市公安局", "驾驶证", "888888888888888888",
                R.drawable.card_driver, "", R.drawable.card_driver_bg, "", new String[]{"交通违法缴款", "自助移车"}, "http://apps.example/jmopen/webapp/html5/whgatcc/index.html", false));
        cardItems.add(new CardItem("", "南京市公安局", "护照", "888888888888888888",
                R.drawable.card_passport, "", R.drawable.card_passport_bg, "", new String[]{"出入境预约", "出入境办理进度查询"}, "", false));
        cardItems.add(new CardItem("", "南京市民政局", "结婚证", "888888888888888888",
                R.drawable.card_marry, "", R.drawable.card_marry_bg, "", new String[]{"结婚登记预约", "领补婚姻证预约"}, "", false));

        return cardItems;
    }

    /**
     * Returns the array itself, so a caller's changes to it show in this card.
     */
    public String[] getItems() { return items; }

    public int getBgRes() {
        return bgRes;
    }

    public String getTag() {
        return tag;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTip() {
        return tip;
    }

    public String getCardName() {
        return cardName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLinkable() {
        return linkable;
    }
}
