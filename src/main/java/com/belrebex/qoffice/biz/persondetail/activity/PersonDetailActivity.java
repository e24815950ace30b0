/*
 * Shows the detail screen for one person, who can be a cloud contact, a colleague, a friend, a
 * mail sender or a bare user. The static start methods pack identifiers into Intent extras, or a
 * URI brings a name and uid, and initIntentData reads them back, sending the signed-in user to
 * MycenterActivity instead. refreshContent then tries the sources in a fixed order and puts the
 * matching fragment into the content area, with a numeric type for the header. updateInfo merges
 * values into shared fields that the header, the more menu, card sharing and the edit button all
 * read. EventBus events reselect a department group, reload the screen or close it.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventCloudContactDelete;
import com.belrebex.core.eventbus.EventPerson;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.headerviewpage.ViewPagerHeaderLayout;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.admin.ui.EditUserActivity;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.friends.model.SimpleUser;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.especially.EspeciallyMemberService;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.fragment.CloudContactFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.MailPersonDetailFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.MultiOrgFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NoInfoFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NotColleagueIsFriendsFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NotColleagueNotFriendsFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.SingleOrgFragment;
import com.belrebex.qoffice.biz.persondetail.view.PersonDetailHeader;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonDetailActivity extends SwipeBackActivity {

    /**
     * Null until bindViews runs; showByType and selectDepartment push the current fields into it.
     */
    private PersonDetailHeader    header;
    private ViewPagerHeaderLayout headerLayout;

    /**
     * Set from loadPersonDetail's result on each refreshContent, so it is false for cloud
     * contacts.
     */
    public boolean                isColleague         = false;
    public boolean                isFriend            = false;
    /**
     * Stays -1 until updateInfo receives a positive org id; the header, refreshEditButton and
     * EditUserActivity all read it.
     */
    private long                  currentOrgId        = -1;
    public boolean                isSimpleUser        = false;

    private String                name;
    /**
     * Read from the current_orgId extra, with -1 when absent, and only handed to MultiOrgFragment.
     */
    private long                  orgId;
    private String                uid;
    private String                orgTitle;
    private String                phone;
    private String                mailAddress;
    private String                mailName;
    private String                remark;
    /**
     * Overwritten in initIntentData: the URI path sets SOURCE_NULL, and the extras path takes
     * FROM_TYPE, which is null for starters that don't put it, such as startFromMail and
     * startWithCloudContact.
     */
    private FriendSource          fromType            = FriendSource.SOURCE_MOBILE;

    /**
     * Friend record found by loadContactInfo; it stays null when no friend entry matched.
     */
    private Friend                contactEntry        = null;
    private FragmentManager       fragmentManager;
    private LinearLayout          topLayout;
    /**
     * Becomes true only in refreshContent's cloud branch; it then changes the more-menu entries
     * and how sharing and saving work.
     */
    private boolean               isCloud             = false;
    private CloudContactVo        cloudContact;
    /**
     * Key into personMap last passed to selectDepartment; it is empty until a department is
     * selected.
     */
    private String                selectedKey         = "";
    private String                tribeName           = "";
    /**
     * Groups of users keyed by the strings selectDepartment receives; showPersonDetail selects the
     * first user's orgName. It stays null when no colleague map was shown.
     */
    private Map<String, List<UserVo>> personMap;
    private List<UserVo>          selectedUsers       = null;
    /**
     * Rebuilt by refreshEditButton: department id to name for each department the signed-in user
     * may edit, with key 0 for the organization itself. The edit button is shown only when it is
     * non-empty.
     */
    private Map<Long, String>     departNames         = new HashMap<>();
    private FontIcon backButton;
    private View apTip;
    private View moreButton;
    private View editButton;

    /**
     * Result of the uid-based getPersonDetail lookup; while true the frequent-contact menu items
     * are hidden, and it is passed on to the org fragments.
     */
    private boolean               remoteFound         = false;
    private EspeciallyMemberService especiallyManager;

    /**
     * The contact travels as a Serializable under "cloudcontact"; refreshContent shows it ahead of
     * every other source.
     */
    public static void startWithCloudContact(Context context, CloudContactVo cloudContact) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloudcontact", cloudContact);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * TRIBE_NAME is put only when non-null, and getStringExtra returns null for a missing key, so
     * getTribeName gives null after this path when no tribe was given.
     */
    public static void startWithTribe(Context context, String name, String uid, String phone, FriendSource fromType,
                                      String tribeName) {
        Intent i = new Intent(context, PersonDetailActivity.class);
        i.putExtra("UID", uid);
        i.putExtra("PHONEEXTRA", phone);
        i.putExtra("NAME", name);
        i.putExtra("FROM_TYPE", fromType);
        if (tribeName != null) {
            i.putExtra("TRIBE_NAME", tribeName);
        }
        context.startActivity(i);
    }

    /**
     * Same as startWithTribe with no tribe name.
     */
    public static void startFromUid(Context context, String name, String uid, String phone, FriendSource fromType) {
        startWithTribe(context, name, uid, phone, fromType, null);
    }

    /**
     * Like startFromUid but also carries the org id, which initIntentData stores in orgId.
     */
    public static void startWithOrgId(Context context, long orgId, String name, String uid, String phone,
                                      FriendSource fromType) {
        Intent i = new Intent(context, PersonDetailActivity.class);
        i.putExtra("current_orgId", orgId);
        i.putExtra("UID", uid);
        i.putExtra("PHONEEXTRA", phone);
        i.putExtra("NAME", name);
        i.putExtra("FROM_TYPE", fromType);
        context.startActivity(i);
    }

    /**
     * A friend record wins over userInfo; the userInfo path adds the issimpleuser flag, and when
     * both are null no screen is started.
     */
    public static void startFromFriend(Context context, FriendVo friendVo, SimpleUser userInfo, FriendSource fromType) {
        if (friendVo != null) {
            startFromUid(context, friendVo.getName(), friendVo.getUid(), friendVo.getMobile(), fromType);
        } else if (userInfo != null) {
            Intent i = new Intent(context, PersonDetailActivity.class);
            i.putExtra("issimpleuser", true);
            i.putExtra("UID", userInfo.getUid());
            i.putExtra("PHONEEXTRA", userInfo.getMobile());
            i.putExtra("NAME", userInfo.getName());
            i.putExtra("FROM_TYPE", fromType);
            context.startActivity(i);
        }
    }

    /**
     * Logs the analytics event before starting. The "MAMAIL_MAIL" key must match the one
     * initIntentData reads.
     */
    public static void startFromMail(Context context, String mail, String name) {
        EventTracker.onEvent(AnalyticsEvents.MAIL_PERSON_DETAIL);
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("MAMAIL_MAIL", mail);
        intent.putExtra("MAIL_NAME", name);
        context.startActivity(intent);
    }

    /**
     * Only the first non-blank identifier is checked, in the order uid, phone, mail. A uid that
     * differs from the login uid returns false even if the phone would match. A mail counts as
     * self when MailManager holds an account for it.
     */
    private boolean isSelf(String uid, String phone, String mail) {

        if (!StringUtils.isNullOrBlank(uid)) {
            if (LoginDataManager.getInstance().getUid().equals(String.valueOf(uid))) {
                return true;
            }
            return false;
        } else if (!StringUtils.isNullOrBlank(phone)) {
            if (LoginDataManager.getInstance().getPhone().equals(phone)) {
                return true;
            }
            return false;
        } else if (!StringUtils.isNullOrBlank(mail)) {
            if (MailManager.getInstance().getAccount(mail) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before the window and
        // content are set up.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        especiallyManager = ManagerRegistry.getInstance().getEspeciallyManager();
        // A false result means the person is the signed-in user and the activity is already
        // finishing, so no layout is set and no event subscription is made.
        if (!initIntentData()) {
            return;
        }
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_persondetail);
        bindViews();
        // Must come after bindViews, because refreshContent and the methods it calls use header,
        // moreButton and editButton.
        refreshContent();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A delete event closes the screen only when there is no group map or a single group; with
     * several groups the screen stays open. Any other change reloads everything through
     * refreshContent.
     */
    public void onEventMainThread(EventUserInfoChange ev) {
        if (ev.isDel) {
            if (personMap == null || personMap.size() == 1) {
                finish();
            }
        } else {
            refreshContent();
        }
    }

    /**
     * Events with an empty key are ignored; any other key reselects the group and refreshes the
     * header and edit button.
     */
    public void onEventMainThread(EventPerson person) {
        if (!TextUtils.isEmpty(person.key)) {
            selectDepartment(person.key);
        }
    }

    /**
     * The AP tip starts hidden and only checkLoginStatus shows it. The clicks on all four views
     * are dispatched through onClick by view id.
     */
    private void bindViews() {
        header = (PersonDetailHeader) findViewById(R.id.header_layout);
        apTip = findViewById(R.id.ap_tip);
        headerLayout = (ViewPagerHeaderLayout) findViewById(R.id.view_page_header_layout);
        apTip.setVisibility(View.GONE);
        topLayout = (LinearLayout) findViewById(R.id.rl_top);
        backButton = (FontIcon) findViewById(R.id.back);
        moreButton = findViewById(R.id.img_more);
        editButton = findViewById(R.id.edit_btn);

        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        apTip.setOnClickListener(this);
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public FriendSource getFromType() {
        return fromType;
    }

    public String getTribeName() {
        return tribeName;
    }

    /**
     * Returns false, after starting MycenterActivity and finishing, when the person is the
     * signed-in user. A URI supplies only name and uid; otherwise every field comes from the
     * extras.
     */
    private boolean initIntentData() {
        fragmentManager = getSupportFragmentManager();
        Uri uri = getIntent().getData();
        if (uri != null) {
            name = uri.getQueryParameter("name");
            uid = uri.getQueryParameter("uid");
            fromType = FriendSource.SOURCE_NULL;

        } else {

            isSimpleUser = getIntent().getBooleanExtra("issimpleuser", false);
            orgId = getIntent().getLongExtra("current_orgId", -1);
            uid = getIntent().getStringExtra("UID");

            phone = getIntent().getStringExtra("PHONEEXTRA");
            name = getIntent().getStringExtra("NAME");
            fromType = (FriendSource) getIntent().getSerializableExtra("FROM_TYPE");
            mailAddress = getIntent().getStringExtra("MAMAIL_MAIL");
            // Quotes are stripped from both mail values before use.
            mailAddress = ContactCardUtil.stripQuotes(mailAddress);
            mailName = getIntent().getStringExtra("MAIL_NAME");
            mailName = ContactCardUtil.stripQuotes(mailName);
            if (!StringUtils.isNullOrBlank(mailName)) {
                if (mailName.indexOf("@") > 0) {
                    mailName = mailName.substring(0, mailName.indexOf("@"));
                }
            }
            tribeName = getIntent().getStringExtra("TRIBE_NAME");

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Serializable s = bundle.getSerializable("cloudcontact");
                if (s != null) {
                    cloudContact = (CloudContactVo) s;

                    // Name and phone are taken from the cloud contact only when it has at least
                    // one number. The phone is the first entry exactly 11 characters long, so a
                    // list holding a 7-character number and then an 11-character one picks the
                    // second; with no such entry phone keeps the extra's value.
                    if (cloudContact != null && cloudContact.phonesary != null && cloudContact.phonesary.size() > 0) {

                        name = cloudContact.username;
                        for (int i = 0; i < cloudContact.phonesary.size(); i++) {
                            if (cloudContact.phonesary.get(i).length() == 11) {
                                phone = cloudContact.phonesary.get(i);
                                break;
                            }
                        }

                    }
                }
            }
        }

        // Runs after either path, so a URI or extras that name the signed-in user both lead to the
        // own-profile screen.
        if (isSelf(uid, phone, mailAddress)) {
            MycenterActivity.start(this);
            this.finish();
            return false;
        }

        return true;
    }

    /**
     * The sources are tried in order: cloud contact, colleague lookup, friend entry, then tribe,
     * simple-user, mail and bare-user fallbacks. Each branch switches the fragment before calling
     * showByType, so the header reads the fields that lookup left behind.
     */
    private void refreshContent() {

        if (cloudContact != null) {

            isCloud = true;

            if (CollectionUtils.isNotEmpty(cloudContact.phonesary)) {
                // Here phone becomes the first listed number whatever its length, replacing the
                // one initIntentData picked.
                this.phone = cloudContact.phonesary.get(0);
            }

            // The "0" uid is non-blank, so updateInfo stores it in uid; phone and mail are
            // overwritten as always.
            updateInfo(currentOrgId, cloudContact.username, phone, "", "", "0", "", "");
            switchFragment(CloudContactFragment.newInstance(cloudContact));
            showByType(5);
            return;
        }

        // On success loadPersonDetail has already filled the fields and switched the fragment
        // through showPersonDetail or loadPersonDetailById.
        isColleague = loadPersonDetail(uid, phone, mailAddress);
        if (isColleague) {
            noOp();
            showByType(2);
        } else {
            if (loadContactInfo(uid, phone)) {
                isFriend = true;
                noOp();
                switchFragment(NotColleagueIsFriendsFragment.newInstance(phone, uid));
                showByType(1);
                return;
            } else {
                // The more menu is hidden for every non-colleague, non-friend branch below.
                moreButton.setVisibility(View.GONE);
                // A tribe source gets a fragment with the uid but an empty phone.
                if (fromType == FriendSource.SOURCE_TRIB) {
                    noOp();
                    switchFragment(NotColleagueNotFriendsFragment.newInstance(uid, ""));
                    showByType(3);
                } else {
                    if (isSimpleUser) {
                        switchFragment(NotColleagueNotFriendsFragment.newInstance(uid, phone));
                        showByType(6);
                    } else {
                        // The mail fragment is chosen only when a mail address is known; the
                        // lookups that failed above return before calling updateInfo, so the
                        // address from the intent is still intact.
                        if (!TextUtils.isEmpty(mailAddress)) {
                            switchFragment(MailPersonDetailFragment.newInstance(mailAddress));
                            showByType(4);
                        } else {
                            switchFragment(NotColleagueNotFriendsFragment.newInstance(uid, phone));
                            showByType(6);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes the merged fields into the header before applying the type number each branch passes.
     */
    private void showByType(int type) {
        header.setData(this, currentOrgId, uid, phone, name, remark, orgTitle);
        header.setViewByType(type);
    }

    /**
     * Asynchronous: when the contact manager reports false, the AP tip is made visible and
     * clickable. topLayout.post runs that change on the UI thread.
     */
    private void checkLoginStatus(long remoteOrgId) {
        ManagerRegistry.getInstance().getContactManager().hasLongin(remoteOrgId, new SafeCallback<Boolean>(this) {
            @Override
            public void onDataSuccess(Boolean hasLongin) {
                if (!hasLongin) {
                    topLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ap_tip).setVisibility(View.VISIBLE);
                            findViewById(R.id.ap_tip).setOnClickListener(PersonDetailActivity.this);
                        }
                    });

                }
            }
        });
    }

    /**
     * Uses the first non-blank identifier, in the order uid, phone, mail, and returns true only
     * when a user record was found. The uid and phone paths build the group map from the found
     * list; the mail path looks the user up in the local database and then loads the map by that
     * user's uid.
     */
    private boolean loadPersonDetail(String uid, String phone, String mail) {

        List<UserVo> userList = new ArrayList<UserVo>();
        if (!StringUtils.isNullOrBlank(uid)) {
            // The lookup fills userList in place, and its return value is kept as remoteFound.
            remoteFound =
                    ManagerRegistry.getInstance().getContactManager().getPersonDetail(userList, Long.valueOf(uid));
            if (CollectionUtils.isEmpty(userList) || userList.get(0) == null) {
                return false;
            }

            updateInfo(userList.get(0).orgId, userList.get(0).name, userList.get(0).mobile, userList.get(0).email, "",
                    userList.get(0).uid + "", userList.get(0).virtualCode, userList.get(0).virtualCellPhone);

            // The login check runs only for locally found users who are not logged in; the phone
            // path below skips the remoteFound condition.
            if (!remoteFound && !CollectionUtils.isEmpty(userList) && userList.get(0) != null
                    && !userList.get(0).isLogin) {
                checkLoginStatus(userList.get(0).uid);
            }

            LinkedHashMap<String, List<UserVo>> mapData =
                    ManagerRegistry.getInstance().getContactManager().getPersonDetail(userList);

            showPersonDetail(remoteFound, mapData);
        } else if (!StringUtils.isNullOrBlank(phone)) {
            ManagerRegistry.getInstance().getContactManager().getPersonDetail(userList, phone);

            if (CollectionUtils.isEmpty(userList) || userList.get(0) == null) {
                return false;
            }
            updateInfo(userList.get(0).orgId, userList.get(0).name, userList.get(0).mobile, userList.get(0).email, "",
                    userList.get(0).uid + "", userList.get(0).virtualCode, userList.get(0).virtualCellPhone);
            if (!userList.get(0).isLogin) {
                checkLoginStatus(userList.get(0).uid);
            }

            LinkedHashMap<String, List<UserVo>> mapData =
                    ManagerRegistry.getInstance().getContactManager().getPersonDetail(userList);

            // remoteFound is not reassigned on the phone path, so its current field value is
            // passed.
            showPersonDetail(remoteFound, mapData);
        } else if (!StringUtils.isNullOrBlank(mail)) {
            UserVo mailUser = DbManager.getInstance().getContactManager().getUserByMail(mail);
            if (mailUser != null) {
                updateInfo(mailUser.orgId, mailUser.name, mailUser.mobile, mailUser.email, "", mailUser.uid + "",
                        mailUser.virtualCode, mailUser.virtualCellPhone);
                if (!mailUser.isLogin) {
                    checkLoginStatus(mailUser.uid);
                }
                loadPersonDetailById(mailUser.uid);
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Looks up a friend by uid, else by phone, and returns true on a hit after merging the entry
     * into the fields. Because updateInfo always overwrites mail, mailAddress becomes "" here.
     */
    private boolean loadContactInfo(String uid, String phone) {
        if (!StringUtils.isNullOrBlank(uid)) {
            contactEntry = ManagerRegistry.getInstance().getFriendsManager().getFriendEntity(uid);
            if (contactEntry == null) {

                return false;
            } else {
                updateInfo(currentOrgId, contactEntry.getNickName(), contactEntry.getAvatar(), "", "",
                        contactEntry.getUserId(), "", "");
            }
            return true;
        } else if (!StringUtils.isNullOrBlank(phone)) {
            contactEntry = ManagerRegistry.getInstance().getFriendsManager().getFriendByMobile(phone);
            if (contactEntry == null) {
                return false;
            } else {
                updateInfo(currentOrgId, contactEntry.getNickName(), contactEntry.getAvatar(), "", "",
                        contactEntry.getUserId(), "", "");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ap_tip:
                // Needs a group map with a first user, and that user's org must resolve to a
                // non-empty name; otherwise the click does nothing.
                if (personMap != null && ContactCardUtil.getFirstUser(personMap) != null) {
                    final String orgName = LoginDataManager.getInstance()
                            .getOrgName(ContactCardUtil.getFirstUser(personMap).orgId);
                    if (!TextUtils.isEmpty(orgName)) {
                        showProgressDialog();
                        ManagerRegistry.getInstance().getContactManager().getInstallSms(orgName, new SafeCallback<String>(this){
                            @Override
                            public void onDataSuccess(String s) {
                                // The progress dialog is hidden on success and on failure; on
                                // success the SMS text goes to the send dialog.
                                PersonDetailActivity.this.hideProgressDialog();
                                PersonDetailActionDialog.create().showSendSmsDialog(PersonDetailActivity.this, uid,
                                        phone, orgName, s);
                            }

                            @Override
                            public void onException(int i, String s) {
                                super.onException(i, s);
                                PersonDetailActivity.this.hideProgressDialog();
                            }
                        });
                    }
                }

                break;

            case R.id.back:
                finish();
                break;

            case R.id.edit_btn:
                // Edits the user in the org last stored by updateInfo.
                EditUserActivity.start(PersonDetailActivity.this, currentOrgId, uid);
                break;

            case R.id.img_more:
                showMoreMenu(view);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the group map from the uid, shows it, then merges the first user's fields again; a
     * null map leaves the screen unchanged.
     */
    private void loadPersonDetailById(long uid) {
        LinkedHashMap<String, List<UserVo>> mapData =
                ManagerRegistry.getInstance().getContactManager().getPersonDetail(uid);
        if (mapData != null) {
            showPersonDetail(false, mapData);
            UserVo user = ContactCardUtil.getFirstUser(mapData);
            if (user != null) {
                updateInfo(user.orgId, user.name, user.mobile, user.email, "", user.uid + "", user.virtualCode + "",
                        user.virtualCellPhone + "");
            }
        }
    }

    // Intentionally empty hook.
    public void noOp() {

    }

    /**
     * A mail fragment first copies mailName into name and mailName while keeping phone and mail,
     * and a friend fragment marks isFriend. The fragment is then handed to the header layout.
     */
    public void switchFragment(Fragment fragment) {

        if (fragment instanceof MailPersonDetailFragment) {
            updateInfo(currentOrgId, mailName, phone, mailAddress, mailName, "", "", "");
        }
        if (fragment instanceof NotColleagueIsFriendsFragment) {
            isFriend = true;
        }
        if (fragment instanceof NotColleagueNotFriendsFragment) {
            // commitNowAllowingStateLoss runs the replacement at once and does not throw if the
            // activity state was already saved.
            fragmentManager.beginTransaction().replace(R.id.vhl_content, fragment).commitNowAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().replace(R.id.vhl_content, fragment).commitNowAllowingStateLoss();
        }
        headerLayout.setFragment(fragment);
    }

    private void showMoreMenu(View view) {
        // Entry order: especially toggle for non-cloud contacts, send card, save number, frequent
        // toggle when the contact is neither cloud nor remote, and delete for cloud contacts only.
        final List<ActionMenu.ActionItem> items = new ArrayList<>();

        if (!isCloud) {
            if (especiallyManager.isMember(uid)) {
                items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.cancel_especially)));
            } else {
                items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.set_especially)));
            }
        }
        items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.send_card)));
        items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.save_number)));

        if (!isCloud && !remoteFound) {
            if (ManagerRegistry.getInstance().getFrequentContactsManager().isFrequent(uid)) {
                items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.frequent_remove_contacts)));
            } else {
                items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.frequent_set_contacts)));
            }
        }

        if (isCloud) {
            items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete)));
        }

        final ActionMenu actionMenu = new ActionMenu(this, items);
        actionMenu.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View moreView) {
                actionMenu.dismiss();
                // The clicked view's tag is its index in items, and the action is chosen by
                // comparing that item's text with the string resources, so every label must
                // differ.
                int position = (int) moreView.getTag();
                String title = items.get(position).contentText;

                if (title.equals(getString(com.belrebex.base.R.string.cancel_especially))) {
                    header.removeEspecially(uid);
                } else if (title.equals(getString(com.belrebex.base.R.string.set_especially))) {
                    EventTracker.onEvent(AnalyticsEvents.SET_ESPECIALLY);
                    header.addEspecially(uid, name);
                } else if (title.equals(getString(com.belrebex.base.R.string.send_card))) {
                    sendContactCard();
                } else if (title.equals(getString(com.belrebex.base.R.string.save_number))) {
                    saveContactToPhone();
                } else if (title.equals(getString(com.belrebex.base.R.string.frequent_remove_contacts))) {
                    ContactCardUtil.setFrequentContact(moreView.getContext(), true, uid);
                } else if (title.equals(getString(com.belrebex.base.R.string.frequent_set_contacts))) {
                    EventTracker.onEvent(AnalyticsEvents.SET_FREQUENT_CONTACT);
                    ContactCardUtil.setFrequentContact(moreView.getContext(), false, uid);
                } else if (title.equals(getString(com.belrebex.base.R.string.delete))) {
                    deleteCloudContact();
                }
            }
        });
        actionMenu.show(view, PersonDetailActivity.this);
    }

    /**
     * On success the delete event is posted before finishing so listeners can drop the contact. On
     * error the progress dialog is hidden, a toast is shown and the screen stays open.
     */
    private void deleteCloudContact() {
        showProgressDialog();
        List<Long> contactIds = new ArrayList<>();
        // The delete request carries just this one contact id.
        contactIds.add(cloudContact.contactId);
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactRelativeManager().delCloundContacts(contactIds)
            .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>(){
                @Override
                public void onNext(Object result) {
                    EventBus.getDefault().post(new EventCloudContactDelete(cloudContact));
                    showToast(getString(com.belrebex.base.R.string.delete_success));
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    PersonDetailActivity.this.hideProgressDialog();
                    // ErrorMapper turns the failure into a description, which is shown as a toast.
                    ErrorMapper.handleError(e,
                            (errorCode, description) -> ToastUtils.showToast(PersonDetailActivity.this, description));
                }

                @Override
                public void onComplete() {
                }
            }));
    }

    /**
     * A cloud contact is saved from its own record. With a group map, only the selected
     * department's users are saved, and only when the login data allows their phone to be visible;
     * if that group is missing or empty nothing is saved. Without a map, the plain name, phone and
     * mail are inserted.
     */
    private void saveContactToPhone() {
        EventTracker.onEvent(AnalyticsEvents.SAVE_NUMBER);
        if (isCloud) {
            ContactCardUtil.saveCloudContactToPhone(this, cloudContact);
        } else {
            if (personMap != null && personMap.size() > 0) {
                List<UserVo> users = null;
                if (!StringUtils.isNullOrBlank(selectedKey) && personMap.get(selectedKey) != null && personMap.get(selectedKey).size() > 0) {
                    users = personMap.get(selectedKey);
                }
                if (CollectionUtils.isNotEmpty(users)) {
                    if (LoginDataManager.getInstance().isPhoneVisible(uid)) {
                        ContactCardUtil.saveContactsToPhone(this, users);
                    } else {
                        toast(com.belrebex.base.R.string.save_hide_phone_error);
                    }
                    return;
                }
            } else {
                ContactCardUtil.insertContact(this, name, phone, mailAddress);
            }
        }
    }

    /**
     * A cloud contact is shared from its own record. Otherwise the selected group is shared,
     * falling back to the first group, and when both are empty a card with just name, phone and
     * mail is shared.
     */
    private void sendContactCard() {
        EventTracker.onEvent(AnalyticsEvents.SEND_CARD);
        if (isCloud) {
            ContactCardUtil.shareCloudContact(this, cloudContact);
        } else {
            List<UserVo> users = null;
            if (personMap != null && personMap.size() > 0) {
                if (!StringUtils.isNullOrBlank(selectedKey) && personMap.get(selectedKey) != null && personMap.get(selectedKey).size() > 0) {
                    users = personMap.get(selectedKey);
                }
                if (users == null) {
                    users = ContactCardUtil.getFirstGroupUsers(personMap);
                }

                if (users != null && users.size() > 0) {
                    ContactCardUtil.shareContacts(this, users);
                } else {
                    ContactCardUtil.shareContactCard(this, name, "", "", "", phone, "", "", mailAddress);
                }
            } else {
                ContactCardUtil.shareContactCard(this, name, "", "", "", phone, "", "", mailAddress);
            }

        }
    }

    /**
     * Merges values: orgId only when positive, and name, mailName, uid, remark and orgTitle only
     * when non-blank. phone and mailAddress are always overwritten, even with null or "". Callers
     * pass virtualCode as remark and virtualCellPhone as orgTitle.
     */
    private void updateInfo(long orgId, String name, String phone, String mail, String mailName, String uid,
                            String remark, String orgTitle) {
        if (orgId > 0) {
            this.currentOrgId = orgId;
        }
        if (!StringUtils.isNullOrBlank(name)) {
            this.name = name;
        }

        this.phone = phone;
        this.mailAddress = mail;
        if (!StringUtils.isNullOrBlank(mailName)) {
            this.mailName = mailName;
        }
        if (!StringUtils.isNullOrBlank(uid)) {
            this.uid = uid;
        }

        if (!StringUtils.isNullOrBlank(remark)) {
            this.remark = remark;
        }

        if (!StringUtils.isNullOrBlank(orgTitle)) {
            this.orgTitle = orgTitle;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // With RESULT_OK the returned data is handed to a chat with this person.
            case 100:
                if (resultCode == RESULT_OK) {
                    ChatDetailActivity.startBidaChat(this, uid, name, data);
                }
                break;

            default:
                break;
        }
    }

    /**
     * An empty map gives NoInfoFragment, one key gives SingleOrgFragment with that group, and several
     * keys give MultiOrgFragment. The first user's orgName becomes the selected key before the
     * fragment is switched.
     */
    public void showPersonDetail(boolean remoteFound, LinkedHashMap<String, List<UserVo>> mapData) {
        // Stored first because selectDepartment looks groups up in this map.
        this.personMap = mapData;
        BaseFragment fragment;
        if (CollectionUtils.isEmpty(mapData)) {
            fragment = NoInfoFragment.newInstance();
        } else {

            UserVo user = ContactCardUtil.getFirstUser(mapData);
            if (user != null) {
                updateInfo(user.orgId, user.name, user.mobile, user.email, "", user.uid + "", user.virtualCode,
                        user.virtualCellPhone);
                // Runs before the fragment switch, so the header and edit button reflect the first
                // group when the fragment appears.
                selectDepartment(user.orgName);
            }

            if (mapData != null && mapData.keySet() != null && mapData.keySet().size() == 1) {
                fragment = SingleOrgFragment.newInstance(ContactCardUtil.getFirstGroupUsers(mapData), remoteFound, true);
            } else {
                // Uses orgId from the intent, or -1, not currentOrgId.
                fragment = MultiOrgFragment.newInstance(orgId, mapData, remoteFound);
            }

        }
        switchFragment(fragment);
    }

    /**
     * selectedKey is stored even when the key matches no group; then the fields stay as they are
     * and only the edit button is refreshed.
     */
    public void selectDepartment(String key) {
        selectedKey = key;
        selectedUsers = null;
        if (personMap != null && personMap.size() > 0) {
            selectedUsers = personMap.get(key);
        }
        if (!CollectionUtils.isEmpty(selectedUsers) && selectedUsers.get(0) != null) {
            updateInfo(selectedUsers.get(0).orgId, selectedUsers.get(0).name, selectedUsers.get(0).mobile,
                    selectedUsers.get(0).email, "", selectedUsers.get(0).uid + "", selectedUsers.get(0).virtualCode,
                    selectedUsers.get(0).virtualCellPhone);
            header.setData(this, currentOrgId, uid, phone, name, remark, orgTitle);
        }
        refreshEditButton();
    }

    /**
     * The button is hidden without a uid, when there is no enterprise, or when the org forbids
     * modifying info. Otherwise departNames collects each department where the signed-in user's
     * admin level is 5, 0, 1 or 3. Once a level of 0 or 5 is seen it is kept for the remaining
     * records without further queries: a level of 1 for the first record means the second is
     * queried again, and 0 there stops the queries.
     */
    private void refreshEditButton() {
        OrganizationVo organization =
                LoginDataManager.getInstance().getOrganization(currentOrgId);
        if (TextUtils.isEmpty(uid) || OpenEnterpriseManager.getInstance().hasNoEnterprise()
            || (organization != null && !organization.modifyInfo)) {
            editButton.setVisibility(View.GONE);
            return;
        }
        departNames = new HashMap<>();
        // All records of this uid in the current org; a non-numeric uid makes Long.valueOf throw.
        List<UserVo> users = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(currentOrgId, Long.valueOf(uid));
        int flag = -1;
        if (CollectionUtils.isNotEmpty(users)) {
            for (UserVo user : users) {
                if (flag != 0 && 5 != flag) {
                    flag = LoginDataManager.getInstance().getAdminLevel(currentOrgId, user.departmentId, LoginDataManager.getInstance().getUid());
                }
                if (5 == flag || flag == 0 || 1 == flag || 3 == flag) {
                    // A blank department name is stored under key 0 with the organization's name.
                    if (StringUtils.isNullOrBlank(user.departName)) {//放空部门
                        departNames.put(0L, LoginDataManager.getInstance().getOrgName(currentOrgId));
                    } else {
                        departNames.put(user.departmentId, user.departName);
                    }

                }
            }
        } else {
            // With no records, the level is checked for department 0, which stands for the
            // organization as a whole.
            flag = LoginDataManager.getInstance().getAdminLevel(currentOrgId, 0, LoginDataManager.getInstance().getUid());
            if (5 == flag || flag == 0 || 1 == flag || 3 == flag) {//放空部门
                departNames.put(0L, LoginDataManager.getInstance().getOrgName(currentOrgId));
            }
        }


        // The button is visible only when at least one editable department was collected.
        if (departNames == null || departNames.isEmpty()) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }
}
