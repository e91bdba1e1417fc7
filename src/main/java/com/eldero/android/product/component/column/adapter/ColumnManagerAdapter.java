/*
 * Drives a two-section grid editor in which adapter position 0 is the "mine" header,
 * 1..mineList.size() are mine items, mineList.size()+1 is the "more" header, and the rest are more
 * items. Clicking the header or long-pressing a mine item toggles editMode, which shows delete
 * icons and lets touch or long press start drags through the shared ItemTouchHelper. Tapping a
 * more item appends it to mineList; in edit mode, tapping a mine item moves it to the head of
 * moreList. Each move changes the lists, tells DragListener, notifies the RecyclerView and plays a
 * snapshot flight toward the computed cell. setDragListener must be called before any move or
 * click.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.itemtouch.ItemTouchViewHolder;
import com.eldero.android.product.component.itemtouch.OnItemMoveListener;

import java.util.List;

/**
 * 栏目管理适配器
 * 两个模块，“我的”&“更多”
 *
 * 支持长按拖动排序，“我的”模块有点击事件。
 * 编辑状态下点击“我的”栏目时，会将目标移到“更多”首部；点击“更多”栏目时，会将目标移到“我的”末尾
 *
 */

public class ColumnManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener{

    /**
     * Both lists are kept by reference, so moves change the caller's lists, and the getters return
     * these same objects.
     */
    private List<ResourceBean> moreList;
    private List<ResourceBean> mineList;
    /**
     * 拖动状态编辑
     */
    private boolean editMode;
    private LayoutInflater inflater;
    /**
     * 接管拖动
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * The no-argument Handler posts to the Looper of the thread that builds the adapter; it is
     * used only for the delayed refresh after a flight.
     */
    private Handler handler = new Handler();
    private DragListener dragListener;
    /**
     * Time of the last ACTION_DOWN in edit mode, compared against each ACTION_MOVE for the 100 ms
     * drag threshold; reset to 0 on up or cancel.
     */
    private long lastTouchTime;

    /**
     * Every callback gets list indexes or beans, not adapter positions. onMoreItemAdded and
     * onMineItemRemoved fire before this adapter changes its lists, and onItemMove fires after.
     */
    public interface DragListener {
        void onMoreItemAdded(ResourceBean bean);

        void onMineItemRemoved(int position);

        void onItemMove(int fromPosition, int toPosition);

        void onItemClicked(View view, int position);
    }

    public ColumnManagerAdapter(Context context, ItemTouchHelper helper,
                                List<ResourceBean> mine, List<ResourceBean> more) {
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = helper;
        this.mineList = mine;
        this.moreList = more;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Index example with 3 mine items: positions 1–3 read mineList 0–2, and position 5 reads
        // moreList 5-3-2 = 0. The more-header holder matches no branch, so nothing is bound for
        // it.
        if (holder instanceof MineItemHolder) {
            MineItemHolder itemHolder = (MineItemHolder) holder;
            // 这里可以对“我的”模块的View进行赋值操作，因为有header，则position要 - 1
            itemHolder.nameTv.setText(mineList.get(position - 1).getResourceName());
            itemHolder.deleteIv.setVisibility(editMode ? View.VISIBLE : View.GONE);

        } else if (holder instanceof MoreHolder) {
            // position 要减去“我的”条目数和两个header
            ((MoreHolder) holder).moreTv.setText(moreList.get(position - mineList.size() - 2).getResourceName());

        } else if (holder instanceof MineHeaderHolder){
            // header 对title样式进行切换更新
            MineHeaderHolder headerHolder = (MineHeaderHolder) holder;
            // These strings must stay the same as the ones set in onHeaderClick and
            // onMineItemLongClick, or a rebind would change the header's labels.
            if (editMode) {
                headerHolder.editTv.setText("完成");
                headerHolder.hintTv.setText("拖动排序");
            } else {
                headerHolder.editTv.setText("编辑");
                headerHolder.hintTv.setText("点击进入栏目");
            }
        }
    }

    /**
     * 此处表示“我的”模块头部
     */
    class MineHeaderHolder extends RecyclerView.ViewHolder {
        private TextView editTv;
        private TextView hintTv;
        public MineHeaderHolder(View itemView) {
            super(itemView);
            editTv = (TextView) itemView.findViewById(R.id.edit_tv);
            hintTv = (TextView) itemView.findViewById(R.id.my_column_hint_tv);
        }
    }

