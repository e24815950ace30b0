/*
 * Lists the followed subscription accounts from local storage, with a letter side index for
 * jumping through the list. Tapping a row opens a forwarded chat with that account, and the add
 * button opens AddOpenAccountActivity. The list is reloaded on each onResume, sorted by
 * updateTime, and the same sorted list is handed to both the section adapter and the letter index.
 * The IActionListener callbacks are left empty.
 */
package com.belrebex.qoffice.biz.openaccount;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.openaccount.adapter.AccountSectionAdapter;
import com.belrebex.qoffice.biz.openaccount.data.impl.AccountDataSourceImpl;
import com.belrebex.qoffice.biz.openaccount.bean.OpenAccountSortedAdapter;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OpenAccountMainActivity extends SwipeBackActivity implements IActionListener {
    private View backButton;
    private View addButton;
    private ListView listView;
    private LinearLayout emptyView;
    /**
     * Shared by the row click listener and both adapters. Each load replaces it with the list from
     * the callback.
     */
    private List<OpenAccountVo> accounts;
    private LetterView letterView;
    private AccountSectionAdapter adapter;
    private OpenAccountSortedAdapter letterIndex;
    private AccountDataSourceImpl accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openaccountmain);
        accountService =(AccountDataSourceImpl)ManagerRegistry.getInstance().getOpenAccountManager();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccounts();
    }

    @SuppressLint("WrongViewCast")
    private void bindViews() {
        emptyView = (LinearLayout) findViewById(R.id.empty);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.asm_listview);
        addButton = findViewById(R.id.right);
        addButton.setOnClickListener(this);
        letterView = (LetterView) findViewById(R.id.as_index);
    }

    private void loadAccounts() {
        listView.setFastScrollEnabled(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A new listener is set on each load, replacing the previous one. It looks up the tapped
        // row in the current accounts list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The bounds check stops a tap on a stale position from reading past the end of
                // the list.
                if (accounts != null && accounts.size() > position) {
                    ChatDetailActivity.startForwardChat(OpenAccountMainActivity.this,
                            accounts.get(position).openId, accounts.get(position).name, 3);
                    EventTracker.onEvent(AnalyticsEvents.pt);
                }
            }
        });

        // Hidden again in onAccountsLoaded.
        showProgressDialog();

        accountService.loadLocalAccounts(new SafeCallback<List<OpenAccountVo>>(this) {
            @Override
            public void onDataSuccess(List<OpenAccountVo> ls) {
                onAccountsLoaded(ls);
            }

            public void onAccountsLoaded(List<OpenAccountVo> accounts1) {
                hideProgressDialog();
                OpenAccountMainActivity.this.accounts = accounts1;
                showAccounts();
            }
        });
    }

    private void showAccounts() {
        // For a null or empty list, the empty view is attached, the adapter is removed and the
        // letter index is hidden.
        if (accounts == null || accounts.size() == 0) {
            listView.setEmptyView(emptyView);
            listView.setAdapter(null);
            letterView.setVisibility(View.GONE);
        } else {
            letterView.setVisibility(View.VISIBLE);
            // Sorts in place by updateTime, oldest first, with null entries before all others. For
            // example, times 300, 100, 200 become 100, 200, 300.
            Collections.sort(accounts, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareAccounts((OpenAccountVo)lhs, (OpenAccountVo)rhs);
                }

                public int compareAccounts(OpenAccountVo a, OpenAccountVo b) {
                    if (a == null || b == null) {
                        return a == b ? 0 : (a == null ? -1 : 1);
                    }
                    if (a.updateTime > b.updateTime) {
                        return 1;
                    } else if (a.updateTime < b.updateTime) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            // Built after the sort, so the index positions match the order the adapter shows.
            letterIndex = new OpenAccountSortedAdapter(accounts);
            adapter = new AccountSectionAdapter(this, accounts, letterIndex);
            listView.setAdapter(adapter);

            letterView.setLetterIndex(letterIndex);
            letterView.bindListView(listView, null);
            letterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    if (adapter != null) {
                        // Maps the touched letter to a section and then to that section's first
                        // row. The row is offset by the list's header count, and a negative result
                        // at either step is ignored.
                        int section = letterIndex.getSectionForItem(s);
                        if (section >= 0) {
                            int pos = letterIndex.getPositionForSection(section);
                            if (pos >= 0) {
                                listView.setSelection(listView.getHeaderViewsCount() + pos);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right:
                AddOpenAccountActivity.start(this);
                EventTracker.onEvent(AnalyticsEvents.ps);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopUpDialogItemSelected(Dialog dialog, int rid, int position) {

    }

    @Override
    public void onContactsItemClick(ListView l, View v, int position, long id) {

    }
}
