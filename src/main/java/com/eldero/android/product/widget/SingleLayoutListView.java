/*
 * Wraps a ListView with a header row whose height follows the pull and a footer row whose text
 * shows the load state. onTouchEvent tracks a drag that begins with the header on screen and sizes
 * the header to half the finger's travel. On release it either starts a refresh or collapses the
 * header. Footer taps and the idle-scroll check both go through loadMore. The refreshing and
 * loading flags stay set until onRefreshComplete or onLoadMoreComplete is called. While they are
 * set, refreshing blocks pulls and loads, and loading blocks further loads.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header (always row 0, so item rows start at position 1) and a load-more
 * footer. Pulling the list down from its top past the threshold and letting go starts a refresh; tapping the footer,
 * or (with auto load) scrolling to the end, loads more.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    /** Called when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the footer asks for more rows. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Finger travel per pixel of header height: a 200 px drag opens the header by 100 px.
     */
    private static final float RATIO = 2f;

    private final LinearLayout header;
    private final TextView headerText;
    private final TextView footerText;
    /**
     * Header height in px (56dp) that a pull must reach to refresh, and the height the header
     * keeps while refreshing.
     */
    private final int threshold;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadListener;
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean loadFailed;
    /**
     * The y at which the current pull began, or -1 when no pull is being tracked.
     */
    private float startY = -1;
    /**
     * Current header height in px; it changes only through setHeaderHeight.
     */
    private int pull;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = dp(56);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerText = text(context);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The header starts at height 0 and cannot be selected, so it takes no room until pulled.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerText.setVisibility(GONE);
        addHeaderView(header, null, false);
        footerText = text(context);
        footerText.setOnClickListener(v -> loadMore());
        footerText.setVisibility(GONE);
        // A GONE child of the footer row takes no height, unlike a GONE footer row itself.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        // The list reports its own scroll-state changes here, and those changes drive auto load.
        super.setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.loadListener = listener;
    }

    /** Marks the last load as failed: the footer then offers to try again. */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        updateFooter();
    }

    /** Ends a refresh: the header closes. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** Ends a load: the footer is ready for the next one. */
    public void onLoadMoreComplete() {
        loading = false;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canRefresh && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is tracked from the down only when the header row is on screen.
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Lets a drag that has scrolled the list back to its top carry straight on
                    // into a pull.
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // Upward travel gives dy <= 0, which never opens the header.
                        int dy = (int) ((ev.getY() - startY) / RATIO);
                        if (dy > 0) {
                            // When a pull begins, the list's own scroll and press handling receive
                            // a cancel so they stop before the header takes over.
                            if (pull == 0) {
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            setHeaderHeight(dy);
                            // With a 168 px threshold (56dp at 3x density), a 340 px drag gives dy
                            // = 170 and the release text.
                            headerText.setText(dy >= threshold ? "释放立即刷新" : "下拉刷新");
                            return true;
                        } else if (pull > 0) {
                            setHeaderHeight(0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Only a real lift at or past the threshold refreshes; a cancel just closes
                    // the header.
                    if (pull >= threshold && ev.getAction() == MotionEvent.ACTION_UP) {
                        refresh();
                        return true;
                    }
                    if (pull > 0) {
                        setHeaderHeight(0);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        refreshing = true;
        // The header stays open at the threshold height until onRefreshComplete.
        setHeaderHeight(threshold);
        headerText.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void loadMore() {
        // Repeated taps or scroll stops during a running load or refresh are ignored, as are all
        // calls while loading is off.
        if (!canLoadMore || loading || refreshing) {
            return;
        }
        loading = true;
        // A new attempt clears the failure flag, so the footer shows the loading text.
        loadFailed = false;
        updateFooter();
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto load needs the scroll to settle with the footer, the last position, on screen and
        // at least one item row present. After a failure, only a footer tap retries.
        if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && !loadFailed
                && getLastVisiblePosition() == getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void updateFooter() {
        footerText.setVisibility(canLoadMore ? VISIBLE : GONE);
        // Loading text wins over the failure text, which wins over the idle prompt.
        footerText.setText(loading ? "正在加载..." : loadFailed ? "加载失败，点击重试" : "点击加载更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights become 0. At 0 the label is hidden and cleared, so the next pull starts
        // fresh.
        pull = Math.max(0, height);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = pull;
        header.setLayoutParams(lp);
        headerText.setVisibility(pull == 0 ? GONE : VISIBLE);
        if (pull == 0) {
            headerText.setText("");
        }
    }

    /**
     * Shared look of the header and footer labels.
     */
    private TextView text(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
