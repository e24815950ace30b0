/*
 * Shows the pedometer screen: today's step count and a progress ring toward a goal, a weekly
 * histogram, the user's ranking percentage with a matching hint, an optional promotional image and
 * share actions. The host activity drives the fragment through setGoal, updateStepCount and
 * showWeekData. onAttach requires the host to implement EnabledListener and OnPauseClickListener.
 * onCreateView binds the views, reads the org id before asking for the leaderboard, uses the
 * stored pause and sensor-type preferences to choose a layout, and then loads the image. The
 * leaderboard callback and MetricPair events both set progressPercent and myRank, which feed the
 * hint and later the share text together with currentStep.
 */
package com.belrebex.pedometer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.share.QqShareManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.dialog.ShareDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.holder.BooleanHolder;
import com.belrebex.pedometer.holder.MetricPair;
import com.belrebex.pedometer.model.WeekData;
import com.belrebex.pedometer.protocol.StepDataList;
import com.belrebex.pedometer.widget.PedometerProgress;
import com.belrebex.pedometer.widget.PedometerScrollTxt;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.ChatNavigator;
import com.belrebex.router.RouterApis.CustomizeInfoProvider;
import com.belrebex.router.RouterApis.OrgInfoProvider;
import com.belrebex.router.RouterApis.ProfileNavigator;
import com.belrebex.router.model.CustomizeInfo;
import com.belrebex.uban.AppUrls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SportFragment extends MBaseFragment {
    @BindView(R.id.histogram_view)
    PedometerHistogramView histogramView;
    /**
     * Set by loadOrgId, which must run before loadStepData, because the leaderboard request is
     * keyed by this value.
     */
    private long orgId;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.icon_share)
    FontIcon iconShare;
    @BindView(R.id.pedometer_progress)
    PedometerProgress pedometerProgress;
    @BindView(R.id.tv_step_count)
    PedometerScrollTxt mStepCount;
    @BindView(R.id.step_count)
    TextView mTextStepCount;
    @BindView(R.id.tv_goal)
    TextView mTvGoal;
    @BindView(R.id.ll_low_version)
    View mLowVersionView;
    @BindView(R.id.target_layout)
    View mTargetLayout;
    @BindView(R.id.tv_result)
    TextView txtResult;
    @BindView(R.id.sdv_red_package)
    SimpleDraweeView mSdvRedPackage;
    private Unbinder unbinder;
    /**
     * Ranking as a whole percentage: a ratio of 0.5678 is truncated to 0.56 and stored as 56. It
     * drives the hint band and is inserted into every share text.
     */
    private int progressPercent;
    /**
     * Starts at -1 so that the first updateStepCount call, even one with 0 steps, is not skipped
     * as a repeat of the shown value.
     */
    private int currentStep = -1;

    private EnabledListener enabledListener;
    private OnPauseClickListener pauseClickListener;
    /**
     * Stored sensor type. TYPE_ACCELEROMETER combined with paused hides the counter at creation,
     * and the value 2 makes onPauseClick do nothing.
     */
    private int sensorType;
    private boolean paused;
    /**
     * Rank taken from the leaderboard or from a MetricPair count, and passed to shareSteps.
     */
    private int myRank;

    /**
     * Built lazily on first use and then reused for every image that finishes loading.
     */
    private Animation redPackageAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadOrgId();
        loadStepData();
        // On first run both defaults apply: paused is true and sensor type is 1, which equals
        // Sensor.TYPE_ACCELEROMETER, so a fresh install starts on the low-version layout.
        paused = PrefsManager.getInstance().getBooleanWithDefault("pedometerpause", true);
        sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", 1);
        if (sensorType == Sensor.TYPE_ACCELEROMETER && paused) {
            showLowVersionLayout();
        } else {
            showNormalLayout();
        }
        // The result line stays visible by default and is hidden only when the pedometerAddRank
        // preference is explicitly off.
        if (!PrefsManager.getInstance().getBooleanWithDefault("pedometerAddRank", true)) {
            txtResult.setVisibility(View.GONE);
        }
        loadRedPackage();

        return view;
    }

    /**
     * Does anything only when a CustomizeInfo is available. It then makes the image view visible
     * and loads the info's image URL through a Fresco controller whose listener starts the wobble.
     * A tap opens the profile navigator with the info's action. With no info, the view keeps its
     * layout visibility.
     */
    private void loadRedPackage() {
        CustomizeInfo customizeInfo = ModuleApiRegistry.get(CustomizeInfoProvider.class).getCustomizeInfo();
        if (customizeInfo != null) {
            Uri uri = Uri.parse(customizeInfo.getImg_url());
            final AbstractDraweeController controller = (AbstractDraweeController) Fresco.newDraweeControllerBuilder()
                    .setControllerListener(imageListener)
                    .setUri(uri)
                    .build();
            mSdvRedPackage.setVisibility(View.VISIBLE);
            mSdvRedPackage.setController(controller);
            mSdvRedPackage.setOnClickListener(v -> {
                ModuleApiRegistry.get(ProfileNavigator.class).openProfile(getContext(), customizeInfo.getAction());
            });
        }
    }

    /**
     * Returns early when the callback carries no ImageInfo, so the wobble runs only after an image
     * is actually delivered.
     */
    ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            handleImageSet(id, imageInfo, animatable);
        }

        public void handleImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (imageInfo == null) {
                return;
            }
            startRedPackageAnimation();
        }
    };

    private void startRedPackageAnimation() {
        mSdvRedPackage.startAnimation(getRedPackageAnimation());
    }

    /**
     * Rotates the view between -30 and 30 degrees about its center, 100 ms per pass, reversing
     * direction on each repeat. Eight repeats give nine passes, about 900 ms in total.
     */
    private Animation getRedPackageAnimation() {
        if (redPackageAnimation == null) {
            redPackageAnimation = new RotateAnimation(-30, 30,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            redPackageAnimation.setDuration(100L);
            redPackageAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            redPackageAnimation.setRepeatMode(Animation.REVERSE);
            redPackageAnimation.setRepeatCount(8);
        }
        return redPackageAnimation;
    }

    /**
     * Requests the org leaderboard with the loaded orgId. The callback does nothing once the
     * fragment has no activity, because the views and getString both need one.
     */
    private void loadStepData() {
        StepManager.getInstance().getLeaderboardByOrg(new SafeCallback(getActivity()) {
            @Override
            protected void onDataSuccess(Object data) {
                handleStepData((StepDataList) data);
            }

            protected void handleStepData(StepDataList stepDataList) {
                if (SportFragment.this.getActivity() == null) return;
                myRank = stepDataList.getMyPosition();
                // Truncates the ratio to two decimals before scaling. For example, 0.5678 becomes
                // 0.56, giving progressPercent 56 for both the result text and the hint.
                BigDecimal bigDecimal = new BigDecimal(stepDataList.getPercentage());
                float percent = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                progressPercent = (int) (percent * 100);
                txtResult.setText(getString(R.string.label_pedometer_result, progressPercent));
                updateHint(progressPercent);
            }
        }, orgId);
    }
    /**
     * Uses the same truncation as the leaderboard path, but takes the ratio from the pair's
     * distance and the rank from its count. The result line's visibility is re-read from
     * pedometerAddRank on every event.
     */
    public void onEventMainThread(MetricPair pair) {
        double distance = pair.getDistance();
        BigDecimal bigDecimal = new BigDecimal((double) distance);
        float percent = bigDecimal.setScale(2, 1).floatValue();
        progressPercent = (int) (percent * 100);
        if (PrefsManager.getInstance().getBooleanWithDefault("pedometerAddRank", true)) {
            txtResult.setVisibility(View.VISIBLE);
            txtResult.setText(getString(R.string.label_pedometer_result, progressPercent));
        } else {
            txtResult.setVisibility(View.GONE);

        }
        updateHint(progressPercent);
        myRank = pair.getCount();


    }
    /**
     * A false flag hides the result line and drops the hint to its lowest band, which also
     * disables sharing.
     */
    public void onEventMainThread(BooleanHolder stepHolder) {
        if (!stepHolder.getFlag()){
            txtResult.setVisibility(View.GONE);
            updateHint(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the host on every resume. The listener is always set here, because onAttach
        // throws if the activity lacks the interface.
        enabledListener.onEnabledChanged();
    }

    /**
     * Fails fast with a RuntimeException unless the host activity implements both listener
     * interfaces.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof EnabledListener) {
            enabledListener = (EnabledListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement EnabledListener");
        }
        if (activity instanceof OnPauseClickListener) {
            pauseClickListener = (OnPauseClickListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnPauseClickListener");
        }
    }

    public interface EnabledListener {
        void onEnabledChanged();
    }

    /**
     * Shows the step counter, its label and the goal row, and hides the low-version notice.
     * showLowVersionLayout applies the exact inverse.
     */
    private void showNormalLayout() {
        mTextStepCount.setVisibility(View.VISIBLE);
        mStepCount.setVisibility(View.VISIBLE);
        mTargetLayout.setVisibility(View.VISIBLE);
        mLowVersionView.setVisibility(View.GONE);
    }

    private void showLowVersionLayout() {
        mTextStepCount.setVisibility(View.GONE);
        mStepCount.setVisibility(View.GONE);
        mTargetLayout.setVisibility(View.GONE);
        mLowVersionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unbinding sets every bound view field to null, which is why updateStepCount and the
        // animator listener check for null before touching views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    // Hint text by ranking percentage; above 40 the hint becomes a share link.
    private void updateHint(int pedometerProgress) {
        // Each band includes its upper bound: 20 gives hint_20, 21 through 40 give hint_40, 56
        // gives hint_60, and anything above 80 gives hint_100.
        if (pedometerProgress <= 20) {
            tvHint.setText(getString(R.string.pedometer_sport_hint_20));
        } else if (pedometerProgress <= 40) {
            tvHint.setText(getString(R.string.pedometer_sport_hint_40));
        } else if (pedometerProgress <= 60) {
            tvHint.setText(getString(R.string.pedometer_sport_hint_60));
        } else if (pedometerProgress <= 80) {
            tvHint.setText(getString(R.string.pedometer_sport_hint_80));
        } else {
            tvHint.setText(getString(R.string.pedometer_sport_hint_100));
        }
        // The hint is disabled at 40 or below, so it delivers no click and onClick can open the
        // share dialog only above 40.
        if (pedometerProgress > 40) {
            tvHint.setTextColor(getResources().getColor(R.color.pedometer_main_color));
            tvHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvHint.getPaint().setAntiAlias(true);
            iconShare.setVisibility(View.VISIBLE);
            tvHint.setEnabled(true);
        } else {
            iconShare.setVisibility(View.GONE);
            tvHint.setTextColor(getResources().getColor(R.color.c_gray5));
            tvHint.getPaint().setFlags(1280);
            tvHint.setEnabled(false);
        }
    }

    @OnClick({R.id.back, R.id.tv_hint})
    public void onClick(View view) {
        // One handler serves both ids. back finishes the host activity, while the hint opens the
        // share dialog and logs the share click.
        if (view.getId() == R.id.back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_hint) {
            showShareDialog();
            EventTracker.onEvent(AnalyticsEvents.CLICK_PEDOMETER_SHARE);
        }
    }

    @OnClick({R.id.setting_btn})
    public void stepSetting() {
        PedometerSettingActivity.start(getContext());
    }

    @OnClick({R.id.round_layout})
    public void onPauseClick() {
        // With the stored sensor type 2, the round layout ignores taps entirely.
        if (sensorType == 2) {
            return;
        }
        // Flips paused and swaps the layouts, then logs start or stop before calling the host.
        // Leaving pause calls onPauseStep, and entering pause calls onResumeStep.
        if (paused) {
            showNormalLayout();
            paused = false;
            if (pauseClickListener != null) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_PEDOMETER_START);
                pauseClickListener.onPauseStep();
            }
        } else {
            showLowVersionLayout();
            paused = true;
            if (pauseClickListener != null) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_PEDOMETER_STOP);
                pauseClickListener.onResumeStep();
            }
        }
    }

    private void loadOrgId() {
        orgId = ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgId();
    }


    /**
     * Applies one goal to the ring's maximum, to the histogram and to the goal label, formatting
     * it the same way for both texts.
     */
    public void setGoal(int goal) {
        pedometerProgress.setMax(goal);
        histogramView.setGoal(goal, DensityUtils.formatNumber(goal));
        mTvGoal.setText(String.valueOf("" + DensityUtils.formatNumber(goal)));
    }

    /**
     * Skips the call when the value is already shown or the views are unbound. With isAnim, the
     * ring and the counter both count up from 0 to the new value; otherwise they jump straight to
     * it.
     */
    public void updateStepCount(int stepCount, boolean isAnim) {
        if (currentStep == stepCount || pedometerProgress == null) {
            return;
        }
        currentStep = stepCount;
        if (isAnim) {
            animateProgress(pedometerProgress, "progress", stepCount);
            animateProgress(mStepCount, "step", stepCount);
        } else {
            pedometerProgress.setProgress(stepCount);
            mStepCount.setText(DensityUtils.formatNumber(stepCount));
        }

    }

    /**
     * ObjectAnimator drives the named int property through its setter, for example setProgress on
     * the ring and setStep on the counter, over one second with no repeats.
     */
    private void animateProgress(Object object, String name, int stepCount) {
        ObjectAnimator progress = ObjectAnimator.ofInt(object, name, new int[]{0, stepCount});
        progress.addListener(progressAnimatorListener);
        progress.setDuration(1000L);
        progress.setRepeatCount(0);
        progress.start();
    }


    /**
     * When either animation ends, writes currentStep rather than the animated target, so the value
     * from a later update wins. It skips this if the views were unbound in the meantime.
     */
    private Animator.AnimatorListener progressAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (mStepCount == null || pedometerProgress == null) return;
            mStepCount.setText(DensityUtils.formatNumber(currentStep));
            pedometerProgress.setProgress(currentStep);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * When more than one day is given, renames the last entry in place to the yesterday label
     * before handing the list to the histogram. A null list is ignored.
     */
    public void showWeekData(List<WeekData> datas) {
        if (datas != null && datas.size() > 1) {
            datas.get(datas.size() - 1).weekName = getActivity().getString(R.string.yestoday);
        }
        if (datas != null) {
            histogramView.setWeekData(datas);
        }
    }

    /**
     * Maps the chosen item to a share type: QQ is 2, WeChat 4, Moments 3 and anything else 1, and
     * the app item is also logged. The share link is requested with myRank and currentStep on the
     * io scheduler and delivered on the main thread. The subscription is kept in
     * mCompositeSubscription, and a failure shows a toast.
     */
    public void onShareItemClick(ShareDialog.ShareItem shareItem) {
        int shareType;
        if (shareItem.textResId == R.string.setting_share_QQ) {
            shareType = 2;
            EventTracker.onEvent(AnalyticsEvents.SHARE_PEDOMETER_QQ);
        } else if (shareItem.textResId == R.string.setting_share_wechat) {
            shareType = 4;
            EventTracker.onEvent(AnalyticsEvents.SHARE_PEDOMETER_WECHAT);
        } else if (shareItem.textResId == R.string.setting_share_moment) {
            shareType = 3;
            EventTracker.onEvent(AnalyticsEvents.SHARE_PEDOMETER_MOMENT);
        } else {
            shareType = 1;
            if (shareItem.textResId == R.string.app_name){
                EventTracker.onEvent(AnalyticsEvents.SHARE_PEDOMETER_APP);
            }
        }

        mCompositeSubscription.add(StepManager.getInstance().shareSteps(myRank, currentStep, shareType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((s) -> shareByType(shareType, s),
                        throwable -> ToastUtils.showToast(getContext(), "生成分享链接失败,请重试"))
        );
    }

    /**
     * Dispatches on the type chosen in onShareItemClick. Every target builds its text from
     * currentStep and progressPercent.
     */
    private void shareByType(int shareType, String s) {
        switch (shareType) {
            case 1:
                shareToMessage(s);
                break;
            case 2:
                shareToQQ(s);
                break;
            case 3:
                shareToMoments(s);
                break;
            case 4:
                shareToWeChat(s);
        }
    }

    private void shareToMessage(String shareUrl) {
        String content = getString(R.string.pedometer_share_paperwork, currentStep, progressPercent);
        ModuleApiRegistry.get(ChatNavigator.class).openChat(shareUrl, content, getActivity());

    }

    private void shareToQQ(String shareUrl) {
        QqShareManager.getInstance().share(getActivity(), getString(R.string.app_name)
                , getString(R.string.pedometer_share_paperwork, currentStep, progressPercent)
                , getAvatarUrl(), shareUrl);
    }

    private void shareToWeChat(String shareUrl) {
        H5PayHelper.getInstance().shareWebPage(getActivity(), true, getString(R.string.app_name),
                getString(R.string.pedometer_share_paperwork, currentStep, progressPercent),
                getAvatarUrl(), shareUrl);
    }

    /**
     * Unlike shareToWeChat, this passes false, puts the share text where the app name goes and
     * leaves the description empty.
     */
    private void shareToMoments(String shareUrl) {
        H5PayHelper.getInstance().shareWebPage(getActivity(), false,
                getString(R.string.pedometer_share_paperwork, currentStep, progressPercent),
                "", getAvatarUrl(), shareUrl);
    }

    @OnClick({R.id.icon_help})
    void showHelp() {
        ModuleApiRegistry.get(ProfileNavigator.class).openDepartment(getActivity(),"https://help.example/FAQ/public/pedometer.html");
    }

    /**
     * Offers a single item, the in-app share, which onShareItemClick maps to type 1 and therefore
     * to shareToMessage. Cancelling does nothing.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity(), new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(ShareDialog.ShareItem item) {
                onShareItemClick(item);
            }

            @Override
            public void onItemCancel() {

            }
        });
        List<ShareDialog.ShareItem> items = new ArrayList<>();
        items.add(new ShareDialog.ShareItem(R.drawable.share_ic_cy, R.string.app_name));
        dialog.setShareItems(items);
        dialog.setHint("");
        dialog.show();
    }

    /**
     * Builds the current user's avatar URL from the file-system base and the user id. It returns
     * the URL when Fresco holds it in bitmap memory or in disk cache, and an empty string when
     * neither does. The disk check reads the DataSource result immediately, so a lookup that has
     * not finished counts as not on disk; the DataSource is closed either way.
     */
    private String getAvatarUrl() {
        String url = AppUrls.fileSystemUrl + "sfs/avatar"
                + "?uid=" + UserSession.getInstance().getUserId()
                + "&fileType=0";

        Uri uri = Uri.parse(url);

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        boolean isDiskCache = false;

        DataSource<Boolean> dataSource = imagePipeline.isInDiskCache(uri);
        if (dataSource != null && dataSource.getResult() != null) {
            isDiskCache = dataSource.getResult();
        }
        if (dataSource != null) {
            dataSource.close();
        }
        boolean isMemoryCache = imagePipeline.isInBitmapMemoryCache(uri);

        if (!isMemoryCache && isDiskCache) {
            return url;
        } else if (!isMemoryCache && !isDiskCache) {
            return "";
        } else {
            return url;
        }
    }

    /**
     * Implemented by the host, as onAttach requires. onPauseClick calls onPauseStep when leaving
     * pause and onResumeStep when entering it.
     */
    public interface OnPauseClickListener {
        void onResumeStep();

        void onPauseStep();
    }

}
