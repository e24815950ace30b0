/*
 * Renders a card message whose body is a MoneySystemVo: title, description, money amount,
 * formatted send time, a list of key/value rows, and an arrow that appears when the card has an
 * action. getContentView inflates the layout once and keeps the views. bindContent fills them for
 * each message and stores the message as the root's tag, so the inherited click and long-click
 * handlers can find it. The holder's own timeText is always hidden because the card shows its own
 * time.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.biz.im.model.DataVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MoneySystemMessageVo;
import com.belrebex.qoffice.biz.im.model.MoneySystemVo;
import com.belrebex.uban.R;

public class MoneySystemHolder extends MessageViewHolder {

    public MoneySystemHolder(Context context) {
        super(context);
    }


    private ViewGroup root;

    private TextView titleView;

    private TextView descView;

    private TextView timeView;

    private TextView moneyView;


    private ViewGroup descLayout;

    private View arrowView;

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_money_system, null);
        bindViews(convertView);
        root = (ViewGroup) convertView.findViewById(R.id.money_system_root);
        titleView = (TextView) convertView.findViewById(com.happly.link.R.id.title);
        descView = (TextView) convertView.findViewById(R.id.desc_tv);
        timeView = (TextView) convertView.findViewById(com.happly.link.R.id.time);
        moneyView = (TextView) convertView.findViewById(R.id.money);
        descLayout = (ViewGroup) convertView.findViewById(R.id.desc_layout);
        arrowView = convertView.findViewById(com.belrebex.base.R.id.arrow);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        timeText.setVisibility(View.GONE);
        // The key/value rows are rebuilt on every bind. Clearing them first stops rows from a
        // previous message piling up in a reused view.
        descLayout.removeAllViews();
        root.setTag(messageVo);
        root.setOnClickListener(this);
        root.setOnLongClickListener(longClickListener);
        // For any other message type the views keep what they were last bound with, apart from the
        // rows cleared above.
        if (messageVo instanceof MoneySystemMessageVo) {
            MoneySystemMessageVo systemMessageVo = (MoneySystemMessageVo) messageVo;
            MoneySystemVo vo = systemMessageVo.systemVo;
            if (vo != null) {
                titleView.setText(vo.getTitle());
                descView.setText(vo.getDesc());
                moneyView.setText(vo.getMoney());
                timeView.setText(DateFormatter.formatSmartTime(messageVo.sendTime));

                // Each DataVo adds one inflated row. For example, two entries with keys "Fee" and
                // "" give two rows, and the second shows only its value because an empty key hides
                // the key view.
                if (vo.getData() != null && vo.getData().size() > 0) {
                    for (DataVo dataVo : vo.getData()) {
                        View view = View.inflate(context, R.layout.chat_money_system_item, null);
                        TextView key = (TextView) view.findViewById(R.id.key);
                        if (TextUtils.isEmpty(dataVo.key)) {
                            key.setVisibility(View.GONE);
                        } else {
                            key.setVisibility(View.VISIBLE);
                            key.setText(dataVo.key);
                        }
                        TextView value = (TextView) view.findViewById(R.id.value);
                        value.setText(dataVo.value);
                        descLayout.addView(view);
                    }
                }

                // The arrow shows only when getAction returns non-empty text. Clicks on the root
                // go to this holder's onClick either way.
                if (!TextUtils.isEmpty(vo.getAction())) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                }
            } else {
                // A null systemVo clears the text fields, so no content from a reused row remains.
                titleView.setText(null);
                descView.setText(null);
                moneyView.setText(null);
                timeView.setText(null);
                arrowView.setVisibility(View.GONE);
            }
        }
    }

}
