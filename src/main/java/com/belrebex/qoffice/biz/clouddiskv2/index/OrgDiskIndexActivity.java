/*
 * Shows one organization's disk entry screen: its name as the title, a public files row and a
 * shared files row, each opening the matching file list screen on click. The organization id
 * arrives as the "orgId" intent extra written by start and is read in onCreate before anything
 * uses it. The title, both click targets and the space request all depend on it. onCreate also
 * requests the organization's space through CloudDiskDataSource once, and the result is handed to
 * showSpace on the main thread.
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

import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.sharefilelist.ShareFileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.widget.BaseItemMenu;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

public class OrgDiskIndexActivity extends SwipeBackActivity {

    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.uban.R.id.org_file_title)
    TextView groupFileTitle;
    @BindView(com.belrebex.uban.R.id.group_Layout)
    LinearLayout groupLayout;
    @BindView(com.belrebex.uban.R.id.public_item)
    BaseItemMenu publicItem;
    @BindView(com.belrebex.uban.R.id.share_item)
    BaseItemMenu shareItem;

    /**
     * Falls back to -1 when the activity was started without the "orgId" extra.
     */
    private long orgId;


    private CloudDiskDataSource diskService;

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, OrgDiskIndexActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * The layout must be bound before the items are styled, and orgId read before the title lookup
     * and loadSpace use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_org_index);
        ButterKnife.bind(this);
        initBack();
        diskService = new CloudDiskLocalRemoteSource();
        orgId = getIntent().getLongExtra("orgId", -1);

        titleTv.setText(LoginDataManager.getInstance().getOrgName(orgId));

        publicItem.setIconColor(com.belrebex.uban.R.color.c_a_blue);
        publicItem.setTitleTip(com.belrebex.uban.R.string.disk_public_tip);
        publicItem.setSubTitle(getString(com.belrebex.uban.R.string.disk_public_sub_title));

        shareItem.setIconColor(com.belrebex.uban.R.color.c_a_blue);
        shareItem.setSubTitle(getString(com.belrebex.uban.R.string.disk_share_sub_title));

        loadSpace();
    }

    private void loadSpace() {

        // Unlike the landing screen's size load, this runs only from onCreate, so returning to the
        // screen does not request space again; onError does nothing.
        mCompositeSubscription.add(diskService.getSpace(orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<CloudDiskSpaceVo>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CloudDiskSpaceVo cloudDiskSpaceVo) {
                        showSpace(cloudDiskSpaceVo);
                    }

                    private void showSpace(CloudDiskSpaceVo cloudDiskSpaceVo) {

                    }
                }));

    }

    /**
     * info stays null for an unmatched id, so the tracker is called only after one of the two
     * screens was opened; both targets receive the same orgId.
     */
    @OnClick({com.belrebex.uban.R.id.public_item, com.belrebex.uban.R.id.share_item})
    public void onViewClicked(View view) {
        ItemInfo info = null;
        switch (view.getId()) {
            case com.belrebex.uban.R.id.public_item:
                FileListActivity.startWithOrgId(this, orgId);
                info = AnalyticsEvents.CLICK_DISK_PUBLIC;
                break;
            case com.belrebex.uban.R.id.share_item:
                ShareFileListActivity.start(this, orgId);
                info = AnalyticsEvents.CLICK_DISK_SHARE;
                break;
            default:
                break;
        }
        if (info != null) EventTracker.onEvent(info);

    }
}
