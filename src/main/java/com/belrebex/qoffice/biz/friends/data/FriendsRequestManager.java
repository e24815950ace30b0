/*
 * Stores contact-match rows, keyed by a mobile column and by an md5Mobile column, and converts
 * them to ContactsMatchedVo objects. saveContacts and updateMatched interact through the
 * department field: saveContacts changes an existing row's matchType only while department is
 * empty, and updateMatched writes a uid into department. So after updateMatched with a non-empty
 * uid, later saves leave that row's matchType alone. Saves and updates match on the mobile column,
 * while the bulk and single-value existence lookups match on md5Mobile.
 */
package com.belrebex.qoffice.biz.friends.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.ContactMatchedDao;
import com.belrebex.core.db.generator.ContactMatchedEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Writes go through the handler passed in, while the load and lookup methods run on the calling
 * thread. Every method does nothing, or returns null, false or an empty list, when DbManager has
 * no DaoSessionImpl.
 */
public class FriendsRequestManager {
    private Handler handler;

    public FriendsRequestManager(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each contact is found by comparing the mobile column with its phone. A missing one is
     * inserted; an existing one can change only in matchType. Example: a stored row with empty
     * department and matchType 1 meets an incoming matchType 2 and becomes 2; with department set
     * it would stay 1.
     */
    public void saveContacts(final List<ContactMatchedEntity> contacts) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    Database db = daoSession.getDatabase();
                    // db.endTransaction() sits in finally, so it runs even if an insert or update throws.
                    // db.setTransactionSuccessful() is reached only when the whole loop has finished.
                    try {
                        db.beginTransaction();
                        for (ContactMatchedEntity entity : contacts) {
                            // unique() throws if two rows share the mobile, and because that
                            // happens before setTransactionSuccessful the whole batch is rolled
                            // back.
                            ContactMatchedEntity contact = daoSession.getContactMatchedDao()
                                    .queryBuilder()
                                    .where(ContactMatchedDao.Properties.mobile.eq(entity.getPhone()))
                                    .build().unique();
                            if (contact == null) {
                                daoSession.getContactMatchedDao().insert(entity);
                            } else {
                                if (TextUtils.isEmpty(contact.getDepartment())
                                        && contact.getMatchType() != entity.getMatchType()) {
                                    contact.setMatchType(entity.getMatchType());
                                    daoSession.getContactMatchedDao().update(contact);
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, when the table has no rows.
     */
    public List<ContactsMatchedVo> loadAll() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<ContactsMatchedVo> contactsMatchedVos = null;
        if (daoSession != null) {
            List<ContactMatchedEntity> entities = DbManager.getInstance().getDaoSession().getContactMatchedDao().loadAll();
            if (entities != null && entities.size() > 0) {
                contactsMatchedVos = new ArrayList<>();
                for (ContactMatchedEntity entity : entities) {
                    ContactsMatchedVo vo = new ContactsMatchedVo();
                    vo.dbToConvert(entity);
                    contactsMatchedVos.add(vo);
                }
            }
        }
        return contactsMatchedVos;
    }

    /**
     * Only rows whose uid is neither NULL nor empty count as matched; null when none qualify.
     */
    public List<ContactsMatchedVo> loadMatched() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<ContactsMatchedVo> contactsMatchedVos = null;
        if (daoSession != null) {
            List<ContactMatchedEntity> entities = DbManager.getInstance().getDaoSession().getContactMatchedDao().queryBuilder()
                    .where(ContactMatchedDao.Properties.uid.notEq(""), ContactMatchedDao.Properties.uid.isNotNull()).build().list();
            if (entities != null && entities.size() > 0) {
                contactsMatchedVos = new ArrayList<>();
                for (ContactMatchedEntity entity : entities) {
                    ContactsMatchedVo vo = new ContactsMatchedVo();
                    vo.dbToConvert(entity);
                    contactsMatchedVos.add(vo);
                }
            }
        }
        return contactsMatchedVos;
    }

    /**
     * Phones of all rows in loadAll order, in a list sized to the row count; null when the table
     * is empty.
     */
    public List<String> loadMobiles() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<String> mobiles = null;
        if (daoSession != null) {
            List<ContactMatchedEntity> entities = DbManager.getInstance().getDaoSession()
                    .getContactMatchedDao().loadAll();
            if (entities != null && entities.size() > 0) {
                mobiles = new ArrayList<>(entities.size());
                for (ContactMatchedEntity entity : entities) {
                    mobiles.add(entity.getPhone());
                }
            }
        }
        return mobiles;
    }

    /**
     * The values are compared with the md5Mobile column, not mobile. More than 500 go through
     * partition, and each sublist runs its own IN query appending to the same list, as 1200 values
     * would; 500 or fewer run one query. Returns an empty list, never null, when nothing matches.
     */
    public List<ContactsMatchedVo> loadByMobiles(List<String> mobiles) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        ArrayList<ContactsMatchedVo> vos = new ArrayList<>();
        if (daoSession != null) {
            if(mobiles.size() > 500) {
                List<List<String>> subList =  DensityUtils.partition(mobiles,500);
                for (List<String> ml:subList){
                    appendByMobiles(daoSession, vos, ml);
                }
            }else{
                appendByMobiles(daoSession, vos, mobiles);
            }
        }
        return vos;
    }

    /**
     * Appends to vos in place instead of returning a list, so chunked calls add up to one result.
     */
    private void appendByMobiles(DaoSessionImpl daoSession, List<ContactsMatchedVo> vos, List<String> mobiles) {
        List<ContactMatchedEntity> entities = daoSession.getContactMatchedDao()
                .queryBuilder()
                .where(ContactMatchedDao.Properties.md5Mobile.in(mobiles))
                .build().list();
        if (entities != null && entities.size() > 0) {
            for (ContactMatchedEntity entity : entities) {
                ContactsMatchedVo vo = new ContactsMatchedVo();
                vo.dbToConvert(entity);
                vos.add(vo);
            }
        }
    }

    /**
     * Finds the row whose mobile equals matched.getMobile() and copies matched.getUid() into
     * department and matched.getType() into matchType. It does nothing if no row matches, and
     * unique() throws if several do.
     */
    public void updateMatched(final ContactsMatchedVo matched) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    ContactMatchedEntity contact = daoSession.getContactMatchedDao()
                            .queryBuilder()
                            .where(ContactMatchedDao.Properties.mobile.eq(matched.getMobile()))
                            .build().unique();
                    if (contact != null) {
                        contact.setDepartment(matched.getUid());
                        contact.setMatchType(matched.getType());
                        daoSession.getContactMatchedDao().update(contact);
                    }
                }
            }
        });
    }

    /**
     * True when one row has this md5Mobile; unique() throws if more than one does.
     */
    public boolean exists(String md5Mobile) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            ContactMatchedEntity entity = daoSession.getContactMatchedDao().queryBuilder()
                    .where(ContactMatchedDao.Properties.md5Mobile.eq(md5Mobile)).build().unique();
            return entity != null;
        }
        return false;
    }
}
