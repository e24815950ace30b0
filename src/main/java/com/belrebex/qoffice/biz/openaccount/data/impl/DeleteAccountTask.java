/*
 * Runs on the UI thread after the server accepts a deletion. It removes the stored account and its
 * IM conversation, then posts a TYPE_DELETE event and calls the callback with null.
 */
package com.belrebex.qoffice.biz.openaccount.data.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventChangeOpenAccount;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

import de.greenrobot.event.EventBus;

class DeleteAccountTask implements Runnable{

    final DeleteAccountCallback owner;

    DeleteAccountTask(DeleteAccountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            DbManager.getInstance().getOpenAccountDataManager().deleteById(owner.accountId);
            // If deleteById throws, the conversation is not deleted, but the finally block still
            // notifies.
            ManagerRegistry.getInstance().getImManager().deleteConversation(owner.accountId);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // notify listeners even if the local cleanup failed
            OpenAccountVo account = new OpenAccountVo();
            // The event's account carries only the openId; no other field is set.
            account.openId = owner.accountId;
            EventBus.getDefault().post(new EventChangeOpenAccount(EventChangeOpenAccount.TYPE_DELETE, account));
            if (owner.callback != null) {
                owner.callback.onDataReceived(null);
            }
        }
    }
}
