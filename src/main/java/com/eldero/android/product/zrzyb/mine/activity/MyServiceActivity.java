/*
 * Searchable, alphabetically indexed list of the apps available to the current user. initData
 * shows a progress bar and asks UserInfoModel.loadAppList for the user's apps; showServiceList
 * turns them into SortModel rows, sorts them with PinyinComparator and creates the adapter. The
 * side bar jumps the list to a letter's section, the search field refilters the rows on each
 * change, and tapping a row opens the app's link in AppWebviewActivity. sortModels and sortAdapter
 * stay null until the list arrives, so the letter and search handlers return early before then.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.ListSortSearch.View.PinyinComparator;
import com.eldero.android.product.widget.ListSortSearch.View.PinyinUtils;
import com.eldero.android.product.widget.ListSortSearch.View.SideBar;
import com.eldero.android.product.widget.ListSortSearch.View.SortModel;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.adapter.SortAdapter;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyServiceActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.infolist)
    SingleLayoutListView sortListView;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.info_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.search_et)
    EditTextWithDelete mEtSearchName;
    @BindView(R.id.info_nodata_tv)
    TextView nodata_tv;

    /**
     * Full sorted row list, kept so that clearing the search restores every row.
     */
    private List<SortModel> sortModels;
    private SortAdapter sortAdapter;

    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initData() {
        progressBar.setVisibility(View.VISIBLE);
        UserInfoModel userInfoModel = new UserInfoModel();
        ZRUserInfoBean userInfo = userInfoModel.getCurrentUser();
        // With no stored user no request is made and the progress bar stays visible.
        if (userInfo != null) {
            userInfoModel.loadAppList(userInfo.getLoginName(), list -> showServiceList(list));
        }
    }


    @Override
    protected void initListeners() {
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                if (sortAdapter == null) return;
                int position = sortAdapter.getPositionForSection(str.charAt(0));
                // -1 means no row has that letter, so the list is left where it is.
                if (position != -1) {
                    // List positions run one ahead of adapter positions, as the position - 1 in
                    // the click handler also assumes.
                    sortListView.setSelection(position + 1);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns the list position back into an adapter index; the row's link,
                // name and category, which holds the app id set in buildSortItems, are passed to
                // the web view screen.
                AppWebviewActivity.start(MyServiceActivity.this, sortAdapter.getItem(position - 1).getLink(),
                        sortAdapter.getItem(position - 1).getName(), "", "", sortAdapter.getItem(position - 1).getCategory(), sortAdapter.getItem(position - 1).getName(), "");
            }

        });
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on every edit, so the filter reruns on each keystroke.
                filterItems(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterItems(String filterStr) {
        // 列表尚未加载或无数据时不做筛选
        if (sortModels == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses the full list itself, not a copy, so the sort below reorders
            // sortModels in place.
            filterDateList = sortModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModels) {
                String name = sortModel.getName();
                // 字母匹配
                int index = name.toUpperCase().indexOf(filterStr.toString().toUpperCase());
                // 拼音匹配
                String py = PinyinUtils.toPinyin(name).toUpperCase();
                // The name test is a case-insensitive substring match anywhere in the name, while
                // the pinyin test matches only from its start; for example, the query "tool" keeps
                // a row named "Map Tools" through the name test, whatever its pinyin.
                boolean startPy = py.startsWith(filterStr.toUpperCase());
                // 字母匹配与拼音匹配满足其一即可
                if (index != -1 || startPy) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Results are sorted again before reaching the adapter, so a filtered list keeps the same
        // order as the full one.
        Collections.sort(filterDateList, new PinyinComparator());
        sortAdapter.updateList(filterDateList);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> buildSortItems(List<LightAppBean> list) {
        // Input order is kept here; the caller does the sorting.
        List<SortModel> tempList = new ArrayList<SortModel>();
        List<String> letterList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            SortModel model = new SortModel();
            model.setName(list.get(i).getAppName());
            model.setLink(list.get(i).getUrl());
            model.setIcon(list.get(i).getIconPath());
            model.setCategory(list.get(i).getAppId());

            String pinyin = PinyinUtils.toPinyin(list.get(i).getAppName());
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter.matches("[A-Z]")) {
                model.setSortLetters(sortLetter.toUpperCase());
                // letterList holds each letter once, and sorting it gives the side bar its A-Z
                // order.
                if (!letterList.contains(sortLetter)) {
                    letterList.add(sortLetter);
                }
            }
            tempList.add(model);
        }
        Collections.sort(letterList);
        sideBar.setIndexText(letterList);
        return tempList;
    }

    private void showServiceList(List<LightAppBean> list) {
        progressBar.setVisibility(View.GONE);
        // A null or empty result shows the no-data text and leaves sortModels and sortAdapter
        // null, so searching and side-bar taps do nothing.
        if (list != null && list.size() > 0) {
            sortModels = buildSortItems(list);
            Collections.sort(sortModels, new PinyinComparator());
            sortAdapter = new SortAdapter(this, sortModels);
            sortListView.setAdapter(sortAdapter);
        } else {
            nodata_tv.setVisibility(View.VISIBLE);
        }
    }
}
