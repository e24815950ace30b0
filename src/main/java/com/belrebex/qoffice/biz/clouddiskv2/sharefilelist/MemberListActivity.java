/*
 * Lists the members of one role of a shared folder (admins, editors or browsers, chosen by
 * memberType) and lets permitted users replace that role's members through a contact picker. The
 * three role lists arrive from the launching screen. The picker's result goes to the server
 * through saveMembers, after which reloadUsers fetches all members and handleUsers splits them by
 * type and refreshes the shown list. allUsers is filled only by that reload, and finish hands it
 * back as the result, so the launching screen learns of changes only after a successful reload.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.mapper.CloudDiskMapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends SwipeBackActivity {

    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(com.belrebex.uban.R.id.top_bar_layout)
    TitleTopBar titleTopBar;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyview;


    /**
     * Stays empty until a reload succeeds; finish returns it only when it holds members.
     */
    private ArrayList<ShareGroupUserVo> allUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> adminUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> editUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> browseUsers = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ShareGroupUserVo> displayUsers = new ArrayList<>();
    private int optType;
    private int memberType;
    private UserAdapter userAdapter;
    private long orgId;
    private long shareId;
    private long currentUid;
    private CloudDiskDataSource diskService;
    /**
     * Upper limit handed to the picker: 10 for admins and 500 for editors and browsers. The
     * default of 10 stays for any other memberType.
     */
    private int maxCount = 10;
    /**
     * Passed to the picker as its mode: 2 for the admin list, 1 for the others, and 0 when no add
     * button is shown.
     */
    private int selectMode;

    /**
     * Opens with request code 997, the code FileAttributesActivity checks for the returned "users"
     * list.
     */
    public static void start(Activity activity, int memberType, long orgId, long shareId, int optType, ArrayList<ShareGroupUserVo> adminUsers,
                             ArrayList<ShareGroupUserVo> editUsers, ArrayList<ShareGroupUserVo> browseUsers) {
        Intent intent = new Intent(activity, MemberListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("optType", optType);
        intent.putExtra("memberType", memberType);
        intent.putExtra("adminUsers", adminUsers);
        intent.putExtra("editUsers", editUsers);
        intent.putExtra("browseUsers", browseUsers);
        activity.startActivityForResult(intent, 997);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_member_list);
        ButterKnife.bind(this);
        initBack();
        // Read once and used to drop the current user from a new admin selection.
        currentUid = Long.valueOf(LoginDataManager.getInstance().getUid());
        orgId = getIntent().getLongExtra("orgId", -1);
        shareId = getIntent().getLongExtra("shareId", -1);
        optType = getIntent().getIntExtra("optType", -1);
        memberType = getIntent().getIntExtra("memberType", 0);
        // These replace the initial empty lists with whatever the caller put in; later reloads
        // clear and refill them.
        adminUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("adminUsers");
        editUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("editUsers");
        browseUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("browseUsers");

        diskService = new CloudDiskLocalRemoteSource();

        String title = "";
        displayUsers.clear();
        // memberType: 2 admins, 3 editors, 5 browsers
        switch (memberType) {
            case 5:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_browse);
                // Browse and edit members may be added when optType is 1 or 2, but admins only
                // when it is 1.
                if (optType == 1 || optType == 2) {
                    addBtn.setVisibility(View.VISIBLE);
                    selectMode = 1;
                } else {
                    addBtn.setVisibility(View.GONE);
                }
                displayUsers.addAll(browseUsers);
                maxCount = 500;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_member_empty,title));
                break;
            case 2:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_manager);
                if (optType == 1) {
                    addBtn.setVisibility(View.VISIBLE);
                    selectMode = 2;
                } else {
                    addBtn.setVisibility(View.GONE);
                }
                displayUsers.addAll(adminUsers);
                maxCount = 10;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_admin_empty));
                break;
            case 3:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_can_edit);
                if (optType == 1 || optType == 2) {
                    addBtn.setVisibility(View.VISIBLE);
                    selectMode = 1;
                } else {
                    addBtn.setVisibility(View.GONE);
                }
                displayUsers.addAll(editUsers);
                maxCount = 500;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_member_empty,title));
                break;
            default:
                break;
        }
        titleTopBar.setTitle(title);

        listView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter(this, displayUsers);
        listView.setAdapter(userAdapter);

        updateEmptyView();
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        // With no members shown, the plain person picker opens; otherwise the receiver picker
        // opens with the current members passed in. Both get the preselection from
        // getSelectedUserVos and return under request code 996.
        if (CollectionUtils.isEmpty(displayUsers)) {
            SelectPersonActivity.startOrgActivityForResult(this, 1, maxCount,
                    selectMode, orgId, LoginDataManager.getInstance().getOrgName(orgId), 1, null, getSelectedUserVos(), 996);
        } else {
            ArrayList<UserVo> userVos = CloudDiskMapper.INSTANCE.toUserVos(displayUsers);
            SelectReceiverActivity.startCommonActivityForResult(this, 1, maxCount,
                    selectMode, orgId, LoginDataManager.getInstance().getOrgName(orgId), 1, userVos, getSelectedUserVos(), 996);
        }
    }

    /**
     * The preselection depends on optType alone, not on memberType: 2 preselects the admins, 3 the
     * admins and editors, and 1 or any other value none. For optType 3 with 2 admins and 4
     * editors, 6 users are passed.
     */
    private ArrayList<UserVo> getSelectedUserVos() {
        ArrayList<UserVo> selectedUserVos = new ArrayList<>();
        if (optType == 1) {
            return selectedUserVos;
        } else if (optType == 2) {
            selectedUserVos.addAll(convertToUserVos(adminUsers));
        } else if (optType == 3) {
            selectedUserVos.addAll(convertToUserVos(adminUsers));
            selectedUserVos.addAll(convertToUserVos(editUsers));
        } else {
            return selectedUserVos;
        }
        return selectedUserVos;
    }

    /**
     * Copies only uid and name into new UserVo objects; other fields keep their defaults.
     */
    private ArrayList<UserVo> convertToUserVos(List<ShareGroupUserVo> shareGroupUserVos) {
        ArrayList<UserVo> userVos = new ArrayList<>();
        for (ShareGroupUserVo shareGroupUserVo : shareGroupUserVos) {
            UserVo userVo = new UserVo();
            userVo.uid = Long.valueOf(shareGroupUserVo.uid);
            userVo.name = shareGroupUserVo.name;
            userVos.add(userVo);
        }
        return userVos;
    }

    /**
     * With no reload there is no result set here, and the caller keeps its counts. After one, the
     * full member list of every role goes back, not just this role.
     */
    @Override
    public void finish() {
        if (CollectionUtils.isNotEmpty(allUsers)) {
            Intent intent = new Intent();
            intent.putExtra("users", allUsers);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked users come from ExtraObjectRegistry under "userList", not from the intent's
        // extras directly.
        if (resultCode == RESULT_OK && requestCode == 996) {
            ArrayList<UserVo> users = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            // the current user is left out of the admin list
            if (memberType == 2) {
                // Only the first entry matching the current uid is removed, and the loop stops at
                // once, so the for-each never continues over the list it just changed.
                for (UserVo userVo : users) {
                    if (userVo.uid == currentUid) {
                        users.remove(userVo);
                        break;
                    }
                }
            }
            saveMembers(users);
        }
    }

    /**
     * Sends every picked uid as a string together with memberType through deleteByIds; an empty or
     * null pick sends an empty uid list.
     */
    private void saveMembers(final ArrayList<UserVo> users) {
        ArrayList<String> uids = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(users)) {
            for (UserVo userVo : users) {
                uids.add(String.valueOf(userVo.uid));
            }
        }
        mCompositeSubscription.add(diskService.deleteByIds(orgId, shareId, memberType, uids)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The shown list is swapped for the picked users at once. reloadUsers then
                        // fetches the server's view, which replaces it again and updates the empty
                        // view and allUsers.
                        toast(R.string.setting_success);
                        displayUsers.clear();
                        displayUsers.addAll(CloudDiskMapper.INSTANCE.toShareUserVos(users));
                        userAdapter.notifyDataSetChanged();
                        reloadUsers();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleFileError(t, (code, message) -> {
                            // Code 1008 shows a fixed toast without reloading. Other codes except
                            // -1 show the message and reload to bring the list back in step, and
                            // -1 shows the message only.
                            if (code == 1008) {
                                toast("无权操作");
                            } else if (code != -1) {
                                toast(message);
                                reloadUsers();
                            } else {
                                toast(message);
                            }
                        });
                    }
                }));
    }

    /**
     * Makes the same request as FileAttributesActivity's initial load. Only onNext acts, so a
     * failed reload leaves the lists and allUsers as they were.
     */
    private void reloadUsers() {
        mCompositeSubscription.add(diskService.getShareGroupUsers(orgId, shareId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<ArrayList<ShareGroupUserVo>>() {
                    @Override
                    public void onNext(ArrayList<ShareGroupUserVo> userVos) {
                        handleUsers(userVos);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Splits by type with the same rules as FileAttributesActivity.classifyUsers, then refills
     * displayUsers from the list matching memberType. For types 1, 3, 3 and 6 on the editor
     * screen, 2 rows are shown.
     */
    private void handleUsers(ArrayList<ShareGroupUserVo> userVos) {
        allUsers = userVos;
        adminUsers.clear();
        editUsers.clear();
        browseUsers.clear();
        if (CollectionUtils.isNotEmpty(userVos) && CollectionUtils.isNotEmpty(userVos)) {
            // types 1 and 2 are admins, 3 can edit, everything else can only browse
            for (ShareGroupUserVo vo : userVos) {
                if (vo.type == 2 || vo.type == 1) {
                    adminUsers.add(vo);
                } else if (vo.type == 3) {
                    editUsers.add(vo);
                } else {
                    browseUsers.add(vo);
                }
            }
        }

        displayUsers.clear();
        switch (memberType) {
            case 5:
                displayUsers.addAll(browseUsers);
                break;
            case 2:
                displayUsers.addAll(adminUsers);
                break;
            case 3:
                displayUsers.addAll(editUsers);
                break;
            default:
                break;
        }
        userAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Shows the empty view only when displayUsers has no entries.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isNotEmpty(displayUsers)) {
            emptyview.setVisibility(View.GONE);
        } else {
            emptyview.setVisibility(View.VISIBLE);
        }
    }

    public class UserAdapter extends CommonAdapter<ShareGroupUserVo> {


        public UserAdapter(Context context, List<ShareGroupUserVo> list) {
            super(context, com.belrebex.uban.R.layout.attributes_user_item, list);
        }

        /**
         * Binds one row: the avatar from the name and uid, the name text, and the role label. In
         * the admin list, type 2 members show no role label.
         */
        @Override
        protected void convert(final ViewHolder holder, ShareGroupUserVo vo) {
            AvatarImageView avatarIv = (AvatarImageView) (holder.getView(R.id.img_avatar));
            avatarIv.setCurrentOrgNameAvatar(vo.name, String.valueOf(vo.uid));
            ((TextView) (holder.getView(com.belrebex.uban.R.id.name_tv))).setText(vo.name);
            // the role label is shown only for type 1
            holder.getView(com.belrebex.uban.R.id.role_tv).setVisibility(vo.type == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
