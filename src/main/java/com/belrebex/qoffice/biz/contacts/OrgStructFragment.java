/*
 * Shows one level of an organization's department tree as a list of sub-department rows, member
 * rows, an optional separator row and, at the root, a member-count row. On view creation it
 * registers on the EventBus, builds the admin header menu and asks the contact manager for the
 * current department's branches and users. When the share flag is set it asks the share contact
 * manager instead. The shared callback stores both lists and calls buildList, which refills the
 * single data list the adapter renders; later bus events rerun the same query. Taps on branch rows
 * go to the host through OnFragmentInteractionListener, and taps on member rows open a person
 * detail screen.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.widget.letter.ContactIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.OrgAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsIndex;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.view.ContactsAdminHeaderMenu;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own list click listener. Several paths cast the host to OrgStructActivity, so it
 * must be hosted there.
 */
public class OrgStructFragment extends BaseFragment implements
        android.widget.AdapterView.OnItemClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate. ARG_MYDEPARTMENT and
     * ARG_ISDEPARTMENT are not written here.
     */
    public static final String ARG_ORGID = "orgId";
    public static final String ARG_DEPARTMENTID = "departmentId";
    public static final String ARG_NAME = "name";
    public static final String ARG_MYDEPARTMENT = "myDepartment";
    public static final String ARG_ISDEPARTMENT = "isDepartment";
    public static final String ARG_ISSHARECONTACT = "isShareContact";
    public static final String ARG_ISSHOWPYBAR = "isShowPyBar";
    /**
     * Zero marks the organization root, which is where buildList adds the member-count row.
     * bulidView and a tap on a branch row both overwrite it.
     */
    private long departmentId;
    private long orgId;
    private String name;
    /**
     * The same list object is handed to the adapter constructor, to setData and to ContactsIndex.
     * buildList clears and refills it in place rather than replacing it.
     */
    private List<OrgViewItem> data = new ArrayList<>();
    private ListView listView;
    private OrgAdapter adapter;
    private View emptyView;
    private OnFragmentInteractionListener mListener;
    private List<BranchVo> branchVoList;
    private List<UserVo> userVoList;
    private Context context;

    private boolean isShareContact = false;
    private ContactsAdminHeaderMenu headerMenu;
    private String currentDeptName;
    private OrganizationVo organizationVo;
    private boolean isShowBar = false;
    private ContactIndexer mIndex;
    private LetterView mLetter;
    private TextView mSelectView;

    /**
     * Row type codes used in this class are 0 for the separator title, 1 for a branch, 2 for a
     * user, 3 for the invite action in onItemClick and this value for the member count.
     */
    private static final int VIEW_KEY_MEMBERCOUNT = 4;

    private int adminStatus;
    /**
     * -1 means the count has not arrived yet. Once set, later rebuilds reuse it instead of
     * querying again.
     */
    private int orgMemberSize = -1;

    /**
     * Shared by bulidView and requeryItems, so both managers deliver into the same lists. The
     * empty view is attached only after a reply or an error, so it does not appear while the first
     * load is still running.
     */
    DataCallback<EventQueryOrgItems> apiCallback = new DataCallback<EventQueryOrgItems>() {
        @Override
        public void onDataReceived(EventQueryOrgItems result) {
            // A null result keeps the previous lists and rows unchanged.
            if (result == null) {
                return;
            }
            branchVoList = result.branchVoList;
            userVoList = result.userVoList;
            buildList();
            listView.setEmptyView(emptyView);
        }

        @Override
        public void onException(int errorCode, String errorMsg) {
            listView.setEmptyView(emptyView);
        }

        // Progress updates are ignored.
        public void onProgress(Object data, int progress) {

        }
    };

    /**
     * orgId and departmentId are boxed, so passing null throws a NullPointerException when putLong
     * unboxes them.
     */
    public static OrgStructFragment newInstance(Long orgId, Long departmentId, String name, boolean isShareContact, boolean isShowBar) {
        OrgStructFragment fragment = new OrgStructFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ORGID, orgId);
        args.putLong(ARG_DEPARTMENTID, departmentId);
        args.putString(ARG_NAME, name);
        args.putBoolean(ARG_ISSHARECONTACT, isShareContact);
        args.putBoolean(ARG_ISSHOWPYBAR, isShowBar);
        fragment.setArguments(args);
        return fragment;
    }

    public OrgStructFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0, name stays null and both flags stay false.
        if (getArguments() != null) {
            orgId = getArguments().getLong(ARG_ORGID, 0);
            departmentId = getArguments().getLong(ARG_DEPARTMENTID, 0);
            name = getArguments().getString(ARG_NAME);
            isShareContact = getArguments().getBoolean(ARG_ISSHARECONTACT);
            isShowBar = getArguments().getBoolean(ARG_ISSHOWPYBAR);
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_org_struct, container, false);
        // Paired with the unregister in onDestroy. The onEventMainThread methods only fire between
        // those two calls.
        EventBus.getDefault().register(this);
        context = getActivity();
        listView = (ListView) v.findViewById(R.id.listview);
        mSelectView = (TextView) v.findViewById(R.id.selecttext);
        mLetter = (LetterView) v.findViewById(R.id.citys_bladeview);
        emptyView = v.findViewById(R.id.emptyview);
        adapter = new OrgAdapter(context, data);
        headerMenu = new ContactsAdminHeaderMenu(getActivity());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        organizationVo = LoginDataManager.getInstance().getOrganization(orgId);
        // Must run after adapter and listView are assigned, because the query callback and the
        // header menu callback both use them.
        bulidView(departmentId, name);
        View waterView = v.findViewById(R.id.water);
        CoreHelper.setVisibleForUser(waterView, orgId);
        return v;
    }

    /**
     * Only non-share mode shows the header menu and updates currentDeptName. Share mode just
     * issues the query. Either way the reply arrives in apiCallback.
     */
    public void bulidView(final Long departmentId, final String name) {
        this.departmentId = departmentId;
        if (!isShareContact) {
            this.currentDeptName = name;
            headerMenu.showHeaderMenu(orgId, name, departmentId, name, new ContactsAdminHeaderMenu.MoreAction() {
                @Override
                public void afterBuildView(int adminStatus) {
                    // The menu reports back asynchronously, so it checks that the activity still
                    // exists before touching fields or the adapter.
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    OrgStructFragment.this.adminStatus = adminStatus;
                    // statuses 0 and 1 hide the bottom button, every other status shows it
                    if (adminStatus != 0 && adminStatus != 1) {
                        if (adapter != null) {
                            adapter.setBottomBtnVisibility(true);
                        }
                    } else if (adapter != null) {
                        adapter.setBottomBtnVisibility(false);
                    }
                }

                @Override
                public void onDeptDel() {
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    ((OrgStructActivity) getActivity()).onBackPressed();
                }
            });

            ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, departmentId, apiCallback);
        } else {
            ManagerRegistry.getInstance().getShareContactManager().queryOrgItems(orgId, departmentId, apiCallback);
        }
    }

    /**
     * Event refreshes go through the share contact manager when isShareContact is set, otherwise
     * through the contact manager.
     */
    public void onEventMainThread(EventUserInfoChange event) {
        requeryItems();
    }

    public void onEventMainThread(EventOrgLoaded event) {
        requeryItems();
    }

    /**
     * Repeats the manager choice made in bulidView but skips the header menu. The header keeps
     * whatever it last showed.
     */
    private void requeryItems() {
        if (isShareContact) {
            ManagerRegistry.getInstance().getShareContactManager().queryOrgItems(orgId, departmentId, apiCallback);
        } else {
            ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, departmentId, apiCallback);
        }
    }

    /**
     * Besides reloading rows, asks the host activity to rebuild its navigation, but only while
     * that activity is alive.
     */
    public void onEventMainThread(EventOnUpdateDeptment event) {
        requeryItems();
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((OrgStructActivity) getActivity()).updateNavigation();
        }
    }

    /**
     * Example: with displayAdvance 0, two branches and three users at the root outside share mode,
     * the rows are branch, branch, separator, user, user, user, member count. That gives seven
     * rows. A missing setting takes the members-first branch.
     */
    public void buildList() {

        ContactsSettingVO settingVO = PrefsManager.getInstance().
                 getObject("contactsSetting", ContactsSettingVO.class);
        // displayAdvance 0 lists departments before members, otherwise members come first
        data.clear();
        if (settingVO != null && settingVO.getDisplayAdvance() == 0) {
            buildBranchItems(branchVoList);
            // The separator appears only when both lists are non-empty. With one side empty,
            // nothing needs dividing.
            if (userVoList != null && userVoList.size() > 0 &&
                    branchVoList != null && branchVoList.size() > 0) {
                buildTitleItems(null);
            }
            buildUserItems(userVoList);
        } else {
            buildUserItems(userVoList);
            if (userVoList != null && userVoList.size() > 0 &&
                    branchVoList != null && branchVoList.size() > 0) {
                buildTitleItems(null);
            }
            buildBranchItems(branchVoList);
        }
        // The letter index is built here, before the member-count row is appended below.
        if (isShowBar) {
            mLetter.setVisibility(View.VISIBLE);
            setBar();
        } else {
            mLetter.setVisibility(View.GONE);
        }
        // The member-count row is always added last and only at the root outside share mode. Its
        // size is -1 until a count is known.
        if (!isShareContact && departmentId == 0) {
            OrgViewItem item = new OrgViewItem();
            item.type = VIEW_KEY_MEMBERCOUNT;
            item.size = orgMemberSize;
            data.add(item);
            if (orgMemberSize == -1) {
                // An error leaves orgMemberSize at -1, so the next rebuild queries again.
                ManagerRegistry.getInstance().getContactManager().queryUserCount(orgId, true)
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribe(new io.reactivex.observers.DisposableObserver<Long>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Long count) {
                                orgMemberSize = count.intValue();
                                // Reads the field when the reply arrives. If the user has tapped
                                // into a branch by then, departmentId is no longer 0 and the root
                                // count row is not updated.
                                if (departmentId == 0) {
                                    adapter.setMemberSizeItem(orgMemberSize);
                                }
                            }

                        });
            }
        }

        adapter.setData(data, isShowBar);
        // Every rebuild scrolls back to the first row.
        listView.setSelection(0);

    }

    private void setBar() {
        // Resets the adapter on the list each time the bar is shown, before the letter view is
        // bound to that list.
        listView.setAdapter(adapter);
        mIndex = new ContactsIndex(data);
        mLetter.setLetterIndex(mIndex);
        mLetter.bindListView(listView, null);
        mLetter.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                if (adapter == null) {
                    return;
                }

                // Maps the touched letter to a section and then to a first position. A negative
                // result at either step means no row matches, and the touch is ignored.
                int section = mIndex.getSectionForItem(letter);
                if (section < 0) {
                    return;
                }

                int position = mIndex.getPositionForSection(section);
                if (position < 0) {
                    return;
                }
                // Header views occupy the first list positions, so their count is added to land on
                // the adapter row.
                listView.setSelection(position + listView.getHeaderViewsCount());

                mSelectView.setVisibility(View.VISIBLE);
                mSelectView.setText(letter);
            }
        });
        // Releasing the bar hides and clears the floating letter shown while dragging.
        mLetter.setOnTouchingLetterFinishListener(new LetterView.LetterFinishListener() {
            @Override
            public void onTouchingLetteFinish() {
                mSelectView.setVisibility(View.GONE);
                mSelectView.setText("");
            }

        });
        mLetter.requestLayout();
    }

    private void buildBranchItems(List<BranchVo> branchList) {
        if (branchList != null && branchList.size() > 0) {
            for (BranchVo branch : branchList) {
                OrgViewItem item = new OrgViewItem();
                item.type = 1;
                item.branchVo = branch;
                data.add(item);
            }
        }

    }

    private void buildUserItems(List<UserVo> users) {
        if (users != null && users.size() > 0) {
            for (UserVo user : users) {
                OrgViewItem item = new OrgViewItem();
                item.type = 2;
                item.userVo = user;
                data.add(item);
            }
        }
    }

    /**
     * buildList always passes null here, so the separator keeps the default title of OrgViewItem.
     */
    private void buildTitleItems(String title) {
        OrgViewItem item = new OrgViewItem();
        item.type = 0;
        if (!TextUtils.isEmpty(title)) {
            item.title = title;
        }
        data.add(item);
    }

    /**
     * Fails fast when the host activity does not implement the listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so branch clicks after detachment are silently dropped by the null
        // check in onItemClick.
        mListener = null;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Reads through the list's own adapter, so positions include any header views. A null
        // item, such as from a header, is skipped.
        OrgViewItem item = (OrgViewItem) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        if (item.type == 1) {
            // Records the tapped branch before notifying the host. The branch id is passed both as
            // departId and as fullId, alongside this fragment's own name.
            departmentId = item.branchVo.departmentId;
            if (null != mListener) {
                mListener.onBranchItemClick(this, orgId, item.branchVo.departmentId, item.branchVo.name, name, item.branchVo.departmentId);
            }
        } else if (item.type == 2) {
            EventTracker.onEvent(AnalyticsEvents.ORG_STRUCT_CLICK_MEMBER);
            PersonDetailActivity.startWithOrgId(context, item.userVo.orgId, item.userVo.name, "" + item.userVo.uid, "", FriendSource.SOURCE_CONTACTS);
        } else if (item.type == 3) {
            // Invite rows query admin status first. Status 1 shows a service dialog, status 2
            // opens the inviting screen for the current department, and other statuses and errors
            // do nothing. The subscription is added to the fragment's composite subscription from
            // BaseFragment.
            mCompositeSubscription.add(ManagerRegistry.getInstance().getContactManager().getAdminStatus(orgId)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer adminStatus) {
                            switch (adminStatus) {
                                case 1:
                                    CoreHelper.showServiceDialog(getActivity(), getString(R.string.inviting_people_to_join_org_title));
                                    break;
                                case 2:
                                    InvitingPeopleActivity.startActivity(getActivity(), orgId, departmentId, currentDeptName);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host activity, which receives branch taps to open the next department
     * level.
     */
    public interface OnFragmentInteractionListener {
        public void onBranchItemClick(OrgStructFragment f, Long orgId, Long departId, String currname, String name, long fullId);
    }

}
