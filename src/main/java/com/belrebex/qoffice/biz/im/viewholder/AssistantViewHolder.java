/*
 * Renders an assistant notification card that is filled from either an app message or an approval
 * message. getContentView inflates the layout and caches the child views, so it has to run before
 * any bind. The public bindContent resets the optional parts, sets the time and click handlers,
 * then unpacks the message into the private bindContent. That private method fills the title,
 * content, detail line, action button, title image and new-or-read colours, and calls
 * updateDetailText to pick the detail line.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMsgVo;
import com.belrebex.qoffice.biz.im.model.ApproveMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 小助理
 */
public class AssistantViewHolder extends MessageViewHolder {
    View root;
    TextView content;
    TextView time;
    TextView title;
    TextView newArrow;

    TextView detailText; //多组织跳转界面显示
    Button actionButton;

    //通知模板
    View titleImageLayout;
    SimpleDraweeView titleImage;
    View pressFlag;
    View arrowView;
    TextView attachmentCount;
    View attachView;
    SimpleDraweeView contentImage; //内容区域图片

    public AssistantViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // bindViews runs first on the same inflated view so the base class finds its own views,
        // timeText among them, before this class looks up its children.
        View itemView = View.inflate(context, R.layout.chat_assistant_new, null);
        bindViews(itemView);
        title = (TextView) itemView.findViewById(R.id.chat_assistant_title);
        time = (TextView) itemView.findViewById(R.id.chat_assistant_time);
        content = (TextView) itemView.findViewById(R.id.chat_assistant_content);
        newArrow = (TextView) itemView.findViewById(R.id.new_arrow);
        root = itemView.findViewById(R.id.chat_assistant_root);
        detailText = (TextView) itemView.findViewById(R.id.detail_text);
        actionButton = (Button) itemView.findViewById(R.id.action_button);

        titleImageLayout = itemView.findViewById(R.id.title_imagely);
        pressFlag = itemView.findViewById(R.id.title_image_pressflag);
        arrowView = itemView.findViewById(R.id.arrow_v);
        titleImage = (SimpleDraweeView) itemView.findViewById(R.id.title_image);

        attachmentCount = (TextView) itemView.findViewById(R.id.attachment_count);
        attachView = itemView.findViewById(R.id.attach_view);
        contentImage = (SimpleDraweeView) itemView.findViewById(R.id.image);
        return itemView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // Each optional part is hidden first so that what a previously bound message turned on
        // does not stay visible; the branches below re-enable only what the current message needs.
        // The base time label is hidden because the card shows its own time.
        timeText.setVisibility(View.GONE);
        attachView.setVisibility(View.GONE);
        time.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        time.setText(DateFormatter.formatSmartTime(message.sendTime));

        // The message is stored as the root's tag so that the shared click and long-click handlers
        // can read it back from the view.
        root.setTag(message);
        root.setOnClickListener(this);
        root.setOnLongClickListener(longClickListener);

