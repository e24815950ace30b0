/*
 * Renders app, approval and system notices as one card with an avatar, name, time, title, one-line
 * content and an optional company name. getContentView inflates the layout and lets ButterKnife
 * fill the @BindView fields. bindContent picks the title and detail text according to the
 * message's class and passes them to bindDetail. bindDetail sets the text, company line and
 * avatar, and applies a gray or dark color scheme, with a nonzero state on the payload selecting
 * gray. The root view carries the message as its tag for the inherited click and long-click
 * listeners.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMsgVo;
import com.belrebex.qoffice.biz.im.model.ApproveMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;

public class NewSignHolder extends MessageViewHolder {

    @BindView(R.id.root)
    View root;

    @BindView(com.happly.link.R.id.image)
    AvatarImageView image;

    @BindView(R.id.chat_name)
    TextView name;

    @BindView(R.id.chat_time)
    TextView time;

    @BindView(com.happly.link.R.id.title)
    TextView title;

    @BindView(com.happly.link.R.id.content)
    TextView content;

    @BindView(R.id.company)
    TextView company;

    public NewSignHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_new_sigh, null);
        // ButterKnife.bind uses NewSignHolder_ViewBinding to assign every @BindView field. A view
        // missing from the layout makes this call fail, before any message is bound.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {

        root.setTag(messageVo);
        root.setOnClickListener(this);
        root.setOnLongClickListener(longClickListener);


        // The time is set before the type checks, so it shows even when no branch matches or the
        // payload is null.
        time.setText(DateFormatter.formatSmartTime(messageVo.sendTime));
        if (messageVo instanceof AppMessageVo) {
            AppMessageVo appMessageVo = (AppMessageVo) messageVo;
            AppMsgVo vo = appMessageVo.appMsgVo;
            if (vo != null) {

                boolean isNeed = false;
                // Any nonzero state counts as done; only 0 keeps the dark scheme.
                if (vo.getState() != 0) {
                    isNeed = true;
                }
                bindDetail(isNeed, vo.getOrgId(), vo.getTitle(), vo.getContent(), appMessageVo);

            }
        }

        // The three instanceof checks are independent. A message that matches none of them keeps
        // whatever title and content the view held before.
        if (messageVo instanceof ApproveMessageVo) {
            ApproveMessageVo approveMessageVo = (ApproveMessageVo) messageVo;
            ApproveVo vo = approveMessageVo.approveVo;
            if (vo != null) {

                boolean isNeed = false;
                if (vo.getState() != 0) {
                    isNeed = true;
                }
                // For approvals the apply description becomes the title and getApplyReasonV2
                // supplies the detail.
                String detail = vo.getApplyReasonV2();

                bindDetail(isNeed, vo.getOrgId(), vo.getApplyDesc(), detail, approveMessageVo);

            }
        }

        if (messageVo instanceof NewSystemMessageVo) {
            NewSystemMessageVo newSystemMessageVo = (NewSystemMessageVo) messageVo;
            NewSystemVo vo = newSystemMessageVo.systemVo;
            if (vo != null) {
                // The detail falls back from the content to the first desc entry, then to an empty
                // string, which bindDetail hides.
                String simpleDetail = vo.getContent();
                if (TextUtils.isEmpty(simpleDetail)) {
                    if (vo.getDesc() != null && vo.getDesc().size() > 0) {
                        simpleDetail = vo.getDesc().get(0);
                    }
                }
                if (simpleDetail == null) {
                    simpleDetail = "";
                }
                boolean isNeed = false;
                if (vo.getState() != 0) {
                    isNeed = true;
                }
                // System notices pass orgId 0 to updateCompany.
                bindDetail(isNeed, 0L, vo.getTitle(), simpleDetail, newSystemMessageVo);

            }

        }
    }

    /**
     * The company line appears only when the user has more than one org id and a non-empty name is
     * found for orgId. For example, two org ids and a known name show it, while a single org id
     * always hides it.
     */
    private void updateCompany(long orgId) {
        List<Long> orgids = LoginDataManager.getInstance().getOrgIds();
        if (null != orgids && orgids.size() > 1) {
            String name = LoginDataManager.getInstance().getOrgName(orgId);
            if (!TextUtils.isEmpty(name)) {
                company.setVisibility(View.VISIBLE);
                company.setText(name);
            } else {
                company.setVisibility(View.GONE);
            }

        } else {
            company.setVisibility(View.GONE);
        }
    }

    /**
     * bindContent calls this for every notice kind; isDone selects the color scheme.
     */
    private void bindDetail(boolean isDone, long orgId, String msgTitle, String msgDetail, MessageVo messageVo) {
        setTextOrHide(title, msgTitle);
        if (!TextUtils.isEmpty(msgDetail)) {
            // Each run of carriage returns and newlines becomes one space, so "a\r\n\nb" shows as
            // "a b" on a single line.
            String detailWithoutNewLine = msgDetail.replaceAll("(\\r|\\n)+", " ");
            setTextOrHide(content, detailWithoutNewLine);
        } else {
            content.setVisibility(View.GONE);
        }
        updateCompany(orgId);

        // The avatar is keyed by the conversation cid, not by a sender id.
        image.setCurrentOrgNameAvatar(messageVo.getName(), messageVo.cid);
        name.setText(messageVo.getName());

        // Both branches recolor every text view, so a reused row never keeps the other scheme.
        if (isDone) {
            title.setTextColor(context.getResources().getColor(R.color.c_gray3));
            content.setTextColor(context.getResources().getColor(R.color.c_gray3));
            time.setTextColor(context.getResources().getColor(R.color.c_gray3));
            company.setTextColor(context.getResources().getColor(R.color.c_gray3));
            name.setTextColor(context.getResources().getColor(R.color.c_gray3));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.c_dark));
            content.setTextColor(context.getResources().getColor(R.color.c_gray4));
            time.setTextColor(context.getResources().getColor(R.color.c_gray4));
            company.setTextColor(context.getResources().getColor(R.color.c_gray4));
            name.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }

    }


}
