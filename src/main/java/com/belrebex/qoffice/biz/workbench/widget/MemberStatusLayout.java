/*
 * Shows one status group as a vertical block: a title, the total number of members and up to five
 * fixed member slots, each an avatar with a label. The view inflates its layout into itself and
 * caches every slot's child views once at construction. setMembers then either hides the whole
 * block for an empty list, or writes the count and fills slots in list order, labelling the
 * signed-in user with the shared "me" string. Slots past the list size become invisible rather
 * than removed, so they keep their layout space.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.uban.R;

import java.util.List;

public class MemberStatusLayout extends LinearLayout {
    private LinearLayout titleLayout;
    private TextView titleTv;
    private TextView numTv;
    private LinearLayout showMemberLayout;
    private LinearLayout member1Layout;
    private AvatarImageView member1AvatarView;
    private TextView member1NameTv;
    private LinearLayout member2Layout;
    private AvatarImageView member2AvatarView;
    private TextView member2NameTv;
    private LinearLayout member3Layout;
    private AvatarImageView member3AvatarView;
    private TextView member3NameTv;
    private LinearLayout member4Layout;
    private AvatarImageView member4AvatarView;
    private TextView member4NameTv;
    private LinearLayout member5Layout;
    private AvatarImageView member5AvatarView;
    private TextView member5NameTv;

    public MemberStatusLayout(Context context) {
        super(context);
        // Each constructor runs initViews, so the cached child references are ready whichever
        // constructor the inflater or calling code uses.
        initViews();
    }

    public MemberStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MemberStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below can reach them.
        inflate(getContext(), R.layout.item_member_status, this);
        setOrientation(LinearLayout.VERTICAL);
        titleLayout = findViewById(R.id.status_type_title_layout);
        titleTv = findViewById(R.id.status_type_title_tv);
        numTv = findViewById(R.id.status_type_num_tv);
        showMemberLayout = findViewById(R.id.show_member_layout);
        member1Layout = findViewById(R.id.member1_layout);
        member1AvatarView = findViewById(R.id.member1_avatar_view);
        member1NameTv = findViewById(R.id.member1_name_tv);
        member2Layout = findViewById(R.id.member2_layout);
        member2AvatarView = findViewById(R.id.member2_avatar_view);
        member2NameTv = findViewById(R.id.member2_name_tv);
        member3Layout = findViewById(R.id.member3_layout);
        member3AvatarView = findViewById(R.id.member3_avatar_view);
        member3NameTv = findViewById(R.id.member3_name_tv);
        member4Layout = findViewById(R.id.member4_layout);
        member4AvatarView = findViewById(R.id.member4_avatar_view);
        member4NameTv = findViewById(R.id.member4_name_tv);
        member5Layout = findViewById(R.id.member5_layout);
        member5AvatarView = findViewById(R.id.member5_avatar_view);
        member5NameTv = findViewById(R.id.member5_name_tv);
    }

    /**
     * Returns the "me" string from the base module's resources when the member's uid equals the
     * signed-in user's uid, otherwise the member's own name. It is used only for the text labels,
     * never for avatars.
     */
    private String getDisplayName(MemberAble member) {
        if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
            return getContext().getString(com.belrebex.base.R.string.me);
        }
        return member.getName();
    }

    public void setMembers(List<MemberAble> members) {
        // A null or empty list hides the entire block, title included, and leaves the previous
        // slot contents as they were.
        if (CollectionUtils.isEmpty(members)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The count shows the full list size even though only five slots exist. With 8 members it
        // reads "8", while slots one to five show the first five people.
        numTv.setText(String.valueOf(members.size()));
        // Every slot is reset first because the same view may be refilled with a shorter list.
        // Without this, going from four members to two would leave slots three and four showing
        // the old people. INVISIBLE, unlike GONE, keeps each slot's space, so the shown slots stay
        // in place.
        member1Layout.setVisibility(INVISIBLE);
        member2Layout.setVisibility(INVISIBLE);
        member3Layout.setVisibility(INVISIBLE);
        member4Layout.setVisibility(INVISIBLE);
        member5Layout.setVisibility(INVISIBLE);
        // Case n fills slots one through n for a list of size n. Any size of five or more lands in
        // default, and sizes below one never get here because of the early return above.
        switch (members.size()) {
            case 1:
                member1Layout.setVisibility(VISIBLE);
                // The avatar is built from the raw name and uid, so the signed-in user's avatar
                // still reflects their name while the label says "me".
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                member1NameTv.setText(getDisplayName(members.get(0)));
                break;
            case 2:
                member1Layout.setVisibility(VISIBLE);
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                member1NameTv.setText(getDisplayName(members.get(0)));
                member2Layout.setVisibility(VISIBLE);
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                member2NameTv.setText(getDisplayName(members.get(1)));
                break;
            case 3:
                member1Layout.setVisibility(VISIBLE);
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                member1NameTv.setText(getDisplayName(members.get(0)));
                member2Layout.setVisibility(VISIBLE);
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                member2NameTv.setText(getDisplayName(members.get(1)));
                member3Layout.setVisibility(VISIBLE);
                member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), members.get(2).getUid());
                member3NameTv.setText(getDisplayName(members.get(2)));
                break;
            case 4:
                member1Layout.setVisibility(VISIBLE);
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                member1NameTv.setText(getDisplayName(members.get(0)));
                member2Layout.setVisibility(VISIBLE);
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                member2NameTv.setText(getDisplayName(members.get(1)));
                member3Layout.setVisibility(VISIBLE);
                member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), members.get(2).getUid());
                member3NameTv.setText(getDisplayName(members.get(2)));
                member4Layout.setVisibility(VISIBLE);
                member4AvatarView.setCurrentOrgNameAvatar(members.get(3).getName(), members.get(3).getUid());
                member4NameTv.setText(getDisplayName(members.get(3)));
                break;
            // Reached for five or more members. Entries from index five on are counted in numTv
            // but not drawn.
            default:
                member1Layout.setVisibility(VISIBLE);
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                member1NameTv.setText(getDisplayName(members.get(0)));
                member2Layout.setVisibility(VISIBLE);
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                member2NameTv.setText(getDisplayName(members.get(1)));
                member3Layout.setVisibility(VISIBLE);
                member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), members.get(2).getUid());
                member3NameTv.setText(getDisplayName(members.get(2)));
                member4Layout.setVisibility(VISIBLE);
                member4AvatarView.setCurrentOrgNameAvatar(members.get(3).getName(), members.get(3).getUid());
                member4NameTv.setText(getDisplayName(members.get(3)));
                member5Layout.setVisibility(VISIBLE);
                member5AvatarView.setCurrentOrgNameAvatar(members.get(4).getName(), members.get(4).getUid());
                member5NameTv.setText(getDisplayName(members.get(4)));
                break;
        }
    }

    /**
     * Sets only the heading text. Visibility is untouched, so a block hidden by an empty
     * setMembers stays hidden.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
