/*
 * Lets the user search one account's folder across four tabs and delete results in bulk. Each tab
 * is a MailSearchFragment created with a type number from 1 to 4. Every action looks up the
 * fragment at the ViewPager's current index in fragments. Text in the search box goes to the
 * current fragment on each change, and again on resume and on tab change. Fragment callbacks drive
 * the edit, select-all and cancel controls. Back first leaves selection mode, and only then closes
 * with RESULT_OK.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsck.k9.mail.MessagingException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.fragment.MailSearchFragment;
import com.belrebex.mail.activity.setup.adapter.MailSearchPagerAdapter;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailSearchActivity extends MailBaseActivity implements ViewPager.OnPageChangeListener,
        MailSearchFragment.SearchListener {
    @BindView(R.id.et_search)
    EditText searchInput;
    @BindView(R.id.img_delete)
    View imgDelete;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(com.belrebex.uban.R.id.tv_edit)
    TextView tvEdit;
    @BindView(com.belrebex.uban.R.id.select_all)
    TextView tvSelectAll;
    @BindView(com.belrebex.uban.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.belrebex.uban.R.id.back)
    View searchBack;

    private MailManager manager;
    private MailSearchPagerAdapter pagerAdapter;
    /**
     * Raw list of the four MailSearchFragment instances, filled by createFragments and cast on
     * each lookup; it is the same list the pager adapter uses, so indexes match pages.
     */
    private List               fragments;

    private Account account;
    private String  folderName;

    /**
     * Both overloads put the same extras and request code 1001, so the caller gets the RESULT_OK
     * that onBackPressed sets under that code.
     */
    public static void start(Activity context, Account account,String folderName) {
        Intent intent = new Intent(context, MailSearchActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("folderName", folderName);
        context.startActivityForResult(intent, 1001);
    }

    public static void start(Fragment fragment, Account account,String folderName) {
        Intent intent = new Intent(fragment.getActivity(), MailSearchActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("folderName", folderName);
        fragment.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs a non-empty query in the current tab whenever the screen resumes.
        if(!TextUtils.isEmpty(searchInput.getText())){
            search(searchInput.getText().toString());
        }
    }

    /**
     * Follows the allSelect value last passed to onSelectionChanged; reset to false on tab change
     * and when back leaves selection mode.
     */
    private boolean allSelected = false;

    @OnClick(com.belrebex.uban.R.id.tv_edit)
    void goEdit() {
        // One button, two roles: in selection mode it deletes the selection; otherwise it enters
        // selection mode.
        int selectIndex = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(selectIndex);
        if (fragment.isSelectionMode()) {
            deleteSelected(fragment);
        } else {
            EventTracker.onEvent(AnalyticsEvents.MAIL_SEARCH_EDIT);
            fragment.setSelectionMode(true);
            // false gives the selection look: the label reads delete, the button stays disabled
            // until something is chosen, and select-all and cancel become visible.
            setEditMode(false);
        }

    }

    @OnClick(R.id.img_delete)
    void delAll() {
        searchInput.setText("");
    }

    @OnClick(com.belrebex.uban.R.id.tv_cancel)
    void cancel() {
        int selectIndex = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(selectIndex);
        fragment.setSelectionMode(false);
        setEditMode(true);
    }

    @OnClick(com.belrebex.uban.R.id.select_all)
    void selectAll() {
        int selectIndex = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(selectIndex);
        // Hands the current allSelected value to the fragment's setEditMode; the fragment decides
        // what true and false do.
        fragment.setEditMode(allSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_mail_search);
        ButterKnife.bind(this);
        manager = MailManager.getInstance();
        account = (Account) getIntent().getSerializableExtra("Account");
        folderName = getIntent().getStringExtra("folderName");
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBack = findViewById(com.belrebex.uban.R.id.back);
        // Runs this activity's onBackPressed, so in selection mode the first tap leaves that mode
        // instead of closing.
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                MailSearchActivity.this.onBackPressed();
            }
        });
        // createFragments also fills the fragments field, so it must run before any index lookup;
        // R.array.mail_search is passed to the adapter with the four fragments.
        pagerAdapter = new MailSearchPagerAdapter(this, getSupportFragmentManager(), createFragments(),
                R.array.mail_search);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change searches, including clearing by img_delete, which sends an empty
                // query.
                search(editable.toString());
            }
        });
        DensityUtils.showKeyboard(this,searchInput);
    }

    /**
     * 搜索邮件
     */
    private void search(String s) {
        int selectIndex = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(selectIndex);
        // Text made only of spaces, e.g. "  ", is sent as an empty query; any other text is sent
        // unchanged, spaces included.
        if (TextUtils.isEmpty(s.replace(" ", ""))) {
            fragment.search("");
        } else {
            fragment.search(s);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        DensityUtils.hideKeyboard(this,searchInput);
    }

    private List createFragments() {

        // Fragments are created with types 1 to 4 in tab order; this order must stay in step with
        // the pager's tabs.
        fragments = new ArrayList<>();
        fragments.add(MailSearchFragment.newInstance(account, folderName,1));
        fragments.add(MailSearchFragment.newInstance(account, folderName,2));
        fragments.add(MailSearchFragment.newInstance(account, folderName,3));
        fragments.add(MailSearchFragment.newInstance(account, folderName,4));
        return fragments;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Resets the newly shown tab: no selection mode, no selection, and the browsing look on
        // the edit button. It also re-runs the current query there, so selection and allSelected
        // never carry over into the new tab.
        DensityUtils.hideKeyboard(this,searchInput);
        MailSearchFragment mailSearchFragment = (MailSearchFragment) fragments.get(position);
        mailSearchFragment.setSelectionMode(false);
        setEditMode(true);
        mailSearchFragment.search(searchInput.getText().toString());
        allSelected = false;
        tvSelectAll.setText(R.string.select_all);
        mailSearchFragment.clearSelection();
        tvEdit.setText(R.string.mail_lsit_edit);
        tvEdit.setTextColor(Color.parseColor("#F52D1E"));
        tvEdit.setEnabled(true);
    }

    @Override
    public void onResultsChanged(List results) {
        // The edit bar is shown only for a non-null, non-empty result list.
        editLayout.setVisibility(results != null && results.size() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onListScrolled() {
        DensityUtils.hideKeyboard(this, searchInput);
    }

    public void setEditMode(boolean selectionMode) {
        // true gives the browsing look. Select-all and cancel are INVISIBLE, so they keep their
        // layout space.
        if (selectionMode) {
            tvEdit.setText(R.string.mail_lsit_edit);
            tvEdit.setTextColor(Color.parseColor("#F52D1E"));
            tvEdit.setEnabled(true);
            tvSelectAll.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.INVISIBLE);
        } else {
            tvEdit.setText(R.string.mail_lsit_del);
            tvEdit.setTextColor(Color.parseColor("#8B8B8B"));
            tvEdit.setEnabled(false);
            tvSelectAll.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    public void onSelectionChanged(HashMap<String, MailMessage> selectMails, boolean allSelect) {
        // Enables the delete button only for a non-empty selection, and stores allSelect so the
        // select-all label and selectAll follow it.
        if (selectMails.size() > 0) {
            tvEdit.setTextColor(Color.parseColor("#F52D1E"));
            tvEdit.setEnabled(true);
        } else {
            tvEdit.setTextColor(Color.parseColor("#8B8B8B"));
            tvEdit.setEnabled(false);
        }
        allSelected = allSelect;
        if (allSelect) {
            tvSelectAll.setText(R.string.mail_cancel_all_select);
        } else {
            tvSelectAll.setText(R.string.select_all);
        }
    }

    private void deleteSelected(final MailSearchFragment fragment) {
        HashMap<String, MailMessage> mailMessageHashMap = fragment.getSelectedMails();
        // The selection is copied into a separate list before onBackPressed, which clears the
        // fragment's selection, so the task keeps its own messages.
        final List<MailMessage> messageList = new ArrayList();
        messageList.addAll(mailMessageHashMap.values());
        onBackPressed();

        // The task shows a progress dialog and deletes through MailManager in doBackground. In
        // onAfterCall it hides the dialog, posts EventMail(11) and passes messageList to the
        // fragment's setMails.
        this.submitTask("mailTask", "delMessages", new TaskCallback() {
            @Override
            public void onBeforeCall() {
                showProgressDialog(getString(R.string.mail_delete));
            }

            @Override
            public Object doBackground() throws Exception {
                return deleteMessages();
            }

            @Override
            public void onProgress(long total, long curr, Object... params) {

            }

            @Override
            public void onComplete(Object result) {
                handleDeleteResult((Void) result);
            }

            @Override
            public void onAfterCall() {
                hideProgressDialog();
                EventBus.getDefault().post(new EventMail(11));
                fragment.setMails(messageList);
            }

            public Void deleteMessages() throws Exception {
                // A MessagingException is logged and rethrown, so every exception reaches
                // onException.
                try {
                    manager.deleteMessages(messageList);
                } catch (MessagingException e) {
                    ThrowableExtension.printStackTrace(e);
                    throw e;
                }
                // On success the value comes from TaskCallback's own doBackground; onComplete
                // casts it to Void and passes it to the base onComplete through
                // handleDeleteResult.
                return (Void) super.doBackground();
            }

            public void handleDeleteResult(Void result) {
                super.onComplete(result);
            }

            @Override
            public void onException(Throwable tr) {
                // Shows a failure toast, then leaves the rest to the base handling.
                toast(R.string.delete_failure);
                super.onException(tr);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Two-step back: in selection mode it clears the selection and returns to browsing without
        // closing; otherwise it sets RESULT_OK and closes.
        int selectIndex = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(selectIndex);
        if (fragment.isSelectionMode()) {
            fragment.clearSelection();
            fragment.setSelectionMode(false);
            setEditMode(true);
            allSelected = false;
            tvSelectAll.setText(R.string.select_all);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }
}
