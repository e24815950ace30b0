/*
 * Shows the work tab in one of two modes: a personal view with avatar and banner when there is no
 * enterprise, or a pull-to-refresh card list fed by WorkPresenter. In list mode, showWorkView
 * fetches the admin role, and applyAdminType sets the adapter mode before asking the presenter to
 * load. The presenter answers through showWork and showWorkList, which map the WorkVo into
 * mainListItems via WorkMapper. Card listener callbacks forward the card index to the presenter.
 * Activity results and EventBus events look items up in mainListItems by type and redraw or reload
 * them, sharing workVo, mainListItems, adminType and the pending attendance card.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.CreateTeamEvent;
import com.belrebex.core.eventbus.EventCardDataChanged;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventCustomize;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventTrailRecord;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.eventbus.EventWorkVoChange;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.core.widget.pullrv.PullAction;
import com.belrebex.pedometer.holder.DailyStepsEvent;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.im.ImCheckNetHelpActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.WebLoginoutDialog;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.SelectOrgActivity;
import com.belrebex.qoffice.biz.main.adapter.BannerLoopPagerAdapter;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.open.ui.CreateTeamActivity;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.activity.MycenterActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.trail.TrailService;
import com.belrebex.qoffice.biz.trail.presenter.TrailActivity;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.adapter.MainListAdapter;
import com.belrebex.qoffice.biz.work.presenter.WorkView;
import com.belrebex.qoffice.biz.work.presenter.WorkPresenter;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.MainListVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.biz.work.ui.WorkLoadingHeader;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The work tab: a pull-to-refresh list of work cards driven by WorkPresenter. It registers
 * with EventBus in onCreateView and unregisters in onDestroy.
 */
