/*
 * Shows a group's avatar either as one icon-font glyph on a colored background or as a grid of
 * member AvatarImageViews, chosen from the group type, a secure flag and the member list. Each
 * setAvatar overload gathers those inputs, from a GroupVo looked up by id, a given GroupVo or a
 * MessageStore, and passes them to updateAvatar. The first update applies avatarSize to the cells
 * and roundColor to the mask, so setAvatarSize and setRoundColor take effect only when called
 * before it. The child views are reused, so each update sets the visibility and layout rules of
 * the case it picks.
 */
package com.belrebex.core.widget.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.widget.AvatarMaskView;
import com.belrebex.uban.R;

import java.util.List;

public class GroupAvatarItemView extends RelativeLayout {
    @BindView(R.id.avatar_four)
    View fourLayout;
    @BindView(com.belrebex.base.R.id.four_one)
    AvatarImageView fourone;
    @BindView(com.belrebex.base.R.id.four_two)
    AvatarImageView fourtwo;
    @BindView(com.belrebex.base.R.id.four_three)
    AvatarImageView fourthree;
    @BindView(com.belrebex.base.R.id.four_four)
    AvatarImageView fourfour;
    @BindView(R.id.img_default)
    FontIconWidget defaultImg;
    @BindView(R.id.mask)
    AvatarMaskView mask;

    /**
     * Pixel size of each grid cell, from the first GroupAvatarView attribute or setAvatarSize; 0
     * keeps the sizes from the layout.
     */
    private int avatarSize;
    /**
     * Set by the first updateAvatar so size and mask color are applied only once.
     */
    boolean initialized;

    private int roundColor;

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public GroupAvatarItemView(Context context) {
        super(context);
        initView(null);
    }

