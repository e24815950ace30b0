/*
 * Persists group chat messages as GroupMessage rows and keeps a search index in step with them.
 * Writes are converted from MessageVo on the caller's thread and then posted to the handler, which
 * runs them in post order. Reads and mergeMessages run synchronously on the caller's thread. Reads
 * turn rows back into MessageVo objects via getMessageVo and setGroupFromDb. The mark methods set
 * the Encrypted flag, which every loader filters on, so marked rows drop out of later loads. Index
 * updates go through notifyGroupChange and happen right away, not after the posted write.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.GroupMessageDao;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageStore {

    /**
     * Posted writes run in order on this handler's thread, so a mark or delete posted after a save
     * sees the saved row.
     */
    private Handler handler;

    public GroupMessageStore(Handler handler) {
        this.handler = handler;
    }

    public void saveMessage(final MessageVo vo) {
        // The row is built before posting, so the task writes the state the message had at call
        // time.
        final GroupMessage group = vo.getGroupFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupMessageDao().insertOrReplace(group);
                }
            }
        });
        // Only status 0 updates the index. It runs on the caller's thread and can happen before
        // the posted insert has run.
        if (vo.status == 0) {
            notifyGroupChange(group);
        }
    }

    /**
     * The row keyed by id is deleted before the new entity is written, and both steps run in one
     * posted task, so a new entity under the same id stays. Unlike saveMessage, the index update
     * here does not depend on status.
     */
    public void replaceMessage(final long id, final MessageVo vo) {
        final GroupMessage group = vo.getGroupFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    GroupMessageDao dao = daoSession.getGroupMessageDao();
                    // If the new row's key differs from id, the old row is removed and a second
                    // row is added. If the keys match, this ends as a plain replace.
                    dao.deleteByKey(id);
                    dao.insertOrReplace(group);
                }
            }
        });
        notifyGroupChange(group);
    }

    public void saveMessages(final List<MessageVo> messages) {
        // Conversion happens here, not in the task, so the list written matches the messages as
        // passed.
        final List<GroupMessage> groups = new ArrayList<>();
        for (MessageVo vo : messages) {
            groups.add(vo.getGroupFromDb());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                // An empty list skips the write. The index loop below then has nothing to visit.
                if (daoSession != null && messages.size() > 0) {
                    daoSession.getGroupMessageDao().insertOrReplaceInTx(groups);
                }
            }
        });
        for (GroupMessage group : groups) {
            notifyGroupChange(group);
        }
    }


    // Combines incoming messages with stored ones; unknown messages are saved with the given at-me flag.
    public List<MessageVo> mergeMessages(final List<MessageVo> messages, boolean atme) {
        List<MessageVo> mergeMsgs = new ArrayList<>();

        // Unlike the save methods, this reads and writes on the caller's thread, since the merged
        // list must be built from the stored rows before returning.
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null && messages.size() > 0) {
            List<GroupMessage> saveGroups = new ArrayList<GroupMessage>();
            List<GroupMessage> updatedGroups = new ArrayList<GroupMessage>();
            for (MessageVo vo : messages) {
                // Looks up each message by its messageId to decide whether it is new or already
                // stored.
                GroupMessage group = daoSession.getGroupMessageDao().load(vo.messageId);
                // A new message is queued for saving with the given at-me flag. It falls through
                // to the else branch below and is returned as passed.
                if (group == null) {
                    GroupMessage saveGroup = vo.getGroupFromDb();
                    saveGroup.setAtMe(atme);
                    saveGroups.add(saveGroup);
                }
                // A stored row with Encrypted set is skipped entirely: it is neither returned nor
                // rewritten.
                if (group != null && group.getEncrypted()) {
                    continue;
                }
                if (group != null) {
                    MessageVo mergeMsg;
                    // With no stored client id, the incoming message is returned, and its extra
                    // data, if not empty, becomes the row's client id. For example, a stored row
                    // with an empty client id and an incoming extra of "abc" comes back as the
                    // incoming object, and the row is saved with client id "abc".
                    if (TextUtils.isEmpty(group.getClientId())) {
                        mergeMsg = vo;
                        String clientId = mergeMsg.getExtraData(false);
                        if (!TextUtils.isEmpty(clientId)) {
                            group.setClientId(clientId);
                        }
                    } else {
                        // With a client id already stored, the returned object is rebuilt from the
                        // stored row, so its fields win over the incoming ones.
                        mergeMsg = MessageVo.getMessageVo(group.getMsgType());
                        mergeMsg.setGroupFromDb(group);
                    }
                    mergeMsgs.add(mergeMsg);
                    // Merging a stored message clears its at-me flag, so it becomes visible to the
                    // loaders that exclude at-me rows.
                    if (group.getAtMe() != null && group.getAtMe()) {
                        group.setAtMe(false);
                    }
                    updatedGroups.add(group);
                } else {
                    mergeMsgs.add(vo);
                }
            }
            if (updatedGroups.size() > 0 || saveGroups.size() > 0) {
                // Updated rows and new rows are written together in one transaction, with new rows
                // appended last.
                updatedGroups.addAll(saveGroups);
                daoSession.getGroupMessageDao().insertOrReplaceInTx(updatedGroups);
            }
            // Index updates go only to newly saved rows, and only when they were not saved as
            // at-me.
            if (saveGroups.size() > 0 && !atme) {
                for (GroupMessage group : saveGroups) {
                    notifyGroupChange(group);
                }
            }
        }

        return mergeMsgs;
    }

    public void saveMessageEntities(final List<GroupMessage> groups) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null && groups.size() > 0) {
                    daoSession.getGroupMessageDao().insertOrReplaceInTx(groups);
                }
            }
        });
        for (GroupMessage group : groups) {
            notifyGroupChange(group);
        }
    }

    /**
     * Returns up to count rows, newest first, leaving out rows with Encrypted or AtMe set.
     */
    public List<MessageVo> loadMessagesByGroup(String groupId, int count) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        List<MessageVo> loadedMessages = null;

        if (daoSession != null) {
            final List<GroupMessage> messages = daoSession.getGroupMessageDao()
                    .queryBuilder()
                    .where(GroupMessageDao.Properties.GroupId.eq(groupId), GroupMessageDao.Properties.Encrypted.eq(0), GroupMessageDao.Properties.AtMe.eq(0))
                    .orderDesc(GroupMessageDao.Properties.SendTime)
                    .limit(count)
                    .build()
                    .list();
            // Returns null, not an empty list, when no session exists or nothing matches. The
            // other loaders follow the same rule.
            if (messages != null && messages.size() > 0) {
                loadedMessages = new ArrayList<>();
                for (GroupMessage group : messages) {
                    MessageVo vo = MessageVo.getMessageVo(group.getMsgType());
                    vo.setGroupFromDb(group);
                    loadedMessages.add(vo);
                }
            }

        }

        return loadedMessages;
    }

    /**
     * Pages back in time: it takes the 20 newest rows sent strictly before startTime, so a row
     * sent exactly at startTime is left out.
     */
    public List<MessageVo> loadRecentMessages(String groupId, long startTime) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        List<MessageVo> loadedMessages = null;
        if (daoSession != null) {
            final List<GroupMessage> messages = daoSession.getGroupMessageDao()
                    .queryBuilder()
                    .where(GroupMessageDao.Properties.GroupId.eq(groupId),
                            GroupMessageDao.Properties.SendTime.lt(startTime),
                            GroupMessageDao.Properties.Encrypted.eq(0),
                            GroupMessageDao.Properties.AtMe.eq(0))
                    .orderDesc(GroupMessageDao.Properties.SendTime)
                    .limit(20)
                    .build()
                    .list();
            if (messages != null && messages.size() > 0) {
                loadedMessages = new ArrayList<>();
                for (GroupMessage group : messages) {
                    MessageVo vo = MessageVo.getMessageVo(group.getMsgType());
                    vo.setGroupFromDb(group);
                    loadedMessages.add(vo);
                }
            }
        }
        return loadedMessages;
    }

    /**
     * Both bounds are exclusive and the result is oldest first, with no limit. For min 100 and max
     * 200, send times 101 to 199 match, while 100 and 200 do not.
     */
    public List<MessageVo> loadMessagesBetween(String groupId, long min, long max) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        List<MessageVo> loadedMessages = null;

        if (daoSession != null) {
            final List<GroupMessage> messages = daoSession.getGroupMessageDao()
                    .queryBuilder()
                    .where(GroupMessageDao.Properties.GroupId.eq(groupId),
                            GroupMessageDao.Properties.SendTime.gt(min),
                            GroupMessageDao.Properties.SendTime.lt(max),
                            GroupMessageDao.Properties.Encrypted.eq(0),
                            GroupMessageDao.Properties.AtMe.eq(0))
                    .orderAsc(GroupMessageDao.Properties.SendTime)
                    .build()
                    .list();
            if (messages != null && messages.size() > 0) {
                loadedMessages = new ArrayList<>();
                for (GroupMessage group : messages) {
                    MessageVo vo = MessageVo.getMessageVo(group.getMsgType());
                    vo.setGroupFromDb(group);
                    loadedMessages.add(vo);
                }
            }
        }
        return loadedMessages;
    }

    /**
     * The bound is inclusive and, unlike the loaders above, AtMe rows are kept. Results are newest
     * first with no limit.
     */
    public List<MessageVo> loadMessagesSince(String groupId, long lastReadTime) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        List<MessageVo> loadedMessages = null;
        if (daoSession != null) {
            final List<GroupMessage> messages = daoSession.getGroupMessageDao()
                    .queryBuilder()
                    .where(GroupMessageDao.Properties.GroupId.eq(groupId),
                            GroupMessageDao.Properties.SendTime.ge(lastReadTime),
                            GroupMessageDao.Properties.Encrypted.eq(0))
                    .orderDesc(GroupMessageDao.Properties.SendTime)
                    .build()
                    .list();
            if (messages != null && messages.size() > 0) {
                loadedMessages = new ArrayList<>();
                for (GroupMessage group : messages) {
                    MessageVo vo = MessageVo.getMessageVo(group.getMsgType());
                    vo.setGroupFromDb(group);
                    loadedMessages.add(vo);
                }
            }
        }
        return loadedMessages;
    }

    /**
     * Selects one message type within the group, oldest first and unlimited. AtMe rows are
     * included here too.
     */
    public List<MessageVo> loadMessagesByType(String groupId, int type) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        List<MessageVo> loadedMessages = null;
        if (daoSession != null) {
            final List<GroupMessage> messages = daoSession.getGroupMessageDao()
                    .queryBuilder()
                    .where(GroupMessageDao.Properties.GroupId.eq(groupId),
                            GroupMessageDao.Properties.MsgType.eq(type),
                            GroupMessageDao.Properties.Encrypted.eq(0))
                    .orderAsc(GroupMessageDao.Properties.SendTime)
                    .build()
                    .list();
            if (messages != null && messages.size() > 0) {
                loadedMessages = new ArrayList<>();
                for (GroupMessage group : messages) {
                    MessageVo vo = MessageVo.getMessageVo(group.getMsgType());
                    vo.setGroupFromDb(group);
                    loadedMessages.add(vo);
                }
            }
        }

        return loadedMessages;
    }


    public MessageVo getMessage(final long messageId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        MessageVo vo = null;
        if (daoSession != null) {
            GroupMessage group = daoSession.getGroupMessageDao().load(messageId);
            if (group != null) {
                vo = MessageVo.getMessageVo(group.getMsgType());
                vo.setGroupFromDb(group);
                // A row whose converted object has isDelete set is reported as absent, the same as
                // a missing row.
                if (vo.isDelete) {
                    vo = null;
                }
            }
        }
        return vo;
    }

    public void markGroupRead(final String groupId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    GroupMessageDao dao = daoSession.getGroupMessageDao();
                    // Loads every row of the group, whatever its current flag, and rewrites them
                    // all in one transaction.
                    List<GroupMessage> messages = dao.queryBuilder()
                            .where(GroupMessageDao.Properties.GroupId.eq(groupId))
                            .list();
                    if (messages != null && messages.size() > 0) {
                        for (GroupMessage message : messages) {
                            message.setEncrypted(true);
                        }
                        dao.insertOrReplaceInTx(messages);
                    }

                }
            }
        });
    }

    /**
     * An id with no row is ignored silently.
     */
    public void markRead(final long messageId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    GroupMessageDao dao = daoSession.getGroupMessageDao();
                    GroupMessage message = dao.load(messageId);
                    if (message != null) {
                        message.setEncrypted(true);
                        dao.insertOrReplace(message);
                    }
                }
            }
        });
    }

    public void markReadByIds(final List<Long> messageIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    GroupMessageDao dao = daoSession.getGroupMessageDao();
                    // Ids with no matching row are simply absent from the result and so left
                    // alone.
                    List<GroupMessage> messages = dao.queryBuilder()
                            .where(GroupMessageDao.Properties.MessageId.in(messageIds))
                            .list();
                    if (messages != null && messages.size() > 0) {
                        for (GroupMessage message : messages) {
                            message.setEncrypted(true);
                        }
                        dao.insertOrReplaceInTx(messages);
                    }
                }
            }
        });
    }

    /** Deletes one message by its key. */
    public void deleteMessage(final long messageId) {
        // Runs in post order like the other writes. The search index is not updated here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupMessageDao().deleteByKey(messageId);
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
                    // All keys are deleted in a single transaction.
                    daoSession.getGroupMessageDao().deleteByKeyInTx(messageIds);
                }
            }
        });
    }

    public void clearMessages() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // Removes rows of every group, not just one, and leaves the search index
                    // untouched.
                    daoSession.getGroupMessageDao().deleteAll();
                }

            }
        });
    }

    // Updates the search index for messages of type 1.
    private void notifyGroupChange(GroupMessage message) {
        // Any other type, or a null row, is ignored. The index receives the row's messageId and
        // its extra text.
        if (message != null && message.getMsgType() == 1) {
            SearchIndexManager.instance.getGroupMessageIndex()
                    .updateIndex(message.getMessageId(), message.getExtra(), false);
        }
    }
}
