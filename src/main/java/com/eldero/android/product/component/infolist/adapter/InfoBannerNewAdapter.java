/*
 * Supplies one banner row to a vlayout DelegateAdapter, choosing between a youth Banner carousel
 * and an MZBannerView carousel from the type string given at construction. setData stores the URL
 * and title lists and requests a rebind. onCreateViewHolder inflates the layout for the chosen
 * view type, and onBindViewHolder passes the stored lists to that holder's bindData. When the
 * save-flow preference is on, each URL is replaced by the same local drawable, so no network image
 * is requested. Taps on either carousel pass the page position to the single OnBannerClickListener
 * held by the adapter.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.util.BannerImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned unchanged by onCreateLayoutHelper, so the owning DelegateAdapter lays this row out
     * with it.
     */
    protected LayoutHelper layoutHelper;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Holds placeholder drawable ids and is rebuilt on every bind while save-flow is on; both
     * holder types clear and refill this same list.
     */
    private List<Integer> imageResIds = new ArrayList<>();
    private OnBannerClickListener bannerClickListener;
    
    private final int TYPE_BANNER = 0;
    private final int TYPE_BANNER_MZ = 1;
    /**
     * "8" selects the MZ carousel; "7" and any other value, including null, select the plain
     * Banner.
     */
    private String type;
    /**
     * Read from preferences once, in the constructor, so a later change of the setting only
     * reaches a newly created adapter.
     */
    private Boolean saveFlowOpen;

    public InfoBannerNewAdapter(LayoutHelper  layoutHelper, String type) {
        this.layoutHelper = layoutHelper;
        this.saveFlowOpen = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen",false);
        this.type = type;
    }

    @Override
    public LayoutHelper  onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Stores the list references without copying them, and they are read again on the next bind.
     * imageUrls must be non-null when save-flow is on, because its size is read.
     */
    public void setData(List<String> imageUrls, List<String> titles){
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setBannerClickListener(OnBannerClickListener bannerClickListener){
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public int getItemCount() {
        // The adapter always contributes exactly one row, the carousel, whatever the sizes of the
        // lists are.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if ("7".equals(type)){
            return TYPE_BANNER;
        } else if ("8".equals(type)){
            return TYPE_BANNER_MZ;
        }
        return TYPE_BANNER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder){
            ((BannerHolder) holder).bindData(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder){
            ((BannerMzHolder) holder).bindData(imageUrls, titles);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the two known ones falls back to the plain Banner layout.
        if (viewType == TYPE_BANNER){
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner,
                    parent, false);
            return new BannerHolder(root);
        } else if (viewType ==  TYPE_BANNER_MZ){
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz,
                    parent, false);
            return new BannerMzHolder(root);
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner,
                parent, false);
        return new BannerHolder(root);
    }

    class BannerHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_banner)
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Half the screen width gives a 2:1 banner; for example, a 1080 px wide screen gives a
            // height of 540 px.
            int height = ScreenUtils.getScreenWidth() / 2;
            banner.getLayoutParams().height = height;

            banner.setBannerStyle(5);
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(AppConfig.bannerDelayMs);
            banner.setIndicatorGravity(7);
        }

        private void onBannerClick(int position){
            if (bannerClickListener != null){
                bannerClickListener.OnBannerClick(position);
            }
        }

        public void bindData(List<String> imageUrls, List<String> titles){
            // With save-flow on, one placeholder is queued per URL, so the page count still
            // matches the data; three URLs give three copies of the same drawable.
            if (!saveFlowOpen) {
                banner.setImages(imageUrls);
            } else {
                imageResIds.clear();
                for (int i=0;i<imageUrls.size();i++){
                    imageResIds.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(imageResIds);
            }

            banner.setBannerTitles(titles);
            banner.start();

            // The listener is set again on every bind and forwards the page position to the
            // adapter's listener, if one is set.
            banner.setOnBannerListener((position) -> {
                onBannerClick(position);
             });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Leaves 60 dp of margin before halving: at 1080 px and 3x density, (1080 - 180) / 2 =
            // 450 px high.
            int height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            banner.getLayoutParams().height = height;
            banner.setIndicatorVisible(false);
        }

        private MzBannerViewCreator newBannerItem(){
            return new MzBannerViewCreator();
        }

        private MzBannerViewCreator newBannerItemAlt(){
            return new MzBannerViewCreator();
        }

        public void bindData(List<String> imageUrls, List<String> titles){
            if (!saveFlowOpen){
                // The supplier returns a new MzBannerViewCreator on each call, so no two calls
                // share its ImageView field.
                banner.setPages(imageUrls, () -> newBannerItem());
            } else{
                imageResIds.clear();
                for (int i=0;i<imageUrls.size();i++){
                    imageResIds.add(R.drawable.general_default_imagebg2_1);
                }
                LogUtils.info("="+imageResIds.size());
                banner.setPages(imageResIds, () -> newBannerItemAlt());
            }
            banner.start();
        }
    }

    /**
     * Builds one carousel page. createView inflates banner_item and keeps its ImageView, which
     * onBind then uses, so createView must run on an instance before onBind does.
     */
    class MzBannerViewCreator implements MZViewHolder<Object> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The click reports the position passed to this onBind call.
            imageView.setOnClickListener((view) -> {
                onItemClick(position,view);
            });

            // Center-crops the image and rounds its corners with a 20 px radius, shows the default
            // drawable while loading, and caches the transformed resource on disk.
            RequestOptions textTransform = new RequestOptions()
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(20)))
                    .placeholder(R.drawable.general_default_imagebg2_1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            // Integer data comes from the save-flow placeholder ids; any other value is cast to
            // String and loaded as a URL, fading in over 400 ms.
            if (data instanceof Integer) {
                com.bumptech.glide.Glide.with(context).load((Integer) data).apply(textTransform).transition(
                        new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(400)
                ).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(context).load(((String) data)).apply(textTransform).transition(
                        new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(400)
                ).into(imageView);
            }
        }

        private void onItemClick(int position, View view) {
            if (bannerClickListener != null){
                bannerClickListener.OnBannerClick(position);
            }
        }
    }

    /**
     * Receives the position of the tapped page from either carousel.
     */
    public interface OnBannerClickListener{
        void OnBannerClick(int position);
    }
}
