/*
 * Drives the mail search screen: a query string is searched in one account and folder through
 * MailManager, and the results are shown in a MailListAdapter list or replaced by a no-result
 * hint. Arguments packed by newInstance are read back in onCreate, and the adapter and views exist
 * only after onCreateView, so search and the selection helpers need the view to be created first.
 * The host activity is reached two ways: as a SearchListener, told about scrolling and result
 * changes, and as a MailSearchActivity, told about selection changes. Adapter callbacks come back
 * through the MailListListener methods.
 */
package com.belrebex.mail.activity.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.core.MBaseFragment;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailSearchActivity;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.uban.R;

import java.util.HashMap;
import java.util.List;

public class MailSearchFragment extends MBaseFragment implements MailListAdapter.MailListListener {
    private ListView listView;

    private Activity activity;
    private Account account;
    private String folderName;
    /**
     * Overwritten in onCreate from the arguments; Bundle.getInt yields 0 when "type" is absent, so
     * -1 only lasts until then.
     */
    private int type = -1;

    private MailListAdapter adapter;
    private TextView noResultView;
    private RelativeLayout noResultLayout;
    private SearchListener listener;

    public static MailSearchFragment newInstance(Account account, String folderPath, int type) {
        MailSearchFragment searchFragment = new MailSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("Account", account);
        // Stored with putSerializable but read back with getString; this works because the value
        // is a String, which is Serializable.
        bundle.putSerializable("folderName", folderPath);
        searchFragment.setArguments(bundle);

        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        account = (Account) getArguments().getSerializable("Account");
        folderName = getArguments().getString("folderName");
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter starts with no mails; search fills it later, with load-more and the top menu
        // turned off for the result list.
        adapter = new MailListAdapter(activity, null, this, account, folderName);
        adapter.setLoadMoreEnabled(false);
        adapter.setShowTopMenu(false);
        // The host activity must implement SearchListener, or this cast throws ClassCastException.
        listener = (SearchListener) getActivity();

        View searchView = inflater.inflate(R.layout.mail_search_fragment, null);
        noResultView = (TextView) searchView.findViewById(com.belrebex.base.R.id.tv_no_result);
        noResultLayout = (RelativeLayout) searchView.findViewById(R.id.tv_no_result_layout);

        listView = (ListView) searchView.findViewById(R.id.search_list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only scroll state changes reach the listener; per-frame onScroll calls are
                // ignored.
                if (listener != null) listener.onListScrolled();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return searchView;
    }

    public void setSelectionMode(boolean visible) {
        adapter.enterSelectMode(visible);
    }

    public boolean isSelectionMode() {
        return adapter.isSelectMode();
    }

    /**
     * Needs onCreateView to have run, since it uses adapter, listener, listView and the no-result
     * views.
     */
    public void search(String query) {
        String searchKey = query.trim();
        // A blank or whitespace-only query clears the list, reports null results to the listener
        // and hides the no-result hint rather than showing it.
        if (TextUtils.isEmpty(searchKey)) {
            adapter.setMails((List<MailMessage>) null);
            listener.onResultsChanged(null);
            updateListBackground(null);
            noResultLayout.setVisibility(View.GONE);
            return;
        }

        // Percent signs are stripped before searching, e.g. "50%" searches "50", while the hint
        // below still shows the trimmed query with its "%".
        String searcgText = searchKey.replaceAll("%", "");
        List<MailMessage> mails = MailManager.getInstance().searchMails(account, searcgText, type, folderName);
        updateListBackground(mails);
        if (null != mails && mails.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            int color = getResources().getColor(R.color.c_brand);

            // Highlight the query inside the "no result" hint
            SpannableString s = new SpannableString(getString(com.belrebex.base.R.string.no_result_hint, searchKey));
            // Colors searchKey.length() characters from index 4 of the formatted hint, e.g. the
            // query "abc" colors indices 4 to 6.
            s.setSpan(new ForegroundColorSpan(color), 4, 4 + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultView.setText(s);
        }

        // Only types 1 to 4 push the results into the adapter and notify the listener; for any
        // other type the visibility and background change but the adapter keeps its old list.
        switch (type) {
            case 1:
                adapter.setMailsWithSearch(mails, searcgText, 1);
                listener.onResultsChanged(mails);
                break;
            case 2:
                adapter.setMailsWithSearch(mails, searcgText, 2);
                listener.onResultsChanged(mails);
                break;
            case 3:
                adapter.setMailsWithSearch(mails, searcgText, 3);
                listener.onResultsChanged(mails);
                break;
            case 4:
                adapter.setMailsWithSearch(mails, searcgText, 4);
                listener.onResultsChanged(mails);
                break;
            default:
        }
    }

    private void updateListBackground(List<MailMessage> mails) {
        if (null != mails && mails.size() > 0) {
            // White behind a non-empty result list, transparent when there are no results or mails
            // is null.
            listView.setBackgroundColor(getResources().getColor(R.color.c_white));
        } else {
            listView.setBackgroundColor(getResources().getColor(com.belrebex.base.R.color.transparent));
        }
    }

    @Override
    public void onTopMenuClick() {

    }

    @Override
    public void onItemClick2(MailMessage mail) {
        // Opens the detail screen for the clicked mail and passes the adapter's whole current
        // list, converted by toSwitchBeans, along with it.
        MailDetailActivity.start(activity, mail.getAccount(), mail.getUid(), mail.getFolder().getName(), MailShareNavigator.toSwitchBeans(adapter.getMails()));
    }

    @Override
    public void onItemLongPress(MailMessage mail, View... views) {

    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> mails) {
        // Counts as all selected when the selected map holds as many entries as the adapter has
        // rows.
        boolean isAllSelected = mails.size() == adapter.getCount();
        ((MailSearchActivity) activity).onSelectionChanged(mails, isAllSelected);
    }

    public HashMap<String, MailMessage> getSelectedMails() {
        // Before onCreateView creates the adapter, returns a new empty map instead of null.
        return null == adapter ? new HashMap<String, MailMessage>() : adapter.getSelectedMails();
    }

    public void clearSelection() {
        if (null != adapter) adapter.clearSelection();
    }

    public void setMails(List<MailMessage> mails) {
        // Removes the given mails from the adapter's list; nothing happens if the view has not
        // been created.
        if (null != adapter) adapter.removeMails(mails);
    }

    public void setEditMode(boolean isAllSelected) {
        if (null != adapter) {
            // Acts as a toggle: when everything is already selected it clears the selection,
            // otherwise it selects every row.
            if (isAllSelected) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
            }
        }
    }

    public interface SearchListener {
        void onListScrolled();

        void onResultsChanged(List mails);
    }
}
