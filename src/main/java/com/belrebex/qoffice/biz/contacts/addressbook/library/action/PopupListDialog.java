/*
 * Modal list of action strings shown on a contact long press, built through Builder. The Builder
 * takes the dialog layout and row layout from the dialogListStyle theme attribute. It collects the
 * items, optional title, contact position and listener, then builds and shows the dialog. Picking
 * a row reports both the contact position and the row index to the listener, then closes the
 * dialog.
 */
package com.belrebex.qoffice.biz.contacts.addressbook.library.action;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.uban.R;

public class PopupListDialog extends Dialog   {
    /**
     * Private so dialogs are made only through Builder.
     */
    private PopupListDialog(Context context) {
        super(context);

    }

    public static class Builder {
        private Context mContext;
        private String[] mItemsData;
        private String mTitle;
        private IActionListener mActionListener;
        private int mPosition;
        private int mLayoutResId;
        private int mItemLayoutResId;

        public Builder(Context context) {
            this.mContext = context;


            // Takes listDialogTheme values from the style in dialogListStyle: index 1 is the
            // dialog layout and index 0 the row layout; a missing one gives 0.
            TypedArray a = mContext.obtainStyledAttributes(null, R.styleable.listDialogTheme, com.belrebex.base.R.attr.dialogListStyle, 0);
            mLayoutResId = a.getResourceId(1, 0);
            mItemLayoutResId = a.getResourceId(0, 0);
            a.recycle();
        }

        public Builder setItems(String[] items) {
            mItemsData = items;
            return this;
        }

        public Builder setActionListener(IActionListener actionListener) {
            mActionListener = actionListener;
            return this;
        }

        private PopupListDialog create() {
            final PopupListDialog dialog = new PopupListDialog(mContext);
            // Requested before addContentView, since window features must be set before content is
            // added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View root = View.inflate(mContext, mLayoutResId, null);
            dialog.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ListView listView = (ListView) root.findViewById(com.belrebex.base.R.id.contacts_dialog_list_view);
            if (listView != null) {
                // Each string in mItemsData fills the row's text view, one row per item.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, mItemLayoutResId, com.belrebex.base.R.id.contacts_dialog_list_item_tv, mItemsData);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // mPosition is the contact row that opened the dialog and position is the
                        // chosen action index; for example, picking the second action for contact
                        // 4 reports (4, 1).
                        mActionListener.onPopUpDialogItemSelected(dialog, mPosition, position);
                        dialog.dismiss();
                    }
                });
            }
           
            // Without setTitle the layout's own title text is kept.
            if (mTitle != null) {
                TextView title = (TextView) root.findViewById(com.belrebex.base.R.id.contacts_dialog_title_tv);
                if (title != null) {
                    title.setText(mTitle);
                }
            }
            return dialog;
        }

      

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public void show() {
            // Each call builds a new dialog from the current builder values.
            create().show();
        }
    }

}
