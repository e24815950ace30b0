/*
 * Open-account operations the rest of the app calls: pull account lists from the server, refresh
 * one account, read a stored copy, pin a conversation and send a menu action. Asynchronous results
 * come back through a DataCallback.
 */
package com.belrebex.qoffice.biz.openaccount.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.openaccount.model.AccountMenu;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

import java.util.ArrayList;
import java.util.List;

public interface AccountDataSource {

    /**
     * 拉取最新的公号数据
     *
     */
    void pullAccounts(ArrayList<String> type, DataCallback<List<OpenAccountVo>> callback);


    void refreshAccount(OpenAccountVo accountVo, DataCallback<OpenAccountVo> callback);

    /**
     * Returns synchronously with no callback.
     */
    OpenAccountVo getLocalAccount(String openId);

    void setTop(String openId,boolean isTop);

    void sendMenu(String openId,AccountMenu menu,DataCallback<Void> callback);



}
