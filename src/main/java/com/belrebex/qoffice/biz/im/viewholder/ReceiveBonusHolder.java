/*
 * Receive-side bonus row. After the base binding, a BonusMessageVo gets its message view tagged
 * and wired to this holder's click handling, and bonusText is filled from the message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.BonusMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceiveBonusHolder extends BaseReceiveHolder {
    private TextView bonusText;

    private View     messageView;

    public ReceiveBonusHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // initViews binds the base views before the bonus-specific lookups.
        View view = View.inflate(context, R.layout.chat_receive_bonus, null);
        initViews(view);
        messageView = view.findViewById(R.id.message_receive_bonus);
        bonusText = (TextView) view.findViewById(R.id.bonus_text);
        return view;
    }

    @Override
    protected void bindContent(final int position, final MessageVo vo) {
        super.bindContent(position, vo);

        if (vo instanceof BonusMessageVo) {
            BonusMessageVo bonusMessageVo = (BonusMessageVo) vo;
            messageView.setTag(bonusMessageVo);
            messageView.setOnClickListener(this);

            // Content is written first. When a bonus object exists, the second call on the same
            // view writes its title instead, so the title takes precedence over content.
            setTextOrHide(bonusText, bonusMessageVo.content);

            if (bonusMessageVo.bonus != null) {
                setTextOrHide(bonusText, bonusMessageVo.bonus.getTitle());
            }
        }
    }
}
