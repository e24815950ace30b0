package com.belrebex.qoffice.biz.contacts.addressbook.library.action;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

/**
 * contactsPosition is the value given to the dialog builder, either the item id or the raw row,
 * depending on which setActionListener was used.
 */
public interface IActionListener {

    /**
     * 当联系人列表中的项目被点击
     * 
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public void onContactsItemClick(ListView parent, View view, int position, long id);

    /**
     * 当对话框中的Item被点击后的回调方法
     * 
     * @param dialog
     * @param contactsPosition
     *            联系人的position
     * @param position
     *            对话框中Item的position
     */
    public void onPopUpDialogItemSelected(Dialog dialog, int contactsPosition, int position);

}
