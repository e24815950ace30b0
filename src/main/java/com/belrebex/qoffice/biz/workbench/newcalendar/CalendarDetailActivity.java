/*
 * Shows one calendar entry, loaded by id through CalendarDetailPresenter, and lets the user copy
 * its text, open its location, list its members, edit a personal remark and run the operations the
 * entry allows. Until onCalendarLoaded stores the CalendarVo, refreshView hides the scroll view
 * and the more button; each later presenter callback or edit result rebuilds the whole screen from
 * that one object. The more button builds an ActionMenu from the CalendarVo's show*Op flags, and
 * each menu click is routed by comparing the item text with string resources before calling the
 * presenter. The edited flag and a snapshot of the remark decide what leaving the screen does. The
 * embedded AMap MapView is kept in step with the activity lifecycle through forwarded calls.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamMembersStatusActivity;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDetailActivity extends AppBaseActivity implements CalendarDetailView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.content_line)
    View contentLine;
    @BindView(R.id.address_map_layout)
    View addressMapLayout;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.map_title_tv)
    TextView mapTitleTv;
    @BindView(R.id.msg_phone_layout)
    LinearLayout msgPhoneLayout;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.remind_time_layout)
    LinearLayout remindTimeLayout;
    @BindView(R.id.member_layout)
    CommonItemView memberLayout;
    @BindView(R.id.remark_et)
    SmileEditText remarkEt;
    @BindView(com.belrebex.base.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.base.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.base.R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(com.belrebex.base.R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;

    /**
     * Map behind mapView, taken once in onCreate and reused by refreshView to move the camera and
     * redraw the marker.
     */
    private AMap aMap;

    /**
     * Null until the presenter delivers the entry; refreshView, the menu and the click handlers
     * all read from it.
     */
    private CalendarVo calendarVo;

    /**
     * Set once the entry has been changed from this screen, so that leaving reports RESULT_OK to a
     * caller that used startDetailForResult.
     */
    private boolean edited = false;

    /**
     * Remark as it was when loaded; onBackPressed compares the current remark against it to detect
     * an unsaved change.
     */
    private String originalPersonMark;

    @Override
    public int provideLayout() {
        return R.layout.activity_new_calendar_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CalendarDetailPresenter newPresenter() {
        return new CalendarDetailPresenter();
    }

    /**
     * Use this variant when the caller needs to learn about edits or deletion, since those paths
     * set RESULT_OK before finishing.
     */
    public static void startDetailForResult(Activity activity, long calendarId, int requestCode) {
        Intent intent = new Intent(activity, CalendarDetailActivity.class);
        intent.putExtra("calendarId", calendarId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startDetail(Context context, long calendarId) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("calendarId", calendarId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the default when the extra is absent, so a launch without a calendar id shows a
        // toast and closes at once.
        long id = getIntent().getLongExtra("calendarId", -1);
        if (id == -1) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }

        titleTv.setText(R.string.calendar_calendar);

        // MapView needs its onCreate with the saved state before getMap and before the other
        // forwarded lifecycle calls.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom controls and gestures are turned off so the map acts as a fixed preview; taps on it
        // open the full position screen.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        setupListeners();

        // Called while calendarVo is still null, so the content and the more button stay hidden
        // until loading completes.
        refreshView();
        ((CalendarDetailPresenter) getPresenter()).loadCalendar(id);
    }

    @Override
    public void onBackPressed() {
        // If the remark differs from the loaded one, back only hands the entry to the presenter
        // and does not finish here; otherwise the screen closes, setting RESULT_OK first if
        // anything was edited.
        if (calendarVo != null && !StringUtils.isSameText(calendarVo.getPersonMark(), originalPersonMark)) {
            ((CalendarDetailPresenter) getPresenter()).toggleCalendar(calendarVo);
        } else {
            if (edited) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    private void setupListeners() {
        setOnClickListener(backFi, v -> onBackPressed());

        // A long press copies the shown text, so the copy is of what is on screen, not of the raw
        // stored value.
        contentTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(contentTv.getText()
                    .toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        descTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(descTv.getText()
                    .toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        // Opens the creator's profile; this reads calendarVo, so it relies on the entry having
        // been loaded.
        setOnClickListener(hostAvatarView
                , v -> PersonDetailActivity.startFromUid(
                CalendarDetailActivity.this
                , calendarVo.getCreatorName()
                , calendarVo.getCreatorUid()
                , ""
                , FriendSource.SOURCE_NULL));

        setOnClickListener(moreFi
                , v -> {
                    toggleMenu(v);
                });

        // The map layout is shown only for coordinate addresses, so these map and marker taps can
        // only come from an entry with a usable position.
        mapView.getMap()
                .setOnMapClickListener(latLng -> openPositionMap());

        mapView.getMap()
                .setOnMarkerClickListener(marker -> {
                    openPositionMap();
                    return false;
                });

        // The raw cast requires getMembers to return an ArrayList at runtime; any other List type
        // fails with a ClassCastException.
        setOnClickListener(memberLayout
                , v -> TeamMembersStatusActivity.start(CalendarDetailActivity.this
                        , (ArrayList) calendarVo.getMembers()));

        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the personal remark is capped at 500 characters
                if (s.length() > 500) {
                    // Example: pasting to 520 characters keeps the first 500 and moves the cursor
                    // to the end. The setText call fires this watcher again with 500 characters,
                    // which then takes the else branch.
                    String text = s.subSequence(0, 500).toString();
                    remarkEt.setText(text);
                    remarkEt.setSelection(500);
                    calendarVo.setPersonMark(text);
                } else {
                    calendarVo.setPersonMark(s.toString());
                }
            }
        });
    }


    /**
     * Copies the entry's address into a position message and opens PositionLookActivity with it;
     * getAddressVo must not be null here.
     */
    private void openPositionMap() {
        PositionMessageVo vo = new PositionMessageVo();
        vo.setType(26);
        vo.setStatus(1);
        vo.positionVo = new PositionVo();
        vo.positionVo.setLatitude(calendarVo.getAddressVo().getLatitude());
        vo.positionVo.setLongitude(calendarVo.getAddressVo().getLongitude());
        vo.positionVo.setTitle(calendarVo.getAddressVo().getTitle());
        vo.positionVo.setAddress(calendarVo.getAddressVo().getAddress());
        PositionLookActivity.start(CalendarDetailActivity.this, vo);
    }
    /**
     * Filled in place by buildMenuItems; the menu click handler looks up the clicked item in this
     * list by index, so the list must match what is shown.
     */
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();

    /**
     * Adds one item per operation the entry allows, in the order edit, remind toggle, cancel,
     * delete; the handler in ensureMenu identifies each item by these same texts.
     */
    private void buildMenuItems(View target) {
        menuItems.clear();

        if (calendarVo.showEditOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        }
        if (calendarVo.showRemindOp()) {
            // The label depends on the current personal remind state: the no-remind text when
            // reminding is on, the remind text when it is off.
            int titleId = calendarVo.getPersonRemind() ? R.string.no_remind_meetinvite : R.string.remind_meetinvite;
            menuItems.add(new ActionMenu.ActionItem("", getString(titleId)));
        }
        if (calendarVo.showCancelOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.calendar_cancel)));
        }
        if (calendarVo.showDeleteOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }
        // With no allowed operations no menu appears and the screen is simply redrawn.
        if (CollectionUtils.isNotEmpty(menuItems)) {
            ensureMenu();
            actionMenu.show(target, this);
        } else {
            refreshView();
        }
    }

    private ActionMenu actionMenu;

    private void dismissMenu() {
        if (actionMenu != null && actionMenu.isShowing()) {
            actionMenu.dismiss();
        }
    }

    /**
     * Pressing the more button while the menu is open closes it; otherwise the items are rebuilt
     * from the current entry before the menu is shown.
     */
    private void toggleMenu(View target) {
        if (actionMenu != null && actionMenu.isShowing()) {
            dismissMenu();
        } else {
            buildMenuItems(target);
        }
    }

    /**
     * The ActionMenu is created only once; later openings reuse it together with the refilled
     * menuItems.
     */
    private void ensureMenu() {
        if (actionMenu == null) {
            actionMenu = new ActionMenu(this
                    , menuItems
                    , v -> {
                // The clicked view's tag is read as the index of its item in menuItems.
                int index = (int) v.getTag();
                ActionMenu.ActionItem item = menuItems.get(index);
                if (item.contentText.equals(getString(R.string.edit_meetinvite))) {
                    // Request code 20000 is the one onActivityResult checks to take back the
                    // edited entry.
                    CreateOrEditCalendarActivity.startEdit(this
                            , calendarVo, 20000);
                } else if (item.contentText.equals(getString(R.string.remind_meetinvite))) {
                    ((CalendarDetailPresenter) getPresenter()).updateCalendar(calendarVo);
                } else if (item.contentText.equals(getString(R.string.no_remind_meetinvite))) {
                    ((CalendarDetailPresenter) getPresenter()).shareCalendar(calendarVo);
                } else if (item.contentText.equals(getString(R.string.calendar_cancel))) {
                    // When this end-time check is true, cancelling is refused with an overdue
                    // toast and the screen is redrawn.
                    if (DateFormatter.isBeforeLoginTime(calendarVo.getEndTime())) {
                        refreshView();
                        showToast(getString(R.string.calendar_cancel_overdue));
                    } else {
                        // The confirmation text differs depending on whether the entry has
                        // members.
                        String tip = CollectionUtils.isNotEmpty(calendarVo.getMembers()) ? getString(R.string.calendar_cancel_tip)
                                : getString(R.string.calendar_cancel_tip_2);
                        DialogUtils.showTextDialogWithCallback(this, tip, () -> {
                            ((CalendarDetailPresenter) getPresenter()).saveCalendar(calendarVo);
                        });
                    }
                } else if (item.contentText.equals(getString(com.belrebex.base.R.string.delete))) {
                    String tip = getString(R.string.calendar_delete_tip);
                    DialogUtils.showTextDialogWithCallback(this, tip, () -> {
                        ((CalendarDetailPresenter) getPresenter()).deleteCalendar(calendarVo);
                    });
                }

                // Runs after every branch, so the menu closes whichever item was chosen.
                dismissMenu();
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20000:
                    edited = true;
                    // The edited CalendarVo comes back through ExtraObjectRegistry under
                    // "edit_calendarVo" and replaces the shown entry.
                    calendarVo = (CalendarVo) ExtraObjectRegistry.getFromIntent(data, "edit_calendarVo");
                    refreshView();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds every section from calendarVo, so it can be called again after any change; with no
     * entry only the content and the more button are hidden.
     */
    private void refreshView() {
        if (calendarVo == null) {
            scrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);

            dateMonthTv.setText(DateFormatter.formatDayOrTomorrow(calendarVo.getBeginTime()));
            dateDayTv.setText(DateFormatter.getDayOfMonth(calendarVo.getBeginTime()));
            weekdayTv.setText(DateFormatter.getWeekdayName(calendarVo.getBeginTime()));

            // The status icon is shown only for cancelled entries and hidden for all others.
            statusIv.setVisibility(View.VISIBLE);
            if (calendarVo.isCancel()) {
                statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_cancel);
            } else {
                statusIv.setVisibility(View.GONE);
            }
            refreshTimePeriod();

            if (!TextUtils.isEmpty(calendarVo.getContent())) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(EmojiTextUtils.parseEmoji(this, calendarVo.getContent()));
                RichTextHelper.getInstance()
                        .applyTo(this, contentTv);
            } else {
                contentTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(calendarVo.getDesc())) {
                descTv.setVisibility(View.VISIBLE);
                descTv.setText(getString(R.string.calendar_desc_content, EmojiTextUtils.parseEmoji(this, calendarVo.getDesc())));
                RichTextHelper.getInstance()
                        .applyTo(this, descTv);
            } else {
                descTv.setVisibility(View.GONE);
            }

            AddressVo addr = calendarVo.getAddressVo();
            if (addr == null) {
                addressTv.setVisibility(View.GONE);
                addressMapLayout.setVisibility(View.GONE);
                contentLine.setVisibility(View.VISIBLE);
            } else {
                // An isCoordinate value of 1 shows the map preview instead of the address text and
                // hides the divider line; any other value shows the title as text.
                if (addr.getIsCoordinate() == 1) {
                    addressTv.setVisibility(View.GONE);
                    addressMapLayout.setVisibility(View.VISIBLE);
                    contentLine.setVisibility(View.GONE);

                    // Centres on the address at zoom 18 with a 30 degree tilt and no rotation.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(addr.getLatitude(), addr.getLongitude()), 18, 30, 0));
                    aMap.moveCamera(cameraUpdate);
                    // Clearing first keeps only one marker on the map when the view is refreshed
                    // repeatedly.
                    aMap.clear();
                    aMap.addMarker(new MarkerOptions().position(new LatLng(addr.getLatitude(), addr.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.belrebex.base.R.drawable.location_mark))));
                    mapTitleTv.setText(addr.getTitle());
                } else {
                    addressTv.setVisibility(View.VISIBLE);
                    addressMapLayout.setVisibility(View.GONE);
                    contentLine.setVisibility(View.VISIBLE);
                    addressTv.setText(getString(R.string.calendar_address_title, addr.getTitle()));
                }
            }

            hostAvatarView.setCurrentOrgNameAvatar(calendarVo.getCreatorName(), calendarVo.getCreatorUid());
            ownerNameTv.setText(calendarVo.belongMe() ? getString(com.belrebex.base.R.string.me) : calendarVo.getCreatorName());
            publishTimeTv.setText(getString(R.string.publish_time, DateFormatter.formatDateWithWeekTime(calendarVo.getCreateTime())));

            refreshRemindTimes();

            // The remind type sets which of the SMS and phone indicators are visible; the row is
            // hidden when personal reminding is off.
            if (calendarVo.getPersonRemind()) {
                switch (calendarVo.getRemindType()) {
                    case 0: // 不提醒
                        msgPhoneLayout.setVisibility(View.GONE);
                        break;
                    case 1: // 短信
                        msgPhoneLayout.setVisibility(View.VISIBLE);
                        msgRemindFi.setVisibility(View.VISIBLE);
                        msgRemindTv.setVisibility(View.VISIBLE);
                        phoneRemindFi.setVisibility(View.GONE);
                        phoneRemindTv.setVisibility(View.GONE);
                        break;
                    case 2: // 电话
                        msgPhoneLayout.setVisibility(View.VISIBLE);
                        msgRemindFi.setVisibility(View.GONE);
                        msgRemindTv.setVisibility(View.GONE);
                        phoneRemindFi.setVisibility(View.VISIBLE);
                        phoneRemindTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: // 短信和电话
                        msgPhoneLayout.setVisibility(View.VISIBLE);
                        msgRemindFi.setVisibility(View.VISIBLE);
                        msgRemindTv.setVisibility(View.VISIBLE);
                        phoneRemindFi.setVisibility(View.VISIBLE);
                        phoneRemindTv.setVisibility(View.VISIBLE);
                        break;
                    // Any other remind type leaves the indicators as the previous refresh set
                    // them.
                    default:
                        break;
                }
            } else {
                msgPhoneLayout.setVisibility(View.GONE);
            }
            // The member row shows only the member count and is hidden when there are no members.
            if (CollectionUtils.isNotEmpty(calendarVo.getMembers())) {
                memberLayout.setVisibility(View.VISIBLE);
                memberLayout.setContent("" + calendarVo.getMembers()
                        .size());
            } else {
                memberLayout.setVisibility(View.GONE);
            }

            // Setting the text fires the remark watcher, which writes the same value back into
            // calendarVo, so the comparison in onBackPressed still sees no change.
            remarkEt.setText(calendarVo.getPersonMark());
            // The more menu is offered only to a participant who has not deleted the entry
            // personally.
            if (calendarVo.includeMe() && !calendarVo.getPersonDelete()) {
                moreFi.setVisibility(View.VISIBLE);
            } else {
                moreFi.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTimePeriod() {
        final long beginTime = calendarVo.getBeginTime();
        final long endTime = calendarVo.getEndTime();

        // Same-day calendars show "from - to" with no day count. Different days show only the
        // start and a day count from DateUtils.daysBetween.
        if (!DateUtils.isDifferentDay(calendarVo.getBeginTime(), calendarVo.getEndTime())) {
            String fromTime = DateUtils.formatDateTime(beginTime);
            String toTime = DateUtils.formatDateTime(endTime);
            timePeriodTv.setText(fromTime + " - " + toTime);
            timeCountTv.setVisibility(View.GONE);
        } else {
            String fromTime = DateUtils.formatDateTime(beginTime);
            timePeriodTv.setText(fromTime);
            timeCountTv.setVisibility(View.VISIBLE);
            timeCountTv.setText(getString(R.string.days_count, DateUtils.daysBetween(beginTime, endTime)));
        }
    }

    /**
     * Clears the old rows first so repeated refreshes do not stack them.
     */
    private void refreshRemindTimes() {
        remindTimeLayout.removeAllViews();
        // A participant with personal reminding off gets one "closed" row; in every other case the
        // rows come from the entry's own reminder setting.
        if (!calendarVo.getPersonRemind() && calendarVo.includeMe()) {
            remindTimeLayout.addView(createRemindView(getString(R.string.team_remind_time_close)));
        } else {
            // With reminders on, there is one row per warn time and none at all if the list is
            // empty; with reminders off there is a single "not remind" row.
            if (calendarVo.getIsWarm()) {
                if (CollectionUtils.isNotEmpty(calendarVo.getWarnTime())) {
                    for (Long time : calendarVo.getWarnTime()) {
                        String warmTime = RemindFormatter.formatDetailRemindDelay(time);
                        remindTimeLayout.addView(createRemindView(warmTime));
                    }
                }

            } else {
                remindTimeLayout.addView(createRemindView(getString(R.string.calendar_not_remind)));
            }
        }
    }

    private View createRemindView(String remind) {
        // Inflating with the parent but not attaching gives the row the parent's layout params;
        // the caller adds it itself.
        View root = LayoutInflater.from(this)
                .inflate(R.layout.item_remind_time, remindTimeLayout, false);
        TextView remindTv = root.findViewById(R.id.remind_time_tv);
        remindTv.setText(remind);

        return root;
    }

    /**
     * Records the loaded remark as the baseline before redrawing, so later edits to the remark can
     * be detected on back.
     */
    @Override
    public void onCalendarLoaded(CalendarVo calendarVo) {
        this.calendarVo = calendarVo;
        this.originalPersonMark = calendarVo.getPersonMark();
        refreshView();
    }

    /**
     * Closes the screen 500 ms later instead of at once.
     */
    @Override
    public void onCloseDelayed() {
        ThreadUtils.postDelayed(this::finish, 500);
    }

    @Override
    public void onDataChanged() {
        edited = true;
        refreshView();
    }

    /**
     * Deletion always reports RESULT_OK, whether or not anything was edited before.
     */
    @Override
    public void onDeleted() {
        edited = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdated() {
        refreshView();
    }

    @Override
    public void onRefreshed() {
        refreshView();
    }

    /**
     * Cancellation and load failure close the screen and report RESULT_OK only if the entry was
     * edited earlier in this screen.
     */
    @Override
    public void onCancelled() {
        if (edited) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onLoadFailed(int code, String message) {
        showError(message);
        if (edited) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * The MapView lifecycle is forwarded from each matching activity callback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
