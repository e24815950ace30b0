/*
 * Indexes SingleMessageEntity rows of type 1 by id, using their extra field as the text.
 * onIndexReady fills a fresh index from the database and installs it, and updateIndex queues
 * single additions on IndexExecutor.
 */
package com.belrebex.core.search.index;

import com.belrebex.component.store.UbsIndex;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.SingleMessageEntity;

import java.util.List;

public class SingleMessageIndex extends BaseIndex<String> {
    public SingleMessageIndex(String name, int type) {
        super(name, type);
    }

    @Override
    protected void onIndexReady(UbsIndex index) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> list = daoSession.getSingleMessageDao().queryBuilder().build().list();
            if (list != null) {
                for (SingleMessageEntity message : list) {
                    // The type check applies only to this bulk fill; updateIndex adds whatever the
                    // caller passes.
                    if (message.getType() == 1) {
                        index.add(message.getId(), message.getExtra());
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
