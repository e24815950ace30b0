/*
 * Handles the server's reply to an account deletion: when handleGenericError accepts the code, it
 * schedules a DeleteAccountTask on the UI thread. That task reads the id and callback held here.
 */
package com.belrebex.qoffice.biz.openaccount.data.impl;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.protocol.openaccount.DelAccountCallback;

class DeleteAccountCallback extends DelAccountCallback{
    final AccountDataSourceImpl dataSource;
    /**
     * Raw type; the task only calls onDataReceived with null.
     */
    final DataCallback callback;
    final String accountId;

    DeleteAccountCallback(AccountDataSourceImpl dataSource, DataCallback callback, String accountId) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.accountId = accountId;
    }

    @Override
    protected void process(int i) {
        if(!ErrorMessages.handleGenericError(i,callback)) return;
        ThreadUtils.runOnUiThread(new DeleteAccountTask(this));
    }
}
