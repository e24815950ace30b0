/*
 * Shows one wage slip. onCreate reads orgId and wageId from the intent, and loadData builds a
 * WageDetailPresenter that fetches the detail and calls back into showDetail, which fills the
 * header texts and rebuilds the item list in mLlWageDetail. From this screen the user can also
 * contact the slip's admin, delete the slip after confirming through the presenter, and save the
 * header, scroll content and send date as one PNG in the camera directory. Presenter callbacks
 * drive the loading dialog and error messages, and onDestroy releases the presenter so late
 * callbacks no longer reach this activity.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.popup.TipPopupWindow;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.salarynote.MoneyCo;
import com.belrebex.protocol.salarynote.MoneySet;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.wage.TiledBackgroundUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

public class WageDetailActivity extends SwipeBackActivity implements WageDetailContract.View {

    @BindView(R.id.wage_header_layout)
    View wageHeaderLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.detail_title)
    TextView mDetailTitle;
    @BindView(R.id.ll_wage_detail)
    LinearLayout mLlWageDetail;
    @BindView(R.id.dash_line)
    View mDashLine;
    @BindView(R.id.tv_real_wage)
    TextView mTvRealWage;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_wage_date)
    TextView mTvWageDate;
    @BindView(R.id.tv_send_date)
    TextView mTvSendDate;
    @BindView(R.id.tv_prewage_label)
    TextView tvPrewageLabel;
    @BindView(R.id.tv_vertical)
    TextView tvVertical;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private WageDetailPresenter presenter;
    private Context context;
    private Long wageId;
    private Long orgId;

    private TipPopupWindow popupMenu;
    private String adminUid;

    /**
     * Extras use the keys orgId and wageId, which onCreate reads back with getLongExtra.
     */
    public static void start(Context context, Long orgId, Long wageId, String title) {
        Intent intent = new Intent(context, WageDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("wageId", wageId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_detail);
        ButterKnife.bind(this);
        context = this;
        // A missing extra defaults to 0, and that 0 is passed unchanged to the organization lookup
        // and to the presenter.
        wageId = getIntent().getLongExtra("wageId", 0);
        orgId = getIntent().getLongExtra("orgId", 0);
        initBack();
        loadData();
    }

    /**
     * Supplies the wage title color to the base activity's getColor hook.
     */
    @Override
    protected int getColor() {
        return getResources().getColor(R.color.wage_title_color);
    }

    /**
     * The organization name comes from local login data and is set before the network load starts;
     * if no organization matches orgId, the name view keeps its layout text.
     */
    private void loadData() {
        OrganizationVo organizationVo = LoginDataManager.getInstance().getOrganization(orgId);
        if (organizationVo != null) {
            mTvOrgName.setText(organizationVo.name);
        }
        presenter = new WageDetailPresenter(orgId, wageId, this);
        TiledBackgroundUtils.applyTiledBackground(mDashLine, this);
        // This call must come after the presenter is built, because results come back through
        // showDetail and the loading callbacks.
        presenter.loadDetail();
    }

    @Override
    public void showDetail(SalaryDetailCo detail) {
        mTitle.setText(detail.getType());
        mDetailTitle.setText(detail.getTitle());
        adminUid = detail.getAdminUid();

        String total = detail.getTotal();
        String real = detail.getReal();
        String sendDate = DateUtils.formatDateTime(detail.getCreateMs());
        String startDate = DateUtils.formatDate(detail.getStartMs());
        String endDate = DateUtils.formatDate(detail.getEndMs());

        // An empty real amount is shown as 0.00; any other value goes through formatMoney, so
        // "1234.5" becomes 1234.50.
        String realString = TextUtils.isEmpty(real) ? "0.00" : formatMoney(real);
        mTvRealWage.setText(getString(R.string.rmb_symbol, realString));
        mTvWageDate.setText(getString(R.string.wage_time, startDate, endDate));
        mTvSendDate.setText(getString(R.string.wage_send_time, sendDate));

        // Clearing the list first lets a repeated showDetail rebuild the rows instead of appending
        // duplicates.
        mLlWageDetail.removeAllViews();

        boolean hasMainData = CollectionUtils.isNotEmpty(detail.getMain());
        boolean hasOtherData = CollectionUtils.isNotEmpty(detail.getOthers());

        // The pretax total row gets a divider only when no main sets follow; when main sets exist,
        // the next element is a set title instead.
        if (!TextUtils.isEmpty(total)) {
            addDetailItem(getString(R.string.pretax_wage), total, "", !hasMainData);
        }

        // Each main set adds a title row and then its items, and the others list is appended to
        // the last set's items so it shares that set's divider rule. For example, two sets with 2
        // and 1 items plus 2 others give: title, 2 items, title, 3 items.
        if (hasMainData) {
            int size = detail.getMain().size();
            int index = 0;
            for (int end = size - 1; index <= end; index++) {
                MoneySet moneySet = detail.getMain().get(index);
                addSetTitle(moneySet);

                ArrayList<MoneyCo> items = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(moneySet.getItems())) {
                    items.addAll(moneySet.getItems());
                }

                // index equals end only on the last pass, so the others list is added exactly
                // once.
                if (index == end) {
                    if (hasOtherData) {
                        items.addAll(detail.getOthers());
                    }
                }

                if (CollectionUtils.isNotEmpty(items)) {
                    addMoneyItems(items);
                }
            }
        } else if (hasOtherData) {
            // Without main sets, the others list is shown directly under the total with no title
            // row.
            addMoneyItems(detail.getOthers());
        }

        // The reminder row is appended last unless the detail asks for it to be hidden.
        if (!detail.getIfHideReminder()) {
            View remindView = LayoutInflater.from(context).inflate(R.layout.wage_detail_item_tip, null);
            TextView tvRemind = remindView.findViewById(R.id.context_tv);
            tvRemind.setText(detail.getReminder());
            mLlWageDetail.addView(remindView);
        }
    }

    private void addSetTitle(MoneySet moneySet) {
        View view = LayoutInflater.from(context).inflate(R.layout.wage_detail_item_title, null);
        TextView tvTitle = view.findViewById(R.id.text_tv);
        tvTitle.setText(moneySet.getType());
        mLlWageDetail.addView(view);
    }

    /**
     * Every item except the last shows a divider; with three items, indexes 0 and 1 show it and
     * index 2 (end) does not.
     */
    private void addMoneyItems(ArrayList<MoneyCo> items) {
        if (CollectionUtils.isNotEmpty(items)) {
            int size = items.size();
            int index = 0;
            for (int end = size - 1; index <= end; index++) {
                MoneyCo moneyCo = items.get(index);
                addDetailItem(moneyCo.getType(), moneyCo.getMoney(), moneyCo.getRemark(), index != end);
            }
        }
    }


    /**
     * Inflates one row. Its value is parsed as a double to pick a color: zero or positive uses
     * c_a_yellow and negative uses c_a_blue, so "-20" is shown in blue as -20.00.
     */
    private void addDetailItem(String name, String detail, final String tip, boolean showLine) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wage_detail_item, null);
        TextView tvName = view.findViewById(R.id.tv_detail_name);
        TextView tvDetail = view.findViewById(R.id.tv_detail_value);
        View iconImg = view.findViewById(R.id.icon);
        View line = view.findViewById(R.id.line);
        tvName.setText(name);
        if (!TextUtils.isEmpty(detail)) {
            try {
                tvDetail.setTextColor(Double.valueOf(detail) >= 0 ? getResources().getColor(R.color.c_a_yellow) :
                        getResources().getColor(R.color.c_a_blue));
                tvDetail.setText(formatMoney(detail));
            } catch (NumberFormatException e) {
                tvDetail.setTextColor(getResources().getColor(R.color.c_gray4));
                tvDetail.setText(detail);
                e.printStackTrace();
            }
        } else {
            tvDetail.setText("");
        }

        // The info icon appears only when the row has a remark; tapping it shows that remark in a
        // popup anchored to the icon.
        if (!TextUtils.isEmpty(tip)) {
            iconImg.setVisibility(View.VISIBLE);
            iconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v, tip);
                }
            });
        } else {
            iconImg.setVisibility(View.GONE);
        }
        if (showLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        mLlWageDetail.addView(view);
    }

    /**
     * Rounds half up to two decimals and then formats with exactly two decimal places, so "2.345"
     * becomes 2.35 and "0.5" becomes 0.50. On any parse failure the input is returned unchanged.
     */
    private String formatMoney(String money) {
        //  BigDecimal.ROUND_HALF_EVEN：(银行家算法)四舍六入五成双
        //  BigDecimal.ROUND_HALF_UP：    （普通） 四舍五入法
        try {
            double decMon = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df = new DecimalFormat("0.00");
            return "" + df.format(decMon);
        } catch (Exception e) {
            e.printStackTrace();
            return money;
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onDeleteSuccess() {
        toast(R.string.wage_del_success);
        finish();
    }

    /**
     * The presenter calls this for error code -8. The content is hidden over a white background,
     * and after 1500 ms the screen finishes if isFinished reports false.
     */
    @Override
    public void closeAfterDelay() {
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.c_white));
        detailLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinished()) {
                    finish();
                }
            }
        }, 1500);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the presenter disposes its running requests and nulls its view, so no callback
        // touches this destroyed activity.
        presenter.release();
    }

    private void showPopup(View v, String tips) {
        // Each call builds a fresh popup and stores it in popupMenu before showing it at the
        // anchor view.
        popupMenu = new TipPopupWindow(this);
        popupMenu.setTipText(tips);
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
        popupMenu.setAnimationStyle(R.style.PopupMenu_left);
        popupMenu.show(v);
    }

    @OnClick({R.id.admin_btn})
    public void onViewClicked() {
        EventTracker.onEvent(AnalyticsEvents.WAGE_CONTACT_ADMIN);
        // With no admin uid from the loaded detail, which includes the time before loading
        // finishes, the user sees the same wage_admin toast as when the admin is not a known
        // contact.
        if (TextUtils.isEmpty(adminUid)) {
            toast(R.string.wage_admin);
            return;
        }
        // adminUid is parsed as a long to look up the admin among the organization's local
        // contacts; only a found contact opens the contact screen.
        boolean isUserExist = DbManager.getInstance().getContactManager().getUserInfo(orgId, Long.valueOf(adminUid)) != null;
        if (isUserExist) {
            ContactAdminActivity.startActivity(WageDetailActivity.this, 4, orgId, adminUid);
        } else {
            toast(R.string.wage_admin);
        }
    }

    private void showDeleteDialog() {
        // Deletion starts only from the dialog's confirm callback; the presenter then reports back
        // through onDeleteSuccess or showError.
        CommonDialog dialog = new CommonDialog(this, () -> presenter.deleteWage());
        dialog.setTitleAndDesc(getString(R.string.wage_del), getString(R.string.wage_detail_del));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.show();
    }

    @OnClick(R.id.del_layout)
    public void onDelClicked() {
        EventTracker.onEvent(AnalyticsEvents.WAGE_DELETE);
        showDeleteDialog();
    }

    /**
     * Renders the header, the scroll view's child and the send-date line to bitmaps at scale 1.0
     * and merges them in that order. The result is written as a PNG under a random UUID name, so
     * repeated saves get distinct files.
     */
    @OnClick(R.id.download_pic)
    public void onDownloadPic() {
        EventTracker.onEvent(AnalyticsEvents.WAGE_SAVE_IMAGE);
        try {
            Bitmap bm1 = DensityUtils.createBitmapFromView(wageHeaderLayout, 1.0F);
            Bitmap bm2 = DensityUtils.createBitmapFromView(scrollView.getChildAt(0), 1.0F);
            Bitmap bm3 = DensityUtils.createBitmapFromView(mTvSendDate, 1.0F);
            Bitmap bm = DensityUtils.mergeBitmaps(bm1, bm2, bm3);

            String shareDir = LocalFileUtil.getCameraDir();
            String fileName = UUID.randomUUID().toString() + ".png";
            FileOutputStream out = new FileOutputStream(shareDir + File.separator + fileName);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The gallery is notified and success is shown only after the file is written; if the
            // file cannot be opened, save_image_fail is shown instead.
            DensityUtils.notifyGallery(this, shareDir, fileName);
            ToastUtils.showToastResource(WageDetailActivity.this, R.string.wage_save_image_success);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToastResource(WageDetailActivity.this, R.string.save_image_fail);
        }
    }
}
