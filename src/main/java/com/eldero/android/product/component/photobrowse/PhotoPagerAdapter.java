/*
 * Pager adapter that shows one zoomable PhotoView per url: instantiateItem creates the view,
 * starts loading the image into it and adds it to the container, and destroyItem removes it again.
 * setPhotoUrls replaces the list and notifies the pager, and a tap listener reaches only pages
 * created after setTapListener.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.widget.zoom.ImageAttacher;
import com.eldero.android.product.widget.zoom.PhotoView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Starts empty, so the count is zero until setPhotoUrls; getPhotoUrls returns this live list,
     * not a copy.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private ImageAttacher.OnPhotoTapListener listener;

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        new ImageLoaderHelper.ImageRequestBuilder()
                .into(photoView)
                .load(photoUrls.get(position))
                .show();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            photoView.setOnPhotoTapListener(listener);
        }
        return photoView;
    }

    public void setTapListener(ImageAttacher.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public void setPhotoUrls(ArrayList<String> photoUrls) {
        this.photoUrls = photoUrls;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so a view matches only
        // when it is that same object.
        return view.equals(object);
    }
}
