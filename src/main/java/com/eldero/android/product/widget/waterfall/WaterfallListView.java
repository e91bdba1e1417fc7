/*
 * Adds pull-to-refresh and load-more to the two-column scroll list built by WaterfallParent. While
 * refresh is on and the list is at its top, touch moves grow the header to half the finger's
 * travel. Letting go past the threshold enters the refreshing state and calls the refresh
 * listener, and the caller ends that state with stopRefresh. A load starts from a footer tap or,
 * with auto load on, from scrolling to the content's end; loadMore then holds the loading flag
 * until stopLoadMore. The refreshing and loading flags keep a load from starting during a refresh
 * or during another load, and updateFooter turns the flags into the footer's text.
 */
package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The waterfall list with pull-down refresh (pull from the top past the threshold and let go) and load more (tap the
 * footer, or with auto load scroll to the end).
 */
public class WaterfallListView extends WaterfallParent {

    /** Called when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the footer asks for more rows. */
    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Pull distance in pixels at which letting go refreshes: 56 dp, e.g. 112 px at density 2, so
     * the finger must travel 224 px because the pull is half the travel.
     */
    private final int threshold;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    /**
     * False until a caller enables it, so until then onTouchEvent hands every event straight to
     * the ScrollView.
     */
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    /**
     * Set by the caller after a failed load; it stops auto loading on scroll, but a footer tap
     * still goes through loadMore, which clears it.
     */
    private boolean loadFailed;
    /**
     * Y where the current pull began, or -1 while no pull is armed because the list was not at its
     * top.
     */
    private float startY = -1;
    /**
     * Current header height in pixels as set by setHeaderHeight, never below 0; a value above 0
     * means the header is open.
     */
    private int pull;

    public WaterfallListView(Context context) {
        this(context, null);
    }

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = dp(56);
        // Footer taps go through loadMore, so a tap while loading, while refreshing or with
        // load-more off does nothing.
        footerText.setOnClickListener(v -> loadMore());
        updateFooter();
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

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        updateFooter();
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canRefresh && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is armed only if the press lands while the list is scrolled to its
                    // very top.
                    startY = getScrollY() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began lower arms the pull once the list reaches the top, and it
                    // measures from that point.
                    if (startY < 0 && getScrollY() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // Halving damps the pull: 100 px of finger travel opens a 50 px header.
                        int dy = (int) ((ev.getY() - startY) / 2);
                        if (dy > 0) {
                            setHeaderHeight(dy);
                            headerText.setText(dy >= threshold ? "释放立即刷新" : "下拉刷新");
                            // Consuming the move stops the ScrollView from also scrolling while
                            // the header grows.
                            return true;
                        } else if (pull > 0) {
                            setHeaderHeight(0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // A cancelled gesture never refreshes, even when the header is past the
                    // threshold.
                    if (pull >= threshold && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        // The header stays open at exactly the threshold height until stopRefresh
                        // collapses it.
                        setHeaderHeight(threshold);
                        headerText.setText("正在刷新...");
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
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

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(0);
        // t > oldt limits this to downward scrolls. The distance test passes once the visible
        // bottom (offset plus view height) reaches the content's bottom: content 2000, view 800
        // and t 1200 give 0, so a load starts.
        if (autoLoadMore && !loadFailed && t > oldt && content != null
                && content.getBottom() - (getHeight() + t) <= 0) {
            loadMore();
        }
    }

    private void loadMore() {
        if (!canLoadMore || loading || refreshing) {
            return;
        }
        loading = true;
        loadFailed = false;
        updateFooter();
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    private void updateFooter() {
        // The footer is hidden entirely while load-more is off, and the loading text takes
        // priority over the failure text.
        footerText.setVisibility(canLoadMore ? VISIBLE : GONE);
        footerText.setText(loading ? "正在加载..." : loadFailed ? "加载失败，点击重试" : "点击加载更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights are clamped to 0, so pull works as an "open" flag wherever it is tested
        // with > 0.
        pull = Math.max(0, height);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = pull;
        header.setLayoutParams(lp);
        if (pull == 0) {
            headerText.setText("");
        }
    }
}
