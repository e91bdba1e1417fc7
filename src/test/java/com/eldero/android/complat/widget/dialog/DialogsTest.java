/*
 * Drives the complat dialogs inside a Robolectric activity by clicking their views, and checks
 * both what the listeners receive and which views are shown or hidden. The listeners append to one
 * shared results list. `settle` runs delayed main-looper work before `isShowing` is checked.
 * `layout` gives a dialog's RecyclerView its rows so a row can be clicked.
 */
package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * Shared by every listener within a test, so later assertions also see earlier entries, as in
     * the message dialog test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Advances the main looper clock by 500 ms, running any delayed tasks that are due before the
     * dialog state is checked.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * RecyclerView creates its rows only during layout. Measuring the root at exactly 1080 px wide
     * and at most 1920 px tall, then laying it out, gives the list child views; without this,
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    @Test
    public void bottomSheetReturnsTheTappedRowAndCloses() {
        BottomSheetDialog dialog = new BottomSheetDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择", "拍摄视频"})
                .setOnItemClickListener((title, position) -> results.add(position + ":" + title))
                .create();
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.dialog_list_rv);
        layout(list.getRootView());
        // no title: the title and its line are hidden
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tilte_tv).getVisibility());
        assertEquals(3, list.getChildCount());
        // Position 1 is the second item, and the listener records it as position:title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("[1:从相册选择]", results.toString());
        assertFalse(dialog.isShowing());

        // cancel closes without a result
        BottomSheetDialog titled = new BottomSheetDialog.Builder(activity).setTitle("选择")
                .setItems(new String[]{"一"}).setOnItemClickListener((t, p) -> results.add(t)).create();
        titled.show();
        assertEquals("选择", ((TextView) titled.findViewById(R.id.dialog_tilte_tv)).getText().toString());
        titled.findViewById(R.id.dialog_cancel_btn).performClick();
        settle();
        assertFalse(titled.isShowing());
        // Still one entry, so cancel closed the dialog without calling the item listener.
        assertEquals(1, results.size());
    }

    @Test
    public void messageDialogReturnsTheButtonAndTheInput() {
        // Each button listener receives which, the button text and the typed input, and records
        // them joined together.
        MessageDialog dialog = new MessageDialog.Builder(activity).setTitle("修改昵称").enableInput()
                .setPositiveButton("确定", (which, text, input) -> results.add(which + text + input))
                .setNegativeButton("取消", (which, text, input) -> results.add(which + text + input))
                .create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText("小明");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_vertical_divier_view).getVisibility());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // which is 0 for the positive button, followed by its text and the text typed into the
        // input field.
        assertEquals("[0确定小明]", results.toString());
        assertFalse(dialog.isShowing());

        // one button: only it shows, full width, no input field, no vertical divider
        MessageDialog single = new MessageDialog.Builder(activity).setMessage("已保存")
                .setNegativeButton("知道了", (which, text, input) -> results.add(which + text + input)).create();
        single.show();
        Button positive = single.findViewById(R.id.dialog_positive_btn);
        assertEquals(View.GONE, positive.getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.dialog_vertical_divier_view).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.dialog_et).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.dialog_tilte_tv).getVisibility());
        single.findViewById(R.id.dialog_negative_btn).performClick();
        // The negative button reports which as 1, and the list still holds the first dialog's
        // entry.
        assertEquals("[0确定小明, 1知道了]", results.toString());
    }

    @Test
    public void tipDialogShowsTheIconOfItsTypeAboveTheMessage() {
        // Type 2 with a message puts an icon image above the message text in contentWrap.
        TipDialog done = new TipDialog.Builder(activity).setType(2).setMessage("提交成功").create(false);
        done.show();
        ViewGroup wrap = done.findViewById(R.id.contentWrap);
        assertEquals(2, wrap.getChildCount());
        assertTrue(wrap.getChildAt(0) instanceof ImageView);
        assertEquals("提交成功", ((TextView) wrap.getChildAt(1)).getText().toString());

        // Type 1 without a message holds only the LoadingView; the dialog from build() is
        // inspected without being shown.
        TipDialog loading = new TipDialog.Builder(activity).setType(1).build();
        ViewGroup spinnerWrap = loading.findViewById(R.id.contentWrap);
        assertEquals(1, spinnerWrap.getChildCount());
        assertTrue(spinnerWrap.getChildAt(0) instanceof LoadingView);
    }
}
