/*
 * Lets the user pick members from a list of users handed in through the intent, then uses the
 * picks for one of three follow-ups chosen by the "type" extra: a team reminder (1), a phone
 * meeting (2) or a chat (3). onCreate loads the current user first, reads the extras, builds the
 * views, and then seeds the selection, in that order. The selectedUsers map, keyed by uid, is
 * shared with the list adapter. The list rows, the select-all checkbox and the "count/max" confirm
 * label are all redrawn from that map after each change. The current user is put into the
 * selection when it is seeded and cannot be toggled off by tapping its row.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.happly.link.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.activity.detail.adapter.MemberSelectAdapter;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.core.db.DbManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single-screen picker; the type extra decides both the limits used and where the confirm button
 * leads.
 */
public class MailSelectMemberActivity extends SwipeBackActivity implements
        AdapterView.OnItemClickListener {

    private LinearLayout addPeopleLayout;
    private TextView     completeView;
    private View         checkboxLayout;
    private CheckBox     checkBox;
    private ListView     listView;
    private String subject;

    /**
     * Draws displayedUsers and reads selectedUsers to show check marks, so each change to either
     * must be followed by notifyDataSetChanged.
     */
    private MemberSelectAdapter adapter;
    private UserVo              currentUser;
    private long                currentUid;
    /**
     * 1 = team reminder, 2 = phone meeting, 3 = chat; any other value leaves the title unset and
     * makes confirm do nothing.
     */
    private int selectType;
    /**
     * Shown as the denominator of the confirm label, but only enforced when tapping rows in type
     * 2.
     */
    private int maxCount;

    /**
     * Backing list of the adapter; rows are appended in addInitialUsers, never removed here.
     */
    private List<UserVo>         displayedUsers  = new ArrayList<>();
    /**
     * Every user ever handed in, in arrival order; used to decide whether select-all is ticked and
     * to restore the current user after clearing.
     */
    private List<UserVo>         initialUsers    = new ArrayList<>();
    /**
     * Keyed by uid, so putting the same user twice keeps one entry and the count shown stays per
     * distinct user.
     */
    private Map<Long, UserVo>    selectedUsers   = new HashMap<>();

    /**
     * The list is cast to Serializable to travel as an extra, so it must be a serializable List
     * implementation such as ArrayList. The caller gets control back through requestCode.
     */
    public static void start(Activity context, List<UserVo> userVos, int type, String subject, int requestCode) {
        Intent intent = new Intent(context, MailSelectMemberActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        intent.putExtra("users", (Serializable) userVos);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.select_member_for_mail);
        ButterKnife.bind(this);
        initBack();

        // Must run before initSelection, because addInitialUsers seeds the selection with
        // currentUid and currentUser.
        loadCurrentUser();

        selectType = getIntent().getIntExtra("type", 0);
        subject = getIntent().getStringExtra("subject");
        // For example, type 2 gives "…/20" on the confirm label, while types 1 and 3 give "…/500".
        maxCount = selectType == 2 ? 20 : 500;
        initViews();
        initSelection();
    }

    private void loadCurrentUser() {
        // The login uid becomes a long so it matches the map keys and UserVo.uid comparisons used
        // throughout.
        currentUid = Long.valueOf(LoginDataManager.getInstance().getUid());
        currentUser = DbManager.getInstance().getContactManager().getUserByUid(currentUid);
    }

    @BindView(R.id.title)
    TextView title;

    private void initViews() {
        addPeopleLayout = (LinearLayout) findViewById(com.belrebex.uban.R.id.add_people_layout);
        // Opens the full contact picker with settings that depend on the type, pre-filled with the
        // current picks, and then closes this screen.
        addPeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectMode = 0;
                int maxSelectCount = 0;
                int selectSource = 0;
                int subMode = 0;
                String deptName = "";
                // Each case also retitles the screen; type 2 takes its source from the current
                // phone-call mode, and type 1 passes the mail subject as the department name.
                switch (selectType) {
                    case 1://多项任务
                        title.setText(com.belrebex.base.R.string.select_task);
                        subMode = 0;
                        maxSelectCount = 500;
                        selectSource = 177;
                        selectMode = 9;
                        deptName = subject;
                        break;
                    case 2:
                        title.setText(com.belrebex.base.R.string.select_meeting);
                        selectMode = 8;
                        subMode = 2;
                        maxSelectCount = 20;
                        selectSource = PhoneMeetingUtils.getPhoneCallMode();
                        deptName = "";
                        break;
                    case 3:
                        title.setText(com.belrebex.base.R.string.select_chat_group);
                        selectMode = 1;
                        subMode = 0;
                        maxSelectCount = 1000;
                        selectSource = 113;//群聊
                        deptName = "";
                        break;
                    default:
                        break;
                }
                // The current user is left out so the picker only receives the other chosen
                // people.
                ArrayList<UserVo> selectedUserList = new ArrayList<UserVo>();
                for (UserVo vo : selectedUsers.values()) {
                    if (vo.uid != currentUid) {
                        selectedUserList.add(vo);
                    }
                }
                SelectPersonActivity.startMailActivity(
                        MailSelectMemberActivity.this, selectMode, subMode, maxSelectCount, 2, selectSource, selectedUserList, 1, deptName);
                // Closes this picker right after launching the contact picker.
                finish();
            }
        });
        completeView = (TextView) findViewById(com.belrebex.uban.R.id.complete);
        checkboxLayout = findViewById(com.belrebex.uban.R.id.checkbox_layout);
        checkBox = (CheckBox) findViewById(com.belrebex.base.R.id.check_box);
        if (selectType == 1) {
            checkBox.setText(getString(com.belrebex.base.R.string.all_member2));
        }
        // Ticking adds every displayed user, with no limit check. Unticking empties the selection
        // but keeps the current user if it was among the users handed in.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    for (UserVo vo : displayedUsers) {
                        selectedUsers.put(vo.uid, vo);
                    }
                } else {
                    selectedUsers.clear();
                    reselectCurrentUser();
                }
                updateConfirmButton();
                adapter.notifyDataSetChanged();
            }
        });

        listView = (ListView) findViewById(android.R.id.list);
        // displayedUsers is still empty here; it is filled later by addInitialUsers, which then
        // refreshes the adapter.
        adapter = new MemberSelectAdapter(this, displayedUsers, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Same titles the add-people button sets; the default case leaves the title as laid out.
        switch (selectType){
            case 1:
                title.setText(com.belrebex.base.R.string.select_task);
                break;
            case 2:
                title.setText(com.belrebex.base.R.string.select_meeting);
                break;
            case 3:
                title.setText(com.belrebex.base.R.string.select_chat_group);
                break;
        }
    }

    /**
     * Hands the shared map to the adapter before any users are added, so later puts show up once
     * the adapter is notified.
     */
    private void initSelection() {
        adapter.setSelectedUsers(selectedUsers);
        completeView.setVisibility(View.VISIBLE);
        // The activity itself handles the click and routes the complete id to onConfirm.
        completeView.setOnClickListener(this);
        updateConfirmButton();
        // Select-all is offered for reminders and chats; for phone meetings it is hidden here and
        // may be shown again in addInitialUsers.
        if (selectType == 3  || selectType == 1) {
            checkboxLayout.setVisibility(View.VISIBLE);
        }else{
            checkboxLayout.setVisibility(View.GONE);
        }
        List<UserVo> users = (List<UserVo>) getIntent().getSerializableExtra("users");
        addInitialUsers(users);
    }

    /**
     * Also used for picker results, so it appends to the lists rather than replacing them.
     */
    private void addInitialUsers(List<UserVo> users) {
        // Seeds the current user first; if it also appears in the list, the uid key keeps one
        // entry.
        selectedUsers.put(currentUid, currentUser);
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {

                // Phone meetings preselect only the first 19 entries, so that together with the
                // current user the count stays within 20. For example, 25 users passed in gives
                // indices 0–18 selected, plus self, for 20 in total.
                if (selectType == 2) {
                    if (i < 19) {
                        selectedUsers.put(users.get(i).uid,users.get(i));
                    }
                } else {
                    selectedUsers.put(users.get(i).uid, users.get(i));
                }

                // Every user is listed, even those that were not preselected.
                displayedUsers.add(users.get(i));
                initialUsers.add(users.get(i));
            }
            // For meetings, select-all appears only when at most 20 users were passed in.
            if (users.size() <= 20 && selectType == 2) {
                checkboxLayout.setVisibility(View.VISIBLE);
            }
            // The box is ticked whenever a list is given, even if the phone-meeting cap left some
            // users unselected.
            checkBox.setChecked(true);
            updateConfirmButton();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current user's row is ignored, so self stays selected.
        UserVo vo = displayedUsers.get(position);
        if (vo.uid == currentUid)
            return;
        long uid = Long.valueOf(vo.uid);

        // Unselecting anyone unticks select-all.
        if (selectedUsers.containsKey(uid)) {
            checkBox.setChecked(false);
            selectedUsers.remove(uid);
        } else {
            // Only phone meetings enforce the cap. With maxCount 20 and 20 entries already present
            // (self included), the add is refused with a toast.
            if (selectType == 2 && selectedUsers.size() >= maxCount) {
                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.phone_select_error));
                return;
            }
            selectedUsers.put(uid, vo);
        }
        // Select-all is ticked again when every user initially passed in is selected.
        if (allInitialUsersSelected()) {
            checkBox.setChecked(true);
        }
        updateConfirmButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the label text by concatenation, e.g. a "confirm" string followed by "3/20". The
     * button is disabled only when at most one entry exists and that entry is the current user; an
     * empty map leaves it enabled.
     */
    private void updateConfirmButton() {
        int count = selectedUsers.size();
        completeView.setText(getString(com.belrebex.base.R.string.confirm) + count + "/" + maxCount);
        boolean hasSelectedSelf = selectedUsers.get(currentUid) != null;
        if (count <= 1) {
            if (hasSelectedSelf) {
                completeView.setEnabled(false);
                return;
            }
        }
        completeView.setEnabled(true);
    }

    /**
     * Restores self only if the current user was among the users handed in; otherwise the
     * selection stays empty.
     */
    private void reselectCurrentUser() {
        for (UserVo vo : initialUsers) {
            if (vo.uid == currentUid) {
                selectedUsers.put(vo.uid, vo);
                break;
            }
        }
    }

    /**
     * Returns true for an empty initialUsers list, so in that case any row tap re-ticks
     * select-all.
     */
    private boolean allInitialUsersSelected() {
        for (UserVo vo : initialUsers) {
            if (!selectedUsers.containsKey(vo.uid)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle its own ids before the complete button is checked.
        super.onClick(v);
        switch (v.getId()) {
            case com.belrebex.uban.R.id.complete:
                onConfirm();
                break;
        }
    }

    private void onConfirm() {
        switch (selectType) {
            case 2:
                // Meetings receive every selected user, the current user included.
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    List<UserVo> userVoList = new ArrayList<>();
                    for (UserVo userVo : selectedUsers.values()) {
                        userVoList.add(userVo);
                    }
                    startPhoneSelect(userVoList);
                }
                break;
            case 3:
                startChat();
                break;
            case 1:
                Intent intent = new Intent();
                // The isAll flag reflects the checkbox at the moment of confirming.
                if (checkBox.isChecked()){
                    intent.putExtra("isAll",true);
                }
                ArrayList<UserVo> selectedUserList = new ArrayList<UserVo>();
                for (UserVo vo : selectedUsers.values()) {
                    if (vo.uid != currentUid) {
                        selectedUserList.add(vo);
                    }
                }
                // Builds a reminder whose content is the subject, or a "no subject" string when it
                // is empty, and whose members are the picks without self.
                TeamRemindVo remindVo = new TeamRemindVo();
                remindVo.setContent(TextUtils.isEmpty(subject)?getString(com.belrebex.base.R.string.mail_no_subject):subject);
                remindVo.setFromSource(1);
                remindVo.setMembersFromUserVo(selectedUserList);
                remindVo.setFromSource(1);
                MailMessage message = (MailMessage) getIntent().getSerializableExtra("message");
                String folderName = getIntent().getStringExtra("folderName");
                // A mail reference is attached as serialized extra data only when the launching
                // intent carries both a message and a folder name.
                if(message != null && !TextUtils.isEmpty(folderName)){
                    ScheduleAttach scheduleAttach = new ScheduleAttach(message.getSubject(),message.getAccount().getEmail()
                    ,message.getUid(),folderName);
                    remindVo.setExtra(DensityUtils.serialize(scheduleAttach));
                }
                CreateOrEditTeamRemindActivity.launch(this,remindVo);
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order (network, at least one person, at most 20, no meeting already
     * floating); the first one that fails picks the toast. For example, 21 users with network
     * shows the person-limit toast, and this screen stays open.
     */
    private void startPhoneSelect(List<UserVo> selectedUsers) {
        int selectCount = selectedUsers.size();
        String toastStr = "";
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastStr = getString(com.belrebex.uban.R.string.no_network);
        } else if (selectCount <= 0) {
            toastStr = getString(com.belrebex.base.R.string.umeet_at_least_need_on_persion);
        } else if (selectCount > 20) {
            toastStr = getString(com.belrebex.base.R.string.umeet_person_title);
        } else if (FloatService.isRunning(this)) {
            toastStr = getString(com.belrebex.base.R.string.in_meeting_tips);
        } else {
            ArrayList<PhoneMemberVo> userList = new ArrayList<PhoneMemberVo>();
            for (UserVo user : selectedUsers) {
                PhoneMemberVo vo = new PhoneMemberVo(user);
                userList.add(vo);
            }
            PhoneSelectActivity.startWithMembers(this, userList);
            finish();
        }
        if (!TextUtils.isEmpty(toastStr)) {
            showToast(toastStr);
        }
    }

    /**
     * Copies the map values into a list; HashMap order means the group member order is
     * unspecified.
     */
    private ArrayList<UserVo> getSelectedUsers() {
        ArrayList<UserVo> list = new ArrayList<UserVo>();
        Iterator<Map.Entry<Long, UserVo>> it = this.selectedUsers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, UserVo> item = (Map.Entry<Long, UserVo>) it.next();
            list.add(item.getValue());
        }
        return list;
    }

    /**
     * Static slot for the mail being shared; it is handed to ChatDetailActivity before a chat
     * starts and cleared in onDestroy.
     */
    public static MailShareVO shareVO;

    /**
     * Validates the name, trims it, and creates a group with all selected users, self included,
     * behind a progress dialog that both callbacks hide.
     */
    private void createNamedGroup(final String name) {
        if (!DensityUtils.isValidName(name)) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.name_error));
            return;
        }
        final String groupName = name.trim();
        showProgressDialog();
        ManagerRegistry.getInstance().getImManager().createGroupWithUsers(getSelectedUsers(), groupName, 0, new SafeCallback<String>(this) {
            @Override
            public void onDataSuccess(String groupCid) {
                onGroupCreated(groupCid);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {
                super.onException(errorCode, errorMessage);
                hideProgressDialog();
            }
        });
    }

    /**
     * Opens the new group chat with the shared mail attached, then closes the picker.
     */
    private void onGroupCreated(String cid) {
        hideProgressDialog();
        ChatDetailActivity.shareMail = shareVO;
        ChatDetailActivity.startChat(MailSelectMemberActivity.this, cid, 2);
        finish();
    }

    /**
     * One other person (alone, or alongside self) opens a one-to-one chat; anything larger creates
     * a group. For example, {self, A} chats with A, and {self, A, B} makes a group.
     */
    private void startChat() {
        if (selectedUsers.size() < 1)
            return;
        // Fallback title, replaced by the other user's name whenever the loop finds one.
        String chatName = getIntent().getStringExtra("name");
        if (selectedUsers.size() == 1 || (selectedUsers.size() == 2 && selectedUsers.get(currentUid) != null)) {
            long toUid = 0;
            Iterator<Map.Entry<Long, UserVo>> it = selectedUsers.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<Long, UserVo> item = (Map.Entry<Long, UserVo>) it.next();
                if (currentUid != Long.valueOf(item.getKey())) {
                    chatName = item.getValue().name;
                    toUid = item.getKey();
                }
            }
            String strUid = String.valueOf(toUid);

            // Stops when the only target found is the logged-in user.
            if (String.valueOf(toUid).equals(LoginDataManager.getInstance().getUid())) {
                return;
            }
            ChatDetailActivity.shareMail = shareVO;
            ChatDetailActivity.startChatWithName(this, strUid, chatName, 1);
        } else {
            // Default group name formatted from a string resource with the user id.
            String groupName = getString(com.belrebex.base.R.string.default_group, LoginDataManager.getInstance().getUserId());
            createNamedGroup(groupName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Request 100 returns the picker's users through ExtraObjectRegistry; they are
            // appended and selected through addInitialUsers.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    addInitialUsers(userList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static share so a later chat from another screen does not carry this mail.
        shareVO = null;
        super.onDestroy();
    }
}
