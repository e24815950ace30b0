/*
 * Builds the main page of a person picker: a ListView whose header holds entry rows (address book,
 * business cards, groups, friends, recent receivers), the user's organizations with their
 * departments, and shared organizations, while the list body shows frequent contacts. Which header
 * rows show is decided by bit flags given to setItemType before the view is created. Taps are not
 * handled here but turned into EventSelectPerson objects posted on the default EventBus. The
 * branchSet passed in is only read, to draw department check boxes and arrows, and onRefresh
 * repaints them through the views that buildCompanyLayout stored in mCheckMap and mNextMap.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectMainFragment extends SelectBaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener  {

    /**
     * The same list instance is handed to SelectMemberAdapter, so it is cleared and refilled in
     * place followed by notifyDataSetChanged, and onItemClick indexes into it.
     */
    private List<UserVo> dataList = new ArrayList<>();
    LinearLayout companyLayout;
    LinearLayout shareCompanyLayout;
    View latestReceiver;
    View friendsLayout;
    View groupLayout;
    View commonUserLayout;
    View addressBookLayout;
    View rolodexLayout;
    SelectMemberAdapter adapter;
    TextView mGroupView;
    ListView listView;
    /**
     * Keyed by branch tag for a company's own branches and by FREQ_PREFIX plus tag for frequent
     * ones; onRefresh must build keys the same way to find these views again.
     */
    private Map<String, CheckBox> mCheckMap = new HashMap<>();
    private Map<String, View> mNextMap = new HashMap<>();
    private List<OrgAndBranchVO> orgList;
    private int itemType;
    /**
     * Tags of selected branches, kept by reference, so changes made to the set elsewhere show up
     * at the next onRefresh.
     */
    private Set<String> branchSet;
    private List<BranchVo> freqDepart;
    private int mBizType;
    /**
     * Prepended to frequent-department keys so they never collide with the plain tag of the same
     * branch.
     */
    private static final String FREQ_PREFIX = "freq:";

    public static SelectMainFragment newInstance() {
        return new SelectMainFragment();
    }

    /**
     * Call before the view is created, since initView reads mBizType and setVisibleGone reads
     * itemType; with itemType 0 the address book, card, friends, frequent contacts and group rows
     * all stay hidden.
     */
    public void setItemType(Set<String> branchSet, int itemType, int mBizType) {
        this.branchSet = branchSet;
        this.itemType = itemType;
        this.mBizType = mBizType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_main, container, false);
        // Order matters: initView finds the header views, setVisibleGone sets their visibility
        // from itemType, and initUser then loads data only for sections that ended up visible.
        initView(view);
        setVisibleGone();
        initUser();
        return view;
    }

    private void initView(View v) {

        // The header is added with isSelectable false, so it cannot be picked, but it still counts
        // toward list positions, which onItemClick corrects for.
        LinearLayout head = (LinearLayout) View.inflate(getActivity(), com.belrebex.base.R.layout.contacts_select_head, null);
        companyLayout = (LinearLayout) head.findViewById(com.belrebex.base.R.id.company_layout);
        shareCompanyLayout = (LinearLayout) head.findViewById(com.belrebex.base.R.id.share_company_layout);
        listView = (ListView) v.findViewById(com.belrebex.base.R.id.listview);
        // Selection maps, mode and type are fields not declared in this class; the adapter
        // receives them as they are at view creation.
        adapter = new SelectMemberAdapter(getActivity(),//
                dataList, selectedMap, defaultSelectedMap, mMode, mType, selectMeType);

        listView.addHeaderView(head, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        //通讯录
        addressBookLayout = head.findViewById(com.belrebex.base.R.id.address_book);
        head.findViewById(com.belrebex.base.R.id.address_book_layout).setOnClickListener(this);

        //我的名片
        rolodexLayout = head.findViewById(com.belrebex.base.R.id.rolodex);
        head.findViewById(com.belrebex.base.R.id.rolodex_layout).setOnClickListener(this);

        //我的群
        groupLayout = head.findViewById(com.belrebex.base.R.id.my_group);
        mGroupView = head.findViewById(com.belrebex.base.R.id.my_group_text);
        // Business types 1 and 10 relabel the group row as a prompt to choose one group.
        if (mBizType == 1 ||
                mBizType == 10) {
            mGroupView.setText("选择一个群");
        }
        head.findViewById(com.belrebex.base.R.id.contacts_my_group).setOnClickListener(this);

        //我的好友
        friendsLayout = head.findViewById(com.belrebex.base.R.id.my_friends);
        head.findViewById(com.belrebex.base.R.id.contacts_my_friends).setOnClickListener(this);

        //常用联系同事
        commonUserLayout = head.findViewById(com.belrebex.base.R.id.common_contact_layout);

        //最近联系人
        latestReceiver = head.findViewById(com.belrebex.base.R.id.latest_receiver);
        head.findViewById(com.belrebex.base.R.id.contacts_latest_receiver).setOnClickListener(this);

        //公司部门
        orgList = ManagerRegistry.getInstance().getContactManager().getOrgStruct();
        if (orgList != null && orgList.size() > 0) {
            buildCompanyLayout(orgList);
        }
    }

    /**
     * One row per shared organization: the section title shows only on the first row and the
     * divider is hidden on the last. With three orgs, i=0 shows the title, rows 0 and 1 keep
     * dividers, row 2 has none; with one org the title shows and the divider is hidden.
     */
    private void buildShareOrg(LinearLayout companyLayout) {
        List<OrganizationVo> orgs = DbManager.getInstance().getShareContactManager().queryOrg();
        if (!CollectionUtils.isEmpty(orgs)) {

            int n = orgs.size();

            for (int i = 0; i < orgs.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(com.belrebex.base.R.layout.share_company_item, companyLayout, false);
                View headTitle = view.findViewById(com.belrebex.base.R.id.header_title);
                View divider = view.findViewById(R.id.divider);
                TextView tv = (TextView) view.findViewById(com.belrebex.base.R.id.company_tv);
                if (i == 0) {
                    headTitle.setVisibility(View.VISIBLE);
                } else {
                    headTitle.setVisibility(View.GONE);
                }

                if (i == n - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                // Captured by the listener below, so each row posts its own organization.
                final OrganizationVo vo = orgs.get(i);
                tv.setText(vo.name);
                view.findViewById(com.belrebex.base.R.id.share_company_item_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handleShareOrg(vo);
                    }
                });
                companyLayout.addView(view);
            }
        }
    }

    /**
     * Each organization gets one item holding its own branches followed by the frequent
     * departments that belong to it; freqDepart is kept for onRefresh.
     */
    private void buildCompanyLayout(List<OrgAndBranchVO> list) {
        freqDepart = ManagerRegistry.getInstance().getContactManager().getFreqDepartList();

        // Both maps are cleared so onRefresh never touches views from an earlier build.
        mNextMap.clear();
        mCheckMap.clear();
        if (list != null && list.size() > 0) {
            companyLayout.removeAllViews();

            int i = 0;
            for (OrgAndBranchVO org : list) {
                View view = View.inflate(getActivity(), R.layout.select_company_item, null);
                View rl = view.findViewById(com.belrebex.base.R.id.company_item_layout);
                // Read back in onClick for the company_item_layout case to get the organization.
                rl.setTag(org);
                rl.setOnClickListener(this);
                TextView tv = (TextView) view.findViewById(com.belrebex.base.R.id.company_tv);
                tv.setText(org.organizationVo.name);
                ViewGroup departmentLayout = (ViewGroup) view.findViewById(com.belrebex.base.R.id.department_layout);

                List<BranchVo> branchVos = org.branchVos;
                if (branchVos != null && branchVos.size() > 0) {
                    addDepartmentView(departmentLayout, org.organizationVo.id, branchVos, false);
                }

                // addDepartmentView filters by orgId, so each frequent department appears only
                // under its own organization even though the whole list is passed for every org.
                if (freqDepart != null && freqDepart.size() > 0) {
                    //常用部门
                    addDepartmentView(departmentLayout, org.organizationVo.id, freqDepart, true);
                }

                companyLayout.addView(view);
                i++;
                // i counts rows already added, so equality marks the last organization, whose
                // footer is hidden. With two orgs, the first (i=1) keeps its footer and the second
                // (i=2) loses it.
                if (i == list.size()) {
                    view.findViewById(com.belrebex.base.R.id.footer).setVisibility(View.GONE);
                }
            }
        }

    }

    private void initUser() {

        // Frequent contacts load only when flag 0x20 made their row visible; an empty result
        // leaves dataList as it was.
        if (commonUserLayout.getVisibility() == View.VISIBLE) {
            // 初始化常用联系人
            List<FrequentUserVo> frequent = ManagerRegistry.getInstance().getFrequentContactsManager().getFrequentList();
            if (frequent.size() > 0) {
                dataList.clear();
                for (FrequentUserVo vo : frequent) {
                    dataList.add(vo.getUserVo());
                }
                adapter.notifyDataSetChanged();
            }
        }

        // Shared organizations are built only when flag 0x40 made their section visible.
        if (shareCompanyLayout.getVisibility() == View.VISIBLE) {
            buildShareOrg(shareCompanyLayout);
        }
    }

    /**
     * Adds one row for each branch whose orgId matches. Rows are keyed by branchVo.getTag(), with
     * frequent rows prefixed, so a branch listed both as its own and as frequent keeps both rows in
     * mCheckMap and mNextMap.
     */
    private void addDepartmentView(ViewGroup layout, long orgId, List<BranchVo> list, boolean isFrequent) {
        for (int j = 0; j < list.size(); j++) {
            final BranchVo branchVo = list.get(j);
            // Branches of other organizations are skipped and get no row.
            if (branchVo.orgId == orgId) {
                View departmentView = View.inflate(getActivity(), R.layout.select_department_main, null);
                layout.addView(departmentView);
                TextView departmentTv = (TextView) departmentView.findViewById(com.belrebex.base.R.id.department_tv);
                departmentTv.setText(branchVo.name);

                TextView desTv = (TextView) departmentView.findViewById(R.id.department_desc);
                desTv.setText(getString(isFrequent ? com.belrebex.base.R.string.frequent_department : com.belrebex.base.R.string.my_department));

                View next = departmentView.findViewById(R.id.department_next);
                next.setTag(branchVo);
                // A branch with tag T is stored under T in its own section and under FREQ_PREFIX
                // plus T in the frequent section.
                final String mapKey = isFrequent ? FREQ_PREFIX + branchVo.getTag() : branchVo.getTag();
                mNextMap.put(mapKey, next);
                CoreHelper.updateBranchTextColor(next, branchSet, branchVo);
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // Tapping the arrow posts the branch (via hanldeBranch) only when neither
                        // the branch nor a parent of it is in branchSet; otherwise the tap is
                        // ignored.
                        final BranchVo vo = (BranchVo) v.getTag();
                        final boolean isParentSelect = CoreHelper.isParentSelected(branchSet, vo);
                        if (isParentSelect) {
                            return;
                        }

                        if (branchSet.contains(vo.getTag())) {
                            return;
                        }
                        hanldeBranch(vo);
                    }
                });
                View checkBoxLayout = departmentView.findViewById(R.id.check_layout);
                CheckBox checkBox = (CheckBox) departmentView.findViewById(com.belrebex.base.R.id.check_box);

                checkBoxLayout.setTag(branchVo);
                // The check box carries the tag string while its surrounding layout carries the
                // BranchVo, which the click handler below reads.
                checkBox.setTag(branchVo.getTag());
                mCheckMap.put(mapKey, checkBox);
                // In mode 1 the check box is hidden, a single icon shows instead, and taps on the
                // check area are ignored.
                if (mMode == 1) {
                    //单选时，没有选中的标志
                    View leftIcon = departmentView.findViewById(R.id.single_icon);
                    leftIcon.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                }
                CoreHelper.updateBranchCheckBox(checkBox, branchSet, branchVo, mMode);
                checkBoxLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mMode == 1) {
                            //单选时
                            return;
                        }

                        final BranchVo vo = (BranchVo) v.getTag();
                        final boolean isParentSelect = CoreHelper.isParentSelected(branchSet, vo);
                        if (isParentSelect) {
                            return;
                        }

                        // isAdd is true when the branch is not yet in branchSet and false when it
                        // is; branchSet itself is not changed here, and the check box is only
                        // repainted at the next onRefresh.
                        EventSelectPerson event = new EventSelectPerson();
                        event.selectBranch = vo;
                        event.isAdd = !branchSet.contains(vo.getTag());
                        EventBus.getDefault().post(event);
                    }
                });
            }
        }
    }

    /**
     * Flags: 4 address book, 8 business cards (also needs app "8" present), 0x20 frequent
     * contacts, 2 groups, 0x40 shared companies, 0x80 recent receivers. For itemType 0x26
     * (0x20|4|2) the address book, frequent contacts and group rows show. The friends row is
     * always hidden here, while the shared and recent sections are only ever made visible.
     */
    private void setVisibleGone() {
        addressBookLayout.setVisibility(View.GONE);
        rolodexLayout.setVisibility(View.GONE);
        friendsLayout.setVisibility(View.GONE);
        commonUserLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);

        if ((itemType & 4) == 4) {
            addressBookLayout.setVisibility(View.VISIBLE);
        }
        if ((itemType & 8) == 8 && ManagerRegistry.getInstance().getAppBadgeManager().containsApp("8")) {
            rolodexLayout.setVisibility(View.VISIBLE);
        }
        if ((itemType & 0x20) == 0x20) {
            commonUserLayout.setVisibility(View.VISIBLE);
        }
        if ((itemType & 2) == 2) {
            groupLayout.setVisibility(View.VISIBLE);
        }

        if ((itemType & 0x40) == 0x40) {
            shareCompanyLayout.setVisibility(View.VISIBLE);
        }

        if ((itemType & 0x80) == 0x80) {
            latestReceiver.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header, so they are shifted down by its count; the range check
        // drops header taps and anything past dataList.
        position = position - listView.getHeaderViewsCount();
        if (position >= 0 && position < dataList.size()) {
            UserVo vo = dataList.get(position);
            EventBus.getDefault().post(new EventSelectPerson(vo));
        }
    }

    /**
     * Sets branchVo rather than selectBranch, which tells it apart from the check-box toggle
     * event.
     */
    private void hanldeBranch(BranchVo branchVo) {
        EventSelectPerson person = new EventSelectPerson();
        person.branchVo = branchVo;
        EventBus.getDefault().post(person);
    }

    private void handleOrg(OrganizationVo orgVo) {
        EventSelectPerson person = new EventSelectPerson();
        person.orgVo = orgVo;
        EventBus.getDefault().post(person);
    }

    /**
     * Same as handleOrg, but isShare marks the organization as coming from the shared list.
     */
    private void handleShareOrg(OrganizationVo org) {
        EventSelectPerson person = new EventSelectPerson();
        person.orgVo = org;
        person.isShare = true;
        EventBus.getDefault().post(person);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each case posts a new event carrying one flag or payload.
        switch (v.getId()) {
            case com.belrebex.base.R.id.address_book_layout:
                EventSelectPerson person = new EventSelectPerson();
                person.isClickPhone = true;
                EventBus.getDefault().post(person);
                break;
            case com.belrebex.base.R.id.company_item_layout:
                OrgAndBranchVO orgAndBranchVO = (OrgAndBranchVO) v.getTag();
                handleOrg(orgAndBranchVO.organizationVo);
                break;
            case R.layout.company_department_item:
                BranchVo branchVo = (BranchVo) v.getTag();
                hanldeBranch(branchVo);
                break;
            case com.belrebex.base.R.id.rolodex_layout:
                person = new EventSelectPerson();
                person.isClickCard = true;
                EventBus.getDefault().post(person);
                break;
            case com.belrebex.base.R.id.contacts_my_friends:
                person = new EventSelectPerson();
                person.isClickFriend = true;
                EventBus.getDefault().post(person);
                break;
            case com.belrebex.base.R.id.contacts_my_group:
                person = new EventSelectPerson();
                person.isClickGroup = true;
                EventBus.getDefault().post(person);
                break;
            case com.belrebex.base.R.id.contacts_latest_receiver:
                person = new EventSelectPerson();
                person.isClickLatestReceiver = true;
                EventBus.getDefault().post(person);
                break;

        }
    }

    /**
     * Repaints own branches under their plain tags, then frequent ones under prefixed keys;
     * missing views are skipped, and the adapter is notified so member rows redraw their
     * selection.
     */
    @Override
    public void onRefresh() {
        if (companyLayout != null && orgList != null && orgList.size() > 0) {
            for (OrgAndBranchVO orgAndBranchVO : orgList) {
                List<BranchVo> branchs = orgAndBranchVO.branchVos;
                if (branchs != null && branchs.size() > 0) {
                    for (BranchVo vo : branchs) {
                        String tag = vo.getTag();
                        CheckBox checkBox = mCheckMap.get(tag);
                        if (checkBox != null) {
                            CoreHelper.updateBranchCheckBox(checkBox, branchSet, vo, mMode);
                        }
                        View next = mNextMap.get(tag);
                        if (next != null) {
                            CoreHelper.updateBranchTextColor(next, branchSet, vo);
                        }
                    }
                }

            }
        }

        // Set only by buildCompanyLayout, so this stays null when no organizations were loaded.
        if (freqDepart != null && freqDepart.size() > 0) {
            for (BranchVo vo : freqDepart) {
                String tag = FREQ_PREFIX + vo.getTag();
                CheckBox checkBox = mCheckMap.get(tag);
                if (checkBox != null) {
                    CoreHelper.updateBranchCheckBox(checkBox, branchSet, vo, mMode);
                }
                View next = mNextMap.get(tag);
                if (next != null) {
                    CoreHelper.updateBranchTextColor(next, branchSet, vo);
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
