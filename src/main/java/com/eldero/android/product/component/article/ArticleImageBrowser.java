package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * <pre>
 *     title  : 文章图片浏览
 * </pre>
 */
public class ArticleImageBrowser {
    private Activity activity;
    private boolean hasLine=false;
    private String picTitle;
    private String picDesc;
    private int selectedIndex;

    /**
     * 传入宿主Activity
     * @param activity 宿主的Activity
     */
    public ArticleImageBrowser(Activity activity) {
        this.activity = activity;
    }

    /**
     * 浏览图片
     * @param arg1 arg1是所有图片的路径
     * @param arg2 arg2是当前选中图片的路径
     * @param arg3 arg3“picDesc;picTitle”
     */
    public void browsePics(String arg1, String arg2, String arg3) {
        // arg3 is "first;second": the first part goes to picTitle and the second to picDesc.
        // Missing parts leave the previous values in place.
        String[] picsDes = arg3.split(";");
        //图集浏览
        if (picsDes.length > 0) {
            picTitle = picsDes[0];
        }
        if (picsDes.length > 1) {
            picDesc = picsDes[1];
        }
        // String.split drops trailing empty strings, so the ';' that ends the list adds no empty
        // entry.
        String[] imgs = arg1.split(";");
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            // The divider image line.png is left out of the list. After it, page positions are ahead
            // of list positions by the number of dividers before them. For example, with [a, line.png, b] and b tapped,
            // selectedIndex is 1 and the list is [a, b].
            if (!"file:///android_asset/images/line.png".equals(imgs[i])) {
                picList.add(imgs[i]);
            } else {
                hasLine = true;
            }
            // If arg2 matches none of the images, selectedIndex keeps its previous value.
            if (arg2.equals(imgs[i])) {
                if (hasLine) {
                    selectedIndex = picList.size() - 1;
                } else {
                    selectedIndex = i;
                }
            }
        }

        PhotoBrowseActivity.startWithPics(activity,picList,picDesc,picTitle,selectedIndex);
    }
}