public class MainFragment extends BaseFragment implements AppBaseActivity.OnActivityResultListener,
        PullAction, WorkView, PositionListener, CardActionListener {
    @BindView(R.id.prv_work_list)
    PullRecycleView mRecycleView;
    @BindView(R.id.banner_view)
    RollPagerView mRollPagerView;
    @BindView(R.id.tv_work_title)
    TextView mTvTitle;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_loading_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.fl_title)
    View mFlTitle;
    @BindView(R.id.fi_arrow)
    FontIcon mFiArrow;
    @BindView(R.id.iv_demo)
    ImageView mIvDemo;
    @BindView(R.id.sv_personal_container)
    View mPersonalView;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.aiv_header)
    AvatarImageView mAivHeader;

    /**
     * Last WorkVo kept from showWork. A type-3 result reuses it instead of the incoming data, and
     * resetAdminType sets it to null so the next result is taken as new.
     */
    private WorkVo workVo;
    private MainListAdapter adapter;
    private WorkLoadingHeader stateView;
    /**
     * Role from getAdminRole, or 3 when that request fails. It is passed to the adapter mode, to
     * WorkMapper.generateMainListVo, to EventWorkVoChange and to attendance submissions.
     */
    private int adminType;
    /**
     * The three notice views below live inside headerView, which the adapter shows as its header.
     * refreshNetworkViews toggles each one and hides the whole header when none is needed.
     */
    private View netChangeTextView;
    private View webNoticeView;
    private View trailStatusView;
    private View headerView;

    /**
     * Items currently given to the adapter. Lookups scan it by item type and use the index found
     * for notifyItemChanged and for presenter calls. It stays null until showWork maps a non-null
     * WorkVo.
     */
    private List<MainListVo> mainListItems;
    /**
     * Set in onAttendanceCardClick and read back when request 2004 returns. Neither field is
     * cleared after use.
     */
    private BaseCardData<CardAttendance> pendingAttendanceCard = null;
    private int pendingCardIndex;

    /**
     * Org id captured in onCreateView and only assigned there. The EventOrgLoaded handler compares
     * the current org against it.
     */
    private long orgId = 0;
    /**
     * Empty until refreshTitle runs. The EventOrgLoaded handler uses the empty value to decide
     * whether to re-read the title.
     */
    private String orgName = "";

    @Override
    public BasePresenter createPresenter() {
        return createWorkPresenter();
    }

    /**
     * createPresenter delegates here. Every getPresenter() cast to WorkPresenter in this
     * class depends on this return type.
     */
    public WorkPresenter createWorkPresenter() {
        return new WorkPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Registers before the views are built, so handlers can run before the first showWork.
        // Every list handler therefore checks mainListItems for emptiness first.
        EventBus.getDefault().register(this);
        // Snapshot of the org that the content mode below is built for.
        orgId = LoginDataManager.getInstance().getCurrentOrgId();
        initViews();
        // In work mode this starts the role request, which in turn triggers the first data load.
        updateContentMode();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the org name and arrow on every resume, so an org change made while another
        // screen was in front shows up.
        refreshTitle();
    }

    private void initViews() {
        // The loading header is both the pull listener and the owner of this fragment as its
        // callback. A pull reaches onPull, and onRefreshFinished plays its exit animation.
        stateView = new WorkLoadingHeader(getContext(), mIvLoading, mRlContainer);
        stateView.setCallback(this);
        mRecycleView.setPullListener(stateView);

        // Inflated without a parent so the adapter can attach it as a header. The extra 15 dp
        // bottom padding separates it from the first card.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.net_change, null, false);
        headerView.setPadding(0, 0, 0, DensityUtils.dpToPx(15));
        netChangeTextView = headerView.findViewById(R.id.net_change_text);
        webNoticeView = headerView.findViewById(R.id.web_notice);
        trailStatusView = headerView.findViewById(R.id.ll_trail_status);
        netChangeTextView.setOnClickListener(view -> {
            ImCheckNetHelpActivity.start(getContext());
        });
        webNoticeView.setOnClickListener(view -> {
            WebLoginoutDialog.show(getContext());
        });
        trailStatusView.setOnClickListener(view -> {
            EventTracker.onEvent(AnalyticsEvents.TRAIL_STATUS_CLICK);
            TrailActivity.start(getContext());
        });
        // Sets the notice visibility before the header is handed to the adapter.
        refreshNetworkViews();

        // The adapter starts with no items; showWork supplies them.
        adapter = new MainListAdapter(getActivity(), new ArrayList<>(), this, headerView);
        adapter.setCardListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        //添加预加载
        layoutManager.setInitialPrefetchItemCount(2);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.disableItemAnimations();
        mRecycleView.setAdapter(adapter);
        // A zero change duration lets the frequent notifyItemChanged calls from events redraw a
        // card in place.
        mRecycleView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Called at creation and again when EventOrgLoaded reports a different current org.
     */
    private void updateContentMode() {
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            showNoEnterpriseView();
        } else {
            showWorkView();
        }
    }

    private void showNoEnterpriseView() {
        mPersonalView.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mIvDemo.setImageDrawable(getResources().getDrawable(R.drawable.home_noenterprise));

        //按示意图的宽高比设置高度
        int width = DensityUtils.getScreenWidth(getActivity());
        // Height follows width by a fixed factor. For example, a 1080 px wide screen gives
        // (int)(1080 * 3.67) = 3963 px.
        int height = (int)(width * 3.67);
        mIvDemo.getLayoutParams().height = height;
        mIvDemo.requestLayout();

        // Captured for the avatar listener below. The same user id is also shown as the name.
        String userName = LoginDataManager.getInstance().getUserId();
        mTvName.setText(LoginDataManager.getInstance().getUserId());
        // When the avatar reports a loaded image, it reloads through ContactCardUtil and passes
        // firstHeaderLoad. The flag is then cleared whether or not the image loaded, so only the
        // first callback passes true. Any exception, including one from parsing the uid with
        // Long.valueOf, is swallowed.
        mAivHeader.setOnImgLoadListener(new AvatarImageView.ImgLoadListener() {
            @Override
            public void onImageLoaded(boolean isLoaded) {
                if (isLoaded) {
                    try{
                        ContactCardUtil.loadAvatar(getContext(), mAivHeader, firstHeaderLoad, 0L, userName, Long.valueOf(LoginDataManager.getInstance().getUid()));
                    }catch (Exception e) { }
                }
                firstHeaderLoad = false;
            }
        });
        mAivHeader.setCurrentOrgNameAvatar(userName, LoginDataManager.getInstance().getUid());

        // Banner type 1 is passed both to the adapter and to getCustomizesForLocation, so the two calls use the
        // same value. Taps and the empty state do nothing here.
        BannerLoopPagerAdapter adpater = new BannerLoopPagerAdapter(mRollPagerView, getContext(), 1, new BannerLoopPagerAdapter.BannerListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onBannerClick() {

            }
        });
        mRollPagerView.setAdapter(adpater);
        // Banners come from the advert manager's location 1.
        adpater.setBanners(ManagerRegistry.getInstance().getAdvertManager().getCustomizesForLocation(1));
    }

    /**
     * Shows the list and title, then requests the role. applyAdminType then starts loadWorkData.
     */
    private void showWorkView() {
        mPersonalView.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        refreshTitle();
        requestAdminType();
    }

    /**
     * The arrow and the title tap are enabled only when more than one org name exists. With a
     * single org the title is not clickable, so changeMyOrg is not reached by tapping it.
     */
    private void refreshTitle() {
        orgName = LoginDataManager.getInstance().getCurrentOrgName();
        mTvTitle.setText(orgName);

        if (LoginDataManager.getInstance().getOrgNames().size() > 1) {
            mFiArrow.setVisibility(View.VISIBLE);
            mFlTitle.setClickable(true);
        } else {
            mFiArrow.setVisibility(View.GONE);
            mFlTitle.setClickable(false);
        }

    }

    @OnClick(R.id.tv_create_team)
    void onCreateTeam() {
        CreateTeamActivity.start(getContext());
    }

    /**
     * These three views lead to the same screen as onCreateTeam, but only after the user confirms
     * in a dialog.
     */
    @OnClick({R.id.fi_create_team, R.id.tv_create_team_desc, R.id.rl_empty})
    void onCreateTeamDialog() {
        DialogUtils.showTextDialogWithButton(getContext(),
                getString(R.string.work_create_team_tips), getString(com.belrebex.base.R.string.create_team),
                () -> CreateTeamActivity.start(getContext()));
    }


    @OnClick({R.id.fl_title})
    void changeMyOrg() {
        SelectOrgActivity.start(getActivity());
    }

    @OnClick({R.id.rl_personal})
    void goPersonalDetail() { MycenterActivity.start(getContext());}

    /**
     * True until the first avatar load callback in showNoEnterpriseView clears it.
     */
    boolean firstHeaderLoad = true;

    /**
     * Decides between previewing the current avatar and picking a new one. The URL is the current
     * org's avatar. If that is blank, it uses the uid-based file-system URL, but only when the
     * view reports a loaded image; otherwise the URL is empty. For example, with a blank org
     * avatar and no loaded image, the URL is empty and the picker starts with request code 123. A
     * non-empty URL opens the preview with a fixed 600x800 size.
     */
    @OnClick({R.id.aiv_header})
    void changeHeader() {
        String currentUrl = LoginDataManager.getInstance().getOrgAvatar(LoginDataManager.getInstance().getCurrentOrgId());
        if (StringUtils.isNullOrBlank(currentUrl)) {
            if (mAivHeader.isImageLoaded()) {
                String uid = LoginDataManager.getInstance().getUid();
                currentUrl = AppUrls.FILE_SYSTEM_URL + "sfs/avatar" + "?uid=" + uid;
            } else {
                currentUrl = "";
            }
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            ArrayList<PictureVo> pictureVos = new ArrayList<>();
            PictureVo vo = new PictureVo();
            vo.setPath(currentUrl);
            vo.setUrl(currentUrl);
            vo.setWidth(600);
            vo.setHeight(800);
            pictureVos.add(vo);

            ShowImageActivity.startAvatarPreview(getContext(), pictureVos, mAivHeader.isImageLoaded());
        } else {
            MultiPictureSelectorActivity.startSelect(getActivity(), 123);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the role on a background thread and delivers it on the main thread. An error falls
     * back to role 3, so loading always continues. The subscription is kept in
     * mCompositeSubscription.
     */
    private void requestAdminType() {
        mCompositeSubscription.add(WorkLocalRemoteSource.getInstance().getAdminRole()
                .compose(RxTransformers.ioToMainDelayErrorTransformer())
                .subscribe(type -> applyAdminType(type), e -> applyAdminType(3)));
    }

    /**
     * Stores the role and sets the adapter mode before loading, so the showWork that follows maps
     * items with the new role.
     */
    private void applyAdminType(int type) {
        adminType = type;
        adapter.setMode(adminType);
        ((WorkPresenter) getPresenter()).loadWorkData();
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_main;
    }

    /**
     * Both toolbar icons route through here by view id.
     */
    @OnClick({R.id.fi_scan, R.id.fi_search})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.fi_scan:
                QrcodeActivity.startScan(getActivity());
                EventTracker.onEvent(AnalyticsEvents.SCAN_CLICK);
                break;
            case R.id.fi_search:
                SearchActivity.startActivity(getActivity(), 0, "");
                break;
            default:
        }
    }

    @Override
    public void showWork(WorkVo workVo) {

        // A null result shows a single placeholder item of type 14. workVo and mainListItems are
        // left unchanged, so later type lookups still scan the previous list.
        if (workVo == null) {
            List<MainListVo> list = new ArrayList<>();
            list.add(new MainListVo(14));
            adapter.setItems(list);
            return;
        }

        // A type-3 result is used only when a WorkVo is already cached. The cache is re-mapped and
        // handed to the presenter, and the incoming data is ignored. With no cache, the type-3
        // value falls through and is stored as is.
        if (workVo.getType() == 3 && this.workVo != null) {
            ((WorkPresenter) getPresenter()).setWorkData(this.workVo.getDatas());
            this.workVo.setType(3);
            mainListItems = WorkMapper.INSTANCE.generateMainListVo(this.workVo, adminType);
            adapter.setItems(mainListItems);
            EventWorkVoChange event = new EventWorkVoChange();
            event.adminType = adminType;
            EventBus.getDefault().post(event);
            return;
        }

        // A type-2 result is passed to WorkMapper.getLocalStatus together with the cached WorkVo
        // (if any). It is then saved through WorkDataHelper, and listeners are told with the
        // current role.
        if(workVo.getType() == 2) {
            if(this.workVo != null) {
                WorkMapper.INSTANCE.getLocalStatus(this.workVo, workVo);
            }

            WorkDataHelper.saveWorkVo(workVo);
            EventWorkVoChange event = new EventWorkVoChange();
            event.adminType = adminType;
            EventBus.getDefault().post(event);
        }

        // Every non-null result not handled above replaces the cache and rebuilds the item list.
        // Only type 2 also passes its data back to the presenter.
        this.workVo = workVo;
        mainListItems = WorkMapper.INSTANCE.generateMainListVo(this.workVo, adminType);
        adapter.setItems(mainListItems);
        List<WorkData> list = this.workVo.getDatas();
        if(this.workVo.getType() == 2) {
            ((WorkPresenter)mPresenter).setWorkData(list);
        }

    }

    /**
     * Replaces the data of the first type-3 item and redraws only that item. Nothing happens
     * before the first mapped list exists.
     */
    @Override
    public void showWorkList(List<WorkData> workDataList) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 3) {
                    item.setData(workDataList);

                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Acts on the first item of the given type only. Type 11 reloads the schedule card, 8 the task
     * card and 6 the approve-handle card, each with that item's index. Types 3 and 1 are just
     * redrawn. Any other type is found but left alone. For example, EventUpdateSchedule passes 11
     * and reloads the schedule card.
     */
    private void refreshItemsOfType(int type) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == type) {
                    if (type == 11) {
                        onScheduleClick(i, (BaseCardData) item.getData());
                    } else if (type == 8) {
                        onTaskCardClick(i, (BaseCardData) item.getData());
                    } else if (type == 6) {
                        onApproveHandleClick(i, (BaseCardData) item.getData());
                    } else if (type == 3 || type == 1) {
                        onItemRemoved(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. The local type is just the argument for
        // refreshItemsOfType.
        if (resultCode == Activity.RESULT_OK) {
            int type = -1;
            // Request 1002 fetches the role again and goes through resetAdminType. A failed fetch
            // falls back to role 3, as in requestAdminType.
            if (requestCode == 1002) {
                mCompositeSubscription.add(WorkLocalRemoteSource.getInstance().getAdminRole()
                        .compose(RxTransformers.ioToMainDelayErrorTransformer())
                        .subscribe(count -> resetAdminType(count), e -> {
                            resetAdminType(3);
                        }));
            } else if (requestCode == 10007 || requestCode == 10005
                    || requestCode == 10003 || requestCode == 10006
                    || requestCode == 10002 || requestCode == 10020
                    || requestCode == 10022 || requestCode == 10021) {
                type = 11;
                refreshItemsOfType(type);
            } else if (requestCode == 2005) {
                type = 8;
                refreshItemsOfType(type);
            } else if (requestCode == 2004) {
                // Request 2004 is the department choice started in onAttendanceCardClick. It
                // proceeds only when exactly one entry was chosen and a pending card exists.
                ArrayList<BranchVo> users = (ArrayList<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (users != null && users.size() == 1 && pendingAttendanceCard != null) {
                    CardAttendance cardData = pendingAttendanceCard.getCardData();
                    BranchVo branchVo = users.get(0);
                    String orgUserName = branchVo.name;
                    // A departmentId of 0 replaces the branch name with a fixed label. The
                    // departmentId itself is passed in the org-id position of
                    // submitAttendanceCard.
                    if (branchVo.departmentId == 0) {
                        orgUserName = "全体人员";
                    }
                    ((WorkPresenter)getPresenter()).submitAttendanceCard(pendingCardIndex, pendingAttendanceCard, adminType,
                            branchVo.departmentId, cardData.getParamsTime(), orgUserName);
                }
            }
        }
    }

    /**
     * Redraws the first type-1 item; used when the avatar changes in list mode.
     */
    private void refreshType1Item() {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 1) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Unlike applyAdminType, it clears the cached WorkVo so the next type-3 result is not merged
     * with the old role's data. It null-checks the adapter and presenter, and refreshes the app
     * badge afterwards.
     */
    private void resetAdminType(int adminType) {
        this.adminType = adminType;
        if (adapter != null) {
            adapter.setMode(adminType);
        }
        workVo = null;

        if (getPresenter() != null) {
            ((WorkPresenter) getPresenter()).loadWorkData();
        }
        ManagerRegistry.getInstance().getAppBadgeManager().refresh();
    }

    /**
     * Called when the presenter finishes a refresh; it ends the pull header's loading animation.
     */
    @Override
    public void onRefreshFinished() {
        stateView.playExitAnimation();
    }

    /**
     * Only redraws the position. No item is taken out of mainListItems.
     */
    @Override
    public void onItemRemoved(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemAdded(int titleId) {
        ToastUtils.showToastResource(getContext(), titleId);
    }

    /**
     * Unlike showWorkList, it updates every type-3 item, not just the first.
     */
    @Override
    public void onItemMoved(int appType, int number) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 3) {
                    List<WorkData> list = (List<WorkData>) item.getData();
                    updateWorkNumber(list, appType, number);
                }
            }
        }
    }

    /**
     * For each WorkData whose data id equals appType, it sets the number and redraws the first
     * type-3 item. For data id 42, it also reloads the approve-handle card. The redraw repeats
     * once per matching entry.
     */
    private void updateWorkNumber(List<WorkData> workDatas, int appType, int number) {
        if (workDatas == null) {
            return;
        }
        for (WorkData data: workDatas) {
            if (data.getDataId() == appType) {
                data.setNumber(number);
                refreshItemsOfType(3);
                if (data.getDataId() == 42) {
                    refreshItemsOfType(6);
                }
            }
        }
    }

    /**
     * A completed pull starts a full data refresh; onRefreshFinished closes the header afterwards.
     */
    @Override
    public void onPull() {
        ((WorkPresenter) getPresenter()).refreshWorkData();
    }

    /**
     * The reported position is passed to loadWorkbenchCount as is.
     */
    @Override
    public void onPositionChanged(int position) {
        ((WorkPresenter) getPresenter()).loadWorkbenchCount(position);
    }

    @Override
    public void onAttendanceClick(int index, BaseCardData<CardAttendance> data, int mode, long orgId, String orgName, String time) {
        ((WorkPresenter) getPresenter()).submitAttendanceCard(index, data, mode, orgId, orgName, time);
    }

    /**
     * A card item click asks the presenter to dismiss that card, identified by index and card id.
     */
    @Override
    public void onCardItemClick(int index, long cardId, BaseCardData data) {
        ((WorkPresenter) getPresenter()).dismissCard(index, cardId, data);
    }

    @Override
    public void onApproveHandleClick(int index, BaseCardData<CardApproveHandle> data) {
        ((WorkPresenter) getPresenter()).loadApproveHandleCard(index, data);
    }

    @Override
    public void onApproveOptionClick(int index, CardApproveHandle.ApproveHandle data, int action) {
        ((WorkPresenter) getPresenter()).handleApprove(index, data, action);
    }

    @Override
    public void onApproveStartClick(int index, BaseCardData<CardApproveStart> data) {
        ((WorkPresenter) getPresenter()).loadApproveStartCard(index, data);
    }

    @Override
    public void onLinkClick(String link) {
        ((WorkPresenter) getPresenter()).submitApproveCard(link);
    }

    @Override
    public void onTaskCardClick(int index, BaseCardData<CardTask> data) {
        ((WorkPresenter) getPresenter()).loadTaskCard(index, data);
    }

    @Override
    public void onTaskItemClick(int index, CardTask.CardTaskVo vo, BaseCardData<CardTask> data) {
        ((WorkPresenter) getPresenter()).completeTask(index, vo, data);
    }

    @Override
    public void onOrgStatusClick(int index, BaseCardData<CardOrgStatus> data) {
        ((WorkPresenter) getPresenter()).loadOrgStatusCard(index, data);
    }

    @Override
    public void onScheduleClick(int index, BaseCardData<CardSchedule> data) {
        ((WorkPresenter) getPresenter()).loadScheduleCard(index, data);
    }

    /**
     * The pending card and index are stored before the null check, so a null card still replaces
     * the earlier pending one. Cards with admin type 2 also pass their department list to the
     * selector. Both branches use request 2004, which onActivityResult handles.
     */
    @Override
    public void onAttendanceCardClick(int index, BaseCardData<CardAttendance> data) {
        pendingCardIndex = index;
        pendingAttendanceCard = data;

        if (data != null && data.getCardData() != null) {
            CardAttendance card = data.getCardData();
            if (card.getAdminType() == 2) {
                SelectDepartActivity.startActivity(getActivity(), card.getParamsOrgId(), card.getDepartments(), true, 1, 2004);
            } else {
                SelectDepartActivity.startActivity(getActivity(), card.getParamsOrgId(), 1, 2004);
            }
        }
    }

    /**
     * Redraws every type-5 item, not just the first.
     */
    @Override
    public void onRefresh() {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 5) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The title switches at a 200 px scroll offset. It shows the user id above 200 and
            // hides below 200; an offset of exactly 200 changes nothing.
            int valueV = mRecycleView.computeVerticalScrollOffset();
            if(valueV > 200 && mTvTitle.getVisibility() == View.GONE) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(LoginDataManager.getInstance().getUserId());

            } else if(valueV < 200 && mTvTitle.getVisibility() == View.VISIBLE) {
                mTvTitle.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The scan starts at index 1, so the first item is never checked. Only the first type-4 item
     * gets a fresh message box and is redrawn.
     */
    public void onEventMainThread(EventConversationChange event) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=1;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 4) {
                    item.setData(WorkMapper.INSTANCE.getMessageBox());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * A different current org rebuilds the mode. The same org only re-reads the title if none was
     * read yet. orgId is not updated here, so later events still compare against the id from
     * onCreateView.
     */
    public void onEventMainThread(EventOrgLoaded event) {
        if (LoginDataManager.getInstance().getCurrentOrgId() != orgId) {
            updateContentMode();
        } else {
            if (TextUtils.isEmpty(orgName)) {
                refreshTitle();
            }
        }
    }

    /**
     * Reloads the role and then all work data through applyAdminType.
     */
    public void onEventMainThread(EventUpdateWork event) {
        requestAdminType();

    }

    /**
     * Like the conversation handler, it starts at index 1 and redraws the first type-4 item, but
     * without replacing its data.
     */
    public void onEventMainThread(EventCustomize event) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=1;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 4) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void onEventMainThread(EventUpdateSchedule event) {
        refreshItemsOfType(11);
    }

    /**
     * In the personal view it reloads the avatar directly; in list mode it redraws the first
     * type-1 item.
     */
    public void onEventMainThread(EventHeadChange event) {
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            mAivHeader.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        } else {
            refreshType1Item();
        }
    }

    /**
     * Switches to the work list, which also starts the role request and data load.
     */
    public void onEventMainThread(CreateTeamEvent event) {
        showWorkView();
    }

    /**
     * The event's card type is used as the item type, so only types 11, 8, 6, 3 and 1 have any
     * effect.
     */
    public void onEventMainThread(EventCardDataChanged event) {
        refreshItemsOfType(event.getCardType());
    }


    public void onEventMainThread(DailyStepsEvent readSport) {
        // Step counts are rewrapped as a work-data change for data id 43, with the step value as
        // the number.
        onEventMainThread(new EventWorkDataChanged(43, readSport.getValue()));
    }

    /**
     * For each type-3 item, it finds the entry with the event's data id. It either asks the
     * presenter for a fresh count or sets the event's number and redraws. A type-3 item with null
     * data returns from the whole method, which skips the data id 42 check below.
     */
    public void onEventMainThread(EventWorkDataChanged event) {
        if (!CollectionUtils.isEmpty(mainListItems)) {
            for (int i=0;i<mainListItems.size();i++) {
                MainListVo item = mainListItems.get(i);
                if (item.getType() == 3) {
                    List<WorkData> list = (List<WorkData>) item.getData();
                    if (list == null) {
                        return;
                    }
                    for (WorkData data: list) {
                        if (data.getDataId() == event.getDataId()) {
                            if (event.isRequestNet()) {
                                ((WorkPresenter) mPresenter).loadWorkbenchCount(data.getDataId());
                            } else {
                                data.setNumber(event.getNumber());
                                refreshItemsOfType(3);
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Data id 42 reloads the approve-handle card even when no type-3 entry matched.
        if (event.getDataId() == 42) {
            refreshItemsOfType(6);
        }
    }

    /**
     * Network, web login and trail events share one refresh of the header notices.
     */
    public void onEventMainThread(EventNetworkChanged e) {
        refreshNetworkViews();
    }

    public void onEventMainThread(EventWebLogin e) {
        refreshNetworkViews();
    }

    public void onEventMainThread(EventTrailRecord e) {
        refreshNetworkViews();
    }

    /**
     * The network notice shows when offline, the web notice when the login manager reports a
     * login, and the trail status while TrailService runs. The header is hidden only when all
     * three are hidden. For example, online, not logged in and no service running gives a GONE
     * header.
     */
    private void refreshNetworkViews() {
        boolean isNetAvaible = NetworkUtils.isNetworkAvailable(getContext());
        boolean isWebLogin = ManagerRegistry.getInstance().getLoginManager().isLoggedIn();
        boolean isTrailRecord = DensityUtils.isServiceRunning(getContext(), TrailService.class.getName());

        netChangeTextView.setVisibility(isNetAvaible ? View.GONE : View.VISIBLE);
        webNoticeView.setVisibility(isWebLogin ? View.VISIBLE : View.GONE);
        trailStatusView.setVisibility(isTrailRecord ? View.VISIBLE : View.GONE);

        if (isNetAvaible && !isWebLogin && !isTrailRecord) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }
}
