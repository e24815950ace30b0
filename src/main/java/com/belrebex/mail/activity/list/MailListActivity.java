package com.belrebex.mail.activity.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListActivity extends MBaseActivity implements ViewPager.OnPageChangeListener, MailListContract.MailListView, MailManager.MailManagerListener {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.edit_menu)
    LinearLayout editMenu;

    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_set_all_read)
    TextView tvSetAllRead;

    @BindView(R.id.tv_select_size)
    TextView selectSize;

    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.editBar)
    View editBar;
    @BindView(R.id.topBar)
    View topBar;
    private Account account;
    private String folderName;
    private MailListFragment currentFragment;
    private ArrayList<MailListFragment> fragments;
    private MailListPagerAdapter pagerAdapter;
    private List<MailMessage> pendingSelection;
    private ListSelectDialog actionDialog;
    private MailListPresenter controller;
    private HashMap<String, MailMessage> selectedMails;

    private Unbinder unbinder;

    public static void start(Context context, Account account, String folderName) {
        Intent intent = new Intent(context, MailListActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("FolderName", folderName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        // Binding must happen after setContentView and before setupTabs, which uses viewPager and
        // tabLayout.
        unbinder = ButterKnife.bind(this);
        controller = new MailListPresenter(this);

        account = (Account) getIntent().getSerializableExtra("Account");
        folderName = getIntent().getStringExtra("FolderName");

        // Without a folder name nothing can load. Returning here keeps the tab setup and the first
        // sync from running with an empty folder.
        if (TextUtils.isEmpty(folderName)) {
            finish();
            return;
        }

        setupTabs();
        loadFolder();
        refreshFolder(true);
    }

    @Override
    public void onBackPressed() {
        // While in selection mode, back only leaves selection mode and keeps the activity open.
        if (currentFragment.isSelectionMode()) {
            setSelectMode(false, null);
            return;
        }
        super.onBackPressed();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        // The first tab's fragment starts as current, matching the pager's initial page 0.
        // Fragments are listed in the same order as the titles in titleResIds.
        currentFragment = MailListFragment.newInstance(account, folderName, 1);
        fragments.add(currentFragment);
        fragments.add(MailListFragment.newInstance(account, folderName, 2));
        fragments.add(MailListFragment.newInstance(account, folderName, 3));

        pagerAdapter = new MailListPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // Delete and set stay disabled until updateSelection sees at least one selected mail.
        tvDel.setClickable(false);
        tvSet.setClickable(false);

        // The set menu is hidden for the drafts folder. The check is skipped when the account has
        // no drafts folder name.
        if (!TextUtils.isEmpty(account.getDraftsFolderName()) && folderName.equals(account.getDraftsFolderName())) {
            tvSet.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.action_new_email, R.id.back, R.id.tv_del, R.id.tv_set_all_read, R.id.tv_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_new_email:
                EventTracker.onEvent(AnalyticsEvents.CLICK_WRITE_MAIL);
                MailWriteActivity.startComposeWithAccount(MailListActivity.this, account);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_del:
                if (null != selectedMails)
                    controller.deleteMessages(new ArrayList<>(selectedMails.values()));
                break;
            case R.id.tv_set:
                showActionMenu();
                break;
            case R.id.tv_set_all_read:
                EventTracker.onEvent(AnalyticsEvents.CLICK_SET_ALL_READ);
                reloadFolder();
                break;
            default:
                break;
        }
    }

    public void reloadFolder() {
        controller.syncFolder(account, folderName);
    }

    @OnClick(R.id.tv_cancel)
    void cacleSelect() {
        setSelectMode(false, null);
    }

    @OnClick(R.id.tv_select)
    void selectAll() {
        currentFragment.setLoading(currentFragment.isAllSelected());
    }

    public void setSelectMode(boolean isSelectMode, MailMessage mail) {
        currentFragment.onSelectionChanged(isSelectMode, mail);

        // The counter resets to 0 on every mode change, in either direction.
        selectSize.setText(getString(com.belrebex.base.R.string.mail_select_size, 0));
        if (isSelectMode) {
            topBar.setVisibility(View.GONE);
            editBar.setVisibility(View.VISIBLE);
            editMenu.setVisibility(View.VISIBLE);

            if (currentFragment.isLoading()) {
                tvSetAllRead.setTextColor(getResources().getColor(R.color.c_dark));
                tvSetAllRead.setClickable(true);
            } else {
                tvSetAllRead.setTextColor(Color.parseColor("#8B8B8B"));
                tvSetAllRead.setClickable(false);
            }
        } else {
            // Leaving selection mode routes an empty map through updateSelection. This greys out
            // delete and set and drops the previous selection.
            updateSelection(new HashMap<String, MailMessage>());
            topBar.setVisibility(View.VISIBLE);
            editBar.setVisibility(View.GONE);
            editMenu.setVisibility(View.GONE);

            tvSelect.setText(getString(com.belrebex.base.R.string.select_all));
        }
    }

    public void updateSelection(HashMap<String, MailMessage> selectedMails) {
        tvSelect.setText(getString(currentFragment.isAllSelected() ? com.belrebex.base.R.string.mail_cancel_all_select : com.belrebex.base.R.string.select_all));
        selectSize.setText(getString(com.belrebex.base.R.string.mail_select_size, selectedMails.size()));
        // This map is what delete and the action menu operate on. It is replaced, not merged, on
        // each call.
        this.selectedMails = selectedMails;
        if (selectedMails.size() > 0) {
            tvDel.setTextColor(Color.parseColor("#F52D1E"));
            tvDel.setClickable(true);

            tvSet.setTextColor(getResources().getColor(R.color.c_dark));
            tvSet.setClickable(true);
        } else {
            tvDel.setTextColor(Color.parseColor("#8B8B8B"));
            tvDel.setClickable(false);

            tvSet.setTextColor(getResources().getColor(R.color.c_gray4));
            tvSet.setClickable(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selection is cleared on the old fragment before currentFragment is reassigned. The new
        // page then gets the last loaded list, which is null if nothing has loaded yet.
        setSelectMode(false, null);
        selectedMails = new HashMap<>();
        currentFragment = pagerAdapter.getFragment(position);
        currentFragment.setMessages(pendingSelection);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onMessageProgress(MailMessage message) {
        currentFragment.addMessage(message);
    }

    @Override
    public void onActionComplete() {
        currentFragment.finishLoading();
    }

    @Override
    public void showMessages(List<MailMessage> messages) {
        // Cached so a tab selected later can be filled in onPageSelected.
        this.pendingSelection = messages;
        currentFragment.setMessages(messages);
    }

    private void showActionMenu() {
        actionDialog = new ListSelectDialog(this, new String[]{getString(R.string.mail_list_set_read), getString(R.string.mail_list_set_un_read),
                getString(R.string.mail_list_set_flag)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the three strings above.
                switch (position) {
                    case 0:
                        markSelectedRead();
                        break;
                    case 1:
                        markSelectedUnread();
                        break;
                    case 2:
                        flagSelected();
                        break;
                }
                // Runs after the marking loops have iterated selectedMails. Leaving selection mode
                // then replaces that map with an empty one.
                setSelectMode(false, null);
                actionDialog.dismiss();
            }
        });
        actionDialog.show();
    }

    private void markSelectedRead() {
        // Mails that already carry the flag are skipped, so only mails that change trigger a
        // controller call.
        for (MailMessage message : selectedMails.values())
            if (!message.isSet(Flag.SEEN)) markRead(message);
    }


    private void markSelectedUnread() {
        for (MailMessage message : selectedMails.values())
            if (message.isSet(Flag.SEEN)) markUnread(message);
    }

    private void flagSelected() {
        for (MailMessage message : selectedMails.values())
            if (!message.isSet(Flag.FLAGGED)) setMailFlag(message, Flag.FLAGGED);
    }

    @Override
    public void onMessagesSaved(List<MailMessage> messages) {
        currentFragment.addMessages(messages);
        setSelectMode(false, null);
    }

    @Override
    public void onMailError(Throwable error) {
        MailShareNavigator.showSendError(MailUtils.classifySendError(error), account.getEmail(), this);
        if (null != currentFragment) currentFragment.stopRefreshing();
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        currentFragment.updateSelectAll(unreadCount);
    }

    public void onEventMainThread(EventMail event) {

    }

    @Override
    public void onMessagesReloaded() {
        setSelectMode(false, null);
        if (null != currentFragment) currentFragment.resetAdapter();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    public void setMailFlag(MailMessage message, Flag flag) {
        controller.setFlag(account, message, folderName, flag);
    }

    public void markRead(MailMessage message) {
        controller.markAsRead(account, folderName, message.getUid());
        // The local SEEN flag is set after the controller call. A MessagingException is only
        // printed, not rethrown.
        try {
            message.setFlag(Flag.SEEN, true);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    public void markUnread(MailMessage message) {
        controller.markAsUnread(account, message, folderName);
        try {
            message.setFlag(Flag.SEEN, false);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    public void loadFolder() {
        controller.loadMessages(account, folderName);
    }

    public void refreshFolder(boolean manualSync) {
        // The current fragment is reloaded before the message action starts, so its results land
        // in a reset list.
        currentFragment.reload();
        controller.applyMessageAction(account, folderName, manualSync, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to every tab, not only the visible one.
        for (Fragment fragment : fragments) {
            invokeOnActivityResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * Serves the pre-built fragments from the list instead of creating new ones per position.
     */
    class MailListPagerAdapter extends FragmentStatePagerAdapter {
        public final int[] titleResIds = new int[]{
                R.string.mail_more_action_all,
                R.string.mail_more_action_unread,
                R.string.mail_more_action_have_attchment,
        };
        private Context context;
        private FragmentManager fragmentManager;
        private ArrayList<MailListFragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public MailListPagerAdapter(FragmentManager fm, Context context, ArrayList<MailListFragment> fragments) {
            super(fm);
            this.context = context;
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object != null) {
                // A fragment no longer in the list reports POSITION_NONE, so the pager removes it.
                // Otherwise its index in the list is returned.
                if (!fragments.contains(object)) {
                    return POSITION_NONE;
                }
                for (int i = 0; i < fragments.size(); i++) {
                    MailListFragment fragment = fragments.get(i);
                    if (fragment.equals(object))
                        return i;
                }
            }
            return POSITION_NONE;
        }

        public MailListFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range. It is a no-op while the count equals the number
            // of titles.
            return context.getString(titleResIds[(position) % titleResIds.length]);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so it must equal fragments.size(), or
            // getFragment throws for the extra positions.
            return titleResIds.length;
        }

    }
}
