/*
 * Pager adapter that shows one ImageView per GuideItem, loading its image URL through
 * ImageLoaderHelper without circle cropping, and reports a tap as the page position to the
 * registered OnItemClickListener. The page view itself is the key returned from instantiateItem,
 * which is why isViewFromObject compares by identity and destroyItem removes it directly.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;

import java.util.List;

public class GuideImagePagerAdapter extends PagerAdapter {


    private Context context;
    private List<GuideItem> items;
    private OnItemClickListener clickListener;

    public List<GuideItem> getItems() {
        return items;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GuideImagePagerAdapter(Context context, List<GuideItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView)LayoutInflater.from(context).inflate(R.layout.general_imageview, container, false);
        // A position past the end of the list returns an image view that is never loaded or added
        // to the container.
        if(items.size() > position){
            String url = items.get(position).getImageUrl();
            new ImageLoaderHelper.ImageRequestBuilder()
                    .into(imageView)
                    .load(url)
                    .circle(false).show();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setClickListener should be
                    // called before pages can be tapped.
                    clickListener.onItemClick(position);
                }
            });
            container.addView(imageView);
        }
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
            return view == object;
    }

    public interface OnItemClickListener{
         void onItemClick(int position);
    }
}
