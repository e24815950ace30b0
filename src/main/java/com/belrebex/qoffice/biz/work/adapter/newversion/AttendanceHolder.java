/*
 * Binds the attendance summary card. bindCard shows loading, failed, sample or real data according
 * to the card's show type; for data it writes the attended/total count, the date text, the
 * department and one row per attendance mode taken from the remarks map. The date row opens a
 * lazily created TimePickerDialog whose choice is stored on the card data and sent back through
 * CardActionListener.onAttendanceClick with the position given to bindCard, so the caller can
 * reload. Each remark row opens a web list filtered by org, department, date and mode, or shows a
 * toast when that mode has nothing to show.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.TreeMap;

public class AttendanceHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_normal)
    TextView mTvNormal;
    @BindView(R.id.tv_late)
    TextView mTvLate;
    @BindView(R.id.tv_early)
    TextView mTvEarly;
    @BindView(R.id.tv_out)
    TextView mTvOut;
    @BindView(R.id.tv_no_sign)
    TextView mTvNoSign;
    @BindView(R.id.tv_leave)
    TextView mTvLeave;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_outside)
    TextView mTvOutside;
    @BindView(R.id.tv_normal_count)
    TextView mTvNormalCount;
    @BindView(R.id.tv_late_count)
    TextView mTvLateCount;
    @BindView(R.id.tv_early_count)
    TextView mTvEarlyCount;
    @BindView(R.id.tv_out_count)
    TextView mTvOutCount;
    @BindView(R.id.tv_no_sign_count)
    TextView mTvNoSignCount;
    @BindView(R.id.tv_leave_count)
    TextView mTvLeaveCount;
    @BindView(R.id.tv_business_count)
    TextView mTvBusinessCount;
    @BindView(R.id.tv_outside_count)
    TextView mTvOutsideCount;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_members)
    LinearLayout mLlMembers;
    @BindView(R.id.tv_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.ll_late)
    LinearLayout mLlLate;
    @BindView(R.id.ll_early)
    LinearLayout mLlEarly;
    @BindView(R.id.ll_out)
    LinearLayout mLlOut;
    @BindView(R.id.ll_no_sign)
    LinearLayout mLlNoSign;
    @BindView(R.id.ll_leave)
    LinearLayout mLlLeave;
    @BindView(R.id.ll_business)
    LinearLayout mLlBusiness;
    @BindView(R.id.ll_outside)
    LinearLayout mLlOutside;
    @BindView(R.id.rl_loading_root)
    RelativeLayout mRlLoadingRoot;
    @BindView(R.id.rl_loading_failed_root)
    RelativeLayout mRlLoadingFailedRoot;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.iv_sample)
    ImageView mIvSample;

    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;


    private Activity activity;
    private CardActionListener callback;
    private BaseCardData<CardAttendance> cardData;

    /**
     * Created on the first date-row tap and reused afterwards; its callback reads cardData when a
     * date is picked, so it acts on the card currently bound.
     */
    private TimePickerDialog timePicker = null;
    /**
     * The position handed to bindCard, passed back to the callback alongside getAdapterPosition().
     */
    private int position;

    public AttendanceHolder(View itemView, Activity activity, CardActionListener callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.callback = callback;

        mLlTime.setOnClickListener(v -> {
            if (timePicker == null) {
                timePicker = new TimePickerDialog(activity, millseconds -> {
                    // A future date is rejected with a toast, and the card data stays unchanged.
                    if (millseconds > System.currentTimeMillis()) {
                        ToastUtils.showToast(activity, "选择的时间不能大于当前时间");
                        return;
                    }

                    // Formatted and stored on the card data, so the next time the picker opens it
                    // preselects this date.
                    String paramsTime = DateUtils.formatDate(millseconds);

                    if (cardData == null || cardData.getCardData() == null) {
                        return;
                    }
                    CardAttendance cardAttendance = cardData.getCardData();

                    cardAttendance.setParamsTime(paramsTime);

                    if (callback != null) {
                        // The department id and name are taken from the current card data, so only
                        // the date changes in the reload request.
                        callback.onAttendanceClick(getAdapterPosition(), cardData,
                                position, cardAttendance.getParamsDeptId(), paramsTime, cardAttendance.getDeptName());
                    }
                }, "yyyy-MM-dd");
            }
            // The picker is shown first and then moved to the stored date, when the card has one.
            timePicker.show();

            if (cardData != null && cardData.getCardData() != null && !TextUtils.isEmpty(cardData.getCardData().getParamsTime())) {
                String time = cardData.getCardData().getParamsTime();
                timePicker.setTime(DateUtils.parseDate(time));
            }
        });

        mLlMembers.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAttendanceCardClick(getAdapterPosition(), cardData);
            }
        });

        // The "more" link reads cardData at tap time and redirects to that card's more action.
        mLlMore.setOnClickListener(v -> CommonRedirectActivity.start(activity, cardData.getMoreAction()));
    }

    /**
     * A field initializer, so it is assigned before the constructor body runs despite its
     * position. It reports the sample click, opens a fixed help page and logs an analytics event.
     */
    private View.OnClickListener sampleClickListener = v -> {
        if (callback != null) {
            callback.onCardItemClick(getAdapterPosition(), 14L, cardData);
        }
        CommonWebViewActivity.start(activity, "https://static.example/FAQ/jtcy/book.html");
        AnalyticsEvents.workCardEvent.setToken("card_attendance_click_sample");
        EventTracker.onEvent(AnalyticsEvents.workCardEvent);
    };

    /**
     * Loading and failed panels are hidden first because a recycled holder may still show the
     * previous card's state; then the show type picks what to display.
     */
    public void bindCard(BaseCardData<CardAttendance> card, int position) {

        cardData = card;

        this.position = position;

        mRlLoadingRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setVisibility(View.GONE);
        // Clears the retry click a previous failed bind may have left on the panel.
        mRlLoadingFailedRoot.setClickable(false);

        CardAttendance cardAttendance;
        mTvTitle.setText(card.getName());

        // show types: 0 loading, 1 sample data, 2 load failed, 3 real data
        if (card.getShowType() == 0) {
            mRlLoadingRoot.setVisibility(View.VISIBLE);
        } else if (card.getShowType() == 1 || card.getShowType() == 3) {
            if (card.getShowType() == 1) {
                mLlMore.setVisibility(View.GONE);
                mIvSample.setVisibility(View.VISIBLE);
                // Sample data makes the count views unclickable, while real data makes them
                // clickable again.
                setAllClickable(false, mTvNormalCount,
                        mTvLateCount,
                        mTvEarlyCount,
                        mTvOutCount,
                        mTvNoSignCount,
                        mTvLeaveCount,
                        mTvBusinessCount,
                        mTvOutsideCount
                );
            } else {
                mLlMore.setVisibility(View.VISIBLE);
                mIvSample.setVisibility(View.GONE);
                setAllClickable(true, mTvNormalCount,
                        mTvLateCount,
                        mTvEarlyCount,
                        mTvOutCount,
                        mTvNoSignCount,
                        mTvLeaveCount,
                        mTvBusinessCount,
                        mTvOutsideCount
                );
            }

            // With no data the optional leave, business and outside rows are hidden and the total
            // shows placeholder text at a smaller size.
            if (card.getCardData() == null) {
                mLlOutside.setVisibility(View.GONE);
                mLlBusiness.setVisibility(View.GONE);
                mLlLeave.setVisibility(View.GONE);

                mTvTotal.setText(R.string.attendance_empty);
                mTvTotal.setTextSize(40);
                mTvPeople.setVisibility(View.GONE);
                mTvTimeDesc.setText(R.string.attendance_today);

            } else {

                cardAttendance = card.getCardData();

                // Attended over total, for example 18 attended of 20 gives "18/20".
                String count = cardAttendance.getAttendance() + "/" +
                        cardAttendance.getTotal();
                mTvTotal.setText(count);
                mTvTotal.setTextSize(61);
                mTvPeople.setVisibility(View.VISIBLE);
                mTvTimeDesc.setText(cardAttendance.getTime());
                mTvDeptName.setText(cardAttendance.getDeptName());

                // Remarks are keyed by mode: 11 for the normal row and 1 to 7 for the others.
                // Modes 3, 5, 6 and 7 pass true, so their rows hide when the count is zero.
                TreeMap<Integer, Pair<Integer, String>> remarks = cardAttendance.getRemarks();
                if (remarks != null) {
                    bindRemarkRow(mTvNormalCount, mTvNormal, remarks, 11, false, mLlNormal, cardAttendance);
                    bindRemarkRow(mTvLateCount, mTvLate, remarks, 1, false, mLlLate, cardAttendance);
                    bindRemarkRow(mTvEarlyCount, mTvEarly, remarks, 2, false, mLlEarly, cardAttendance);
                    bindRemarkRow(mTvOutCount, mTvOut, remarks, 3, true, mLlOut, cardAttendance);
                    bindRemarkRow(mTvNoSignCount, mTvNoSign, remarks, 4, false, mLlNoSign, cardAttendance);
                    bindRemarkRow(mTvLeaveCount, mTvLeave, remarks, 5, true, mLlLeave, cardAttendance);
                    bindRemarkRow(mTvBusinessCount, mTvBusiness, remarks, 6, true, mLlBusiness, cardAttendance);
                    bindRemarkRow(mTvOutsideCount, mTvOutside, remarks, 7, true, mLlOutside, cardAttendance);
                }
            }
        } else if (card.getShowType() == 2) {
            mRlLoadingFailedRoot.setVisibility(View.VISIBLE);
            // Retry asks for a reload with department -1 and empty time and name, the same request
            // used for the card's first load.
            mRlLoadingFailedRoot.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onAttendanceClick(getAdapterPosition(), card,
                            position, -1L, "", "");
                }
            });
        }

        if (card.isNeedRequest() && callback != null) {
            callback.onAttendanceClick(getAdapterPosition(), card,
                    position, -1L, "", "");
        }

        // Only an unclicked sample card makes the root open the help page. In every other case the
        // root is made unclickable, because a recycled holder may still carry sampleClickListener.
        if (cardData.getShowType() == 1 && cardData.getClicked() == 0) {

            if (callback != null) {
                mRlRoot.setOnClickListener(sampleClickListener);
            }
        } else {
            mRlRoot.setClickable(false);
        }

    }

    /**
     * Sets every given view to the same clickable state; an empty argument list does nothing.
     */
    private void setAllClickable(boolean click, View... views) {
        for (View v : views) {
            if (click) {
                v.setClickable(true);
            } else {
                v.setClickable(false);
            }
        }

    }

    private void bindRemarkRow(TextView tvCount, TextView tvRemark, TreeMap<Integer, Pair<Integer, String>> remarks, int mode,
                               boolean isGoneIfEmpty, View root, CardAttendance cardMessage) {
        // A mode missing from the map falls back to a zero count with placeholder text. Example:
        // mode 5 absent gives count "0", and because leave rows pass isGoneIfEmpty the whole row
        // is hidden.
        Pair<Integer, String> remark = remarks.get(mode);
        if (remark == null) {
            remark = new Pair<>(0, "无");
        }
        if (isGoneIfEmpty) {
            if (remark.first == 0) {
                root.setVisibility(View.GONE);
            } else {
                root.setVisibility(View.VISIBLE);
            }
        }

        tvCount.setText(remark.first + "");
        tvRemark.setText(remark.second);

        // An effectively final copy is needed because remark is reassigned above and the lambda
        // must capture a fixed value.
        Pair<Integer, String> finalRemark = remark;
        root.setOnClickListener(v -> {
            // Tests the remark text, not the count, so any remark carrying the placeholder text
            // shows the mode's toast instead of opening a list.
            if ("无".equals(finalRemark.second)) {
                String message = WorkDataHelper.getAttendanceMessage(mode);
                ToastUtils.showToast(activity, message);
            } else {
                // Org, department and date are read from cardMessage at tap time, so a date picked
                // after binding is used in the query.
                String url = AppUrls.attendanceListUrl +
                        String.format("orgId=%s&departmentId=%s&date=%s&mode=%s",
                                cardMessage.getParamsOrgId(), cardMessage.getParamsDeptId(),
                                cardMessage.getParamsTime(), mode);
                CommonWebViewActivity.start(activity, url);
            }
        });

    }
}
