package com.belrebex.qoffice.biz.contacts.addressbook.library.action;

import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;

import java.util.List;

/**
 * 选取完成的回调接口
 */
public interface ISelectionListener {

    /**
     * 调用进行点选的函数后，选好的情况下，就会回调这个方法
     * 
     * @param contacts
     */
    public void onContactsSelected(List<? extends BaseContacts> contacts);

}
