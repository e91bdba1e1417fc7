/*
 * Shows a guide pager and leaves for MainActivity when the guide ends. Pages come from the "IMGS"
 * extra that launch puts in, or, when that is absent or empty, from a POST to
 * AppConfig.findGuideUrl, whose empty reply falls back to GuideResPagerAdapter. autoPlayRunnable
 * advances one page every autoPlayDelay ms and the dot row tracks the selected page; onResume and
 * onPause start and stop it. The screen also closes into MainActivity when the pager rests on its
 * last page with no scroll offset recorded, when the request fails, or when parsing the reply
 * throws JSONException.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.common.AppConfig;
import com.youth.banner.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HelpGuideActivity extends android.support.v7.app.AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<GuideItem> guideItems = new ArrayList<>();

    /**
     * pageScrollOffset holds the first nonzero pixel offset reported since the pager was last idle
     * and is reset to 0 at each idle. currentPage is shared by swipes, via onPageSelected, and by
     * autoplay. pageCount sizes the dot row and autoplay and stays 0 for the bundled drawables.
     */
    private int pageScrollOffset = 0;
    private int currentPage = 0;
    private int pageCount = 0;
    private int autoPlayDelay = 3000;
    /**
     * WeakHandler posts the autoplay runnable; autoPlayDelay 3000 means one step every three
     * seconds.
     */
    private WeakHandler handler = new WeakHandler();

    private GuideResPagerAdapter resAdapter;
    private GuideImagePagerAdapter imageAdapter;

    /**
     * Rebuilds the whole dot row: pageCount dots of 10dp with 5dp side margins, with the one at
     * selected drawn as selected. A selected value equal to pageCount is ignored, which also
     * covers pageCount 0 with selected 0, so the previous row stays as it was.
     */
    private void updateIndicators(int selected) {
        if (selected == pageCount) {
            return;
        }

        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
            lp.leftMargin = DensityUtils.dp2px(5.0F);
            lp.rightMargin = DensityUtils.dp2px(5.0F);

            indicator.setLayoutParams(lp);
            indicator.setBackground(android.support.v4.content.ContextCompat.getDrawable(this,
                    i == selected ? R.drawable.guide_indicator_selected : R.drawable.guide_indicator_unselected));
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * The list goes under the "IMGS" key that initViews reads back, so GuideItem must be
     * Parcelable.
     */
    public static void launch(Activity activity, ArrayList<GuideItem> imgs) {
        Intent intent = new Intent(activity, HelpGuideActivity.class);
        intent.putParcelableArrayListExtra("IMGS", imgs);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A failure skips the guide and opens MainActivity. The response must be a JSON array. An empty array falls
     * back to the bundled drawables; otherwise each element is parsed by Gson into a GuideItem.
     */
    public void loadGuideData() {
        ApiFactory.newPost(AppConfig.findGuideUrl)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String message) {
                        HelpGuideActivity.this.startActivity(new Intent(HelpGuideActivity.this, MainActivity.class));
                        HelpGuideActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // guideItems is replaced before parsing, so the click listener below reads
                        // the newly parsed list.
                        guideItems = new ArrayList<>();

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                           if (new JSONArray(response).length() == 0){  // 无数据则走本地版引导页
                               resAdapter = new GuideResPagerAdapter(HelpGuideActivity.this);
                               viewPager.setAdapter(resAdapter);
                               viewPager.addOnPageChangeListener(HelpGuideActivity.this);
                           }else{
                               JSONArray data = new JSONArray(response);
                               Gson gson = new Gson();
                               GuideItem item;
                               for (int i = 0; i < data.length(); i++) {
                                   item = gson.fromJson(data.getJSONObject(i).toString(), GuideItem.class);
                                   guideItems.add(item);
                               }

                               // pageCount is set only on this path; the bundled-drawable branch
                               // leaves it unset, so no dots or autoplay steps appear there.
                               pageCount = guideItems.size();
                               imageAdapter = new GuideImagePagerAdapter(HelpGuideActivity.this, guideItems);
                               imageAdapter.setClickListener(new GuideImagePagerAdapter.OnItemClickListener() {
                                   @Override
                                   public void onItemClick(int position) {
                                       if (guideItems.size() > 0 && guideItems.size() > position) {
                                           if (!StringUtils.isBlank(guideItems.get(position).getLinkUrl())) {
                                               WebviewActivity.start(HelpGuideActivity.this, guideItems.get(position).getLinkUrl(), guideItems.get(position).getTitle(), "", "");
                                           }
                                       }
                                   }
                               });
                               viewPager.setAdapter(imageAdapter);
                               viewPager.addOnPageChangeListener(HelpGuideActivity.this);
                               startAutoPlay();
                               updateIndicators(0);
                           }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            HelpGuideActivity.this.startActivity(new Intent(HelpGuideActivity.this, MainActivity.class));
                            HelpGuideActivity.this.finish();
                        }
                    }
                });
    }

    protected void initViews() {
        viewPager = findViewById(R.id.guidePages);
        indicatorLayout = findViewById(R.id.ll_indicator);
        guideItems = getIntent().getParcelableArrayListExtra("IMGS");
        // 有传入的引导图则直接展示，否则从网络获取
        if (guideItems != null && guideItems.size() > 0) {
            showGuideImages();
        }else{
            loadGuideData();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_guide_activity);
        StatusBarUtils.setStatusBarVisibility(this, false);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts keeps autoplay from finishing or starting MainActivity after
        // destroy.
        stopAutoPlay();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Leaving happens only at rest with no offset recorded, checked against whichever adapter
        // is set; for three image items that is page 2. Either way the offset is reset, so the
        // next drag starts fresh.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pageScrollOffset == 0) {

                if (imageAdapter != null
                        && viewPager.getCurrentItem() == imageAdapter.getItems().size() - 1) {
                    Intent intent = new Intent(HelpGuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    finish();
                } else if (resAdapter != null
                        && viewPager.getCurrentItem() == resAdapter.getImageResIds().length - 1) {
                    Intent intent = new Intent(HelpGuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            pageScrollOffset = 0;
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int offsetPx) {
        // Only the first nonzero offset is kept: once pageScrollOffset is set, later callbacks
        // leave it alone until idle resets it.
        if (pageScrollOffset == 0) {
            pageScrollOffset = Math.max(pageScrollOffset, offsetPx);
        }
    }

    @Override
    public void onPageSelected(final int page) {
        // Keeping currentPage in step with swipes makes autoplay continue from the page the user
        // chose.
        currentPage = page;
        updateIndicators(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts autoplay on every resume, including after returning from a linked web page.
        this.startAutoPlay();
    }

    public void showGuideImages() {
        pageCount = guideItems.size();
        imageAdapter = new GuideImagePagerAdapter(this, guideItems);
        imageAdapter.setClickListener(new GuideImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (guideItems.size() > 0 && guideItems.size() > position) {
                    if(!StringUtils.isBlank(guideItems.get(position).getLinkUrl())){
                        WebviewActivity.start(HelpGuideActivity.this, guideItems.get(position).getLinkUrl(), "null", "", "");
                        // Remembers the visible page and stops autoplay, so the guide doesn't
                        // advance while the web page is open.
                        currentPage = viewPager.getCurrentItem();
                        stopAutoPlay();
                    }
                }
            }
        });
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(HelpGuideActivity.this);
        updateIndicators(0);
        startAutoPlay();
    }

    /**
     * Clears any pending run first, so repeated calls leave a single scheduled step.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, autoPlayDelay);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Each run redraws the dots, then moves to (currentPage % (pageCount + 1)) + 1. That page
     * either ends the guide, when it equals pageCount, or is shown with the run reposted. For
     * example, with pageCount 3 and starting from page 0, it shows 1, then 2, and the third run
     * reaches 3 and opens MainActivity. With pageCount 0 nothing happens and nothing is reposted.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            updateIndicators(currentPage);
            if (pageCount > 0) {
                currentPage = (currentPage % (pageCount + 1)) + 1;

                if(currentPage == pageCount){ // 跳到主页

                    finish();
                    Intent i = new Intent(HelpGuideActivity.this, MainActivity.class);
                    startActivity(i);

                }else{
                    viewPager.setCurrentItem(currentPage);
                    handler.postDelayed(autoPlayRunnable, autoPlayDelay);
                }
            }
        }
    };

}
