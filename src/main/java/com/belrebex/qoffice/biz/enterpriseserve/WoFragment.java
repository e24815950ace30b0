/*
 * Shows the work tab as a list of cards: a user card first, then a shortcut tool group when one
 * exists. Creating the view registers for EventBus events, records the current org and builds the
 * adapter. It then asks for the admin role, and the answer (or 3 on failure) becomes the mode the
 * list is rebuilt with. Event handlers find items by type code (1, 4 or 5) and rebind them, or
 * rebuild or reload the whole list. Activity results chain an image pick into a crop and then an
 * avatar upload, with photoUri carrying the crop target between the two callbacks.
 */
package com.belrebex.qoffice.biz.enterpriseserve;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.CreateTeamEvent;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventCustomize;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventRedDotRemove;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.eventbus.EventWorkVoChange;
import com.belrebex.core.util.AvatarHelper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.setting.activity.SettingActivity;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.PositionListener;
import com.belrebex.qoffice.biz.work.adapter.MainListAdapter;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.model.MainListVo;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own adapter's position and card listener, and receives activity results through
 * the hosting activity's listener interface.
 */
public class WoFragment extends BaseFragment implements AppBaseActivity.OnActivityResultListener, PositionListener, CardActionListener {

    @Override
    public int provideLayout() {
        return R.layout.fragment_wo;
    }

    @BindView(R.id.prv_work_list)
    PullRecycleView mRecycleView;

    /**
     * The adapter holds this same list, so it is always cleared and refilled in place rather than
     * replaced; index 0 holds the user card once the list is built.
     */
    private List<MainListVo> items = new ArrayList<>();
    private MainListAdapter adapter;
    /**
     * Crop destination, set when the picked image arrives (request 123) and read and then cleared
     * when the crop finishes (request 13333).
     */
    private Uri photoUri;
    /**
     * Org id of the list last loaded. EventOrgLoaded compares against it to decide whether to reload.
     */
    private long orgId = 0;
    /**
     * Mode from getAdminRole, or 3 when that request fails; passed both to the adapter and to
     * getWorkUser.
     */
    private int workType;

