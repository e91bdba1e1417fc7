/*
 * Maps the numeric-string type codes of a column, resource or channel to the fragment that
 * displays it. createFragment decides on columnType first and then on a second code.
 * createColumnFragment and createChannelFragment unpack their beans into it, and
 * createChannelFragment adds its own branches for column containers, the mine page and service
 * pages. When no branch matches, the caller gets an empty plain Fragment rather than null.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebViewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.product.zrzyb.mine.ZRmineFragment;
import com.eldero.android.product.zrzyb.service.ZRServiceFragment;

/**
 * 栏目fragment统一创建工厂方法
 */
public class FragmentFactory {

    public static Fragment createFragment(String columnId,
                                           String columnName,
                                           String columnType,
                                           String commonType,
                                           int isSearch,
                                           String bannerId,
                                           String inventtype,
                                           String lightAppUrl,
                                           String url,
                                           boolean parentFlag) {
        // An empty fragment is the fallback returned for every type combination that no case below
        // matches.
        Fragment fragment = new Fragment();
        switch (columnType) {
            case "1":
                // Within columnType "1", inventtype chooses the screen. Code "1" gives a web view
                // only for a home-page name, "2" gives a column list with info, and "3" gives a
                // card list.
                switch (inventtype) {
                    case "1":
                        // A "1"/"1" entry whose name lacks the home-page word keeps the empty
                        // fallback fragment.
                        if (columnName.contains("首页")) {
                            //选择或切换到首页，内容为WebView
                            fragment = WebViewFragment.newInstance(url,"首页","","1");
                        }
                        break;
                    case "2":
                        fragment = ColumnInfoListFragment.newInstance(columnId, parentFlag);
                        break;
                    case "3":
                        fragment = CardInfoListFragment.newInstance(columnId);
                        break;
                }
                break;
            case "2":
                // For columnType "2", commonType picks the list style. Any code other than 2, 3 or
                // 4 falls to the multi-image list, which also receives commonType itself.
                switch (commonType) {
                    case "2"://滚动图文
                        fragment = InfoListBannerNewFragment.newInstance(columnId,bannerId,isSearch,parentFlag);
                        break;
                    case "3"://单条图文
                        fragment = SingleInfoFragment.newInstance(columnId);
                        break;
                    case "4"://瀑布流

                        fragment = InfoListStaggeredFragment.newInstance(columnId, isSearch);
                        break;
                    default://多图文列表
                        fragment = InfoListNewFragment.newInstanceWithToolbar(columnId, commonType, isSearch, parentFlag);
                        break;
                }
                break;
            case "3"://App
                // Light apps load lightAppUrl. The url parameter is used only by the home-page web
                // view above.
                fragment = WebViewFragment.newInstance(lightAppUrl, "", "", "1");
                break;
        }

        return fragment;
    }

    public static Fragment createColumnFragment(ResourceBean bean) {
        // Resources pass an empty url and parentFlag false; channels pass their remark and true.
        Fragment fragment = createFragment(bean.getResourceId(), bean.getResourceName(), bean.getResourceType(), bean.getCommonType(), bean.getIsSearch(), bean.getBannerId(), bean.getInventType(), bean.getLightAppUrl(), "", false);
        return fragment;
    }

    public static Fragment createChannelFragment(ChannelBean bean) {

        Fragment fragment = new Fragment();
        int isSearch = 0;
        // issearch arrives as text. Null or empty becomes 0, otherwise it is parsed, so "1" gives
        // 1. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (bean.getIssearch() != null && !"".equals(bean.getIssearch())) {
            isSearch = Integer.parseInt(bean.getIssearch());
        }

        switch (bean.getType()) {
            // Type "0" is a container of columns. Channeltype "1" gives ColumnScrollFragment, "2"
            // gives ColumnLevelFragment, and any other value keeps the fallback.
            case "0":
                String channeltype = bean.getChanneltype();
                if ("1".equals(channeltype)) {
                    fragment = ColumnScrollFragment.newInstance(bean.getId(), true);
                } else if ("2".equals(channeltype)) {
                    fragment = ColumnLevelFragment.newInstance(bean.getId());
                }
                break;
            case "1": //同栏目根据风格原则
                // Reuses the column rules with the channel's own fields, passing remark as the url
                // for the home-page web view.
                fragment = createFragment(bean.getId(), bean.getName(), bean.getColtype(), bean.getCommontype(), isSearch, bean.getBannerid(), bean.getInventtype(), bean.getLightappurl(), bean.getRemark(), true);
                break;
            case "2":
                fragment = new ZRmineFragment();
                break;
            case "3": //服务
                // Only channels whose name contains this word get a service fragment; other type
                // "3" channels keep the empty fallback.
                if (bean.getName().contains("服务号")) {
                    fragment = ZRServiceFragment.newInstance(bean.getId());
                }
                break;
            default:
                // Unlisted types show the same mine page as type "2".
                fragment = new ZRmineFragment();
                break;
        }

        return fragment;
    }
}
