/*
 * Searches recently used mail contacts whose name or address contains a keyword, and wraps the
 * most recent matches as view items. searchAsync runs queryContacts on the background executor and
 * then posts the list back through the application handler, so the callback runs on that handler's
 * thread. queryContacts can also be called directly, and it blocks on the database.
 */
package com.belrebex.mail.manager.contact;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.RecentMailContact;
import com.belrebex.core.db.generator.RecentMailContactDao;
import com.belrebex.core.util.DataCallback;
import com.belrebex.mail.vo.RecentMailContactVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ContactSearcher {

    public void searchAsync(String keyword, DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // At most five matches reach the callback.
                int cout = 5;
                List<ViewItem> list = queryContacts(keyword, cout);
                AppComponents.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(list);
                    }
                });
            }
        });
    }

    public List<ViewItem> queryContacts(String keyword, int count) {

        // Percent wildcards on both sides make LIKE match the keyword anywhere in the name or
        // address, so "ann" finds "Joanna".
        keyword = "%" + keyword + "%";

        List<ViewItem> searchItems = new ArrayList<>();

        // With no session the result is an empty list, not null.
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            WhereCondition personal = RecentMailContactDao.Properties.personal.like(keyword);
            WhereCondition address = RecentMailContactDao.Properties.address.like(keyword);

            // Rows are sorted newest first by modify time, so taking the first count rows keeps
            // the most recent contacts.
            List<RecentMailContact> results = daoSession.getRecentMailContactDao().queryBuilder()
                    .whereOr(personal, address)
                    .orderDesc(RecentMailContactDao.Properties.modifytime)
                    .build()
                    .list();
            if (results != null && results.size() > 0) {
                // The loop stops at count or at the number of rows, whichever is smaller; a count
                // of zero or less gives an empty list.
                for (int i = 0; i < count && i < results.size(); i++) {
                    RecentMailContactVo vo = new RecentMailContactVo();
                    vo.setRecentMailContactFromDb(results.get(i));
                    ViewItem item = new ViewItem();
                    item.recentMailContactVo = vo;
                    searchItems.add(item);
                }
            }
        }
        return searchItems;
    }

}
