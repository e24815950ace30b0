/*
 * Shows the mail list held by MailManager with selection always on, so the user can pick messages
 * and then delete them or change their read and flagged state in bulk. onCreate reads the account
 * and folder from the intent and binds a MailListAdapter over MailManager's message list. The
 * adapter reports each selection change through onSelectionChanged, which updates the counter and
 * enables or disables the delete and set buttons. Deleting removes the chosen messages locally and
 * in MailManager before passing them to MailListPresenter; the flag dialog sends each choice to
 * per-message presenter calls. Both actions end the activity.
 */
package com.belrebex.mail.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter.MailListListener;
import com.belrebex.mail.activity.list.MailListContract.MailListView;
import com.belrebex.mail.activity.list.MailListPresenter;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListEditActivity extends MailBaseActivity implements AppBaseActivity.ProgressDialogCallback,
        MailListListener, MailListView {

    @BindView(R.id.tv_select)
    TextView selectTextView;
    @BindView(R.id.msg_list)
    ListView msg_list;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_select_size)
    TextView tvSelectSize;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private MailListAdapter listAdapter;
    private MailManager mailManager;
    /**
     * The list returned by MailManager.getMessageList at start; delete() removes from it and
     * writes it back with setMessageList.
     */
    private List<MailMessage> messages;
    private MailListPresenter presenter;
    private String folderName;
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_edit_list);
        ButterKnife.bind(this);
        presenter = new MailListPresenter(this);
        mailManager = MailManager.getInstance();
        // Either extra may be missing; account and folderName then stay null and are passed as
        // null to the adapter and presenter.
        account = (Account) getIntent().getSerializableExtra("Account");
        folderName = getIntent().getStringExtra("FolderName");
        initList();
        // Set before any user action, so closing by back, cancel, delete or the flag dialog
        // returns RESULT_OK to the caller.
        setResult(RESULT_OK);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initList() {
        // The activity is passed twice, once as context and once as the MailListListener that
        // receives onSelectionChanged; the second argument is null.
        listAdapter = new MailListAdapter(this, null, this, account, folderName);
        // Selection mode is switched on before any data is set, so every row can be selected from
        // the start.
        listAdapter.enterSelectMode(true);
        msg_list.setAdapter(listAdapter);
        messages = mailManager.getMessageList();
        listAdapter.setMails(messages);

        // The counter starts at zero and both action buttons start unclickable; onSelectionChanged
        // updates all three when the user picks a message.
        tvSelectSize.setText(getString(com.belrebex.base.R.string.mail_select_size, 0));
        tvDel.setClickable(false);
        tvSet.setClickable(false);
    }

    /**
     * 重置编辑删除状态
     */
    private void resetEditState() {
        // Puts both action buttons back to the same color and unclickable state that the empty
        // branch of onSelectionChanged uses.
        listAdapter.clearSelection();

        tvDel.setTextColor(Color.parseColor("#8B8B8B"));
        tvDel.setClickable(false);
        tvSet.setTextColor(getResources().getColor(R.color.c_gray4));
        tvSet.setClickable(false);
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.tv_select)
    void selectAll() {
        // Toggles between all and none. If the selected count equals the row count, e.g. 5 of 5,
        // the selection is cleared; otherwise, e.g. 3 of 5, every row is selected. With no rows, 0
        // equals 0, so it clears.
        int selectSize = listAdapter == null ? 0 : listAdapter.getSelectedMails().size();
        if (listAdapter != null) {
            if (selectSize == listAdapter.getCount()) {
                //全选状态
                listAdapter.clearSelection();
                return;
            }
            listAdapter.selectAll();
        }
    }

    @OnClick(R.id.tv_del)
    void delete() {
        // The map's keys are chosen by the adapter; only its values, the message objects, are
        // collected for deletion.
        HashMap<String, MailMessage> selectMails = listAdapter.getSelectedMails();
        if (selectMails == null || selectMails.size() == 0) {
            return;
        }
        List<MailMessage> toDel = new ArrayList<>();
        for (String selectKey : selectMails.keySet()) {
            toDel.add(selectMails.get(selectKey));
        }
        // removeAll matches by equals, so only list entries equal to the selected MailMessage
        // objects are removed.
        messages.removeAll(toDel);
        // Writes the shortened list back, so later readers of getMessageList get it without the
        // removed messages.
        mailManager.setMessageList(messages);
        listAdapter.setMails(messages);
        resetEditState();
        // finish() only schedules the close, so deleteMessages below still runs and passes the
        // removed messages to the presenter.
        finish();
        deleteMessages(toDel);
    }

    @OnClick(R.id.tv_set)
    void setMsgFlag() {
        HashMap<String, MailMessage> selectMails = listAdapter.getSelectedMails();
        // Returns early on an empty selection, even though the button is also made unclickable in
        // that state.
        if (selectMails == null || selectMails.size() == 0) {
            return;
        }
        showFlagDialog();
    }

    /**
     * 批量设置状态
     */
    ListSelectDialog flagDialog;

    private void showFlagDialog() {
        // Dialog positions 0, 1 and 2 match the three strings in this order, so reordering the
        // array means reordering the switch cases.
        flagDialog = new ListSelectDialog(this, new String[] {
                getString(R.string.mail_list_set_read), getString(R.string.mail_list_set_un_read),
                getString(R.string.mail_list_set_flag) }, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                        case 0:
                            markAllRead();
                            break;
                        case 1:
                            markAllUnread();
                            break;
                        case 2:
                            flagAll();
                            break;
                        default:
                            break;
                        }
                        // Runs for any position, including unknown ones. It clears the selection
                        // only after the bulk helper has iterated getSelectedMails; the reverse
                        // order would make the helper see an empty map.
                        resetEditState();
                        finish();
                        flagDialog.dismiss();
                    }
                });
        flagDialog.show();
    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> selectMails) {
        // When every row is selected the label becomes cancel-all-select, matching selectAll,
        // whose next tap clears the selection.
        selectTextView.setText(selectMails.size() == listAdapter.getCount()
                ? com.belrebex.base.R.string.mail_cancel_all_select
                : com.belrebex.base.R.string.select_all);
        tvSelectSize.setText(getString(com.belrebex.base.R.string.mail_select_size,
                listAdapter == null ? 0 : listAdapter.getSelectedMails().size()));
        // Any non-empty selection enables both buttons. An empty one restores the state that
        // resetEditState sets.
        if (listAdapter.getSelectedMails().size() > 0) {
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

    /**
     * The callbacks from here to onMessagesSaved have empty bodies, so presenter results, errors
     * and loading states change nothing on this screen.
     */
    @Override
    public void onTopMenuClick() {

    }

    @Override
    public void onItemClick2(MailMessage item) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showMessages(List<MailMessage> mails) {

    }

    @Override
    public void onActionComplete() {

    }

    @Override
    public void onMessagesReloaded() {

    }

    @Override
    public void onMessagesSaved(List<MailMessage> mails) {

    }

    /**
     * Only forwards to the presenter; unlike the read and unread helpers, it does not change the
     * local message's flags.
     */
    public void flagMessage(final MailMessage message, final Flag flag) {
        presenter.setFlag(account, message, folderName, flag);
    }

    public void deleteMessages(final List<MailMessage> messages) {
        presenter.deleteMessages(messages);
    }

    public void markMessageRead(final MailMessage message) {
        // The presenter gets the UID, and SEEN is also set on the local object so later isSet
        // checks agree at once. A MessagingException from the local update is printed and
        // otherwise ignored.
        presenter.markAsRead(account, folderName, message.getUid());
        try {
            message.setFlag(Flag.SEEN, true);
        } catch (MessagingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void markMessageUnread(final MailMessage message) {
        // Same pattern as markMessageRead, but the presenter receives the whole message, and SEEN
        // is cleared.
        presenter.markAsUnread(account, message, folderName);
        try {
            message.setFlag(Flag.SEEN, false);
        } catch (MessagingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onCancelled2() {

    }

    @Override
    public void onItemLongPress(MailMessage message, View... views) {

    }

    @Override
    public void onMessageProgress(MailMessage mailMessage) {

    }

    /**
     * Skips messages that already have SEEN, so only real changes reach the presenter. For
     * example, 3 selected with 1 already read gives 2 calls.
     */
    private void markAllRead() {
        for (MailMessage mail : listAdapter.getSelectedMails().values()) {
            if (!mail.isSet(Flag.SEEN)) {
                markMessageRead(mail);
            }
        }
    }

    /**
     * Mirror of markAllRead: only messages that currently have SEEN are sent.
     */
    private void markAllUnread() {
        for (MailMessage mail : listAdapter.getSelectedMails().values()) {
            if (mail.isSet(Flag.SEEN)) {
                markMessageUnread(mail);
            }
        }
    }

    /**
     * Flags only messages not already FLAGGED; there is no bulk path to remove the flag.
     */
    private void flagAll() {
        for (MailMessage mail : listAdapter.getSelectedMails().values()) {
            if (!mail.isSet(Flag.FLAGGED)) {
                flagMessage(mail, Flag.FLAGGED);
            }
        }
    }

}
