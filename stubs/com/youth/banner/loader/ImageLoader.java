// Stand-in for the banner library's ImageLoader (com.youth.banner.loader.ImageLoader): the app's loader
// (BannerImageLoader) extends it and draws one banner image (a URL, a resource id, ...) into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
