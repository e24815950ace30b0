/*
 * Backs a drop-down list of strings. The entry equal to selectedText shows its check icon in the
 * brand color, and every other entry hides the icon and uses the main text color. Replacing the
 * items or the selection redraws the list. Rows reuse a ViewHolder stored in the view's tag.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class EditTextDropAdapter extends BaseAdapter{

    private Context context;

    /**
     * May be null, in which case the list has no rows.
     */
    private ArrayList<String> items ;

    /**
     * Compared with equals against each item. A null selection marks nothing, and duplicates equal
     * to it are all marked.
     */
    private String selectedText;

    public EditTextDropAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getItemText(int position){
        if(items == null){
            return null;
        }
        // List.get throws for a position outside the list.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each newly inflated row gets one holder, stored in its tag. Recycled rows get it back
        // from the tag instead of binding again.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.drop_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textTv.setText(items.get(position));
        // Both branches set the icon visibility and the text color, because a recycled row keeps
        // whatever state its last item left.
        if(items.get(position).equals(selectedText)){
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.textTv.setTextColor(context.getResources().getColor(R.color.c_brand));
        } else {
            holder.selectIv.setVisibility(View.GONE);
            holder.textTv.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
        }
        return convertView;
    }


    /**
     * A static nested class holds no reference to the adapter. ButterKnife.bind fills the
     * annotated fields through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.address_tv)
        TextView textTv;
        @BindView(com.belrebex.base.R.id.select_iv)
        FontIcon selectIv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
