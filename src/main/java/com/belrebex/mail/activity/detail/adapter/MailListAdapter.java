/*
 * Backs a mail list where each row shows sender or recipients, subject, preview, time and status
 * icons, and where the first row can carry a top menu and the last row a load-more footer. A
 * shared selection map keyed by message uid is filled by select-all, long press and taps in select
 * mode, and each change is reported through MailListListener.onSelectionChanged. Callers replace
 * or edit the backing list through setMails, the remove methods and the flag setters, which end
 * with notifyDataSetChanged so rows rebind. The display mode set by setMailsWithSearch decides
 * which texts are passed to CoreHelper.setBrandText together with the search keyword.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邮件列表适配器
 */
public class MailListAdapter extends BaseListAdapter<MailMessage> {

    /**
     * 是否是选择状态
     */
    private boolean selectMode = false;
    //是否开启加载更多
    private boolean loadMoreEnabled = true;
    private boolean markReadOnOpen = true;
    /**
     * 搜索的关键词
     */
    private String searchKeyword = "";
    /**
     * 显示模式
     */
    private int displayMode = -1;
    /**
     * 是否刷新
     */
    private boolean loadingMore = false;
    /**
     * 是否显示顶部模块
     */
    private boolean showTopMenu = true;
    /**
     * 选中的邮件
     */
    private HashMap<String, MailMessage> selectedMails = new HashMap<>();

    /**
     * May be null; every call into it is guarded by a null check.
     */
    private MailListAdapter.MailListListener listener;
    /**
     * May be null; the drafts-folder checks then treat the current folder as not being drafts.
     */
    private Account account;
    //文件夹名称
    private String folderName;
    //页面类型
    private int pageType;


    /**
     * Callbacks into the hosting screen; onSelectionChanged is always handed the adapter's live
     * selection map, not a copy.
     */
    public interface MailListListener {

        void onTopMenuClick();

        void onItemLongPress(MailMessage mail, View... views);

        void onItemClick2(MailMessage mail);

        void onSelectionChanged(HashMap<String, MailMessage> selectedMails);
    }

    /**
     * Uses page type 1, the only type for which the last row may show the load-more footer.
     */
    public MailListAdapter(Context context, List<MailMessage> list, MailListAdapter.MailListListener listener, Account account, String mName) {
        super(context, list);
        this.listener = listener;
        this.account = account;
        this.folderName = mName;
        this.pageType = 1;
    }

    public MailListAdapter(Context context, List<MailMessage> list, MailListAdapter.MailListListener listener,
                           Account account, String mName, int pageType) {
        super(context, list);
        this.listener = listener;
        this.account = account;
        this.folderName = mName;
        this.pageType = pageType;
    }

    public HashMap<String, MailMessage> getSelectedMails() {
        return selectedMails;
    }

    /**
     * Replaces the map rather than clearing it, so a map obtained earlier from getSelectedMails or
     * a callback keeps its old entries.
     */
    public void clearSelection() {
        selectedMails = new HashMap<>();
        if (listener != null) {
            listener.onSelectionChanged(selectedMails);
        }
        notifyDataSetChanged();
    }

