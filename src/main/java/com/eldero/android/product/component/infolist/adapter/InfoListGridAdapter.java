/*
 * Renders InfoBean items as grid cells of a title and one image through BaseItemAdapter:
 * getItemLayoutId supplies the layout and createHolder wraps it in a GridHolder. The holder sizes
 * the image for two columns at 3:2 and loads the first URL in the bean's image field, or only a
 * local placeholder while the save-flow preference is on.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseItemAdapter;
import com.eldero.android.product.component.info.InfoBean;

public class InfoListGridAdapter extends BaseItemAdapter<InfoBean> {
    /**
     * Read once, when the adapter is created, so later changes to the setting do not reach this
     * instance.
     */
    private boolean saveFlowOpen = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen", false);

    public InfoListGridAdapter(LayoutHelper  layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.infolist_grid_item;
    }

    @Override
    public BaseViewHolder<InfoBean> createHolder(View root, int viewType) {
        return new GridHolder(root);
    }

    class GridHolder extends BaseViewHolder<InfoBean>{

        @BindView(R.id.grid_item_title)
        TextView titleTv;
        @BindView(R.id.grid_item_image)
        ImageView mImageView;

        public GridHolder(View itemView) {
            super(itemView);

            // Two columns share the width minus 34 dp, at a 3:2 ratio: at 1080 px and 3x density,
            // (1080 - 102) / 2 = 489 wide and 489 * 2 / 3 = 326 high.
            int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F))/2;
            int height = width * 2 / 3;
            mImageView.getLayoutParams().height = height;
        }

        @Override
        public void bindData(InfoBean bean, int position) {
            titleTv.setText(bean.getTitleText());

            String imgUrl = bean.getImageUrl();
            if(!StringUtils.isEmpty(imgUrl)){
                // Multiple images are separated by commas and only the first is shown, so
                // "a.jpg,b.jpg" loads a.jpg.
                if (imgUrl.contains(",")) {
                    imgUrl = imgUrl.split(",")[0];
                }
            }else{
                imgUrl = "";
            }

            loadImage(mImageView,imgUrl);
        }
    }
    /**
     * With save-flow on, no request is made and the placeholder is set directly.
     */
    private void loadImage(ImageView imageView, String imgUrl){
        if (!saveFlowOpen) {
            new ImageLoaderHelper.ImageRequestBuilder()
                    .into(imageView)
                    .load(imgUrl)
                    .withDefaults()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }

    }
}
