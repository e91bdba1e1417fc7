package com.eldero.android.product.util;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.youth.banner.loader.ImageLoader;

/** Draws one banner page: a drawable resource id as it is, anything else as an image URL. */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
            return;
        }
        new ImageLoaderHelper.ImageRequestBuilder()
                .into(imageView)
                .load(path == null ? null : path.toString())
                .show();
    }
}
