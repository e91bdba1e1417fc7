/*
 * Callbacks the presenter uses to push photo set data, the comment count, the collected state and
 * a load failure to the screen.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public interface PhotoBrowseView extends BaseView {
    void showCommentCount(String count);

    void showPhotos(PhotoEntity photoEntity, ArrayList<String> photoUrls);

    void showCollectState(boolean isCollected);

    /**
     * Called when the photo set cannot be loaded.
     */
    void disableActions();
}