    /**
     * The selection is reset first; on a null or empty list the method returns before notifying
     * the listener or refreshing. Mails sharing a uid collapse into one entry, the later one
     * winning.
     */
    public void selectAll() {
        selectedMails = new HashMap<>();
        if (mList == null || mList.size() == 0) return;
        for (int i = 0; i < mList.size(); i++) {
            selectedMails.put(mList.get(i).getUid(), mList.get(i));
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedMails);
        }
        notifyDataSetChanged();
    }

    public void setShowTopMenu(boolean showTopMenu) {
        this.showTopMenu = showTopMenu;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void enterSelectMode(boolean enabled) {
        setSelectMode(enabled, null);
    }

    /**
     * Entering select mode starts a fresh selection holding at most the given mail; leaving it
     * keeps the map unchanged, while the refresh hides the checkboxes.
     */
    public void setSelectMode(boolean enabled, MailMessage defaultSelectedModel) {
        selectMode = enabled;
        if (selectMode) {
            selectedMails = new HashMap<>();
            if (defaultSelectedModel != null) {
                selectedMails.put(defaultSelectedModel.getUid(), defaultSelectedModel);
            }
        }
        notifyDataSetChanged();
    }

    public void setMarkReadOnOpen(boolean markReadOnOpen) {
        this.markReadOnOpen = markReadOnOpen;
    }

    /**
     * Copies the given mails into a new list, so later changes to the caller's list do not reach
     * the adapter; null or empty input gives an empty list. When MailUtils reports folder type 1
     * for this folder and the list is not empty, MailManager.onInboxShown is called.
     */
    public void setMails(List<MailMessage> mails) {
        mList = new ArrayList<>();
        if (mails != null && mails.size() > 0) {
            mList.addAll(mails);
        }

        if (1 == MailUtils.getFolderType(folderName) && mList.size() > 0) {
            MailManager.getInstance().onInboxShown();
        }

        notifyDataSetChanged();
    }


    /**
     * 获取邮件
     */

    public List<MailMessage> getMails() {
        return mList;
    }

    /**
     * removeAll matches entries by the mails' equals method.
     */
    public void removeMails(List<MailMessage> mails) {
        mList.removeAll(mails);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first mail whose uid equals the given one and returns it, or null when none
     * matches or the list is empty; a non-empty list is refreshed whether or not a match was
     * found.
     */
    public MailMessage removeMailByUid(String uid) {
        if (getCount() == 0) {
            return null;
        } else {
            MailMessage mail = null;
            for (int i = 0; i < mList.size(); i++) {
                MailMessage message = mList.get(i);
                if (message.getUid().equals(uid)) {
                    mail = mList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
            return mail;
        }
    }

    /**
     * The keyword and mode are stored before setMails so the refresh it triggers binds rows with
     * them.
     */
    public void setMailsWithSearch(List<MailMessage> mails, String keyword, int displayMode) {
        this.searchKeyword = keyword;
        this.displayMode = displayMode;
        setMails(mails);
    }

    /**
     * Changes SEEN on the first matching mail only; a MessagingException is printed and the loop
     * still stops, and the list is refreshed even when nothing matched.
     */
    public void setSeenByUid(String uid, boolean seen) {
        if (mList == null) return;

        for (int i = 0; i < mList.size(); i++) {
            MailMessage message = mList.get(i);
            if (message.getUid().equals(uid)) {
                try {
                    message.setFlag(Flag.SEEN, seen);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like setSeenByUid but for FLAGGED, which getView shows as a star beside the sender
     * outside the drafts folder.
     */
    public void setFlaggedByUid(String uid, boolean flag) {
        for (int i = 0; i < mList.size(); i++) {
            MailMessage message = mList.get(i);
            if (message.getUid().equals(uid)) {
                try {
                    message.setFlag(Flag.FLAGGED, flag);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A failure on one mail is printed and the loop moves on to the next.
     */
    public void markAllSeen() {
        for (int i = 0; i < mList.size(); i++) {
            MailMessage message = mList.get(i);
            try {
                message.setFlag(Flag.SEEN, true);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Read by getView for the last row: with load-more enabled, the footer is visible only while
     * this is true.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        this.notifyDataSetChanged();
    }

    public boolean getLoadingMore() {
        return loadingMore;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MailMessage mail = mList.get(position);
        View row;
        if (convertView == null) {
            row = View.inflate(mContext, R.layout.mail_message_list_item, null);
        } else {
            row = convertView;
        }
        final TextView fromName = ViewFinder.get(row, R.id.tv_from_name);
        TextView time = ViewFinder.get(row, R.id.tv_time);
        TextView title = ViewFinder.get(row, com.belrebex.base.R.id.tv_title);
        TextView content = ViewFinder.get(row, R.id.tv_content);
        final ImageView redDot = ViewFinder.get(row, R.id.red_dot);
        ImageView forward = ViewFinder.get(row, R.id.mail_forward);
        FontIcon attachment = ViewFinder.get(row, com.belrebex.base.R.id.attachment_icon);
        final LinearLayout topMenu = (LinearLayout) ViewFinder.get(row, R.id.top_menu);
        FontIcon filter = ViewFinder.get(row, R.id.action_search_icon);
        TextView filterText = ViewFinder.get(row, com.belrebex.base.R.id.action_search);

        // Only the first row carries the top menu. In select mode its click listener is removed
        // and its icon and label use c_gray3; otherwise they use c_gray4 and a tap calls
        // onTopMenuClick.
        if (position == 0 && showTopMenu) {
            topMenu.setVisibility(View.VISIBLE);
            if (selectMode) {
                topMenu.setOnClickListener(null);
                filter.setTextColor(mContext.getResources().getColor(R.color.c_gray3));
                filterText.setTextColor(mContext.getResources().getColor(R.color.c_gray3));
                topMenu.setBackground(DrawableUtils.createResRoundDrawable(mContext, DensityUtils.dip2px(mContext, 2), R.color.c_gray1, -1, -1));
            } else {
                filter.setTextColor(mContext.getResources().getColor(R.color.c_gray4));
                filterText.setTextColor(mContext.getResources().getColor(R.color.c_gray4));
                topMenu.setBackground(DrawableUtils.createResRoundDrawable(mContext, DensityUtils.dip2px(mContext, 2), R.color.c_gray1, -1, -1));
                topMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTopMenuClick();
                        }
                    }
                });
            }
        } else {
            topMenu.setVisibility(View.GONE);
        }

        final CheckBox checkBox = ViewFinder.get(row, R.id.item_cb);
        // A row counts as checked when its mail's uid is a key of the selection map.
        checkBox.setChecked(getSelectedMails().get(mail.getUid()) != null);

        ProgressBar progressBar = ViewFinder.get(row, com.belrebex.base.R.id.progressBar);
        RelativeLayout loadMoreLayout = ViewFinder.get(row, R.id.load_more_layout);
        LinearLayout itemLayout = ViewFinder.get(row, R.id.item_layout);

        //最后一项加载更多
        if (!selectMode && position == getCount() - 1 && pageType == 1
                && !mContext.getString(com.belrebex.base.R.string.mail_flag_box).equals(folderName)) {
            //判断是否开启加载更多功能
            if (loadMoreEnabled) {
                // Net effect of these checks: the footer is visible only on the last row, outside
                // select mode, with page type 1, in a folder whose name differs from the
                // mail_flag_box string, with load-more enabled and loadingMore true; every other
                // path hides it.
                loadMoreLayout.setVisibility(View.VISIBLE);
                //判断是否处于刷新状态
                if (loadingMore) {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    loadMoreLayout.setVisibility(View.GONE);
                }
            } else {
                loadMoreLayout.setVisibility(View.GONE);
            }
        } else {
            loadMoreLayout.setVisibility(View.GONE);
        }

        // In select mode a tap toggles the checkbox and the map entry together and reports the new
        // selection; otherwise it hides the unread dot and unbolds the sender at once, before
        // onItemClick2 runs, so the row looks read without waiting for a refresh.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectMode()) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        selectedMails.remove(mail.getUid());
                    } else {
                        checkBox.setChecked(true);
                        selectedMails.put(mail.getUid(), mail);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(selectedMails);
                    }
                } else {
                    redDot.setVisibility(View.GONE);
                    fromName.getPaint().setFakeBoldText(false);
                    if (listener != null) {
                        listener.onItemClick2(mail);
                    }
                }
            }
        });

        // Outside select mode a long press checks this row, adds its mail to the selection and
        // passes the dot and sender views to onItemLongPress; in select mode nothing changes.
        // Returning true consumes the press, so the tap handler is not also run.
        itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isSelectMode()) {
                    checkBox.setChecked(true);
                    selectedMails.put(mail.getUid(), mail);
                    if (listener != null) {
                        listener.onItemLongPress(mail, redDot, fromName);
                        listener.onSelectionChanged(selectedMails);
                    }
                }
                return true;
            }
        });

        String fromNameStr = resolveSender(mail);

        bindItemText(displayMode, fromNameStr, mail, fromName, title, content);

        time.setText(DateFormatter.formatSmartTime(mail.getSentDate().getTime()));

        // A seen mail hides the dot and unbolds the sender. An unseen mail shows both unless the
        // folder is the account's drafts folder, where neither branch runs and those views keep
        // their earlier state.
        if (mail.isSet(Flag.SEEN)) {
            redDot.setVisibility(View.GONE);
            fromName.getPaint().setFakeBoldText(false);
        } else if (account == null || account.getDraftsFolderName() == null ||
                !account.getDraftsFolderName().equals(folderName)) {
            redDot.setVisibility(View.VISIBLE);
            fromName.getPaint().setFakeBoldText(true);
        }

        if (mail.hasAttachments()) {
            attachment.setVisibility(View.VISIBLE);
        } else {
            attachment.setVisibility(View.GONE);
        }

        if (mail.isSet(Flag.ANSWERED) || mail.isSet(Flag.FORWARDED)) {
            forward.setVisibility(View.VISIBLE);
        } else {
            forward.setVisibility(View.GONE);
        }

        // The star is drawn to the right of the sender only for flagged mail outside the drafts
        // folder; drafts and unflagged mail clear the compound drawables.
        if (mail.isSet(Flag.FLAGGED)) {
            if (account != null && account.getDraftsFolderName() != null
                    && account.getDraftsFolderName().equals(folderName)) {
                fromName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                fromName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().
                        getDrawable(com.belrebex.base.R.drawable.list_star), null);
            }
        } else {
            fromName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (selectMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        return row;
    }

    /**
     * Stops at the first mail without SEEN; an empty list gives false.
     */
    public boolean hasUnread() {
        for (MailMessage mail : mList) {
            if (!mail.isSet(Flag.SEEN)) return true;
        }
        return false;
    }

    /**
     * 设置文字部分
     */
    private void bindItemText(int displayMode, String fromNameStr, MailMessage mail, TextView fromName, TextView subject, TextView content) {
        // Modes 1 and 2 pass the sender text with the keyword to setBrandText, mode 3 the subject,
        // mode 4 all three fields; any other value, including the initial -1, sets plain text. An
        // empty sender, subject or preview falls back to the mail_no_to_user, mail_no_subject or
        // mail_no_content string.
        switch (displayMode) {
            case 1:
            case 2:
                CoreHelper.setBrandText(fromName, TextUtils.isEmpty(fromNameStr) ? mContext.getString(com.belrebex.base.R.string.mail_no_to_user) : fromNameStr, searchKeyword);
                subject.setText(TextUtils.isEmpty(mail.getSubject()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_subject) : mail.getSubject());
                content.setText(TextUtils.isEmpty(mail.getPreview()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_content) : mail.getPreview());
                break;
            case 3:
                fromName.setText(TextUtils.isEmpty(fromNameStr) ? mContext.getString(com.belrebex.base.R.string.mail_no_to_user) : fromNameStr);
                CoreHelper.setBrandText(subject, TextUtils.isEmpty(mail.getSubject()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_subject) : mail.getSubject(), searchKeyword);
                content.setText(TextUtils.isEmpty(mail.getPreview()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_content) : mail.getPreview());
                break;
            case 4:
                CoreHelper.setBrandText(fromName, TextUtils.isEmpty(fromNameStr) ? mContext.getString(com.belrebex.base.R.string.mail_no_to_user) : fromNameStr, searchKeyword);
                CoreHelper.setBrandText(subject, TextUtils.isEmpty(mail.getSubject()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_subject) : mail.getSubject(), searchKeyword);
                CoreHelper.setBrandText(content, TextUtils.isEmpty(mail.getPreview()) ?
                        mContext.getString(com.belrebex.base.R.string.mail_no_content) : mail.getPreview(), searchKeyword);
                break;
            default:
                fromName.setText(TextUtils.isEmpty(fromNameStr) ? mContext.getString(com.belrebex.base.R.string.mail_no_to_user) : fromNameStr);
                subject.setText(TextUtils.isEmpty(mail.getSubject()) ? mContext.getString(com.belrebex.base.R.string.mail_no_subject) : mail.getSubject());
                content.setText(TextUtils.isEmpty(mail.getPreview()) ? mContext.getString(com.belrebex.base.R.string.mail_no_content) : mail.getPreview());
                break;
        }
    }

    /**
     * 设置发件人
     */
    private String resolveSender(MailMessage mail) {
        // In the drafts or sent folder the row names the recipients instead of the sender. Both
        // checks need a non-null drafts folder name, so when it is null even the sent folder shows
        // the sender.
        String fromStr;
        if (folderName != null && account != null && account.getDraftsFolderName() != null
                && (folderName.equals(account.getDraftsFolderName()) || folderName.equals(account.getSentFolderName()))) {
            fromStr = MailUtils.getRecipientsString(mail);
        } else {
            fromStr = MailUtils.getSenderName(mail);
        }
        return fromStr;
    }
}