        contentImage.setVisibility(View.GONE);
        attachView.setVisibility(View.GONE);
        // Only AppMessageVo and ApproveMessageVo fill the card's text; for any other type, or a
        // null inner object, the title, content and colours keep what was last set on this view.
        if (message instanceof AppMessageVo) {
            AppMsgVo appMsg = ((AppMessageVo) message).appMsgVo;
            if (appMsg != null) {
                bindContent(appMsg.getState() != 0, appMsg.getOrgId(), appMsg.getSource(),
                        appMsg.getTitle(), appMsg.getContent(), appMsg.getIcon(), appMsg.getBtnText(), appMsg.getBtnAction());
                // 添加附件数
                if (appMsg.getCount() > 0) {
                    attachView.setVisibility(View.VISIBLE);
                    // The count is passed to anno_attachment_count as text, so a count of 3 is
                    // inserted as "3".
                    attachmentCount.setText(context.getString(R.string.anno_attachment_count, String.valueOf(appMsg.getCount())));
                }
                // 添加图片
                if (!TextUtils.isEmpty(appMsg.getImage()) || message.cid.equals("10108") ) {
                    contentImage.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(appMsg.getImage())) {
                        contentImage.setImageURI(appMsg.getImage());
                    } else {
                        contentImage.setImageResource(R.drawable.ann_bg);
                    }
                }
            }
        }
        if (message instanceof ApproveMessageVo) {
            ApproveVo approveVo = ((ApproveMessageVo) message).approveVo;
            if (approveVo != null) {
                //审批没有icon btn字段
                bindContent(approveVo.getState() != 0, approveVo.getOrgId(), "", approveVo
                        .getApplyDesc(), approveVo.getApplyReasonV2(), "", "", "");
            }
        }
    }

    /**
     * A non-empty source label always wins. Otherwise the organisation name is shown only when the
     * user has more than one organisation id and the name is non-empty. A null or one-element id
     * list counts as a single organisation, and the line is hidden.
     */
    private void updateDetailText(long orgId, String sourceFrom) {
        if (!TextUtils.isEmpty(sourceFrom)) {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(sourceFrom);
            return;
        }
        List<Long> list = LoginDataManager.getInstance().getOrgIds();
        boolean singleOrg = true;
        if (list != null && list.size() > 1){
            singleOrg = false;
        }
        if (!singleOrg) {
            String orgName = LoginDataManager.getInstance().getOrgName(orgId);
            if (!TextUtils.isEmpty(orgName)) {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(orgName);
                return;
            }
        }
        detailText.setVisibility(View.GONE);
    }

    private void bindContent(boolean isNew, long orgId, String sourceFrom, String messageTitle, String messageContent,
                             String icon, String btnText, String btnAction) {
        setTextOrHide(title, messageTitle);
        if (!TextUtils.isEmpty(messageContent)) {
            // Runs of carriage returns and line feeds collapse into one space, so "a\r\n\nb"
            // becomes "a b". Empty content hides the view instead.
            setTextOrHide(content, messageContent.replaceAll("(\\r|\\n)+", " "));
        } else {
            content.setVisibility(View.GONE);
        }
        updateDetailText(orgId, sourceFrom);

        //TitleImage & ActionButton
        if(!StringUtils.isNullOrBlank(btnText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(btnText);
            // The action string rides on the button's tag so that the click handler set here can
            // read it back from the view.
            actionButton.setTag(btnAction);
            actionButton.setOnClickListener(this);
        }
        else {
            actionButton.setVisibility(View.GONE);
        }
        // Only icon values starting with "http" are loaded; anything else, including a blank
        // value, hides the whole title image block.
        if (!StringUtils.isNullOrBlank(icon) && icon.startsWith("http")) {
            titleImageLayout.setVisibility(View.VISIBLE);
            titleImage.setImageURI(icon);
        }
        else {
            titleImageLayout.setVisibility(View.GONE);
        }

        // New cards show the arrow and press marker and use c_gray3 for every text. Read cards
        // hide both and use c_dark for title and content and c_gray4 for the rest, so both
        // branches set every colour.
        if (isNew) {
            arrowView.setVisibility(View.VISIBLE);
            pressFlag.setVisibility(View.VISIBLE);

            title.setTextColor(context.getResources().getColor(R.color.c_gray3));
            this.content.setTextColor(context.getResources().getColor(R.color.c_gray3));
            this.time.setTextColor(context.getResources().getColor(R.color.c_gray3));
            this.newArrow.setTextColor(context.getResources().getColor(R.color.c_gray3));
            detailText.setTextColor(context.getResources().getColor(R.color.c_gray3));
            this.attachmentCount.setTextColor(context.getResources().getColor(R.color.c_gray3));
        }
        else {
            arrowView.setVisibility(View.GONE);
            pressFlag.setVisibility(View.GONE);

            title.setTextColor(context.getResources().getColor(R.color.c_dark));
            this.content.setTextColor(context.getResources().getColor(R.color.c_dark));
            newArrow.setTextColor(context.getResources().getColor(R.color.c_gray4));
            this.time.setTextColor(context.getResources().getColor(R.color.c_gray4));
            detailText.setTextColor(context.getResources().getColor(R.color.c_gray4));
            this.attachmentCount.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }
    }
}
