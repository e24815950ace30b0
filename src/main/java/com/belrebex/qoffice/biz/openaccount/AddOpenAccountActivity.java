/*
 * Keeps a keyword box and a fragment container in step. Each edit puts the keyword fragment into
 * the container if it isn't already added and hands it the text. A search click loads matching
 * accounts and swaps in the result fragment. Both fragments read the trimmed keyword and the last
 * result list from this activity through OpenAccountSearchCallback.
 */
package com.belrebex.qoffice.biz.openaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belrebex.core.util.DataCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.openaccount.callback.OpenAccountSearchCallback;
import com.belrebex.qoffice.biz.openaccount.data.impl.AccountDataSourceImpl;
import com.belrebex.qoffice.biz.openaccount.fragment.AddOpenAccountResultFragment;
import com.belrebex.qoffice.biz.openaccount.fragment.AddOpenAccountSearchFragment;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 添加公众号: while the user types, the search fragment shows the keyword; tapping it searches the
 * open accounts (IcOpenAccountClient.searchAccount, first page) and the result fragment lists them.
 */
public class AddOpenAccountActivity extends SwipeBackActivity implements OpenAccountSearchCallback {

    private EditText mEdtKeyword;
    /**
     * Last successful search result. It is null until the first search succeeds and stays
     * unchanged when a search fails.
     */
    private List<OpenAccountVo> results;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddOpenAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_openaccount);
        initBack();
        mEdtKeyword = (EditText) findViewById(R.id.edit_search);
        mEdtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, even when the text becomes empty. So editing the box after a
                // search puts the keyword fragment back in place of the results, because the
                // replaced keyword fragment is no longer added.
                AddOpenAccountSearchFragment fragment = AddOpenAccountSearchFragment.getInstance();
                if (!fragment.isAdded()) {
                    showFragment(fragment);
                }
                fragment.setKeyword(s.toString());
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment is in fl_container. commitAllowingStateLoss lets the
        // swap go ahead even when the search callback arrives after the activity state was saved;
        // in that case the swap may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onSearchClick() {
        String keyword = getKeyword();
        // getKeyword trims the text, so a box holding only spaces also skips the search.
        if (keyword.isEmpty()) {
            return;
        }
        showLoading();
        // The manager must be an AccountDataSourceImpl, otherwise this cast throws
        // ClassCastException.
        AccountDataSourceImpl accountService = (AccountDataSourceImpl) ManagerRegistry.getInstance().getOpenAccountManager();
        accountService.searchAccounts(keyword, 0, new DataCallback<List<OpenAccountVo>>() {
            @Override
            public void onDataReceived(List<OpenAccountVo> data) {
                hideLoading();
                // Stored before the result fragment is shown, so that fragment can find the list
                // through getResults.
                results = data;
                showFragment(AddOpenAccountResultFragment.newInstance());
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                hideLoading();
                showError(errorMsg);
            }
        });
    }

    @Override
    public String getKeyword() {
        return mEdtKeyword.getText().toString().trim();
    }

    @Override
    public List<OpenAccountVo> getResults() {
        return results;
    }
}
