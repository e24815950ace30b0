/*
 * Presents share targets as a grid inside a dialog and reports either the tapped target or a
 * background tap to a ShareListener. The list comes from setShareItems or, if it is still empty
 * when show is called, from six built-in targets. onCreate then inflates view_share, and initViews
 * attaches ShareItemAdapter, which reads the list on demand. The hint becomes the title and
 * defaults to setting_share_hint. The list and hint must be set before the first show, because
 * nothing tells the adapter or the title to refresh.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * Used by the adapter to inflate rows and load icons; only the public constructor sets it.
     */
    private Context context;
    private TextView titleView;
    private GridView gridView;
    private String hint;
    private View backgroundView;
    private ShareItemAdapter adapter;
    private ShareListener listener;

    private List<ShareItem> shareItems = new ArrayList<>();

    /**
     * Loads the default hint; the public constructor chains here with the share_dialog style.
     */
    private ShareDialog(Context context, int theme) {
        super(context, theme);
        hint = getContext().getResources().getString(R.string.setting_share_hint);
    }

    public ShareDialog(Context context, ShareListener listener) {
        this(context, R.style.share_dialog);
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_share);
        initViews();
    }

    /**
     * Null or empty hides the title; the value takes effect only if set before the first show.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Replaces the list contents without notifying the adapter, so call this before show. A null
     * list makes addAll throw.
     */
    public void setShareItems(List<ShareItem> shareItems) {
        this.shareItems.clear();
        this.shareItems.addAll(shareItems);
    }

    @Override
    public void show() {
        // The defaults are added before super.show, which creates the dialog on first show, so the
        // grid sees them. They stay in the list for later shows until setShareItems replaces them.
        if (shareItems.size() == 0) {
            shareItems.add(new ShareItem(R.drawable.share_ic_cy, R.string.business_contacts));
            shareItems.add(new ShareItem(R.drawable.share_ic_wx, R.string.share_wechat));
            shareItems.add(new ShareItem(R.drawable.share_ic_pyq, R.string.share_moment));
            shareItems.add(new ShareItem(R.drawable.share_ic_qq, R.string.setting_share_QQ));
            shareItems.add(new ShareItem(R.drawable.share_ic_copy, R.string.share_copy));
            shareItems.add(new ShareItem(R.drawable.share_ic_browser, R.string.share_browser));
        }
        super.show();
    }

    private void initViews() {
        backgroundView = findViewById(R.id.dialog_bg);
        gridView = (GridView) findViewById(R.id.dialog_content);
        adapter = new ShareItemAdapter();
        gridView.setAdapter(adapter);
        // A background tap calls onItemCancel before dismissing.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCancel();
                }
                dismiss();

            }
        });
        titleView = (TextView) findViewById(R.id.title);
        if (TextUtils.isEmpty(hint)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(hint);
        }
    }

    class ShareItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's TextView is stored as the view's tag, so a recycled convertView skips
            // findViewById.
            TextView textView ;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_share_item, null);
                textView = (TextView) convertView.findViewById(R.id.share_text);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

           final ShareItem item = shareItems.get(position);
            textView.setText(item.textResId);
            Drawable out = context.getResources().getDrawable(item.iconResId);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, out, null, null);
            // A new listener is set on every bind, so a recycled row always reports the item it
            // now shows; the dialog is dismissed before onItemClick runs.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            return convertView;
        }
    }


    public interface ShareListener {
        void onItemClick(ShareItem item);
        void onItemCancel();
    }



    /**
     * The pair of resource ids for one grid cell: a string for the label and a drawable drawn
     * above it.
     */
    public static class ShareItem {
        public int textResId;
        public int iconResId;

        /**
         * Takes the icon first and the text second, the reverse of the field order.
         */
        public ShareItem(int icon, int text) {
            this.textResId = text;
            this.iconResId = icon;
        }
    }

}
