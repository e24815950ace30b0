/*
 * Fills a red packet bubble from a RedpacketMessageVo's redPacketVo. bindViews must run once on
 * the inflated layout. bindData then sets a type label and icon per packet type, chooses between a
 * content line and a row of up to three user avatars, and tints the bottom strip by state. The tag
 * and the click and long-click listeners go on the outer layout on every call, delegating to the
 * passed MessageViewHolder, even when redPacketVo is null.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.ImUserVo;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.uban.R;

import java.util.List;

public class RedPacketHolder {
    TextView  typeView;

    TextView  titleView;

    TextView  contentView;

    View      layoutView;

    AvatarImageView avatarThree;

    TextView  belongCountView;

    ImageView typeIcon;

    View      belongLayout;

    View      packetBottom;

    AvatarImageView avatarTwo;

    AvatarImageView avatarOne;

    public void bindViews(View view) {
        layoutView = view.findViewById(R.id.chat_redpacket_layout);

        typeView = (TextView) view.findViewById(R.id.redpacket_type);
        titleView = (TextView) view.findViewById(R.id.redpacket_title);
        contentView = (TextView) view.findViewById(R.id.redpacket_content);
        belongCountView = (TextView) view.findViewById(R.id.belong_count);

        belongLayout = view.findViewById(R.id.belong_layout);
        packetBottom = view.findViewById(R.id.packet_bottom);

        typeIcon = (ImageView) view.findViewById(R.id.image_type);

        avatarOne = (AvatarImageView) view.findViewById(R.id.avatar1);
        avatarTwo = (AvatarImageView) view.findViewById(R.id.avatar2);
        avatarThree = (AvatarImageView) view.findViewById(R.id.avatar3);
    }

    /**
     * context supplies the label strings, while colors come from the application resources.
     */
    public void bindData(Context context, RedpacketMessageVo messageVo, MessageViewHolder messageViewHolder) {
        if (messageVo.redPacketVo != null) {
            RedPacketVo vo = messageVo.redPacketVo;
            titleView.setText(vo.getTitle());
            // Types 1 and 2 differ only in their label; both use the general icons and the
            // get_packet content. Type 3 uses the belong icons and avatars, and type 4 the
            // location icons and the address title. Any other value leaves label, icon and content
            // as they were.
            switch (vo.getType()) {
                case 1:
                    typeView.setText(context.getString(R.string.single_packet));
                    // State 1 selects the opened icon; every other state value selects the closed
                    // one, and the same rule holds in each case below.
                    if (vo.getState() == 1) {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_general_opened);
                    } else {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_general);
                    }
                    contentView.setText(context.getString(R.string.get_packet));
                    break;
                case 2:
                    typeView.setText(context.getString(R.string.luchy_packet));
                    if (vo.getState() == 1) {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_general_opened);
                    } else {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_general);
                    }
                    contentView.setText(context.getString(R.string.get_packet));
                    break;
                case 3:
                    typeView.setText(context.getString(R.string.belong_packet));
                    if (vo.getState() == 1) {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_belong_opened);
                    } else {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_belong);
                    }
                    // All three avatars are hidden first and shown again only for entries that
                    // exist, so a row reused from a packet with more users does not show stale
                    // avatars.
                    avatarOne.setVisibility(View.GONE);
                    avatarTwo.setVisibility(View.GONE);
                    avatarThree.setVisibility(View.GONE);
                    if (vo.getUserList() != null) {
                        List<ImUserVo> userList = vo.getUserList();
                        int count = userList.size();
                        if (count >= 1) {
                            avatarOne.setVisibility(View.VISIBLE);
                            avatarOne.setCurrentOrgNameAvatar(userList.get(0).getUserName(), userList.get(0).getUserId());
                        }
                        if (count >= 2) {
                            avatarTwo.setVisibility(View.VISIBLE);
                            avatarTwo.setCurrentOrgNameAvatar(userList.get(1).getUserName(), userList.get(1).getUserId());
                        }

                        if (count >= 3) {
                            avatarThree.setVisibility(View.VISIBLE);
                            avatarThree.setCurrentOrgNameAvatar(userList.get(2).getUserName(), userList.get(2).getUserId());
                        }
                        // The text shows the full list size, while at most three avatars appear.
                        // Five users show three avatars and "等5人专属"; two users show two avatars
                        // and "2人专属". An empty list hides all avatars and shows "0人专属".
                        if (count > 3) {
                            belongCountView.setText("等" + count + "人专属");
                        } else {
                            belongCountView.setText(count + "人专属");
                        }
                    } else {
                        // A null user list leaves every avatar hidden and clears the count text.
                        belongCountView.setText("");
                    }
                    break;
                case 4:
                    typeView.setText(context.getString(R.string.address_packet));
                    if (vo.getState() == 1) {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_location_opened);
                    } else {
                        typeIcon.setImageResource(com.belrebex.base.R.drawable.redbag_location);
                    }
                    // A missing address gives an empty content line.
                    if (vo.getAddress() != null) {
                        contentView.setText(vo.getAddress().getTitle());
                    } else {
                        contentView.setText("");
                    }
                    break;
            }
            // Only type 3 swaps the content line for the avatar row; every other type shows the
            // content line.
            if (vo.getType() == 3) {
                contentView.setVisibility(View.GONE);
                belongLayout.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                belongLayout.setVisibility(View.GONE);
            }

            // mutate gives this view its own drawable state, so changing its color does not
            // recolor other views sharing the same drawable from resources. The cast requires the
            // packet_bottom background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) packetBottom.getBackground().mutate();
            // State 1 uses redpacket_bg_60, and any other state uses redpacket_bg.
            if (vo.getState() == 1) {
                drawable.setColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.redpacket_bg_60));
            } else {
                drawable.setColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.redpacket_bg));
            }

        }
        // The listeners are attached even without redPacketVo, so the bubble stays clickable.
        layoutView.setTag(messageVo);
        layoutView.setOnClickListener(messageViewHolder);
        layoutView.setOnLongClickListener(messageViewHolder.longClickListener);
    }
}
