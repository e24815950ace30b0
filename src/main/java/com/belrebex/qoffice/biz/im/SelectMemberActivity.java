/*
 * Lets the user pick members of one group chat, identified by the "cid" extra, and acts on the
 * picks according to the integer "type" extra. Types 1 and 8 return the picks as a result, type 2
 * returns their uids, type 3 opens a private or new group chat, type 4 transfers group ownership
 * to a tapped member, type 5 recommends a department admin and type 6 removes the picks from the
 * group. onCreate reads the extras and sets the pick limit, initSearchViews builds the list, index
 * bar and bottom strip, and loadMembers fills memberList and originMemberList through
 * onMembersLoaded. Every handler keeps selectedMap and selectedList in step. selectedMap, keyed by
 * uid, drives counts and results, and selectedList drives the bottom strip.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.core.widget.letter.GroupMemberIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberListAdapter;
import com.belrebex.qoffice.biz.im.adapter.SelectedPersonAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.widget.SecretDialog;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectMemberActivity extends SearchBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.letter)
    LetterView mLetterView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.check_box)
    CheckBox mCheckALl;
    @BindView(com.belrebex.uban.R.id.checkbox_layout)
    View mCheckAllLayout;

    /**
     * Uid of the logged-in user, read once in onCreate; rows with this uid cannot be toggled and
     * are dropped or pre-selected depending on type.
     */
    private String currentUid;
    /**
     * Rows currently shown; the indexer and adapter are built over this same list object, so it is
     * only ever cleared and refilled in place, never reassigned.
     */
    private List<GroupMemberVo> memberList = new ArrayList<>();
    private GroupMemberIndexer indexer;
    private GroupMemberListAdapter memberAdapter;
    /**
     * Mode read from the "type" extra, 0 when absent; almost every handler branches on it.
     */
    private int type;
    private String groupId;
    //已经选择成员
    private List<GroupMemberVo> selectedList = new ArrayList<>();
    private SelectedPersonAdapter selectedAdapter;

    private long orgId;
    private long departId;
    /**
     * Full loaded member set after self-filtering; search results and exitSearchMode are rebuilt
     * from it.
     */
    private List<GroupMemberVo> originMemberList = new ArrayList<>();
    /**
     * Picks keyed by uid, so a member is never counted twice; it is shared with the adapter
     * through setCheckedMembers to show checked rows.
     */
    private Map<String, GroupMemberVo> selectedMap = new HashMap<>();

    /**
     * Pick limit set in onCreate; types outside the switch, such as 6, keep 0.
     */
    private int maxCount;

    /**
     * The list passed here is stored under "list"; onCreate copies each entry into selectedMap so
     * those members start checked.
     */
    public static void startForResultFromFragment(Fragment context, String groupId, int type, ArrayList<GroupMemberVo> selectedMap, int requestCode) {
        Intent intent = new Intent(context.getActivity(), SelectMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("type", type);
        intent.putExtra("list", selectedMap);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取群成员类型
     */
    public static void startForResultWithType(Activity context, String groupId, int type, int requestCode) {
        // Result comes back to the caller's onActivityResult under requestCode, from complete or
        // from a finishing ownership transfer.
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 指定某个人私聊
     */
    public static void startWithName(Activity context, String groupId, String name, int type) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * 创建群
     */
    public static void start(Activity context, String groupId, int type) {
        // Started without a result, so whatever complete does is the only outcome.
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 获取群成员类型
     */
    public static void startForResultWithDepart(Activity context, String groupId, int type, long orgId, long departId, int requestCode) {
        // orgId is only read back in onCreate when type is 5, while departId is always read and
        // picks the database query in loadMembers.
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("type", type);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departId", departId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.select_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUid = LoginDataManager.getInstance().getUid();
        type = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getStringExtra("cid");
        // A departId of 0 means no department and makes loadMembers fetch all group members
        // instead.
        departId = getIntent().getLongExtra("departId", 0);

        //按类型限制最多可选人数
        switch (type) {
            case 1:
            case 3:
                maxCount = 500;
                break;

            case 2:
                maxCount = 20;
                break;
            // Types 4 and 5 get a limit of 1, which hides the bottom bar in initSearchViews and
            // turns refreshCompleteButton into a no-op.
            case 4:
            case 5:
                maxCount = 1;
                break;
            case 8:
                maxCount = 100;
                break;
            default:
                break;
        }

        // orgId scopes the admin check in onItemClick, the adapter's group id and the department
        // query.
        if (type == 5) {
            orgId = getIntent().getLongExtra("orgId", 0);
        }
        if (type == 6) {
            mTitleView.setText(getString(R.string.delete_groupmember));
        }
        // Unchecked cast of the serialized "list" extra; each entry enters selectedMap, but the
        // current user is kept out of selectedList so the strip never shows them.
        ArrayList<GroupMemberVo> selectList = (ArrayList<GroupMemberVo>) getIntent().getSerializableExtra("list");
        if (selectList != null) {
            for (GroupMemberVo vo : selectList) {
                selectedMap.put(vo.uid, vo);
                if (!vo.uid.equals(LoginDataManager.getInstance().getUid())) {
                    selectedList.add(vo);
                }
            }
        }

        // initSearchViews must run first because it creates memberAdapter, which loadMembers uses
        // without a null check.
        initSearchViews();
        loadMembers();
    }

    /**
     * Called from the text watcher when the keyword becomes empty; it empties the shown rows, and
     * exitSearchMode later refills them from originMemberList.
     */
    @Override
    void onEnterSearch() {
        memberList.clear();
        if (memberAdapter != null) {
            memberAdapter.notifyDataSetChanged();
        }
        noResultView.setVisibility(View.GONE);
    }

    @Override
    protected void initSearchViews() {
        super.initSearchViews();
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty keyword filters originMemberList into memberList on every keystroke.
                keyword = s.toString();
                if (s.length() > 0) {
                    filterMembers(s.toString());
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    onEnterSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Select-all adds the visible list, which may be a search result, to the earlier picks.
        // For type 8 it stops as soon as selectedMap holds maxCount entries, counting earlier
        // picks, then unchecks the box and shows a toast. With maxCount 100, 30 earlier picks and
        // 150 listed members, at most 70 more are added.
        mCheckALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckALl.isChecked()) {
                    for (GroupMemberVo vo : memberList) {
                        if (selectedMap.containsKey(vo.uid)) {
                            continue;
                        }
                        selectedMap.put(vo.uid, vo);
                        selectedList.add(vo);
                        if ((type == 8) && selectedMap.size() >= maxCount) {
                            mCheckALl.setChecked(false);
                            ToastUtils.showToast(SelectMemberActivity
                                    .this, getString(R.string.exceed_max_select, maxCount));
                            break;
                        }
                    }
                    updateSelectState(true);
                } else {
                    selectedList.clear();
                    selectedMap.clear();
                    restoreCurrentUser();
                }
                updateSelectState(true);
                refreshCompleteButton();
                refreshIndexAndList();
            }
        });
        // The indexer and adapter both hold memberList, so refreshIndexAndList after any change to
        // it keeps rows and letters aligned.
        indexer = new GroupMemberIndexer(memberList);
        // maxCount is already set by onCreate here, so the adapter sees the real limit.
        memberAdapter = new GroupMemberListAdapter(this, memberList, indexer, maxCount,type);
        if (type == 5) {
            memberAdapter.setGroupId(orgId);
        }
        mListView.setAdapter(memberAdapter);
        mListView.setOnItemClickListener(this);
        mLetterView.setLetterIndex(indexer);
        mLetterView.bindListView(mListView, null);
        // Maps the touched letter to a section and then to a row; a negative result means the
        // letter has no members and nothing scrolls, and the header count is added so the right
        // row is selected.
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (memberAdapter != null) {
                    int index = indexer.getSectionForItem(s);
                    if (index >= 0) {
                        int position = indexer.getPositionForSection(index);
                        if (position >= 0) {
                            mListView.setSelection(mListView.getHeaderViewsCount() + position);
                        }
                    }
                }
            }
        });
        if (type == 1) {
            mCheckALl.setText(getString(R.string.all_member2));
        }
        // With a limit of 1 the method returns before selectedAdapter is created, so
        // updateSelectState stays a no-op for types 4 and 5.
        if (maxCount == 1) {
            mBottomView.setVisibility(View.GONE);
            return;
        }
        selectedAdapter = new SelectedPersonAdapter(this, selectedList);
        mSelectRecyclerView.setAdapter(selectedAdapter);
        // Tapping a chip unpicks that member from both collections and unchecks select-all, since
        // the selection is no longer complete; positions outside selectedList are ignored.
        mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= selectedList.size()) {
                    return;
                }
                selectedMap.remove(selectedList.get(position).uid);
                selectedList.remove(position);
                updateSelectState(false);
                if (mCheckALl.isChecked()) {
                    mCheckALl.setChecked(false);
                }
            }
        }));

    }

    /**
     * Shows selectedList's size against maxCount, refreshes the strip and, when move is true,
     * scrolls it to the newest pick; for example after a third pick it scrolls to position 2.
     */
    private void updateSelectState(boolean move) {
        if (selectedAdapter == null) {
            return;
        }
        updateSelectedCount(selectedList.size(), maxCount);
        selectedAdapter.notifyDataSetChanged();
        if (move) {
            mSelectRecyclerView.scrollToPosition(selectedList.size() - 1);
        }
        refreshIndexAndList();
    }

    /**
     * The adapter receives selectedMap before any rows arrive, so rows picked from the "list"
     * extra show checked as soon as they load.
     */
    private void loadMembers() {
        memberAdapter.setCheckedMembers(selectedMap);
        refreshCompleteButton();
        // Select-all is offered for types 1, 3 and 8; type 2 may also get it in onMembersLoaded.
        mCheckAllLayout.setVisibility(type == 3 || type == 1 || type == 8 ? View.VISIBLE : View.GONE);
        if (type == 5) {
            // Type 5 with a department reads members synchronously from the local contacts
            // database; other cases load them through the IM manager with an activity-bound
            // callback.
            if (departId != 0) {
                onMembersLoaded(queryDepartmentMembers());
            } else {
                ManagerRegistry.getInstance().getImManager().loadAllGroupMembers(groupId, new SafeCallback<List<GroupMemberVo>>(this) {
                    @Override
                    public void onDataSuccess(List<GroupMemberVo> userList) {
                        onMembersLoaded(userList);
                    }
                });
            }
        } else {
            ManagerRegistry.getInstance().getImManager().loadGroupMembers(groupId, new SafeCallback<List<GroupMemberVo>>(this) {
                @Override
                public void onDataSuccess(List<GroupMemberVo> userList) {
                    onMembersLoaded(userList);
                }
            });
        }
    }

    /**
     * A database failure is printed and treated as no users, so the method returns an empty list
     * rather than null.
     */
    private List<GroupMemberVo> queryDepartmentMembers() {
        List<UserEntity> users = null;
        try {
            users = DbManager.getInstance().getContactManager().getDepartmentUsers(orgId, departId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<GroupMemberVo> userList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(users)) {
            for (UserEntity vo : users) {
                GroupMemberVo p = new GroupMemberVo();
                p.name = vo.getName();
                // Numeric uid turned into the string form used as the selectedMap key.
                p.uid = vo.getUid() + "";
                p.pinyin = vo.getPinyin();
                p.phone = vo.getMobile();
                // The visibility flag becomes isActive, which onItemClick checks before allowing
                // an admin recommendation.
                p.isActive = vo.getVisible();
                userList.add(p);
            }
        }
        return userList;
    }


    /**
     * For types 1, 4, 5, 6 and 8 the current user is dropped from the list; other types keep them
     * and pre-put them in selectedMap, so a type 3 group of five shows five rows with a count of 1
     * already selected.
     */
    private void onMembersLoaded(List<GroupMemberVo> userList) {
        if (null != userList) {
            for (GroupMemberVo vo : userList) {
                boolean add=true;
                boolean isSelf = vo.uid.equals(currentUid);
                if (type == 1 || type == 4 || type == 5 || type == 6 || type == 8) {
                    add = !isSelf;
                }

                if (add) {
                    if (isSelf) {
                        selectedMap.put(vo.uid, vo);
                    }
                    memberList.add(vo);
                    originMemberList.add(vo);
                }
            }

            updateSelectState(true);
            // Type 2 offers select-all only for groups of at most ten loaded members, below its
            // limit of 20.
            if (userList.size() <= 10 && type == 2) {
                mCheckAllLayout.setVisibility(View.VISIBLE);
            }
            refreshCompleteButton();
        }
        // Runs even when the list is null so the index bar and rows still refresh.
        refreshIndexAndList();
    }

    @Override
    protected void enterSearchMode() {
        super.enterSearchMode();
    }

    @Override
    protected void exitSearchMode() {
        // Restores the full list after a search; the selection is left unchanged.
        super.exitSearchMode();
        memberList.clear();
        memberList.addAll(originMemberList);
        if (memberAdapter != null) {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final GroupMemberVo vo = memberList.get(position);
        // The current user's row never toggles, whether or not it is pre-selected.
        if (vo.uid.equals(currentUid)) {
            return;
        }

        // Type 4 only asks to confirm the transfer; the selection is not changed.
        if (type == 4) {
            confirmTransfer(vo);
            return;
        } else if (type == 5) {
            // Inactive members, existing admins of orgId and members without a phone are ignored
            // for type 5.
            if (!vo.isActive) {
                return;
            }

            if (LoginDataManager.getInstance().isAdmin(orgId, vo.uid)) {
                return;
            }

            if (TextUtils.isEmpty(vo.phone)) {
                return;
            }

            // There is no return after opening the dialog, so the member is also toggled in the
            // selection below.
            showRecommendAdminDialog(vo.uid, vo.name);
        }

        // Unpicking removes the first matching entry from selectedList; breaking right after the
        // removal keeps the for-each from iterating a modified list.
        if (selectedMap.containsKey(vo.uid)) {
            mCheckALl.setChecked(false);
            selectedMap.remove(vo.uid);
            for (GroupMemberVo selectVo : selectedList) {
                if (selectVo.uid.equals(vo.uid)) {
                    selectedList.remove(selectVo);
                    break;
                }
            }
        } else {
            // For type 2 selectedMap usually includes the current user, so a limit of 20 means the
            // user plus 19 others.
            if (type == 2 && selectedMap.size() >= maxCount) {
                ToastUtils.showToast(this, getString(R.string.phone_select_error));
                return;
            }

            // Type 8 refuses further picks silently here, while select-all shows a toast.
            if (type == 8 && selectedMap.size() >= maxCount) {
                return;
            }


            selectedMap.put(vo.uid, vo);
            selectedList.add(vo);
        }
        updateSelectState(true);

        // The box is ticked when the pick count equals the full list size; for type 8 with four
        // listed members, picking the fourth gives 4 == 4.
        if (selectedMap.size() == originMemberList.size()) {
            mCheckALl.setChecked(true);
        } else {
            mCheckALl.setChecked(false);
        }
        refreshCompleteButton();
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, then transfers ownership; groupId is parsed with Long.valueOf, so a
     * non-numeric id throws before the call.
     */
    private void confirmTransfer(final GroupMemberVo member) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleAndDesc(getString(R.string.sure_to_transform), member.name);
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showProgressDialog();
                ManagerRegistry.getInstance().getImManager().transferGroupCreator(Long.valueOf(groupId), member.uid, member.name, new SafeCallback<Void>(SelectMemberActivity.this) {
                    @Override
                    protected void onDataSuccess(Void data) {
                        ToastUtils.showToast(SelectMemberActivity.this, getString(R.string.group_creat_change_succcess));
                        hideProgressDialog();
                        // A successful transfer closes the picker with RESULT_OK for the caller to
                        // refresh.
                        SelectMemberActivity.this.setResult(RESULT_OK);
                        SelectMemberActivity.this.finish();
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        super.onException(errCode, errMsg);
                        hideProgressDialog();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * No button update is done for a limit of 1, since the bottom bar is hidden.
     */
    void refreshCompleteButton() {
        if (maxCount == 1) {
            return;
        }

        int count = selectedMap.size();
        // Types 1 and 6 show a plain label and need at least one pick.
        if (type == 1 || type == 6) {
            mCompleteView.setText(getString(R.string.confirm));
            mCompleteView.setEnabled(count > 0);
            return;
        }
        // Other types show the count against the limit, such as "3/20" after the confirm text.
        mCompleteView.setText(getString(R.string.confirm) + count + "/" + maxCount);

        if (type == 8) {
            return;
        }

        // More than one is required because selectedMap normally holds the current user too; the
        // current user plus one other gives 2 and enables the button, while type 8 returned above
        // and leaves the enabled state unchanged.
        mCompleteView.setEnabled(count > 1);
    }

    /**
     * Puts the current user back into selectedMap after a clear, only if they are in
     * originMemberList; types 1 and 6 skip this.
     */
    private void restoreCurrentUser() {
        if (type == 1 || type == 6) {
            return;
        }

        for (GroupMemberVo vo : originMemberList) {
            if (vo.uid.equals(currentUid)) {
                selectedMap.put(vo.uid, vo);
                return;
            }
        }
    }

    /**
     * Case-sensitive substring match on name or pinyin; for example "zh" matches pinyin
     * "zhangsan"; an empty result shows the no-result view.
     */
    private void filterMembers(String filterString) {
        memberList.clear();

        for (GroupMemberVo vo : originMemberList) {
            if (vo.name.contains(filterString) || vo.pinyin.contains(filterString)) {
                memberList.add(vo);
            }
        }

        updateNoResult(memberList.size() == 0);
        refreshIndexAndList();
    }

    /**
     * Rebuilds the letter index over the current memberList, then redraws the letter bar and rows;
     * nothing happens before the adapter exists.
     */
    private void refreshIndexAndList() {
        if (null != memberAdapter) {
            indexer.updateIndexer();
            mLetterView.invalidate();
            memberAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.complete)
    void complete() {
        //发送待传输的资源给群成员
        if (type == 1 || type == 8) {
            if (type == 8) {
                EventTracker.onEvent(AnalyticsEvents.BK);
            }
            Intent result = new Intent();

            // "isAll" is only set when the box is ticked; "data" always carries every selectedMap
            // value, including the current user if present.
            if (mCheckALl.isChecked()) {
                result.putExtra("isAll", true);
            }
            ArrayList<GroupMemberVo> arrayList = new ArrayList<>();
            for (GroupMemberVo vo : selectedMap.values()) {
                arrayList.add(vo);
            }
            result.putExtra("data", arrayList);

            setResult(RESULT_OK, result);
            finish();
            return;
        }

        //如果是选择手机弹出框，直接把选择的结果返回
        if (type == 2) {
            // One pick or none means only the current user or no one, so the picker just closes
            // with no result.
            if (selectedMap == null || selectedMap.size() <= 1) {
                finish();
                return;
            }

            if (selectedMap.size() > maxCount) {
                ToastUtils.showToast(this, getString(R.string.phone_select_error));
                return;
            }

            Intent intent = new Intent();
            // The array follows HashMap iteration order, not pick order, and includes the current
            // user's uid.
            String[] uids = new String[selectedMap.size()];
            Iterator it = selectedMap.entrySet().iterator();
            int i = 0;
            while (it.hasNext()) {
                Map.Entry<String, GroupMemberVo> entry = (Map.Entry<String, GroupMemberVo>) it.next();
                uids[i] = entry.getKey();
                i++;
            }
            intent.putExtra("uids", uids);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (type == 3) {
            startSecretChat();
            return;
        }

        //移除群成员
        if(type==6){
            // All values of selectedMap are sent; for type 6 the current user is never in the
            // list, so normally only picked members are sent.
            List<GroupMemberVo> memberVos = new ArrayList<>();
            for (GroupMemberVo vo : selectedMap.values()) {
                memberVos.add(vo);
            }

            showProgressDialog(getString(R.string.mail_delete));
            ManagerRegistry.getInstance().getImManager().removeGroupMembers(Long.valueOf(groupId), memberVos, new SafeCallback<Void>(this) {
                @Override
                protected void onDataSuccess(Void data) {
                    hideProgressDialog();
                    ToastUtils.showToastResource(SelectMemberActivity
                            .this, R.string.delete_success);
                    finish();
                }

                @Override
                public void onException(int errCode, String errMsg) {
                    super.onException(errCode, errMsg);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Turns every pick into a UserVo; uids are parsed with Long.valueOf, so a non-numeric uid
     * throws.
     */
    private ArrayList<UserVo> buildUserVoList() {
        ArrayList<UserVo> userList = new ArrayList<>();
        for (Map.Entry<String, GroupMemberVo> entry : selectedMap.entrySet()) {
            UserVo user = new UserVo();
            user.setUid(Long.valueOf(entry.getValue().uid));
            user.setName(entry.getValue().name);
            userList.add(user);
        }

        return userList;
    }

    private void createGroupChat(String name, int secret) {
        // An invalid name only shows a toast; a valid one is trimmed before the group is created
        // with every pick.
        if (DensityUtils.isValidName(name)) {
            final String groupName = name.trim();
            showProgressDialog();
            ManagerRegistry.getInstance().getImManager().createGroupWithUsers(buildUserVoList(), groupName, secret, new SafeCallback<String>(this) {
                @Override
                public void onDataSuccess(final String chatId) {
                    hideProgressDialog();
                    // A new chat opens with type 2 and the picker closes.
                    ChatDetailActivity.startChat(SelectMemberActivity.this, chatId, 2);
                    finish();
                }

                @Override
                public void onException(int errCode, String errMsg) {
                    hideProgressDialog();
                    // Error 631 offers a one-to-one chat instead; the loop keeps the last non-self
                    // member from selectedMap, and an empty uid means no chat is opened.
                    if (errCode == 631) {
                        DialogUtils.showTitledMessageWithButton(SelectMemberActivity.this, getString(R.string.schedule_remind), getString(R.string.version_old),
                                getString(R.string.confirm), new CommonDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        String uid = "";
                                        String name = "";
                                        for (GroupMemberVo vo : selectedMap.values()) {
                                            if (vo.uid.equals(LoginDataManager.getInstance().getUid())) {
                                                continue;
                                            }
                                            uid = vo.uid;
                                            name = vo.name;
                                        }
                                        if (!TextUtils.isEmpty(uid)) {
                                            ChatDetailActivity.startChat(mContext, uid, name, 1, getString(R.string.version_old_remind, AppUrls.shortLinkUrl));
                                        }

                                    }
                                });
                    } else {
                        super.onException(errCode, errMsg);
                    }
                }
            });
        } else {
            ToastUtils.showToast(this, getString(R.string.name_error));
        }
    }


    /**
     * The dialog stays open on confirm, so an empty reason shows a tip and lets the user retry; a
     * non-empty reason sends the recommendation.
     */
    private void showRecommendAdminDialog(final String uid, String name) {
        LinearLayout parent = (LinearLayout) LayoutInflater.from(this).inflate(com.belrebex.uban.R.layout.dialog_edittext_layout, null);
        final EditText editText = (EditText) parent.findViewById(R.id.editText);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                String reason = editText.getText().toString();
                if (!TextUtils.isEmpty(reason)) {
                    recommendDeptAdmin("" + uid, reason);
                } else {
                    ToastUtils.showToast(SelectMemberActivity.this, getString(R.string.recommend_admin_empty_tip));
                }
            }
        });
        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitleAndDesc(getString(R.string.recommend_admin_title, name), getString(R.string
                .recommend_admin_tip, name));
        editText.setHint(R.string.recommend_admin_hint);
        dialog.setCustomView(parent);
        dialog.show();
    }

    private void recommendDeptAdmin(String uid, String reason) {
        // Reads departId again from the intent, the same extra onCreate stored in the field.
        final long deptId = getIntent().getLongExtra("departId", 0);
        // The request is added to mCompositeSubscription, runs off the main thread and reports
        // back on it.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactManager().recommendDeptAdmin(uid, orgId, deptId, reason).compose(RxTransformers.completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Records when a recommendation was sent, keyed by org and department.
                PrefsManager.getInstance().putLongSync("recommend_dept_admin_" + orgId + "_" + deptId, System.currentTimeMillis());
                SelectMemberActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failures show a message and keep the dialog and picker open.
                ToastUtils.showToast(SelectMemberActivity.this, ErrorMessages.getErrorMessage(SelectMemberActivity.this, (Exception) e));
            }
        }));
    }

    /**
     * Nothing happens with one pick or none; exactly two means the current user and one other, and
     * more makes a default-named group.
     */
    private void startSecretChat() {
        if (selectedMap.size() <= 1) {
            return;
        }

        String name = getIntent().getStringExtra("name");
        if (selectedMap.size() == 2) {
            String chatUid = "";
            // Takes the single non-self member as the chat partner, replacing the intent's
            // fallback name.
            for (GroupMemberVo vo : selectedMap.values()) {
                if (vo.uid.equals(LoginDataManager.getInstance().getUid())) {
                    continue;
                }
                chatUid = vo.uid;
                name = vo.name;
            }
            if (!TextUtils.isEmpty(chatUid)) {
                // An existing secure group with that member is reopened instead of creating
                // another.
                GroupVo vo = ManagerRegistry.getInstance().getGroupManager().getSecurityGroup(chatUid);
                if (vo != null) {
                    ChatDetailActivity.startChat(this, String.valueOf(vo.cid), 2);
                    finish();
                    return;
                }
            }

            SecretDialog dialog = new SecretDialog(this);
            final String finalName = name;
            dialog.setListener(new SecretDialog.OnChoiceListener() {
                @Override
                public void onChoice(int type) {
                    // The lambda's type parameter shadows the field; choice 0 maps to chat type 1,
                    // any other to 3.
                    int chatType = type == 0 ? 1 : 3;//0不密 1密

                    createGroupChat(LoginDataManager.getInstance().getUserId() + "&" + finalName, chatType);
                }
            });
            dialog.show();
        } else {
            // Three or more picks create a group with chat type 1 and a default name built from
            // the user id.
            createGroupChat(getString(R.string.default_group, LoginDataManager.getInstance().getUserId()), 1);
        }
    }
}
