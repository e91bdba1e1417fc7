/*
 * Shows the home screen as bottom tabs, one per channel, each backed by a child fragment in
 * product_home_fl. initData first shows the cached channels and then asks the server. showChannels
 * lays out the result: more than five channels give four channel tabs plus a "more" tab that opens
 * TabMoreDialog with the rest; two to five give one tab each; exactly one is shown directly with
 * the tab bar hidden; none leaves progress or reload showing. Selecting a tab hides every existing
 * child fragment and creates its own on first use, and a network result discards all of them so
 * they are rebuilt from the new list.
 */
package com.eldero.android.product.component.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.widget.TabMoreDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelView {
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;
    /**
     * Tab icons cycle through these three; tab i uses index i % 3, so tab 3 gets home_bottom_1
     * again.
     */
    List<Integer> tabIcons = new ArrayList<Integer>() {{
        add(R.drawable.home_bottom_1);
        add(R.drawable.home_bottom_2);
        add(R.drawable.home_bottom_3);
    }};
    /**
     * Channels shown as tabs, at most five; it is also read when a tab is first selected to build
     * that tab's fragment.
     */
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * Filled only when there are more than five channels, with those from index 4 on; it feeds
     * TabMoreDialog.
     */
    private List<ChannelBean> moreChannels = new ArrayList<>();
    /**
     * One child fragment per tab tag 0 to 4; each stays null until its tab is first selected and
     * is set back to null by a network result.
     */
    private Fragment tabFragment1;
    private Fragment tabFragment2;
    private Fragment tabFragment3;
    private Fragment tabFragment4;
    private Fragment tabFragment5;

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_center;
    }

    @Override
    public void initViews() {
        // initData and the reload click both call presenter, so it has to be assigned before
        // either runs.
        presenter = new ChannelPresenter();
    }

    @Override
    public void initData() {
        // The cache is shown first with the flag false, and the network result replaces it with
        // the flag true.
        presenter.loadCachedChannels();
        presenter.requestFirstData();
    }

    @Override
    public void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //更多
                if ((int) tab.getTag() == 4 && moreChannels != null && moreChannels.size() > 0) {
                    TabMoreDialog tabMoreDialog = new TabMoreDialog(getActivity(), moreChannels, bottomLl.getHeight());
                    tabMoreDialog.show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every existing fragment is hidden first so only the selected tab's fragment is
                // visible after commit.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (tabFragment1 != null) {
                    transaction.hide(tabFragment1);
                }
                if (tabFragment2 != null) {
                    transaction.hide(tabFragment2);
                }
                if (tabFragment3 != null) {
                    transaction.hide(tabFragment3);
                }
                if (tabFragment4 != null) {
                    transaction.hide(tabFragment4);
                }
                if (tabFragment5 != null) {
                    transaction.hide(tabFragment5);
                }
                // The keys are the values passed to tab.setTag in addTabs. Case n calls
                // channels.get(n), so channels must hold at least n + 1 entries.
                switch ((int) tab.getTag()) {
                    case 0:
                        if (tabFragment1 == null) {
                            tabFragment1 = FragmentFactory.createChannelFragment(channels.get(0));
                            transaction.add(R.id.product_home_fl, tabFragment1, "1");
                        } else {
                            transaction.show(tabFragment1);
                        }
                        // Tag 0 gets the theme-colored status bar; the other tabs set it
                        // transparent.
                        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.app_theme_color), false);
                        break;
                    case 1:
                        if (tabFragment2 == null) {
                            tabFragment2 = FragmentFactory.createChannelFragment(channels.get(1));
                            transaction.add(R.id.product_home_fl, tabFragment2, "2");
                        } else {
                            transaction.show(tabFragment2);
                        }
                        StatusBarUtils.setTransparent(getActivity(), false);
                        break;
                    case 2:
                        if (tabFragment3 == null) {
                            tabFragment3 = FragmentFactory.createChannelFragment(channels.get(2));
                            transaction.add(R.id.product_home_fl, tabFragment3, "3");
                        } else {
                            transaction.show(tabFragment3);
                        }
                        StatusBarUtils.setTransparent(getActivity(), false);
                        break;
                    case 3:
                        if (tabFragment4 == null) {
                            tabFragment4 = FragmentFactory.createChannelFragment(channels.get(3));
                            transaction.add(R.id.product_home_fl, tabFragment4, "4");
                        } else {
                            transaction.show(tabFragment4);
                        }
                        StatusBarUtils.setTransparent(getActivity(), false);
                        break;
                    case 4:
                        //更多
                        if (moreChannels != null && moreChannels.size() > 0) {
                            TabMoreDialog tabMoreDialog = new TabMoreDialog(getActivity(), moreChannels, bottomLl.getHeight());
                            tabMoreDialog.show();
                            // Returns before transaction.commit(), so the steps queued above in this
                            // callback go unused when the dialog opens.
                            return;
                        } else {
                            if (tabFragment5 == null) {
                                tabFragment5 = FragmentFactory.createChannelFragment(channels.get(4));
                                transaction.add(R.id.product_home_fl, tabFragment5, "5");
                            } else {
                                transaction.show(tabFragment5);
                            }
                            StatusBarUtils.setTransparent(getActivity(), false);
                        }
                        break;
                    // Any other tag leaves without committing.
                    default:
                        return;
                }
                transaction.commit();
            }
        });
        reloadTv.setOnClickListener(this::onReloadClick);
    }

    /**
     * Shows progress, hides the reload text and asks the server again; the answer arrives through
     * showChannels or showEmptyView.
     */
    private void onReloadClick(View v) {
        homePb.setVisibility(View.VISIBLE);
        reloadTv.setVisibility(View.GONE);
        presenter.requestFirstData();
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are skipped so no blank toast appears.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showChannels(List<ChannelBean> channels, boolean isNet) {
        moreChannels.clear();
        this.channels.clear();
        if (isNet) {
            // A network result drops every tab's fragment, so the next selection builds it
            // again from the new channel.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (tabFragment1 != null) {
                transaction.remove(tabFragment1);
                tabFragment1 = null;
            }
            if (tabFragment2 != null) {
                transaction.remove(tabFragment2);
                tabFragment2 = null;
            }
            if (tabFragment3 != null) {
                transaction.remove(tabFragment3);
                tabFragment3 = null;
            }
            if (tabFragment4 != null) {
                transaction.remove(tabFragment4);
                tabFragment4 = null;
            }
            if (tabFragment5 != null) {
                transaction.remove(tabFragment5);
                tabFragment5 = null;
            }
            transaction.commit();
            // An empty server list hides progress and offers reload; a non-empty one hides both.
            if (channels == null || channels.size() <= 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            }
        } else {
            // An empty cache keeps progress visible while the network request is pending; reload
            // stays hidden either way.
            if (channels == null || channels.size() <= 0) {
                homePb.setVisibility(View.VISIBLE);
            } else {
                homePb.setVisibility(View.GONE);
            }
            reloadTv.setVisibility(View.GONE);
        }
        // With one channel or none there is no tab bar. A single channel is shown straight in
        // tabFragment1, reusing it if it exists and building it when a network result has just
        // cleared it.
        if (channels == null || channels.size() <= 1) {
            bottomLl.setVisibility(View.GONE);
            if (channels != null && channels.size() == 1) {
                this.channels = channels;
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (tabFragment1 != null) {
                    transaction.hide(tabFragment1);
                }
                if (tabFragment1 == null) {
                    tabFragment1 = FragmentFactory.createChannelFragment(this.channels.get(0));
                    transaction.add(R.id.product_home_fl, tabFragment1, "1");
                } else {
                    transaction.show(tabFragment1);
                }
                transaction.commit();
            }
        } else {
            // Example: seven channels put indices 0 to 3 into channels and 4 to 6 into
            // moreChannels, giving four tabs plus "more". Exactly five go into channels and give
            // five tabs with no "more" tab.
            if (channels.size() > 5) {
                for (int i = 0; i < channels.size(); i++) {
                    if (i >= 4) {
                        this.moreChannels.add(channels.get(i));
                    } else {
                        this.channels.add(channels.get(i));
                    }
                }
            } else {
                this.channels = channels;
            }

            addTabs();
        }
    }

    /**
     * removeAllTabs clears tabs from an earlier call so a second call does not duplicate them.
     * Adding tab 0 with selection true selects it, which fires onTabSelected with tag 0 once the
     * listener is registered and builds the first fragment.
     */
    private void addTabs() {
        bottomLl.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();

        for (int i = 0; i < channels.size(); i++) {
            ChannelBean channelBean = channels.get(i);
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView iconIv = tabView.findViewById(R.id.tab_iv);
            TextView contentTv = tabView.findViewById(R.id.tab_tv);
            iconIv.setBackgroundResource(tabIcons.get(i % 3));
            contentTv.setText(channelBean.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            // The tag is the position in channels; onTabSelected and onTabReselected switch on it.
            tab.setTag(i);
            mTabLayout.addTab(tab, i == 0);
        }
        // The "more" tab is tagged 4, so it shares case 4 with a fifth channel tab; only one of
        // them can exist, since a "more" tab means exactly four channel tabs.
        if (moreChannels != null && moreChannels.size() > 0) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView iconIv = tabView.findViewById(R.id.tab_iv);
            TextView contentTv = tabView.findViewById(R.id.tab_tv);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more);
            setTabIcon(drawable, iconIv);
            contentTv.setText("更多");
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
        getChildFragmentManager().beginTransaction();
    }

    /**
     * The icon is tinted with the theme color when selected or pressed and with #A0998E otherwise.
     * A ColorStateList matches its states in order and the empty set matches everything, so the
     * fallback has to come last.
     */
    private void setTabIcon(Drawable drawable, ImageView imageView) {
        int[] colors = new int[]{ContextCompat.getColor(getActivity(), R.color.app_theme_color), ContextCompat.getColor(getActivity(), R.color.app_theme_color), Color.parseColor("#A0998E")};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], drawable);
        stateListDrawable.addState(states[1], drawable);
        stateListDrawable.addState(states[2], drawable);
        // A new drawable from the constant state, then mutate, keeps the tint from spreading to
        // other drawables that share the same state.
        Drawable.ConstantState constantState = stateListDrawable.getConstantState();
        //代码生成的Drawable需先用DrawableCompat.wrap包装，才能用DrawableCompat.setTintList变色
        Drawable wrapDrawable = DrawableCompat.wrap(null != constantState ? constantState.newDrawable() : stateListDrawable).mutate();
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        imageView.setImageDrawable(wrapDrawable);
    }

    /**
     * Hides progress either way; reload is offered only when no channels are on screen, so a
     * failed request after a cached load keeps the cached tabs.
     */
    @Override
    public void showEmptyView() {
        if (channels != null && channels.size() > 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
        } else {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
        }
    }
}
