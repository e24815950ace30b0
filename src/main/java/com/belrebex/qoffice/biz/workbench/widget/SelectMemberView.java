/*
 * Form row for choosing people. It shows a title, an optional subtitle, an optional title text
 * size and an optional icon, all taken from XML attributes, plus up to three avatars of the
 * current selection and a "more" count. The selection lives in selectMembers and is set either
 * from UserVo lists or by converting MemberAble items. Each setter that replaces the selection
 * redraws the avatars through refreshAvatars. setSelectAction wires a tap on the member area to
 * start one of two picker activities for a result, depending on whether anything is already
 * selected, and passes memberLimit as the maximum.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberView extends LinearLayout {
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(com.belrebex.base.R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.fi_icon)
    FontIcon mFontIcon;
    private Context context;
    private String title;
    private String subTitle;
    private int titleTextSize;
    private String iconText;
    private ArrayList<UserVo> selectMembers = new ArrayList<>();
    /**
     * Upper bound handed to the picker activities as the largest allowed selection. It starts at
     * 500 and is changed by setCount.
     */
    private int memberLimit = 500;

    public SelectMemberView(Context context) {
        this(context, null);
    }

    public SelectMemberView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SelectMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_select_member, this);
        // Binding must follow inflation, since it looks up views inside the just-inflated layout.
        // It must also come before applyAttributes, which writes to the bound fields.
        ButterKnife.bind(this);
        // Attributes are read by index within the SelectMemberView styleable: 0 is the icon text,
        // 1 the subtitle, 2 the title and 3 the title text size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectMemberView);
        title = a.getString(2);
        subTitle = a.getString(1);
        // -1 marks that no size was given, and applyAttributes then keeps the layout's own text
        // size.
        titleTextSize = a.getDimensionPixelSize(3, -1);
        iconText = a.getString(0);
        a.recycle();
        applyAttributes();
    }

    public void setSelectMember(ArrayList<UserVo> vos) {
        // Stores the caller's list itself, not a copy, so later changes by the caller are seen by
        // getSelectMember and by the picker launch. The avatars redraw only on the next setter
        // call.
        selectMembers = vos;
        refreshAvatars();
    }

    public <T extends MemberAble> void setMemberAbles(List<T> members) {
        // A fresh list is built on every call, so a list earlier passed to setSelectMember is no
        // longer shared. Each member becomes a UserVo holding its uid converted with Long.valueOf
        // and its name.
        selectMembers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(members)) {
            for (T member : members) {
                UserVo vo = new UserVo();
                vo.uid = Long.valueOf(member.getUid());
                vo.name = member.getName();
                selectMembers.add(vo);
            }
        }
        refreshAvatars();
    }

    public void setMyOnClickListener(OnClickListener listener) {
        membersLayout.setOnClickListener(listener);
        // Only a null listener touches the add icon, hiding it while keeping its space.
        if (listener == null) {
            addMemberFi.setVisibility(INVISIBLE);
        }
    }

    public int getCount() {
        return memberLimit;
    }

    public void setCount(int count) {
        memberLimit = count;
    }

    public ArrayList<UserVo> getSelectMember() {
        // When the selection counts as empty, a new ArrayList is stored and returned in its place.
        if (CollectionUtils.isEmpty(selectMembers)) {
            selectMembers = new ArrayList<>();
        }
        return selectMembers;
    }

    public boolean hasSelectMembers() {
        return selectMembers != null && selectMembers.size() > 0;
    }

    private void applyAttributes() {
        tvTitle.setText(title);
        if (titleTextSize != -1) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        setSubTitle(subTitle);
        if (TextUtils.isEmpty(iconText)) {
            mFontIcon.setVisibility(View.GONE);
        } else {
            mFontIcon.setVisibility(View.VISIBLE);
            mFontIcon.setText(iconText);
        }
    }

    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(subTitle);
        } else {
            mTvSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 选择好友点击事件
     *
     * @param activity    调用this的activity
     * @param requestCode requestCode
     * @param selectType  已有选中成员时传给SelectReceiverActivity的参数
     */
    public void setSelectAction(Activity activity, int requestCode, int selectType) {
        // The lambda reads selectMembers and memberLimit at tap time, not when installed, so later
        // setSelectMember, setMemberAbles or setCount calls take effect. It also replaces any
        // listener set through setMyOnClickListener, because the layout keeps a single click
        // listener.
        membersLayout.setOnClickListener(v -> {
            if (1004 == requestCode) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_SELECT_MEMBER);
            }
            // With an existing selection, the receiver picker opens with that selection and
            // selectType. Otherwise the person picker opens and receives requestCode instead.
            if (selectMembers != null && selectMembers.size() > 0) {
                SelectReceiverActivity.startCommonActivityForResult(activity, 1, memberLimit,
                        0, 177, selectMembers, selectType);
            } else {
                SelectPersonActivity.startCommonActivityForResult(activity, 1, memberLimit, 0,
                        177, requestCode);
            }
        });
    }

    public void setCountTv(String text) {
        // Shows the given text in place of all three avatars. The next refreshAvatars call hides
        // it again, or overwrites it with the "more" text when there are over three members.
        membersCountTv.setVisibility(VISIBLE);
        membersCountTv.setText(text);
        member1AvatarView.setVisibility(GONE);
        member2AvatarView.setVisibility(GONE);
        member3AvatarView.setVisibility(GONE);
    }

    private void refreshAvatars() {
        // 隐藏所有，再显示存在的
        membersCountTv.setVisibility(GONE);
        member1AvatarView.setVisibility(GONE);
        member2AvatarView.setVisibility(GONE);
        member3AvatarView.setVisibility(GONE);
        if (!CollectionUtils.isEmpty(selectMembers)) {
            // Example: with five members, the first three avatars are drawn and the count view
            // shows task_member_more formatted with 5, the full size. With exactly three, only the
            // avatars appear and the count stays hidden.
            switch (selectMembers.size()) {
                case 1:
                    // The uid is turned into a string with String.valueOf before it is passed to
                    // the avatar view, along with the name.
                    member1AvatarView.setCurrentOrgNameAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setCurrentOrgNameAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setCurrentOrgNameAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setCurrentOrgNameAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setCurrentOrgNameAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member3AvatarView.setCurrentOrgNameAvatar(selectMembers.get(2).name, String.valueOf(selectMembers.get(2).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    member3AvatarView.setVisibility(VISIBLE);
                    break;
                default:
                    member1AvatarView.setCurrentOrgNameAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setCurrentOrgNameAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member3AvatarView.setCurrentOrgNameAvatar(selectMembers.get(2).name, String.valueOf(selectMembers.get(2).uid));
                    membersCountTv.setText(String.format(context.getString(R.string.task_member_more), selectMembers.size()));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    member3AvatarView.setVisibility(VISIBLE);
                    membersCountTv.setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
