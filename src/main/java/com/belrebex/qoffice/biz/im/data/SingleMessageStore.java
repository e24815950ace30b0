/*
 * Stores one-to-one chat messages through the SingleMessageDao and feeds text-bearing messages to
 * the search index. Writes and deletions are posted to the Handler given to the constructor, so
 * they run later in post order. The load, merge and lookup methods query the database directly on
 * the calling thread. Hiding a row is how a message is marked read: every list loader skips hidden
 * rows, and mergeMessages leaves them out. The favorite column is set on messages first inserted
 * by a sync merge and cleared when a later merge meets them again; most list loaders skip rows
 * where it is set.
 */
package com.belrebex.qoffice.biz.im.data;

import android.text.TextUtils;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.SingleMessageDao;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.List;

public class SingleMessageStore {

    /**
     * Queue for every write and delete; reads never go through it.
     */
    private android.os.Handler handler;

    public SingleMessageStore(android.os.Handler handler) {
        this.handler = handler;
    }

    /**
     * The entity is built on the caller's thread and written later on the handler. The search
     * index for a status-0 message is updated right away, possibly before the row exists.
     */
    public void saveMessage(final MessageVo vo) {
        final SingleMessageEntity entity = vo.getSingleFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().insertOrReplace(entity);
                }
            }
        });
        if (vo.status == 0){
            notifyMessage(entity);
        }
    }

    /**
     * Replaces row oldId with the entity built from vo. The delete runs before the insert, so a
     * new entity keyed oldId stays.
     */
    public void replaceMessage(final long oldId, final MessageVo vo){
        final SingleMessageEntity entity = vo.getSingleFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {

                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    dao.deleteByKey(oldId);
                    dao.insertOrReplace(entity);
                }
            }
        });
        // Unlike saveMessage, this indexes the entity whatever its status.
        notifyMessage(entity);
    }


    /**
     * Writes all entities in one transaction and indexes each one immediately, regardless of
     * status. An empty list posts a write that does nothing.
     */
    public void saveMessages(List<MessageVo> messages) {
        final List<SingleMessageEntity> entities = new ArrayList<>();
        for (MessageVo vo:messages){
            entities.add(vo.getSingleFromDb());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null && entities.size() > 0) {
                    daoSession.getSingleMessageDao().insertOrReplaceInTx(entities);
                }
            }
        });

        for (SingleMessageEntity entity:entities){
            notifyMessage(entity);
        }
    }


    /**
     * Runs synchronously. Each incoming message is looked up by messageId. Unknown ones are
     * inserted with favorite set to fromSync and returned as given. Stored hidden ones are left
     * out of the result and left untouched. Other stored ones get their cid and an empty summary
     * refreshed and their favorite flag cleared, and are rewritten. All inserts and rewrites go
     * into one transaction at the end. An empty input or a missing session returns an empty list.
     */
    public List<MessageVo> mergeMessages(List<MessageVo> messages, boolean fromSync) {
        List<MessageVo> unreadList = new ArrayList<>();
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null && messages.size() > 0) {
            List<SingleMessageEntity> newEntityList = new ArrayList<>();
            List<SingleMessageEntity> mergeEntityList = new ArrayList<>();
            SingleMessageEntity tempEntity;
            for (int i = 0; i < messages.size(); i++) {
                MessageVo msg = messages.get(i);
                tempEntity = daoSession.getSingleMessageDao().load(msg.messageId);
                if (tempEntity == null) {
                    // new message to save
                    SingleMessageEntity newEntity = msg.getSingleFromDb();
                    // Inserts from a sync get favorite=true, which keeps them out of loadMessages
                    // and the other favorite-filtered loaders until a later merge meets them.
                    newEntity.setFavorite(fromSync);
                    newEntityList.add(newEntity);
                }
                if (tempEntity != null && tempEntity.getHidden()) continue;
                if (tempEntity != null) {
                    MessageVo vo = MessageVo.getMessageVo(tempEntity.getType());
                    vo.setSingleFromDb(tempEntity);
                    if (vo.cid != msg.cid) {
                        vo.cid = msg.cid;
                        tempEntity.setCid(msg.cid);
                    }

                    // When the stored summary is empty, the incoming message is returned and its
                    // extra data fills the stored summary; otherwise the stored copy, with the
                    // updated cid, is returned. For example, an empty stored summary and extra
                    // data "hi" give a row with summary "hi", and the caller gets msg.
                    if (TextUtils.isEmpty(tempEntity.getSummary())) {
                        String data = msg.getExtraData(false);
                        if (!TextUtils.isEmpty(data)) {
                            tempEntity.setSummary(data);
                        }
                        unreadList.add(msg);
                    } else {
                        unreadList.add(vo);
                    }

                    // merge status
                    if (tempEntity.getFavorite() != null && tempEntity.getFavorite()) {
                        tempEntity.setFavorite(false);
                    }
                    mergeEntityList.add(tempEntity);
                } else {
                    // new message
                    unreadList.add(msg);
                }
            }
            if (mergeEntityList.size() > 0 || newEntityList.size() > 0) {
                // 更新旧数据的状态、新的插入
                mergeEntityList.addAll(newEntityList);
                daoSession.getSingleMessageDao().insertOrReplaceInTx(mergeEntityList);
            }

            // Only non-sync inserts reach the search index here; this method does not index sync
            // inserts.
            if (newEntityList.size() > 0 && !fromSync) {
                for (SingleMessageEntity entity: newEntityList){
                    notifyMessage(entity);
                }
            }
        }

        return unreadList;
    }

    /**
     * Returns at most pageSize rows of one session, newest first, skipping hidden and
     * favorite-flagged rows. Returns null rather than an empty list when nothing matches or there
     * is no session.
     */
    public List<MessageVo> loadMessages(String cid, int pageSize){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Hidden.eq(0), SingleMessageDao.Properties.Favorite.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).limit(pageSize).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> messageVos = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    messageVos.add(vo);
                }
                return messageVos;
            }
        }
        return null;
    }

    /**
     * The ids are session cids, not message ids. Returns the newest rows across all of those
     * sessions, up to limit.
     */
    public List<MessageVo> loadMessagesByIds(List<String> ids, int limit){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.in(ids), SingleMessageDao.Properties.Hidden.eq(0), SingleMessageDao.Properties.Favorite.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).limit(limit).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> list = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    list.add(vo);
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Older page across several sessions: rows sent strictly before createTime, newest first,
     * capped at 20.
     */
    public List<MessageVo> loadMessagesByIdsBefore(List<String> ids, long createTime){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.in(ids),
                            SingleMessageDao.Properties.SendTime.lt(createTime),
                            SingleMessageDao.Properties.Hidden.eq(0), SingleMessageDao.Properties.Favorite.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).limit(20).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> list = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    list.add(vo);
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Same paging as loadMessagesByIdsBefore, for one session: passing the oldest shown send time
     * returns the next 20 older rows.
     */
    public List<MessageVo> loadMessagesBySessionBefore(String cid, long createTime){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid),
                            SingleMessageDao.Properties.SendTime.lt(createTime),
                            SingleMessageDao.Properties.Hidden.eq(0), SingleMessageDao.Properties.Favorite.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).limit(20).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> list = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    list.add(vo);
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Both bounds are exclusive and there is no row limit, so a message sent exactly at gt or lt
     * is left out.
     */
    public List<MessageVo> loadMessagesInRange(String cid, long gt, long lt){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid),
                            SingleMessageDao.Properties.SendTime.gt(gt),
                            SingleMessageDao.Properties.SendTime.lt(lt),
                            SingleMessageDao.Properties.Hidden.eq(0), SingleMessageDao.Properties.Favorite.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> messages = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    messages.add(vo);
                }
                return messages;
            }
        }
        return null;
    }

    /**
     * The lower bound is inclusive, and unlike the paged loaders, favorite-flagged rows are
     * included.
     */
    public List<MessageVo> loadMessagesFrom(String cid, long gt){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid),
                            SingleMessageDao.Properties.SendTime.ge(gt),
                            SingleMessageDao.Properties.Hidden.eq(0))
                    .orderDesc(SingleMessageDao.Properties.SendTime).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> messages = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    messages.add(vo);
                }
                return messages;
            }
        }
        return null;
    }

    /**
     * Returns rows oldest first, unlike the other loaders, and includes favorite-flagged rows.
     */
    public List<MessageVo> loadMessagesByType(String cid, int type){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessageEntity> entities = daoSession.getSingleMessageDao().queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid),
                            SingleMessageDao.Properties.Type.eq(type),
                            SingleMessageDao.Properties.Hidden.eq(0))
                    .orderAsc(SingleMessageDao.Properties.SendTime).build().list();
            if (entities != null && entities.size() > 0) {
                List<MessageVo> messages = new ArrayList<>();
                for (SingleMessageEntity entity:entities){
                    MessageVo vo = MessageVo.getMessageVo(entity.getType());
                    vo.setSingleFromDb(entity);
                    messages.add(vo);
                }
                return messages;
            }
        }
        return null;
    }

    /**
     * Reads the row whatever its hidden state. Returns null when the row is absent, when there is
     * no session, or when the message's isDelete flag is set.
     */
    public MessageVo getMessage(long id) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            SingleMessageEntity tempEntity = daoSession.getSingleMessageDao().load(id);
            if (tempEntity != null) {
                MessageVo vo = MessageVo.getMessageVo(tempEntity.getType());
                vo.setSingleFromDb(tempEntity);
                if (vo.isDelete)
                    return null;//此条信息已经被删除
                return vo;
            }
        }
        return null;
    }

    /**
     * True for any stored row, including hidden ones and ones that getMessage would treat as
     * deleted.
     */
    public boolean hasMessage(long id) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            SingleMessageEntity tempEntity = daoSession.getSingleMessageDao().load(id);
            if (tempEntity != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the session read by setting hidden on every row of the session. This removes those
     * rows from the loaders and makes mergeMessages ignore them on later merges.
     */
    public void markSessionRead(final String cid){
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    List<SingleMessageEntity> list = dao.queryBuilder().where(SingleMessageDao.Properties.Cid.eq(cid)).list();
                    if (list != null && list.size() > 0) {
                        for (SingleMessageEntity entity : list) {
                            entity.setHidden(true);
                        }
                        dao.insertOrReplaceInTx(list);
                    }
                }
            }
        });
    }

    /**
     * A message id that is not stored is ignored.
     */
    public void markMessageRead(final long messageId){
        handler.post(new Runnable() {
            @Override public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    SingleMessageEntity entity = dao.load(messageId);
                    if (entity != null){
                        entity.setHidden(true);
                        dao.insertOrReplace(entity);
                    }
                }
            }
        });
    }

    /**
     * Batch form of markMessageRead: ids that are not stored are skipped, and the rest are
     * rewritten in one transaction.
     */
    public void markIdsRead(final List<Long> ids){
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    List<SingleMessageEntity> list = dao.queryBuilder()
                            .where(SingleMessageDao.Properties.MessageId.in(ids)).list();
                    if (list != null && list.size() > 0) {
                        for (SingleMessageEntity entity : list) {
                            entity.setHidden(true);
                        }
                        dao.insertOrReplaceInTx(list);
                    }
                }
            }
        });
    }

    /** Deletes one message by its key. */
    public void deleteMessage(final long messageId) {
        // Posted like the other writes, so it takes effect only after every write posted before
        // it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().deleteByKey(messageId);
                }
            }
        });
    }

    /** Deletes the messages with the given keys. */
    public void deleteMessages(final List<Long> messageIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().deleteByKeyInTx(messageIds);
                }
            }
        });
    }

    /**
     * Deletes every single-chat row, hidden or not, once the handler runs it.
     */
    public void clearMessages(){
        handler.post(new Runnable() {
            @Override public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().deleteAll();
                }
            }
        });
    }


    /**
     * Indexes only type 1 messages, keyed by the entity id with its extra text. Other types and
     * null do nothing.
     */
    private void notifyMessage(SingleMessageEntity eneity){
        if (eneity != null && eneity.getType() == 1) {
            SearchIndexManager.instance.getSingleMessageIndex().updateIndex(eneity.getId(), eneity.getExtra(), false);
        }
    }
}
