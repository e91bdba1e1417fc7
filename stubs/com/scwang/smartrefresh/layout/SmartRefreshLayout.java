// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written from the app's calls: a layout around
// one scrolling content view. Pulling the content down past the header (when it is at its top) calls the
// OnRefreshListener; pulling it up past the footer or scrolling it to its end calls the OnLoadMoreListener (not
// while "no more data" is set). finishRefresh/finishLoadMore end the state and put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private final int indicatorHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private float downY;
    private boolean dragging;
    private int dragDirection;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = newIndicator(Gravity.TOP, "下拉刷新");
        footer = newIndicator(Gravity.BOTTOM, "上拉加载更多");
    }

    private TextView newIndicator(int gravity, String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setText(text);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
        header.bringToFront();
        footer.bringToFront();
        View target = scrollTarget();
        if (target != null) {
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled());
        }
        applyOffset(0);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Goes back to idle at once, with no delay or animation, unlike the library, whose
     * finishRefresh animates the header back after a short delay.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            applyOffset(0);
        }
        header.setText("下拉刷新");
        return this;
    }

    /**
     * Also resets at once with no delay or animation, unlike the library's animated
     * finishLoadMore.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            applyOffset(0);
        }
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && state == STATE_NONE && canStartDrag(dy)) {
                    dragging = true;
                    dragDirection = dy > 0 ? 1 : -1;
                    downY = ev.getY() - dragDirection * touchSlop;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    float moved = (ev.getY() - downY) * DRAG_RATE;
                    applyOffset(dragDirection > 0 ? Math.max(0, moved) : Math.min(0, moved));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canStartDrag(float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0) {
            return refreshListener != null && !canScroll(target, -1);
        }
        return loadMoreListener != null && !noMoreData && !canScroll(target, 1);
    }

    private void release() {
        if (dragDirection > 0 && offset >= indicatorHeight) {
            startRefresh();
        } else if (dragDirection < 0 && -offset >= indicatorHeight) {
            startLoadMore();
        } else {
            applyOffset(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        header.setText("正在刷新...");
        applyOffset(indicatorHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        footer.setText("正在加载...");
        applyOffset(-indicatorHeight);
        loadMoreListener.onLoadMore(this);
    }

    /** Reaching the end of the content by scrolling loads more, as the library's auto load-more does. */
    private void onContentScrolled() {
        View target = scrollTarget();
        if (state == STATE_NONE && !dragging && loadMoreListener != null && !noMoreData
                && canScroll(target, -1) && !canScroll(target, 1)) {
            startLoadMore();
        }
    }

    private void applyOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - indicatorHeight);
        footer.setTranslationY(value + indicatorHeight);
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        if (dragging && state == STATE_NONE) {
            if (value > 0) {
                header.setText(value >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
            } else if (value < 0) {
                footer.setText(-value >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
            }
        }
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
