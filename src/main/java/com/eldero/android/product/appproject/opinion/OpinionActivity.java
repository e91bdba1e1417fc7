/*
 * Screen where the user writes a feedback message with an optional contact, and browses earlier
 * feedback in a list with pull-to-refresh and automatic load-more. Refresh, load-more and submit
 * are forwarded to the presenter, which answers through the OpinionView callbacks here to update
 * the list, the progress dialog and toasts. Two text watchers undo any typed insertion that
 * contains a special character; they share one saved-text field and one invalid flag. Paging uses
 * the create time of the last loaded opinion as the cursor for the next page.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements
        OpinionView {
    @BindView(R.id.infolist)
    SingleLayoutListView opinionlistview;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.tv_opinionsize)
    TextView tv_opinionsize;
    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.et_contact)
    EditText et_number;


    /**
     * Shared by both watchers: onTextChanged sets it, afterTextChanged of the same edit reads it,
     * and while it is true beforeTextChanged does not overwrite the saved text.
     */
    private boolean inputInvalid = false; //校验输入信息错误
    /**
     * Text of whichever field changed most recently, captured before each accepted edit;
     * afterTextChanged writes it back when the edit is rejected.
     */
    private String lastText; //上一次输入信息保存

    private boolean pendingSubmit = false;
    private boolean pendingRefresh = false;

    private OpinionAdapter adapter;
    private ProgressDialog progressDialog;



    @Override
    public void initViews() {
        // initData and the toolbar and list listeners all call into the presenter, so it has to be
        // assigned before any of them run.
        presenter=new OpinionPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_opinion;
    }



    @Override
    protected void initListeners() {
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        mTopToolBar.setOnRightClickListener(() -> onSubmitClick());

        et_opinion.addTextChangedListener(opinionWatcher);
        et_number.addTextChangedListener(contactWatcher);

        opinionlistview.setCanLoadMore(true);
        opinionlistview.setAutoLoadMore(true);
        opinionlistview.setCanRefresh(true);

        // Both list actions go through the presenter, which replies through the onLoadMore and
        // onRefresh callbacks below; each of those ends the list's loading state.
        opinionlistview.setOnLoadListener(() -> loadMoreOpinions());
        opinionlistview.setOnRefreshListener(() -> refreshOpinions());

        // loadMoreOpinions reads this adapter's list to find the paging cursor, so the adapter
        // must be attached before the first load-more can fire.
        adapter = new OpinionAdapter(this);
        opinionlistview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first page is fetched as a refresh, which sends an empty send time and type 1.
        presenter.refreshOpinions();
    }


    private TextWatcher opinionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //输入确认前字符串显示
            //只有确认输入才改变状态
            if (!inputInvalid) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //中文输入确认通过点击完成，或者点击后续汉字
            //只有before==0的时候，才是键盘输入。
            if (before == 0) {
                // Only the newly inserted characters are checked, not the text after the cursor.
                CharSequence input = s.subSequence(start, start + count);
                // Only a pure insertion (before == 0) is checked; a replacement such as composed
                // input turning into final characters has before > 0 and is always accepted.
                // Example: typing "a" at index 3 gives start 3 and count 1, so only "a" is
                // checked.
                inputInvalid = StringUtils.containsSpecialChar(input.toString()); //是否为规定字符串
            } else {
                inputInvalid = false; //中文输入字母校验不处理
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputInvalid) { // 输入错误时，撤销输入内容
                // setText re-enters this watcher: beforeTextChanged skips saving because
                // inputInvalid is still true, and onTextChanged sees before > 0 for the replaced
                // text, clears inputInvalid and so accepts the restore.
                et_opinion.setText(lastText);
                // Puts the cursor after the restored text, so typing continues at its end.
                et_opinion.setSelection(lastText.length());
                et_opinion.invalidate();
                ToastUtils.showShort(R.string.opinion_content_input_error);
            } else {
                int textnum = s.length();
                // The counter changes only while the text is 140 characters or fewer; for example,
                // 25 characters show 115 remaining. Longer text leaves the label as it was.
                if(textnum<=140){
                    int number=140-textnum;
                    tv_opinionsize.setText("还可以输入"+number+"字");
                    tv_opinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };

    /**
     * Same undo logic as opinionWatcher, applied to the contact field and sharing inputInvalid and
     * lastText, but with no length counter.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //输入确认前字符串显示
            //只有确认输入才改变状态
            if (!inputInvalid) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //中文输入确认通过点击完成，或者点击后续汉字
            //只有before==0的时候，才是键盘输入。
            if (before == 0) {
                CharSequence input = s.subSequence(start, start + count);
                inputInvalid = StringUtils.containsSpecialChar(input.toString()); //是否为规定字符串
            } else {
                inputInvalid = false; //中文输入字母校验不处理
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputInvalid) { // 输入错误时，撤销输入内容
                et_number.setText(lastText);
                et_number.setSelection(lastText.length());
                et_number.invalidate();
                ToastUtils.showShort(R.string.opinion_contact_input_error);
            }
        }
    };

    private void onSubmitClick() {
        submitOpinion();
    }

    private void loadMoreOpinions() {
        // With an empty list there is no cursor to send, so the list's loading state is ended at
        // once without a request.
        if (adapter.getOpinions().size() > 0) {
            // getCount() returns the size of this same list, so the index points at the last
            // loaded item.
            String sendTime = adapter.getOpinions().get(adapter.getCount() - 1).getCreateTime();
            presenter.loadMoreOpinions(sendTime);
        } else {
            opinionlistview.onLoadMoreComplete();
        }
    }
    private void refreshOpinions() {
        presenter.refreshOpinions();
    }
    /**
     * Both inputs are trimmed first, so whitespace-only content counts as empty and is rejected.
     * The contact may be blank; when it is not, it must pass isMobile or isEmail before anything
     * is sent.
     */
    private void submitOpinion() {
        String content = et_opinion.getText().toString().trim();
        String number = et_number.getText().toString().trim();
        if(!"".equals(content)){
            if (!"".equals(number)) {
                if ((StringUtils.isMobile(number)) || (StringUtils.isEmail(number))) {
                    KeyboardUtils.hideSoftInput(this);
                    // The progress dialog is shown only while the window has focus; the request is
                    // sent either way.
                    if (hasWindowFocus()){
                        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                        progressDialog.setCanceledOnTouchOutside(true);
                    }
                    presenter.submitOpinion(content, number);
                }else {
                    ToastUtils.showShort(R.string.opinion_contact_error);
                }
            }else {//为空不进行格式判断
                // A blank contact skips the format check and is sent as an empty string.
                KeyboardUtils.hideSoftInput(this);
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                presenter.submitOpinion(content, number);
            }
        }else {
            ToastUtils.showShort(R.string.opinion_contont_error);
        }

    }

    @Override
    public void onRefreshSucceeded(List<Opinion> opinions) {
        // A refresh replaces the adapter's whole list with the returned page.
        opinionlistview.onRefreshComplete();
        adapter.setOpinions(opinions);
    }

    @Override
    public void onRefreshFailed() {
        opinionlistview.onRefreshComplete();
    }

    @Override
    public void onLoadMoreSucceeded(List<Opinion> opinions) {
        // Clears a failed flag left by an earlier failed load, then appends the new page to the
        // existing items.
        opinionlistview.setLoadFailed(false);
        opinionlistview.onLoadMoreComplete();
        adapter.addOpinions(opinions);
    }

    @Override
    public void onLoadMoreFailed() {
        opinionlistview.setLoadFailed(true);
        opinionlistview.onLoadMoreComplete();
    }

    @Override
    public void onSubmitSucceeded(String messageString) {
        // Clearing the fields re-runs the watchers with before > 0, so nothing is rejected and the
        // counter goes back to 140 remaining; the list is then refreshed to include the new entry.
        et_opinion.setText("");
        et_number.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(messageString);
        presenter.refreshOpinions();
    }

    @Override
    public void onSubmitFailed(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity goes away, for example when it is
        // destroyed before the submit callback arrives.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
