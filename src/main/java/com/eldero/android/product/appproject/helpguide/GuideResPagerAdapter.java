/*
 * Pager adapter for the bundled guide, with three fixed drawables and one ImageView per page. Only
 * the last page responds to a tap: it opens MainActivity, stores false under isFirst, and finishes
 * the host when the context is an Activity.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

public class GuideResPagerAdapter extends PagerAdapter {


    private int[] imageResIds;
    private Context context;

    public GuideResPagerAdapter(Context context) {
        // getCount and the last-page test both follow this array's length, so adding a drawable
        // here extends the guide and moves the tap target to it.
        imageResIds = new int[]{
                R.drawable.help_guide_0,
                R.drawable.help_guide_1,
                R.drawable.help_guide_2
        };
        this.context = context;
    }

    private void enterMain(View view) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        PrefsHelper.getInstance().put("isFirst", false);
        // A non-activity context is allowed; then only the start and the preference write happen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public int[] getImageResIds() {
        return imageResIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView)LayoutInflater.from(context).inflate(R.layout.general_imageview, container, false);
        // For the three drawables, only position 2 gets the click listener.
        imageView.setImageResource(imageResIds[position]);
        if (position == imageResIds.length - 1) {
            imageView.setOnClickListener(view -> enterMain(view));
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
            return view == object;
    }
}
