/*
 * Fills a dial-pad grid from a string-array resource, one key per array entry. Each key view keeps
 * its holder in its tag, so views can be reused across calls. The constructor loads the entries
 * once, so the set of keys stays fixed for the adapter's lifetime.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class DialAdapter extends BaseAdapter {

    class DialHolder {

        @BindView(R.id.txt_number)
        FontIcon txtNumber;

        DialHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private String[] numbers;

    public DialAdapter(Context context) {
        this.context = context;
        loadNumbers();
    }

    private void loadNumbers() {
        // Runs from the constructor, so getCount and getView never see a null array.
        numbers = context.getResources().getStringArray(R.array.dial_numbers);
    }

    @Override
    public int getCount() {
        return numbers.length;
    }

    @Override
    public Object getItem(int position) {
        return getNumber(position);
    }

    public String getNumber(int position) {
        return numbers[position];
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, and it stays stable because the array never changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dial, parent, false);
            holder = new DialHolder(convertView);
            // Storing the holder in the tag lets a reused view skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (DialHolder) convertView.getTag();
        }

        holder.txtNumber.setText(numbers[position]);
        // Positions 9 and 11 get smaller text, 18 and 20, than the 28 used by every other key. The
        // size is set on every call because a reused view keeps whatever size it last had.
        if (position == 9) {
            holder.txtNumber.setTextSize(18.0f);
        } else if (position == 11) {
            holder.txtNumber.setTextSize(20.0f);
        } else {
            holder.txtNumber.setTextSize(28.0f);
        }

        return convertView;
    }
}
