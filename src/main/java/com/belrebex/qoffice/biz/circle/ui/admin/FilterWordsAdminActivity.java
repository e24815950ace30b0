/*
 * Lets an admin view, add and delete the circle's filter words through TagPresenter. onCreate
 * binds the list and asks the presenter for the words. showTags, onTagAdded and onTagRemoved each
 * update the shared words list, the count label and the adapter. Adding goes through a dialog that
 * checks the entry locally before calling addTag, and deleting a row goes through a confirmation
 * dialog that calls removeTag. The local list changes only in the presenter callbacks, never
 * directly from the dialogs.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.circle.presenter.TagPresenter;
import com.belrebex.qoffice.biz.circle.presenter.TagView;
import com.belrebex.qoffice.biz.circle.adapter.FilterWordAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FilterWordsAdminActivity extends AppBaseActivity implements TagView {

    @BindView(R.id.word_list)
    RecyclerView mWordList;
    @BindView(R.id.tv_word_count)
    TextView mTvWordCount;
    private CommonDialog addWordDialog;
    private CommonDialog deleteWordDialog;
    private FilterWordAdapter adapter;
    /**
     * Shared by the adapter and the count label. showTags replaces it with the presenter's list,
     * which the other two callbacks then edit in place.
     */
    private List<String> words = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FilterWordsAdminActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_words);
        ButterKnife.bind(this);
        mWordList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FilterWordAdapter(this, R.layout.item_filter_word, words);
        mWordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                handleItemClick(view, holder, (String) o, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return handleItemLongClick(view, holder, (String) o, position);
            }

            public void handleItemClick(View view, RecyclerView.ViewHolder holder, final String s, int position) {
                deleteWordDialog = new CommonDialog(FilterWordsAdminActivity.this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((TagPresenter) getPresenter()).removeTag(s);
                        deleteWordDialog.dismiss();
                    }
                });
                deleteWordDialog.setTitle(getString(R.string.del_filter_word_hint));
                deleteWordDialog.show();
            }

            public boolean handleItemLongClick(View view, RecyclerView.ViewHolder holder, final String s, int position) {
                return false;
            }
        });
        ((TagPresenter) getPresenter()).loadTags();
    }

    @OnClick(R.id.add_layout)
    public void addWord() {
        showAddWordDialog();
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    private void showAddWordDialog() {
        LinearLayout mFrameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        final EditText mEdExplain = (EditText) mFrameLayout.findViewById(com.belrebex.base.R.id.editText);
        // Each rejection returns early without dismissing, so the dialog stays open for the admin
        // to edit the text.
        addWordDialog = new CommonDialog(this, () -> {
            String explain = mEdExplain.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused.
            if (TextUtils.isEmpty(explain)) {
                ToastUtils.showToast(FilterWordsAdminActivity.this, FilterWordsAdminActivity.this.getString(com.belrebex.base.R.string.content_empty));
                return;
            }
            // Checks run in this order: count, then length, then duplicate. With 40 words already,
            // any entry is refused, even a valid new one; with 39 words, an 11-character word is
            // refused as too long.
            if (words != null && words.size() >= 40) {
                ToastUtils.showToast(FilterWordsAdminActivity.this, FilterWordsAdminActivity.this.getString(R.string.filter_word_limit));
                return;
            } else if (explain.length() > 10) {
                ToastUtils.showToast(FilterWordsAdminActivity.this, FilterWordsAdminActivity.this.getString(R.string.filter_word_too_long));
                return;
            } else if (words.contains(explain)) {
                ToastUtils.showToast(FilterWordsAdminActivity.this, FilterWordsAdminActivity.this.getString(R.string.circle_word_exist));
                return;
            }
            ((TagPresenter) getPresenter()).addTag(explain);
            addWordDialog.dismiss();
        });
        addWordDialog.setSoftInputResize(true);
        addWordDialog.setCustomView(mFrameLayout);
        addWordDialog.show();
    }

    @Override
    public void showTags(List<String> list) {
        words = list;
        // The size is turned into a String by concatenation before it is passed to the format
        // resource.
        mTvWordCount.setText(getString(R.string.filter_words, "" + words.size()));
        adapter.setData(words);
    }

    @Override
    public void onTagRemoved(String tag) {
        // remove(Object) deletes the first equal entry; a tag that is not in the list leaves it
        // unchanged.
        words.remove(tag);
        mTvWordCount.setText(getString(R.string.filter_words, "" + words.size()));
        adapter.setData(words);
    }

    @Override
    public void onTagAdded(String tag) {
        // New words go to the top, so the newest appears first until the next showTags reload.
        words.add(0, tag);
        mTvWordCount.setText(getString(R.string.filter_words, "" + words.size()));
        adapter.setData(words);
    }
}
