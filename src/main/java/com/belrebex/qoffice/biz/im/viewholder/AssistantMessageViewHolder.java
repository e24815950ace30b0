/*
 * Renders assistant and approval notification cards in the chat list. getContentView inflates the
 * card layout once and caches its child views. bindContent runs on every (re)bind: it resets the
 * optional parts to hidden, makes the message the root's tag for the click handlers, then fills
 * the card from an AssistantVo or an ApproveVo. Both paths go through applyApproveStyle for the
 * category label, colour bar and grey-out, and through showOrgName for the detail row. Order
 * matters because later steps overwrite earlier ones: the image branch of the assistant path
 * replaces the org name that showOrgName put in detailView with the "look detail" text.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.im.model.ApproveMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;

/**
 * View holder for one card row; its fields are bound once in getContentView and reused on every
 * bindContent.
 */
public class AssistantMessageViewHolder extends MessageViewHolder {

    TextView    titleView;
    TextView    timeView;
    TextView    contentView;
    TextView    detailView;
    /**
     * Coloured strip beside the category label; applyApproveStyle sets its colour, and it turns
     * grey when the card is greyed out.
     */
    View        colorBar;
    TextView    colorText;
    TextView    attachmentCountView;
    TextView    fromView;
    View        dividerView;
    FontIcon    arrowIcon;
    /**
     * Row holding detailView; showOrgName uses it for the organisation name, and image cards reuse
     * it for the "look detail" link.
     */
    View        lookDetailView;
    View        newArrowView;
    SimpleDraweeView imageView;
    View        rootView;

