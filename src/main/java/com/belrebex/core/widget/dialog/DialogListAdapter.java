/*
 * Renders a list of strings and DialogItem entries as single text rows from one shared layout. The
 * row whose id or text matches the selection passed at construction is highlighted.
 * getItemViewType splits entries by whether they are strings. getView reuses the recycled view
 * when one is given and binds text and colour on every call.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;

import java.util.List;

public class DialogListAdapter extends BaseListAdapter<Object> {
    private LayoutInflater inflater;
    private Context context;
    private String selectedText;
    private long selectedId = -1;

    public DialogListAdapter(Context context, List list, String selectedText, long selectedId) {
        super(context, list);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedId = selectedId;
        this.selectedText = selectedText;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList == null || mList.size() == 0)
            return null;
        return mList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a String is type 1 and is cast to DialogItem in getView, so the
        // list must hold only these two kinds.
        return mList.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // These defaults are what strings keep: id -1 never matches by id, and empty text never
        // matches by text.
        long itemId = -1;
        String text = "";
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_list2, null);
        }
        TextView textView = (TextView) ViewFinder.findView(convertView, R.id.dialog_list_item_tv);

        switch (type) {
            case 0:
                text = (String) mList.get(position);
                break;
            case 1:
                DialogItem org = (DialogItem) mList.get(position);
                itemId = org.getId();
                text = org.getName();
                break;
            default:
                break;
        }
        textView.setText(text);
        // Reset before the highlight check so a recycled row does not keep a previous brand
        // colour.
        textView.setTextColor(context.getResources().getColor(R.color.s_text_main_color));

        // Example: selectedId 7 highlights a DialogItem with id 7. With selectedId -1 only the
        // text comparison remains, so the string "A" is highlighted when selectedText is "A".
        if ((selectedId != -1 && selectedId == itemId)
                || (!TextUtils.isEmpty(text) && text.equals(selectedText)))
            textView.setTextColor(context.getResources().getColor(R.color.c_brand));

        return convertView;
    }
}