    /**
     * 此处表示“更多”模块的item
     */
    class MoreHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLl;
        private TextView moreTv;
        public MoreHolder(View itemView) {
            super(itemView);
            itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
            moreTv = (TextView) itemView.findViewById(R.id.item_more_tv);
        }
    }

    /**
     * 此处表示“我的”模块，可点击可拖动的item
     */
    class MineItemHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder{
        private TextView nameTv;
        private LinearLayout itemLl;
        private ImageView deleteIv;
        public MineItemHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
            itemLl = (LinearLayout) itemView.findViewById(R.id.ll_item);
            deleteIv = (ImageView) itemView.findViewById(R.id.item_delete_iv);
        }
        @Override
        public void onItemSelected() {

        }
        @Override
        public void onItemClear() {

        }
    }

    /**
     * viewType values are the ItemViewType constants returned by getItemViewType. Any other value yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners capture the holder and read getAdapterPosition when fired, so they stay
        // correct after rows move.
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(
                        R.layout.column_manager_mine_header_item, parent, false);
                MineHeaderHolder headerHolder = new MineHeaderHolder(headerView);
                // The parent is passed along and cast to RecyclerView in the handlers, which rely
                // on it being the RecyclerView that owns this adapter.
                headerHolder.editTv.setOnClickListener(v -> onHeaderClick(parent, headerHolder, v));
                return headerHolder;

            case 1:
                View itemView = inflater.inflate(
                        R.layout.column_manager_mine_item, parent, false);
                MineItemHolder itemHolder = new MineItemHolder(itemView);
                itemHolder.itemLl.setOnClickListener(v -> onMineItemClick(itemHolder, parent, v));
                // A long press always starts a drag, and enters edit mode first if it is off.
                itemHolder.itemLl.setOnLongClickListener(v -> onMineItemLongClick(parent, itemHolder, v));
                // In edit mode this can also start a drag from a held move without waiting for a
                // long press.
                itemHolder.itemLl.setOnTouchListener((v, event) ->
                        onMineItemTouch(itemHolder, v, event));
                return itemHolder;

            case 2:
                View moreHeaderView = inflater.inflate(
                        R.layout.column_manager_more_header_item, parent, false);
                // The more header shows nothing bound, so a bare anonymous ViewHolder is enough.
                return new RecyclerView.ViewHolder(moreHeaderView) {};

           case 3:
               View moreItemView = inflater.inflate(
                       R.layout.column_manager_more_item, parent, false);
               MoreHolder moreHolder = new MoreHolder(moreItemView);
               moreHolder.itemLl.setOnClickListener(v -> onMoreItemClick(parent, moreHolder, v));
               return moreHolder;

            default:
                break;
        }
        return null;
    }

    /**
     * “我的”和“更多”的条目数，加上两个header
     * @return ItemCount
     */
    @Override
    public int getItemCount() {
        // E.g. 3 mine and 5 more items give 10 positions.
        return mineList.size() + moreList.size() + 2;
    }

    /**
     * 此方法重写后，onCreateViewHolder(xx, int viewType)中的viewType即返回值
     * @param position item position
     * @return Item Type ：非负int 值
     */
    @Override
    public int getItemViewType(int position) {
        // 0 mean first item - header
        if (position == 0) {
            return ItemViewType.TYPE_MINE_HEADER;
        }

        // 位于“我的”列表之后的“更多”header
        if (position == mineList.size() + 1) {
            // With an empty mineList this is position 1, directly after the mine header.
            return ItemViewType.TYPE_MORE_HEADER;
        }

        // “我的”列表
        if (position > 0 && position < (mineList.size() + 1)) {
            return ItemViewType.TYPE_MINE_ITEM;
        }

        // Example with 3 mine items: positions 0, 1–3, 4 and 5 onward give types 0, 1, 2 and 3.
        return ItemViewType.TYPE_MORE_ITEM;
    }

    /**
     * 在“我的”模块中移动位置
     * @param fromPosition start
     * @param toPosition target
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions must lie in 1..mineList.size(). With mine [A,B,C,D], moving 2 to 4
        // removes B from index 1 and reinserts it at index 3, giving [A,C,D,B].
        ResourceBean channel = mineList.get(fromPosition - 1);

        mineList.remove(fromPosition - 1);
        mineList.add(toPosition - 1, channel);

        // The RecyclerView is told adapter positions, while the listener gets the same move
        // shifted down by one header.
        notifyItemMoved(fromPosition, toPosition);
        dragListener.onItemMove(fromPosition - 1, toPosition - 1);
    }

    /**
     * 点击“更多”item，将其移入“我的”模块末尾
     * @param moreHolder 被操作的“更多”item holder
     */
    private void onMoreItemClick(ViewGroup parent, MoreHolder moreHolder, View v) {
        // Both casts require parent to be the RecyclerView, with a GridLayoutManager as its layout
        // manager.
        RecyclerView rv = (RecyclerView) parent;
        RecyclerView.LayoutManager manager = rv.getLayoutManager();

        // index在RecyclerView中的位置
        int toIndex = moreHolder.getAdapterPosition();
        // The clicked cell itself; it is snapshotted for the flight before its data moves.
        View targetView = manager.findViewByPosition(toIndex);

        // Adapter position of the last mine item, i.e. mineList.size(); with an empty mineList
        // this is the header at 0.
        int lastItemPosMine = mineList.size() - 1 + 1;
        // “我的”模块最后一个item
        View lastItemView = manager.findViewByPosition(lastItemPosMine);

        // When that row has no attached view, it is scrolled off screen, so the item moves without
        // any flight.
        if (rv.indexOfChild(lastItemView) < 0) {
            moveMoreToMineAndNotify(moreHolder);
            return;
        }

        // The target corner starts from the last mine cell and is adjusted below.
        int left = lastItemView.getLeft();
        int top = lastItemView.getTop();
        int count = getItemCount();
        // nextPosition is the current more-header position, and remainder equals mineList.size() %
        // spanCount.
        int nextPosition = lastItemPosMine + 1;
        int nextToLastItemViewPost = nextPosition - 1;
        GridLayoutManager rvManager = (GridLayoutManager) manager;

        int spanCount = rvManager.getSpanCount();
        // Remainder 0 means the mine cells fill their rows (e.g. span 4 with 8 mine items), so the
        // new item starts a row and the target is the more header's corner; otherwise it is the
        // cell to the right of the last mine item.
        int remainder = nextToLastItemViewPost % spanCount;
        //换行了
        if (remainder == 0){
            // 更新lastItemView
            lastItemView = manager.findViewByPosition(nextPosition);
            //l,t分别表示左侧和顶部
            left = lastItemView.getLeft();
            top = lastItemView.getTop();
        } else {
            left = left + lastItemView.getWidth();
            // Extra correction applies only when the list is scrolled to its last item and
            // (moreList.size() - 1) % spanCount == 0, i.e. the last more row holds only one item.
            // That row disappears after the move while the mine row does not grow.
            if (rvManager.findLastVisibleItemPosition() == count - 1){
                if ((count - 1 - mineList.size() - 2) % spanCount == 0){
                    if (rvManager.findFirstVisibleItemPosition() == 0){
                        if (rvManager.findFirstCompletelyVisibleItemPosition() == 0){
                        }else {
                            // The first row is only partly visible, so the top is shifted by how
                            // far child 0 sits from the top padding.
                            top = top - rv.getChildAt(0).getTop() - rv.getPaddingTop();
                        }
                    }else {
                        // The first row is scrolled away, so the target moves down by one row
                        // height.
                        top = top + lastItemView.getHeight();
                    }
                }
            }
        }

        // 被点击的是最后一个可见item且不在行首时，等动画结束后再刷新
        if (toIndex == rvManager.findLastVisibleItemPosition()
                && (toIndex - mineList.size() - 2) % spanCount !=0 && remainder !=0){

            // Example with span 4 and 5 mine items: clicking the last visible item at position 9
            // gives (9-5-2) % 4 = 2, so this branch runs. The lists change now; only the notify
            // waits.
            moveMoreToMineDelayed(moreHolder);

        }else {
            moveMoreToMineAndNotify(moreHolder);
        }
        // The flight runs in both branches, using the view and corner captured before the data
        // changed.
        animateFlyToPosition(rv, targetView, left, top);
    }


    private void moveMineToMore(MineItemHolder mineHolder) {
        // The guard only rejects indexes past the end of mineList.
        int fromPosition = mineHolder.getAdapterPosition();
        int mineItemPosition = fromPosition - 1;
        if (mineItemPosition > mineList.size() - 1) {
            return;
        }

        // The listener hears the removal by list index before this adapter's own lists change.
        ResourceBean mineBean = mineList.get(mineItemPosition);
        // 通知更新“更多”控件
        dragListener.onMineItemRemoved(mineItemPosition);

        // 更新自身数据
        mineList.remove(mineItemPosition);
        // 添加到“更多”首部
        moreList.add(0, mineBean);

        // After removal the more header sits at mineList.size()+1, so the first more item is
        // mineList.size()+2; e.g. 4 mine items become 3 and the item moves to position 5.
        notifyItemMoved(fromPosition, (mineList.size() + 2));
    }


    /**
     * 延迟刷新更新（飞行动画后才展示）
     * @param moreHolder moreHolder
     */
    private void moveMoreToMineDelayed(MoreHolder moreHolder) {
        // The lists are updated at once; only notifyItemMoved is postponed.
        final int toPos = moveMoreToMine(moreHolder);
        if (toPos == -1) {
            return;
        }
        // 动画结束后刷新
        handler.postDelayed(() -> {
            // The 360 ms delay matches the flight duration in createTranslateAnimation.
            refreshItem(toPos);
        }, 360);
    }


    /**
     * 移动 “更多” 至 “我的” 并立即刷新
     * @param moreHolder moreHolder
     */
    private void moveMoreToMineAndNotify(MoreHolder moreHolder) {
        int toPos = moveMoreToMine(moreHolder);
        if (toPos == -1) {
            return;
        }
        // After the append, mineList.size() is the adapter position of the new last mine item;
        // e.g. 3 mine items and a click at 6 move position 6 to 4.
        notifyItemMoved(toPos, mineList.size() - 1 + 1);
    }


    /**
     * 移动 “更多” 至 “我的”
     * @param moreHolder moreHolder
     * @return item在RecyclerView中的原位置，越界时为-1
     */
    private int moveMoreToMine(MoreHolder moreHolder) {
        // Example with 3 mine items: adapter position 6 gives moreList index 6-3-2 = 1.
        int adapterPosition = moreHolder.getAdapterPosition();
        // from 调整为 “更多”列表中的下标
        int fromPos = adapterPosition - (mineList.size()) - 2;
        // 越界时不处理
        if ((fromPos < 0) || fromPos + 1 > moreList.size()) {
            // Negative indexes, including those from an unset adapter position, and indexes at or
            // past moreList.size() fall here, and nothing changes.
            return -1;
        }

        // 更新自身数据
        ResourceBean moreBean = moreList.get(fromPos);
        // 通知添加至“我的”列表
        dragListener.onMoreItemAdded(moreBean);
        // 本列表中移除“更多”列表对象
        moreList.remove(fromPos);
        // The bean always goes to the end of mineList.
        mineList.add(moreBean);

        // Returns the position from before the change, which callers use as the notifyItemMoved
        // source.
        return adapterPosition;
    }


    /**
     * 飞行动画效果：用快照从v的位置平移到目标位置
     * @param end2 RecyclerView
     * @param v 被移动的item View
     * @param newX 目标left
     * @param newY 目标top
     */
    private void animateFlyToPosition(RecyclerView end2, View v, float newX, float newY) {

        // The snapshot is added to the RecyclerView's parent so it can draw over the rows during
        // the flight.
        ViewGroup viewGroup = (ViewGroup) end2.getParent();
        ImageView image = createFlyingImage(viewGroup, end2, v);

        // Both the target and v's left/top are in RecyclerView coordinates; e.g. v at (300,500)
        // and target (0,200) give a shift of (-300,-300).
        TranslateAnimation animation = createTranslateAnimation(newX - v.getLeft(), newY - v.getTop());
        // The real cell is hidden so only the moving snapshot is seen.
        v.setVisibility(View.INVISIBLE);
        image.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // The snapshot is removed at the end, and v is shown again only if it is still
                // INVISIBLE, so any other visibility set meanwhile is kept.
                viewGroup.removeView(image);
                if (v.getVisibility() == View.INVISIBLE){
                    v.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 动画效果平直，固定
     * @param width 目标距离start的横向距离
     * @param height 目标距离start的纵向距离
     * @return
     */
    private TranslateAnimation createTranslateAnimation(float width, float height) {

        // Start offsets are 0 relative to the image and end offsets are absolute pixels, so the
        // image moves by exactly (width, height) from where it was placed.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE,
                height);
        // The delayed refresh in moveMoreToMineDelayed uses the same 360 ms.
        a.setDuration(360);
        // Keeps the snapshot at the target until onAnimationEnd removes it.
        a.setFillAfter(true);
        return a;
    }

    /**
     * 飞行“快照” - 和原始View同样大小的临时ImageView
     * @param vg ViewGroup
     * @param end2 RecyclerView
     * @param view 被点击的View
     * @return view被包装成的临时image
     */
    private ImageView createFlyingImage(ViewGroup vg, RecyclerView end2, View view) {
        // 强制清理缓存
        view.destroyDrawingCache();
        // 开启绘制缓存
        view.setDrawingCacheEnabled(true);
        ImageView mIvFly = new ImageView(end2.getContext());
        // 生成新对象
        Bitmap drawCache = Bitmap.createBitmap(view.getDrawingCache());
        mIvFly.setImageBitmap(drawCache);
        // The drawing cache is turned off here, which is why its bitmap was copied above.
        view.setDrawingCacheEnabled(false);

        int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        int[] vgLocations = new int[2];
        end2.getLocationOnScreen(vgLocations);

        // The snapshot keeps the item's size. Its left margin is the item's screen x, and its top
        // margin is the item's screen y minus the RecyclerView's, so it lines up only if the
        // container starts at the screen's left and shares the RecyclerView's top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(drawCache.getWidth(), drawCache.getHeight());
        //属性初始化，此时ItemView的位置
        layoutParams.setMargins(locations[0], locations[1]-vgLocations[1], 0, 0);
        // 在同样位置添加快照
        vg.addView(mIvFly, layoutParams);
        return mIvFly;
    }

    /**
     * 显示删除按钮
     * @param end2
     */
    private void showDeleteIcons(RecyclerView end2) {
        // Set first so rows bound later read edit mode from onBindViewHolder.
        editMode = true;
        // Only attached children are updated here; rows bound later read editMode in onBindViewHolder. Headers
        // have no item_delete_iv, hence the null check.
        int childCount = end2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = end2.getChildAt(i);
            ImageView deleteIv = itemView.findViewById(R.id.item_delete_iv);
            if (deleteIv != null) {
                deleteIv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 隐藏delete按钮
     * @param end2
     */
    private void hideDeleteIcons(RecyclerView end2) {
        // Set first, for the same reason as in showDeleteIcons; the loop then hides icons on
        // attached rows.
        editMode = false;
        int childCount = end2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = end2.getChildAt(i);
            ImageView deleteIv= itemView.findViewById(R.id.item_delete_iv);
            if (deleteIv != null) {
                deleteIv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 刷新item
     * @param position 将此位置的item移动到“我的”末尾
     */
    private void refreshItem(int position) {
        // Runs after the delay, and mineList.size() is read then; since the item was already
        // appended, it equals that item's new position.
        notifyItemMoved(position, mineList.size() - 1 + 1);
    }


    // ========================供更新使用


    public void setMineList(List<ResourceBean> list){
        // Replaces the reference and redraws everything; later moves change this new list.
        mineList = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<ResourceBean> list){
        moreList = list;
        notifyDataSetChanged();
    }

    /**
     * 获取最新 “我的”模块列表数据（mine）
     * @return 列表
     */
    public List<ResourceBean> getMineList() {
        // Returns the live list, not a copy.
        return mineList;
    }

    /**
     * 获取最新 “更多”模块列表数据（more）
     * @return 列表
     */
    public List<ResourceBean> getMoreList() {
        return moreList;
    }

    // ==============================点击，长按拖动修改标志位状态(删除icon显示)


    private void onHeaderClick(ViewGroup parent, MineHeaderHolder holder, View v) {
        // Flips edit mode; the labels follow the same two states as onBindViewHolder.
        RecyclerView rv = (RecyclerView) parent;
        if (!editMode) {
            showDeleteIcons(rv);
            holder.editTv.setText("完成");
            holder.hintTv.setText("拖动排序");
        } else {
            hideDeleteIcons(rv);
            holder.editTv.setText("编辑");
            holder.hintTv.setText("点击进入栏目");
        }
    }


    private void onMineItemClick(MineItemHolder mineHolder, ViewGroup parent, View v) {
        // Read at click time, before any move changes positions.
        int adapterPosition = mineHolder.getAdapterPosition();
        if (editMode) {
            // Refuses the move only when mineList holds exactly AppConfig.styleType1 items.
            if (mineList.size() == AppConfig.styleType1){
                ToastUtils.showShort("至少保留"+ AppConfig.styleType1 +"个栏目");
                return;
            }
            RecyclerView rv = (RecyclerView) parent;
            // The first more item's current position; e.g. with 5 mine items the more header is at
            // 6 and the target at 7.
            int targetIndex = mineList.size() + 2;
            View targetView = rv.getLayoutManager().findViewByPosition(targetIndex);
            View startView = rv.getLayoutManager().findViewByPosition(adapterPosition);

            // If that cell is not attached, the item moves without a flight.
            if (rv.indexOfChild(targetView) < 0) {
                moveMineToMore(mineHolder);
                return;
            }

            int left = 0;
            int top = 0;

            GridLayoutManager manager = (GridLayoutManager) rv.getLayoutManager();
            // When (mineList.size() - 1) is a multiple of the span, the mine section loses a row,
            // and the first more item will take the current more header's place. With span 4 and 5
            // mine items, the target becomes position 6.
            int spanCount = manager.getSpanCount();
            //换行了
            if ((mineList.size() - 1) % spanCount == 0){
                targetView = rv.getLayoutManager().findViewByPosition(targetIndex - 1);
                left = targetView.getLeft();
                top = targetView.getTop();

            }else {
                left = targetView.getLeft();
                top = targetView.getTop();

            }

            // The data moves first; the flight then uses startView and the corner captured before
            // the change.
            moveMineToMore(mineHolder);
            animateFlyToPosition(rv, startView, left, top);


        } else {
            //点击跳转到详情的页面
            dragListener.onItemClicked(v,adapterPosition - 1);
        }
    }

    /**
     * Returns true, which consumes the long press; the drag starts whether or not edit mode was
     * already on.
     */
    private boolean onMineItemLongClick(ViewGroup parent, MineItemHolder holder, View v) {
        if (!editMode) {
            RecyclerView rv = (RecyclerView) parent;
            showDeleteIcons(rv);
            View view = rv.getChildAt(0);
            // Header text is updated only when the header is the first attached child; otherwise onBindViewHolder
            // sets it from editMode when the header is bound again.
            if (view == rv.getLayoutManager().findViewByPosition(0)){
                TextView edittv = view.findViewById(R.id.edit_tv);
                TextView hintTv = view.findViewById(R.id.my_column_hint_tv);
                edittv.setText("完成");
                hintTv.setText("拖动排序");
            }
        }

        // Starts the drag on this holder through the shared helper, which handles the move from
        // here.
        itemTouchHelper.startDrag(holder);
        return true;
    }

    /**
     * Always returns false, so clicks and long presses still get the events; this only adds drag
     * starts in edit mode.
     */
    private boolean onMineItemTouch(MineItemHolder holder, View v, MotionEvent e) {
        if (!editMode) {
            return false;
        }

        // The masked action drops the pointer-index bits, so the cases below match for multi-touch
        // too.
        int eventAction = android.support.v4.view.MotionEventCompat.getActionMasked(e);
        long newTime;

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                 newTime = System.currentTimeMillis();
                 lastTouchTime = newTime;
                return false;

            case MotionEvent.ACTION_MOVE:
                 newTime = System.currentTimeMillis();
                // E.g. a down at t and a move at t+150 ms start a drag, while a quick tap stays a
                // click and moves the item to "more".
                if (newTime - lastTouchTime > 100){
                    itemTouchHelper.startDrag(holder);
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                 lastTouchTime = 0;
                return false;

            default:
                return false;
        }
    }


    /**
     * Required before any move or click; every callback path calls it without a null check.
     */
    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }


    // ============================= 数据类型


    private static class ItemViewType {
        /**
         * These values must match the literal case labels 0–3 in onCreateViewHolder.
         */
        public static final int TYPE_MINE_HEADER = 0;
        public static final int TYPE_MINE_ITEM = 1;
        public static final int TYPE_MORE_HEADER = 2;
        public static final int TYPE_MORE_ITEM = 3;
    }

}
