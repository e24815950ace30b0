/*
 * Lists ServiceVO entries, one row per entry, with subService as the title and phone as the
 * subtitle.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;

import java.util.List;

public class SubServiceAdapter extends BaseListAdapter<ServiceVO> {

    public SubServiceAdapter(Context context, List<ServiceVO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when none is passed in for reuse. On every call the two text
        // views are then found through ViewFinder.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.service_phone_item, null);
        }

        TextView title = (TextView) ViewFinder.findView(convertView,R.id.tv_title);
        TextView subTitle = (TextView) ViewFinder.findView(convertView,R.id.tv_sub_title);

        ServiceVO vo = mList.get(position);
        title.setText(vo.subService);
        // String.valueOf turns phone into text whatever its declared type.
        subTitle.setText(String.valueOf(vo.phone));
        return convertView;
    }
}
