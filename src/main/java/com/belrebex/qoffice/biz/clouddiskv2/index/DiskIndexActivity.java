/*
 * Shows the cloud disk landing screen: a personal files entry plus one row per organization of the
 * logged-in user, each labelled with used and total storage. onCreate builds the rows from
 * LoginDataManager's organization list, records their ids and asks DiskUploadDownloadManager to
 * restore uploads. Every onResume fetches index info for those ids through CloudDiskDataSource and
 * writes the sizes into the matching rows. orgIds and orgMenus are filled in onCreate and read by
 * each later load, so row creation must precede the first onResume. Clicks open the file list,
 * search, a help page or an organization's own index screen.
 */
package com.belrebex.qoffice.biz.clouddiskv2.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskStatInfo;
import com.belrebex.qoffice.biz.clouddiskv2.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddiskv2.widget.BaseItemMenu;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskIndexActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(com.belrebex.uban.R.id.org_file_title)
    TextView orgFileTitle;
    @BindView(com.belrebex.uban.R.id.group_Layout)
    LinearLayout groupLayout;
    @BindView(com.belrebex.uban.R.id.my_file_item)
    BaseItemMenu myFileItem;

    /**
     * Read once in onCreate; when null or empty, no organization rows are built.
     */
    private List<OrganizationVo> orgs;
    /**
     * Organization ids in list order, sent with every index request; cleared at the start of
     * initOrgItems.
     */
    private ArrayList<Long> orgIds = new ArrayList<>();
    /**
     * Maps an organization id to its row so a response keyed by id can find the row to update; a
     * repeated id keeps only the last row built for it.
     */
    private Map<Long, BaseItemMenu> orgMenus = new HashMap<>();

    private CloudDiskDataSource diskService;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiskIndexActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout must be bound before initMyFileItem and initOrgItems touch the bound views, and
     * orgs must be read before initOrgItems uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_index);
        ButterKnife.bind(this);
        initBack();
        orgs = LoginDataManager.getInstance().getMyOrgs();
        diskService = new CloudDiskLocalRemoteSource();

        initMyFileItem();
        initOrgItems();

        DiskUploadDownloadManager.getInstance().restoreUploads();
    }

    /**
     * Sizes are refreshed on every return to this screen, not only on first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDiskInfo();
    }

    private void initMyFileItem() {
        myFileItem.setIcon(com.belrebex.base.R.string.icon_font_wo68);
        myFileItem.setHaveBg(true);
        myFileItem.setTitle(R.string.disk_my_file);
    }

    /**
     * Builds one BaseItemMenu per organization and appends it to groupLayout, hiding the section
     * title when there are none. Only the last row hides its divider: with three organizations,
     * rows 0 and 1 show the line and row 2 hides it.
     */
    private void initOrgItems() {
        orgIds.clear();
        if (CollectionUtils.isNotEmpty(orgs)) {
            orgFileTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < orgs.size(); i++) {
                OrganizationVo org = orgs.get(i);
                BaseItemMenu menu = new BaseItemMenu(this);
                menu.setTitle(org.name);
                menu.setHaveBg(true);
                menu.setIcon(com.belrebex.base.R.string.icon_font_qiye1);
                orgIds.add(org.id);
                if (i == orgs.size() - 1) {
                    menu.getLine().setVisibility(View.GONE);
                } else {
                    menu.getLine().setVisibility(View.VISIBLE);
                }
                // org is a fresh local in each loop pass, so every row's listener opens the index
                // of its own organization.
                menu.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        OrgDiskIndexActivity.start(DiskIndexActivity.this, org.id);
                    }
                });
                orgMenus.put(org.id, menu);
                groupLayout.addView(menu);
            }
        } else {
            orgFileTitle.setVisibility(View.GONE);
        }
    }

    private void loadDiskInfo() {

        // The request runs on an IO thread and its results arrive on the main thread, where the
        // rows are updated; the subscription is held in mCompositeSubscription. onError does
        // nothing, so a failed load leaves the sizes already shown in place.
        mCompositeSubscription.add(diskService.getIndexInfo(orgIds)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<DiskIndexInfoVo>() {
                    @Override
                    public void onError(Throwable e){
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(DiskIndexInfoVo diskIndexInfoVo) {
                        showIndexInfo(diskIndexInfoVo);
                    }

                    // The personal entry is updated from mDiskStatInfo. An organization row is
                    // written only when its id is in both the response map and orgMenus with a
                    // non-null stat, so rows missing from the response keep their old text.
                    private void showIndexInfo(DiskIndexInfoVo diskIndexInfoVo) {
                        showSizeInfo(myFileItem, diskIndexInfoVo.mDiskStatInfo);
                        if (diskIndexInfoVo.orgInfos != null && !diskIndexInfoVo.orgInfos.isEmpty()) {
                            for (Long id : diskIndexInfoVo.orgInfos.keySet()) {
                                BaseItemMenu menu = orgMenus.get(id);
                                DiskStatInfo info =  diskIndexInfoVo.orgInfos.get(id);
                                if (info != null && menu != null) {
                                    showSizeInfo(menu, info);
                                }
                            }
                        }
                    }
                }));

    }

    private void showSizeInfo(BaseItemMenu menu, DiskStatInfo info) {
        // Shown as "used/total", with both values passed through LocalFileUtil.formatSize.
        menu.setSizeTv(LocalFileUtil.formatSize(info.useSize) + "/" + LocalFileUtil.formatSize(info.totalSize));
    }



    /**
     * One handler serves three ids, told apart by view id; only the personal files click is
     * reported to EventTracker.
     */
    @OnClick({com.belrebex.base.R.id.action_search, com.belrebex.uban.R.id.my_file_item, com.belrebex.uban.R.id.help_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.my_file_item:
                FileListActivity.startShared(this);
                EventTracker.onEvent(AnalyticsEvents.CLICK_DISK_MY_FILE);
                break;
            case com.belrebex.base.R.id.action_search:
                DiskSearchActivity.start(this);
                break;
            case com.belrebex.uban.R.id.help_iv:
                CommonWebViewActivity.start(this,"https://docs.example/u-h5/show/index.html?name=Clouddisk_document-cy&dadian=");
                break;
        }
    }
}