    public GroupAvatarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GroupAvatarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public GroupAvatarItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, which looks up the bound views in it.
     * The dimension is rounded to the nearest pixel, so 39.6 becomes 40.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.dialog_group_avatar_item, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GroupAvatarView, 0, 0);
        float size = typedArray.getDimension(0, 0);
        avatarSize = (int) (size + 0.5f);
        typedArray.recycle();

        ButterKnife.bind(this);
    }

    /**
     * Leaves the view unchanged when no group is found for the id.
     */
    public void setAvatar(long groupId) {
        GroupVo vo = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
        if (null != vo) {
            setAvatar(vo);
        }
    }

    public void setAvatarSize(int size) {
        avatarSize = size;
    }

    private void applyAvatarSize() {
        if (avatarSize == 0) {
            return;
        }

        RelativeLayout.LayoutParams oneLayoutParams = (RelativeLayout.LayoutParams) fourone.getLayoutParams();
        oneLayoutParams.width = avatarSize;
        oneLayoutParams.height = avatarSize;
        fourone.setLayoutParams(oneLayoutParams);

        RelativeLayout.LayoutParams twoLayoutParams = (RelativeLayout.LayoutParams) fourtwo.getLayoutParams();
        twoLayoutParams.width = avatarSize;
        twoLayoutParams.height = avatarSize;
        fourtwo.setLayoutParams(twoLayoutParams);

        RelativeLayout.LayoutParams threeLayoutParams = (RelativeLayout.LayoutParams) fourthree.getLayoutParams();
        threeLayoutParams.width = avatarSize;
        threeLayoutParams.height = avatarSize;
        fourthree.setLayoutParams(threeLayoutParams);

        RelativeLayout.LayoutParams fourLayoutParams = (RelativeLayout.LayoutParams) fourfour.getLayoutParams();
        fourLayoutParams.width = avatarSize;
        fourLayoutParams.height = avatarSize;
        fourfour.setLayoutParams(fourLayoutParams);

        ViewGroup.LayoutParams defaultParams = defaultImg.getLayoutParams();
        // The glyph spans two cells plus 1 dip converted to pixels; if that converts to 2px, a
        // cell size of 40 gives an 82px square.
        defaultParams.width = 2 * avatarSize + DensityUtils.dip2px(getContext(), 1.0F);
        defaultParams.height = defaultParams.width;
        defaultImg.setLayoutParams(defaultParams);
    }

    public void setAvatar(MessageStore msgStore) {
        // Passes getUserCount as the type, isFavorite as the secure flag and getDraft as the name
        // used for colors, with department 0.
        updateAvatar(msgStore.getUserCount(), msgStore.isFavorite(), msgStore.getMembers(), msgStore.getDraft(), 0);
    }

    /**
     * Checks run in order: type 2 first, then the secure flag or types 1 and 3, then the member
     * list.
     */
    private void updateAvatar(int type, boolean isSecurit, List<GroupUser> members, String name, long departmentId) {

        if (!initialized) {
            applyAvatarSize();
            mask.setRoundColor(roundColor);
            initialized = true;
        }

        if (type == 2) {
            fourLayout.setVisibility(GONE);
            defaultImg.setVisibility(VISIBLE);
            // Department 0 shows the company glyph on a fixed color; any other department shows
            // the department glyph colored by the name.
            if (departmentId == 0) {
                defaultImg.setText(com.belrebex.base.R.string.icon_font_qiye1);
                defaultImg.setBackColor(ContextCompat.getColor(getContext(), R.color.c_p_3));
            } else {
                defaultImg.setText(com.belrebex.base.R.string.icon_font_bumen1);
                defaultImg.setBackColor(UiHelper.colorForName(getContext(), name));
            }
            return;
        }
        // Secure groups and types 1 and 3 all share one glyph on a fixed green.
        if (isSecurit || type == 3 || type == 1) {
            fourLayout.setVisibility(GONE);
            defaultImg.setVisibility(VISIBLE);
            defaultImg.setText(com.belrebex.base.R.string.icon_font_manquanliaotian);
            defaultImg.setBackColor(getContext().getResources().getColor(com.belrebex.base.R.color.c_a_green));
            return;
        }

        // A null list returns without touching the views, so the previous avatar stays.
        if (members == null) {
            return;
        }
        if (members.size() > 1) {
            defaultImg.setVisibility(GONE);
            fourLayout.setVisibility(VISIBLE);
            // With four or more members only the first four are shown. fourtwo is anchored right;
            // -1 is RelativeLayout.TRUE and 0 removes a rule, so this clears the centering that
            // the smaller case may have set on the reused view.
            if (members.size() > 3) {
                fourone.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourtwo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                fourtwo.setLayoutParams(layoutParams);

                fourone.setCurrentOrgNameAvatar(members.get(0).getUserName(), members.get(0).getUserId());
                // Radius -1 gives each cell square corners.
                fourone.setRadius(-1);
                fourtwo.setCurrentOrgNameAvatar(members.get(1).getUserName(), members.get(1).getUserId());
                fourtwo.setRadius(-1);
                fourthree.setCurrentOrgNameAvatar(members.get(2).getUserName(), members.get(2).getUserId());
                fourthree.setRadius(-1);
                fourfour.setCurrentOrgNameAvatar(members.get(3).getUserName(), members.get(3).getUserId());
                fourfour.setRadius(-1);
            } else {
                // With two or three members fourone is hidden and fourtwo is centered
                // horizontally; for two members the last cell shows a placeholder drawable with
                // the text 'x' instead of a member.
                fourone.setVisibility(GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourtwo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                fourtwo.setLayoutParams(layoutParams);

                fourtwo.setCurrentOrgNameAvatar(members.get(0).getUserName(), members.get(0).getUserId());
                fourtwo.setRadius(-1);
                fourthree.setCurrentOrgNameAvatar(members.get(1).getUserName(), members.get(1).getUserId());
                fourthree.setRadius(-1);
                if (members.size() == 2) {
                    fourfour.setNameWithRes("x", com.belrebex.base.R.drawable.xx_ic_head_default_xiao);
                } else {
                    fourfour.setCurrentOrgNameAvatar(members.get(2).getUserName(), members.get(2).getUserId());
                }
                fourfour.setRadius(-1);
            }
        } else {
            // Zero or one member shows the group glyph colored by the name.
            fourLayout.setVisibility(GONE);
            defaultImg.setVisibility(VISIBLE);
            defaultImg.setText(com.belrebex.base.R.string.icon_font_qun);
            defaultImg.setBackColor(UiHelper.colorForName(getContext(), name));
        }
    }

    public void setAvatar(GroupVo vo) {
        updateAvatar(vo.type, vo.isSecurit, vo.members, vo.name, vo.departmentId);
    }
}
