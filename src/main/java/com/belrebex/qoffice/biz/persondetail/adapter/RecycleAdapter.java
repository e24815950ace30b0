/*
 * Shows a person's detail rows in a RecyclerView, choosing a layout from each PersonDetailRow's
 * getType. Type 0 gives a phone row and 1 a remark row; every other value, and the -1 used for a
 * null row, gives a 10dp divider. Phone rows use getDatatype to choose which icons show. All
 * clicks go to the one listener passed in, and each view carries its row, or for remark rows the
 * remark text, as its tag so the listener can tell which was clicked. Long clicks on phone rows
 * open a copy dialog. The list is kept by reference.
 */
package com.belrebex.qoffice.biz.persondetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.model.PersonDetailRow;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/*
     *个人详情适配器
     */
public class RecycleAdapter extends RecyclerView.Adapter implements View.OnLongClickListener {

    private Context mContext;
    private List<PersonDetailRow> mElements;
    private View.OnClickListener mClickListener;

    public RecycleAdapter(Context context, List<PersonDetailRow> elements, View.OnClickListener clickListener) {
        this.mContext = context;
        this.mElements = elements;
        this.mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            PhoneViewHolder phoneViewHolder;
            // Views are inflated without a parent, so each holder sets its own layout params in
            // its constructor.
            View view = LayoutInflater.from(mContext).inflate(R.layout.personal_phone_item, null);
            phoneViewHolder = new PhoneViewHolder(view);
            viewHolder = phoneViewHolder;
        } else if (1 == viewType) {
            RemarkViewHolder viewHolder1;
            View view = LayoutInflater.from(mContext).inflate(R.layout.person_remark, null);
            viewHolder1 = new RemarkViewHolder(view);
            viewHolder = viewHolder1;
        } else {
            DividerViewHolder dividerViewHolder;
            View view = LayoutInflater.from(mContext).inflate(R.layout.person_divider_item, null);
            dividerViewHolder = new DividerViewHolder(view);
            viewHolder = dividerViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhoneViewHolder) {
            PhoneViewHolder pHolder = (PhoneViewHolder) holder;
            PersonDetailRow element = mElements.get(position);
            // Holders are reused across rows. Visibility and the listener left by an earlier row
            // are reset first, so datatypes that do not touch these views leave them hidden and
            // unclickable.
            pHolder.mShowPhoneTv.setVisibility(View.GONE);
            pHolder.mMoreIcon.setVisibility(View.GONE);
            pHolder.mPhoneNumberTv.setOnClickListener(null);
            if (element != null) {
                pHolder.mPhoneTitleTv.setText(element.getKey());
                pHolder.mPhoneNumberTv.setText(element.getValue());
                // Each datatype sets its icons. 1 shows both the message icon and the phone icon;
                // 6 shows only the phone icon; 3 shows mMobileIcon with the fayoujian glyph, while
                // mMsnIcon stays INVISIBLE and keeps its space.
                if (element.getDatatype() == 0) {
                    pHolder.mMsnIcon.setVisibility(View.GONE);
                    pHolder.mMobileIcon.setVisibility(View.GONE);
                } else if (element.getDatatype() == 1) {
                    pHolder.mMsnIcon.setVisibility(View.VISIBLE);
                    pHolder.mMobileIcon.setVisibility(View.VISIBLE);
                    pHolder.mMsnIcon.setText(mContext.getString(com.belrebex.base.R.string.icon_font_xiaoxi));
                    pHolder.mMobileIcon.setText(mContext.getString(com.belrebex.base.R.string.icon_font_dianhua));
                } else if (element.getDatatype() == 6) {
                    pHolder.mMsnIcon.setVisibility(View.GONE);
                    pHolder.mMobileIcon.setVisibility(View.VISIBLE);
                    pHolder.mMobileIcon.setText(mContext.getString(com.belrebex.base.R.string.icon_font_dianhua));
                } else if (element.getDatatype() == 3) {
                    pHolder.mMobileIcon.setVisibility(View.VISIBLE);
                    pHolder.mMsnIcon.setVisibility(View.INVISIBLE);
                    pHolder.mMobileIcon.setText(mContext.getString(com.belrebex.base.R.string.icon_font_fayoujian));
                } else if (element.getDatatype() == 5) {
                    pHolder.mMsnIcon.setVisibility(View.GONE);
                    pHolder.mMobileIcon.setVisibility(View.GONE);

                    // For datatype 5 the number text itself becomes clickable and the more icon is
                    // shown.
                    pHolder.mPhoneNumberTv.setOnClickListener(mClickListener);
                    pHolder.mMoreIcon.setVisibility(View.VISIBLE);
                } else if (element.getDatatype() == 4) {
                    pHolder.mMsnIcon.setVisibility(View.INVISIBLE);
                    // The phone icon appears only for a non-empty, all-digit value: "12345" shows
                    // it, while "123-45" or "" leave it INVISIBLE, which keeps its space.
                    if (!TextUtils.isEmpty(element.getValue()) && TextUtils.isDigitsOnly(element.getValue())) {
                        pHolder.mMobileIcon.setVisibility(View.VISIBLE);
                        pHolder.mMobileIcon.setText(mContext.getString(com.belrebex.base.R.string.icon_font_dianhua));
                    } else {
                        pHolder.mMobileIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (element.getDatatype() == 2) {
                    pHolder.mMsnIcon.setVisibility(View.GONE);
                    pHolder.mMobileIcon.setVisibility(View.GONE);
                    // For datatype 2, only the showphone view is made visible and clickable; no
                    // tag is set on it.
                    pHolder.mShowPhoneTv.setOnClickListener(mClickListener);
                    pHolder.mShowPhoneTv.setVisibility(View.VISIBLE);

                }
                // Tagging each clickable view with the row lets the shared listener and
                // onLongClick recover the row from the clicked view.
                pHolder.itemView.setTag(element);
                pHolder.itemView.setOnClickListener(mClickListener);
                pHolder.mMsnIcon.setTag(element);
                pHolder.mMsnIcon.setOnClickListener(mClickListener);
                pHolder.mMobileIcon.setTag(element);
                pHolder.mMobileIcon.setOnClickListener(mClickListener);
                pHolder.mPhoneNumberTv.setTag(element);
                // Only these two phone-row views, both tagged with a PersonDetailRow, get the
                // long-click listener, so the cast in onLongClick receives that type.
                pHolder.mPhoneNumberTv.setOnLongClickListener(this);
                pHolder.itemView.setOnLongClickListener(this);
            }
        } else if (holder instanceof RemarkViewHolder) {
            RemarkViewHolder remarkViewHolder = (RemarkViewHolder) holder;
            PersonDetailRow element = mElements.get(position);
            if (element != null) {
                remarkViewHolder.mRemarkTv.setText(element.getValue());
                // Remark rows are tagged with the value String rather than the row, so the shared
                // click listener receives both kinds of tag.
                remarkViewHolder.itemView.setTag(element.getValue());
            }
            remarkViewHolder.itemView.setOnClickListener(mClickListener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null row yields -1, which onCreateViewHolder turns into a divider. With
        // a null list, getItemCount returns 0, so no position is asked for.
        return mElements!=null&&mElements.get(position)!=null? mElements.get(position).getType() : -1;
    }

    @Override
    public int getItemCount() {
        return mElements != null ? mElements.size() : 0;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() != null) {
            PersonDetailRow recycleElem = (PersonDetailRow) v.getTag();
            EventTracker.onEvent(AnalyticsEvents.gS);
            PersonDetailActionDialog.create().showCopyDialog(mContext, recycleElem.getValue());
        }
        // Returning true consumes the long press even when the view has no tag, so no ordinary
        // click follows it.
        return true;
    }

    class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
            // The dp value is converted to pixels for the current screen density, giving each
            // divider a fixed height.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 10)));
        }
    }


    class PhoneViewHolder extends RecyclerView.ViewHolder {
        FontIcon mMsnIcon;
        FontIcon mMobileIcon;
        TextView mPhoneTitleTv;
        TextView mPhoneNumberTv;
        TextView mShowPhoneTv;
        FontIcon mMoreIcon;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mMsnIcon = (FontIcon) itemView.findViewById(R.id.img_msn);
            mMobileIcon = (FontIcon) itemView.findViewById(com.belrebex.base.R.id.img_mobile);
            mPhoneTitleTv = (TextView) itemView.findViewById(R.id.tv_phone);
            mPhoneNumberTv = (TextView) itemView.findViewById(R.id.phone_number);
            mShowPhoneTv = (TextView) itemView.findViewById(R.id.showphone);
            mMoreIcon = (FontIcon) itemView.findViewById(R.id.more_icon);
        }
    }


    class RemarkViewHolder extends RecyclerView.ViewHolder {
        TextView mRemarkTv;

        public RemarkViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRemarkTv = (TextView) itemView.findViewById(R.id.beizhu);
        }
    }

}
