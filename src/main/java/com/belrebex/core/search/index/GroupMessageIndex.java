/*
 * Indexes group messages of msgType 1 by message id, using each message's extra field as the text.
 * onIndexReady fills a fresh index from the database and installs it, and updateIndex queues
 * single additions on IndexExecutor.
 */
package com.belrebex.core.search.index;

import com.belrebex.component.store.UbsIndex;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.GroupMessage;

import java.util.List;

public class GroupMessageIndex extends BaseIndex<String> {
    public GroupMessageIndex(String name, int type) {
        super(name, type);
    }

    @Override
    protected void onIndexReady(UbsIndex index) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<GroupMessage> messageList = daoSession.getGroupMessageDao().queryBuilder().build().list();
            if (messageList != null) {
                for (GroupMessage message : messageList) {
                    // Only type 1 is indexed in this bulk fill. updateIndex makes no such check,
                    // so the caller decides what it adds.
                    if (message.getMsgType() == 1) {
                        index.add(message.getMessageId(), message.getExtra());
                    }
                }
                this.index = index;
            }
        } else {
            index.close();
        }
    }

    public void updateIndex(Long entryId, String content, boolean compress) {
        addEntryAsync(entryId, content, compress);
    }
}
