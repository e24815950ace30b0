/*
 * Shows the signed-in user's name and avatar, the step profile (goal, gender, height, weight) and
 * cumulative totals read from preferences, and lets the user edit those settings. The
 * StepDataSource is fetched in onCreate, and the profile is loaded from it in onCreateView after
 * the views are bound, so both must run before any display or edit method. Tapping a row opens
 * GoalActivity or PickerActivity. Picked values come back through onPicked and go through the
 * count provider asynchronously; its result updates the profile, is saved under a preference key
 * and is redrawn.
 */
package com.belrebex.pedometer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.pedometer.data.StepDataSource;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.model.PedometerProfile;
import com.belrebex.pedometer.model.TotalInfo;
import com.belrebex.pedometer.model.TotalInfoVo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements OnPickedListener so it can pass itself to PickerActivity.start and receive the chosen
 * value in onPicked.
 */
public class PedometerInfoFragment extends BaseFragment implements PickerActivity.OnPickedListener {

    @BindView(R.id.iv_sender_avatar)
    AvatarImageView mIvSenderAvatar;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_goal)
    TextView mTxtGoal;
    @BindView(R.id.txt_gender)
    TextView mTxtGender;
    @BindView(R.id.txt_height)
    TextView mTxtHeight;
    @BindView(R.id.txt_weight)
    TextView mTxtWeight;
    @BindView(R.id.txt_total_day)
    TextView mTxtTotalDay;
    @BindView(R.id.txt_total_kilometer)
    TextView mTxtTotalKilometer;
    @BindView(R.id.txt_total_calorie)
    TextView mTxtTotalCalorie;
    @BindView(R.id.txt_kil_unit)
    TextView mTxtKilUnit;
    @BindView(R.id.txt_cal_unit)
    TextView mTxtCalUnit;
    /**
     * Loaded in loadUserInfo and then changed in place by onPicked and updateGoal; it stays null
     * until onCreateView runs.
     */
    private PedometerProfile profile;
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView reads it.
     */
    private StepDataSource provider;
    /**
     * Kept so onDestroyView can release the bindings; set to null there so a repeated call skips
     * unbind.
     */
    private Unbinder unbinder;

    public PedometerInfoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provider = StepManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pedometer_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding because it writes straight into the bound views.
        loadUserInfo();

        return view;
    }

    private void loadUserInfo() {
        UserSession userSession = UserSession.getInstance();
        mIvSenderAvatar.setCurrentOrgNameAvatar(userSession.getMyName(), userSession.getUserId());
        mTxtName.setText(userSession.getMyName());

        // The profile must be in place before the two display calls below, since both read it.
        profile = provider.getProfile();

        showProfileDetails();
        showTotalInfo();  //总信息


    }

    private void showTotalInfo() {
        // If no totals object is stored under this key, the method returns without touching the
        // views, and they keep whatever text they held.
        TotalInfo info = (TotalInfo) PrefsManager.getInstance().getObject("step_total_info", TotalInfo.class);
        if (info != null) {
            // Calories use both weight and height, and distance uses only height, so onPicked
            // reruns this method after either value changes.
            TotalInfoVo calories = info.getTotalCal(profile.getWeight(), profile.getHeight());
            mTxtTotalCalorie.setText(calories.getShowData());
            mTxtCalUnit.setText(calories.getUnit());

            // Appending an empty string turns the day count into text for setText.
            mTxtTotalDay.setText(info.getTotalDay() + "");
            TotalInfoVo totalKil = info.getTotalDistance(profile.getHeight());
            mTxtTotalKilometer.setText(totalKil.getShowData());
            mTxtKilUnit.setText(totalKil.getUnit());
        }
    }

    private void showProfileDetails() {
        mTxtGoal.setText(profile.getGoalDes());
        mTxtGender.setText(profile.getSexDes());
        mTxtHeight.setText(profile.getHeightDes());
        mTxtWeight.setText(profile.getWeightDes());
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields and click listeners. A second unbind on the same
        // binding throws, hence the null guard and the reset.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * One handler serves all five rows, and the view id chooses the action. The back branch casts
     * the host to PedometerMainActivity, so any other host activity would throw
     * ClassCastException.
     */
    @OnClick({R.id.back, R.id.ll_goal, R.id.ll_gender, R.id.ll_height, R.id.ll_weight})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            ((PedometerMainActivity) getActivity()).showSportTab();
            EventTracker.onEvent(AnalyticsEvents.PEDOMETER_INFO_BACK);
        } else if (view.getId() == R.id.ll_goal) {
            GoalActivity.start(getActivity());
        } else {
            if (view.getId() == R.id.ll_gender) {
                // Picker types 1, 2 and 3 mean gender, height and weight here, and onPicked
                // switches on the same numbers.
                PickerActivity.start(getActivity(), 1, this);
            } else if (view.getId() == R.id.ll_height) {
                EventTracker.onEvent(AnalyticsEvents.PEDOMETER_CLICK_HEIGHT);
                PickerActivity.start(getActivity(), 2, this);
            } else if (view.getId() == R.id.ll_weight) {
                EventTracker.onEvent(AnalyticsEvents.PEDOMETER_CLICK_WEIGHT);
                PickerActivity.start(getActivity(), 3, this);
            }

        }
    }

    @Override
    public void onPicked(String val, int type) {
        // Holds the numeric form of the pick for every type, not only for gender.
        int sex = 0;
        switch (type) {
            case 1:
                // Gender maps to 2 when the picked text equals this fixed string and to 1 for
                // anything else. Height and weight text is parsed as an integer, so "170" becomes
                // 170, and non-numeric text throws NumberFormatException before any request is
                // made.
                if (val.equals("\u7537")) {
                    EventTracker.onEvent(AnalyticsEvents.PEDOMETER_SET_MALE);
                    sex = 2;
                } else {
                    EventTracker.onEvent(AnalyticsEvents.PEDOMETER_SET_FEMALE);
                    sex = 1;
                }
                break;
            case 2:
                sex = Integer.parseInt(val);
                EventTracker.onEvent(AnalyticsEvents.PEDOMETER_SET_HEIGHT);
                break;
            case 3:
                sex = Integer.parseInt(val);
                EventTracker.onEvent(AnalyticsEvents.PEDOMETER_SET_WEIGHT);
            default:
                break;
        }


        final int finalSex = sex;
        // The request runs on an IO thread, and its result arrives on the main thread, where the
        // profile and views are changed. The subscription is added to the composite inherited from
        // BaseFragment.
        mCompositeSubscription.add(
                ModuleApiRegistry
                        .get(RouterApis.CountProvider.class)
                        .getCountInRange(finalSex, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                integer -> {
                                    // The emitted integer, not the picked value, goes into the
                                    // profile and preferences. Type 1 is stored under SEX2, 2
                                    // under HEIGHT and 3 under WEIGHT; any other type saves
                                    // nothing but still redraws the profile rows.
                                    String key_profile = null;
                                    switch (type) {
                                        case 1:
                                            profile.setSex(integer);
                                            key_profile = "SEX2";
                                            break;
                                        case 2:
                                            profile.setHeight(integer);
                                            showTotalInfo();
                                            key_profile = "HEIGHT";
                                            break;
                                        case 3:
                                            profile.setWeight(integer);
                                            showTotalInfo();
                                            key_profile = "WEIGHT";
                                            break;
                                        default:
                                            break;
                                    }
                                    if (null != key_profile) {
                                        PrefsManager.getInstance().putIntSync(key_profile, integer);
                                    }
                                    showProfileDetails();
                                },
                                e -> ToastUtils.showToastResource(getContext(), R.string.pedometer_set_value_error))

        );

    }

    /**
     * Updates the goal and its row text. It needs the profile loaded and the view bound, so it
     * only works between onCreateView and onDestroyView.
     */
    public void updateGoal(int goal) {
        profile.setGoal(goal);
        mTxtGoal.setText(profile.getGoalDes());
    }
}