    @BindView(R.id.red_dot)
    ImageView redDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initList, which dereferences mRecycleView and so needs the view in
        // place.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration lets the onEventMainThread handlers below receive posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Kept so a later EventOrgLoaded can tell whether the org actually changed.
        orgId = LoginDataManager.getInstance().getCurrentOrgId();
        initList();
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        // Re-read on every resume, because the preference can change while this fragment is off
        // screen.
        updateRedDot();
        super.onResume();
    }

    public void onEventMainThread(EventRedDotRemove eventRedDotRemove) {
        updateRedDot();
    }


    private void updateRedDot() {
        // When the preference was never written, the default false hides the dot.
        boolean hasGuide = PrefsManager.getInstance().getBooleanWithDefault("red_dot_font_size",
                false);
        if (hasGuide) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    private void initList() {
        // The adapter is given the shared items list, with this fragment as its position listener;
        // the next line also makes it the card listener.
        adapter = new MainListAdapter(getActivity(), items, this, null);
        adapter.setCardListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setInitialPrefetchItemCount(2);
        mRecycleView.setLayoutManager(manager);
        // Animations are off and the change duration is zero, so the frequent notifyItemChanged
        // calls rebind rows without an animated fade.
        mRecycleView.disableItemAnimations();
        mRecycleView.setAdapter(adapter);
        mRecycleView.getItemAnimator().setChangeDuration(0);
    }

    private void refresh() {
        // The list is shown at once, but its items are only built after the asynchronous role
        // request in loadWorkCount returns.
        mRecycleView.setVisibility(View.VISIBLE);
        loadWorkCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onCardItemClick(int operate, long id, BaseCardData baseCardData) {

    }

    @Override
    public void onApproveHandleClick(int operate, BaseCardData<CardApproveHandle> baseCardData) {

    }

    @Override
    public void onAttendanceClick(int operate, BaseCardData<CardAttendance> baseCardData, int num, long endTime, String url, String text) {

    }

    @Override
    public void onApproveOptionClick(int id, CardApproveHandle.ApproveHandle data, int operate) {

    }

    @Override
    public void onTaskItemClick(int operate, CardTask.CardTaskVo vo, BaseCardData<CardTask> baseCardData) {

    }

    @Override
    public void onLinkClick(String link) {

    }

    @Override
    public void onApproveStartClick(int operate, BaseCardData<CardApproveStart> baseCardData) {

    }

    @Override
    public void onTaskCardClick(int operate, BaseCardData<CardTask> baseCardData) {

    }

    @Override
    public void onOrgStatusClick(int operate, BaseCardData<CardOrgStatus> baseCardData) {

    }

    @Override
    public void onScheduleClick(int operate, BaseCardData<CardSchedule> baseCardData) {

    }

    @Override
    public void onAttendanceCardClick(int operate, BaseCardData<CardAttendance> baseCardData) {

    }

    @Override
    public void onRefresh() {
        // Rebinds every type-5 (shortcut tool group) item and leaves all other rows alone; nothing
        // happens on an empty list.
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                // shortcut tool group
                if (items.get(i).getType() == 5) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @OnClick(R.id.setting_btn)
    public void onSettingClicked() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_SETTING);
        SettingActivity.start(getActivity());
    }

    private void loadWorkCount() {
        // Added to mCompositeSubscription alongside the fragment's other subscriptions. The error
        // branch falls back to mode 3, so the list is built even when the role request fails.
        mCompositeSubscription.add(WorkLocalRemoteSource.getInstance().getAdminRole()
                .compose(RxTransformers.ioToMainDelayErrorTransformer())
                .subscribe(count -> {
                    setWorkType(count);
                }, throwable -> {
                    setWorkType(3);
                }));
    }

    private void setWorkType(int workType) {
        // The mode is stored and handed to the adapter before the rebuild, so the new rows bind
        // with the new mode.
        this.workType = workType;
        adapter.setMode(this.workType);
        rebuildItems();
    }

    private void rebuildItems() {
        // Rebuilds from scratch: the user card for the current mode, then the tool group as type 5
        // only when getToolGroup returns non-null. For example, a null group leaves a one-item
        // list.
        items.clear();
        items.add(WorkMapper.INSTANCE.getWorkUser(workType));
        ShortcutGroup shortcutGroup = WorkDataHelper.getToolGroup();
        if (shortcutGroup != null) {
            MainListVo<ShortcutGroup> tool = new MainListVo<>(5, shortcutGroup);
            items.add(tool);
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(EventConversationChange conversationChange) {
        // The scan starts at index 1 because index 0 is the user card; only the first type-4
        // message box gets fresh data and is rebound.
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 1; i < items.size(); i++) {
                MainListVo vo = items.get(i);
                // message box
                if (vo.getType() == 4) {
                    vo.setData(WorkMapper.INSTANCE.getMessageBox());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
        // Reloads only when the current org differs from the one last loaded.
        if (LoginDataManager.getInstance().getCurrentOrgId() != orgId) {
            // Updated before refresh, so a later EventOrgLoaded for the same org is ignored.
            orgId = LoginDataManager.getInstance().getCurrentOrgId();
            refresh();
        }
    }

    public void onEventMainThread(EventUpdateWork event) {
        loadWorkCount();
    }

    /**
     * Rebinds the first type-4 item from index 1 without replacing its data, unlike the
     * conversation-change handler.
     */
    public void onEventMainThread(EventCustomize event) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 1; i < items.size(); i++) {
                MainListVo vo = items.get(i);
                if (vo.getType() == 4) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * A head change only rebinds the type-1 item; it does not rebuild the list.
     */
    public void onEventMainThread(EventHeadChange event) {
        refreshRedDotItem();
    }

    /**
     * Rebuilds with the workType already stored, without asking for the admin role again.
     */
    public void onEventMainThread(EventWorkVoChange event) {
        rebuildItems();
    }

    /**
     * Creating a team reruns the role request, so the mode can change.
     */
    public void onEventMainThread(CreateTeamEvent event) {
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // image picked: start cropping it
            if (requestCode == 123) {
                // The picker returns paths under "bitmapUrls"; only the first one is cropped.
                String[] selected = data.getStringArrayExtra("bitmapUrls");
                Uri uri = Uri.fromFile(new File(selected[0]));
                // A fresh image file becomes the crop output and is kept in the field, because the
                // crop result arrives in a later callback.
                photoUri = Uri.fromFile(FileUtils.createImageFile(getActivity()));
                ImageCropHelper.startCrop(getActivity(), uri, photoUri);
            } else if (requestCode == 13333 && photoUri != null) {
                // crop finished: upload the result
                String path = ImageUtils.getPathFromUri(getActivity(), photoUri);
                // Nothing is uploaded when no file path can be resolved from the URI, but the
                // pending state is still cleared below.
                if (path != null) {
                    AvatarHelper.uploadAvatar(getActivity(), path, null);
                }
                // Clearing it means a repeated 13333 result fails the photoUri check and is
                // ignored.
                photoUri = null;
                refreshRedDotItem();
            }
        }
    }

    /**
     * Rebinds only the first item whose type is 1, scanning from index 0.
     */
    private void refreshRedDotItem() {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                MainListVo vo = items.get(i);
                if (vo.getType() == 1) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
