/*
 * Shows the signed-in user's header card in a RecyclerView: the name, the current organization and
 * the avatar, with taps that open the personal center, preview the avatar or pick a new one. The
 * constructor binds the views and can splice an extra view in at the top of the card. bindData
 * fills the text and installs the listeners each time the row is bound. The firstLoad flag lives
 * on the holder, so it persists across rebinds. User and organization ids are read from
 * LoginDataManager when an image loads or a tap happens, not from the bound data.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.tipsview.TipsView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.activity.MycenterActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.model.list.WorkUserVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class PersonInfoHolder extends RecyclerView.ViewHolder {

    private Activity activity;

    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.rl_personal)
    LinearLayout mRlPersonal;

    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;

    @BindView(R.id.aiv_header)
    AvatarImageView mAivHeader;

    @BindView(R.id.ll_change_org)
    View mChangeOrg;

    @BindView(R.id.fi_arrow)
    FontIcon mFiArrow;

    @BindView(R.id.tiv_mask)
    TipsView mIvMask;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * Stays true until the first image-load callback fires, whether or not the image loaded; only
     * that first callback passes true to ContactCardUtil.loadAvatar.
     */
    private boolean firstLoad = true;

    private CardActionListener listener;

    public PersonInfoHolder(View view, Activity activity, CardActionListener callback, View view2) {
        super(view);
        this.activity = activity;
        ButterKnife.bind(this, view);
        listener = callback;

        // view2 is optional. A view can have only one parent, and addView throws if it already has
        // one, so it is detached first. Index 0 puts it above the layout's own children. This step
        // needs mLlRoot, which ButterKnife.bind has just set.
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view2);
            }

            mLlRoot.addView(view2, 0);
        }
    }

    public void bindData(WorkUserVo data) {
        mTvName.setText(data.getName());
        // The org name may use the screen width less 129dp; for example, a 1080px screen at
        // density 3 leaves 1080 - 387 = 693px.
        int w = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(129);
        mTvOrgName.setMaxWidth(w);
        mTvOrgName.setText(data.getCurrentOrg());
        // The listener is installed before setCurrentOrgAvatar below, so the load that call starts
        // reports to this listener.
        mAivHeader.setOnImgLoadListener((loaded) -> {
            if (loaded) {
                // 个人的头像加载成功，就记录一次这个
                try {
                    // If Long.valueOf cannot parse the uid, or anything else here fails, the error
                    // is swallowed, so an avatar load never breaks the row.
                    ContactCardUtil.loadAvatar(activity, mAivHeader, firstLoad, LoginDataManager.getInstance().getCurrentOrgId(), data.getName(), Long.valueOf(LoginDataManager.getInstance().getUid()));
                } catch (Exception e) {
                }
            }
            firstLoad = false;
        });
        mAivHeader.setCurrentOrgAvatar(data.getName(), data.getUid(), false);
        mAivHeader.setRadiusDraw(DensityUtils.dp2px(5));
        mTvName.setTextColor(activity.getResources().getColor(R.color.c_dark));
        mFiArrow.setVisibility(View.GONE);
        mChangeOrg.setOnClickListener(v -> {    //组织切换
            MycenterActivity.start(activity);
        });
        mRlPersonal.setOnClickListener(v -> { //个人信息
            MycenterActivity.start(activity);
            AnalyticsEvents.WORK_TAB_EVENT.setToken("worktab_click_name");
            EventTracker.onEvent(AnalyticsEvents.WORK_TAB_EVENT);

        });
        mAivHeader.setOnClickListener(v -> { //头像点击事件
            // The organization avatar comes first. If it is blank, a URL is built from the base
            // URL and the logged-in uid, but only when an image is actually shown. Otherwise
            // avatar stays empty, and the tap opens the picture selector with request code 123
            // instead of the preview.
            String avatar = LoginDataManager.getInstance().getOrgAvatar(LoginDataManager.getInstance().getCurrentOrgId());

            if (StringUtils.isNullOrBlank(avatar)) {
                if (mAivHeader.isImageLoaded()) {
                    String uid = LoginDataManager.getInstance().getUid();
                    avatar = AppUrls.BASE_URL + "sfs/avatar?uid=" + uid;
                } else {
                    avatar = "";
                }
            }

            if (!TextUtils.isEmpty(avatar)) {
                ArrayList<PictureVo> pictures = new ArrayList<>();
                PictureVo pictureVo = new PictureVo();
                pictureVo.setPath(avatar);
                pictureVo.setUrl(avatar);
                pictureVo.setWidth(600);
                pictureVo.setHeight(800);
                pictures.add(pictureVo);
                ShowImageActivity.startAvatarPreview(activity, pictures, mAivHeader.isImageLoaded());
            } else {
                MultiPictureSelectorActivity.startSelect(activity, 123);
            }
            AnalyticsEvents.WORK_TAB_EVENT.setToken("worktab_click_photo");
            EventTracker.onEvent(AnalyticsEvents.WORK_TAB_EVENT);
        });
    }
}