    public AssistantMessageViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_assistant, null);

        // Lets the base holder bind its own views from the same inflated layout before this class
        // looks up the card-specific ones.
        super.bindViews(view);

        titleView = (TextView) view.findViewById(R.id.chat_assistant_title);
        timeView = (TextView) view.findViewById(R.id.chat_assistant_time);
        contentView = (TextView) view.findViewById(R.id.chat_assistant_content);
        imageView = (SimpleDraweeView) view.findViewById(R.id.chat_assistant_image);
        rootView = view.findViewById(R.id.chat_assistant_root);

        colorBar = view.findViewById(R.id.c_color);
        colorText = (TextView) view.findViewById(R.id.color_text);
        // The attachment count and arrow ids come from the base module's R, not the app's, so they
        // must exist in that module's resources.
        attachmentCountView = (TextView) view.findViewById(com.belrebex.base.R.id.attachment_count);
        fromView = (TextView) view.findViewById(R.id.chat_assistant_from);
        detailView = (TextView) view.findViewById(R.id.detail_text);
        arrowIcon = (FontIcon) view.findViewById(com.belrebex.base.R.id.arrow);
        dividerView = view.findViewById(R.id.divider);
        lookDetailView = view.findViewById(R.id.look_detail);
        newArrowView = view.findViewById(R.id.new_arrow);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {

        // Rows are recycled, so time, image and sender start hidden on every bind and are shown
        // again only when this message has them; without this a reused row would keep the previous
        // message's values.
        timeView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        fromView.setVisibility(View.GONE);

        // The message is stored as the tag so the shared click and long-click handlers can tell
        // which message was tapped.
        rootView.setTag(vo);
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(longClickListener);

        if (vo instanceof AssistantMessageVo) {
            AssistantMessageVo assistantMessageVo = (AssistantMessageVo) vo;
            AssistantVo assistantVo = assistantMessageVo.assistantVo;
            if (assistantVo != null) {
                setTextOrHide(titleView, assistantVo.getTitle());
                if (!TextUtils.isEmpty(assistantVo.getContent())) {
                    // Collapses each run of CR/LF into one space so the preview stays on one line,
                    // e.g. "a\r\n\nb" becomes "a b".
                    String con = assistantVo.getContent().replaceAll("(\\r|\\n)+", " ");
                    setTextOrHide(contentView, con);
                } else {
                    contentView.setVisibility(View.GONE);
                }

                showOrgName(assistantVo.getOrgId());

                // An assistant card is greyed only when its state is non-zero and it has no image;
                // state 1 with an image URL keeps normal colours.
                applyApproveStyle(assistantVo.getState() != 0 && TextUtils.isEmpty(assistantVo.getImage()), vo.getCid(), assistantMessageVo.assistantVo.getPreTitle(), assistantMessageVo.assistantVo.getColor());

                // A count above zero shows the formatted attachment count; zero or a negative
                // value hides it.
                if(assistantVo.getCount()>0){
                    attachmentCountView.setVisibility(View.VISIBLE);
                    String content = String.valueOf(assistantVo.getCount());
                    attachmentCountView.setText(context.getString(com.belrebex.base.R.string.anno_attachment_count, content));
                } else {
                    attachmentCountView.setVisibility(View.GONE);
                }

                // The sender row is shown only for a non-empty value; otherwise it stays hidden
                // from the reset above.
                if (!TextUtils.isEmpty(assistantVo.getFrom())) {
                    fromView.setText(assistantVo.getFrom());
                    fromView.setVisibility(View.VISIBLE);
                }
                // Arrow and divider defaults for a text-only card; the image branch below swaps
                // them.
                newArrowView.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);

                String imageUrl = assistantVo.getImage();
                // Image cards use a different layout: picture, send time, classic arrow and
                // divider, and a "look detail" link that overwrites the org name set by
                // showOrgName.
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    loadPicture(imageUrl, imageView);

                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(DateFormatter.formatMonthDayTime(vo.sendTime));

                    arrowIcon.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    newArrowView.setVisibility(View.GONE);
                    lookDetailView.setVisibility(View.VISIBLE);
                    detailView.setText(context.getString(R.string.look_detail));

                }
            }
        }

        // Approval cards are greyed whenever their state is non-zero, with no image check. The
        // style is applied first, then title, reason and org row. The attachment count is always
        // hidden, and time and image stay hidden from the reset.
        if (vo instanceof ApproveMessageVo) {
            ApproveMessageVo approveMessageVo = (ApproveMessageVo) vo;
            ApproveVo approveVo = approveMessageVo.approveVo;
            if (approveVo != null) {
                boolean gray = approveVo.getState() != 0;
                applyApproveStyle(gray, vo.getCid(), approveVo.getPreTitle(), approveVo.getColor());
                setTextOrHide(titleView, approveVo.getApplyDesc());
                setTextOrHide(contentView, approveVo.getApplyReasonV2());
                showOrgName(approveVo.getOrgId());
                attachmentCountView.setVisibility(View.GONE);
                newArrowView.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The org name is shown only when getOrgIds lists more than one org. A null, empty or
     * single-entry list, or an empty name, hides the row.
     */
    private void showOrgName(long orgId) {
        List<Long> o2List = LoginDataManager.getInstance().getOrgIds();
        if (o2List == null || o2List.size() <= 1) {
            lookDetailView.setVisibility(View.GONE);
        } else {
            String orgName = LoginDataManager.getInstance().getOrgName(orgId);
            if (!TextUtils.isEmpty(orgName)) {
                lookDetailView.setVisibility(View.VISIBLE);
                detailView.setText(orgName);
            } else {
                lookDetailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the label, colour bar and detail text in stages where each later stage wins. The cid
     * picks a default label and colour for three known categories. A non-empty title replaces the
     * label text, a non-empty colour key replaces the colour, and gray repaints everything
     * c_gray4. Example: cid "10100", empty title, key "c_o_red2", gray false gives the remind
     * label in red.
     */
    private void applyApproveStyle(boolean gray, String cid, String title, String correctType) {
        // Records whether the cid matched a known category, so the later stages do not hide the
        // label or bar that the category branch just showed.
        boolean isSpecial = true;
        // cid must not be null; equals is called on it directly, so a null cid throws a
        // NullPointerException.
        if (cid.equals("10102")) {
            colorText.setText(context.getString(com.belrebex.base.R.string.approvement) + "  ");
            colorText.setVisibility(View.VISIBLE);
            colorBar.setVisibility(View.VISIBLE);
            colorBar.setBackgroundColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
            colorText.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
            detailView.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_yellow));

        } else if (cid.equals("10100")) {
            colorText.setText(context.getString(R.string.remind) + "  ");
            colorText.setVisibility(View.VISIBLE);
            colorBar.setVisibility(View.VISIBLE);
            colorBar.setBackgroundColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_green));
            colorText.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_green));
            detailView.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_green));

        } else if (cid.equals("10103")) {
            colorText.setText(context.getString(R.string.task) + "  ");
            colorText.setVisibility(View.VISIBLE);
            colorBar.setVisibility(View.VISIBLE);
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.c_a_blue));
            colorText.setTextColor(context.getResources().getColor(R.color.c_a_blue));
            detailView.setTextColor(context.getResources().getColor(R.color.c_a_blue));
        } else {
            isSpecial = false;
        }

        // A title replaces only the label text; colours chosen by the cid branch stay.
        if (!TextUtils.isEmpty(title)) {
            colorText.setText(title);
            colorText.setVisibility(View.VISIBLE);
        } else if (!isSpecial) {
            colorText.setText("");
            colorText.setVisibility(View.GONE);
        }

        // The colour key maps to a colour resource. The initial c_caution value is replaced by
        // whichever branch matches, and a key not listed, such as "c_o_purple", ends up red.
        if (!TextUtils.isEmpty(correctType)) {
            colorBar.setVisibility(View.VISIBLE);

            int resId = com.belrebex.base.R.color.c_caution;
            if ("c_o_blue".equals(correctType)) {
                resId = R.color.c_a_blue;
            } else if ("c_o_green".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_green;
            } else if ("c_o_yellow".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_yellow;
            } else if ("c_o_red2".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_red;
            } else if ("c_o_blue2".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_violet;
            } else if ("c_o_green2".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_green;
            } else if ("c_o_yellow2".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_yellow;
            } else if ("c_o_red3".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_red;
            } else if ("c_o_blue3".equals(correctType)) {
                resId = R.color.c_a_blue;
            } else if ("c_o_green3".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_green;
            } else if ("c_o_yellow3".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_yellow;
            } else if ("c_o_red4".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_red;
            } else if ("c_o_blue4".equals(correctType)) {
                resId = R.color.c_a_blue;
            } else if ("c_o_green4".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_green;
            } else if ("c_o_yellow4".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_a_yellow;
            } else if ("c_caution".equals(correctType)) {
                resId = com.belrebex.base.R.color.c_caution;
            } else {
                resId = com.belrebex.base.R.color.c_a_red;
            }

            colorText.setTextColor(context.getResources().getColor(resId));
            detailView.setTextColor(context.getResources().getColor(resId));
            colorBar.setBackgroundColor(context.getResources().getColor(resId));
        } else if (!isSpecial) {
            colorBar.setVisibility(View.INVISIBLE);
        }

        // Greying overrides every colour set above, the bar included. Content text is c_gray4 in
        // both branches; only the title switches between c_dark and c_gray4.
        if (gray) {
            titleView.setTextColor(context.getResources().getColor(R.color.c_gray4));
            contentView.setTextColor(context.getResources().getColor(R.color.c_gray4));

            colorText.setTextColor(context.getResources().getColor(R.color.c_gray4));
            detailView.setTextColor(context.getResources().getColor(R.color.c_gray4));
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.c_gray4));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.c_dark));
            contentView.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }
    }
}
