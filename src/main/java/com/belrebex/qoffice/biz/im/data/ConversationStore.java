/*
 * Persists chat conversations through the conversation DAO of the session that DbManager provides.
 * Every write is posted to the handler given at construction, so writes run later, in posting
 * order, on that handler's thread. loadConversations, by contrast, reads at once on the caller's
 * thread. Each access fetches the session again and does nothing when it is null. ChatConversation
 * objects become entities through toEntity and are rebuilt with restoreFromEntity.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.ConversationDao;
import com.belrebex.core.db.generator.ConversationEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationStore {

    private Handler handler;

    public ConversationStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The conversation is converted only when the posted task runs, so any changes made to it
     * before then are what gets stored.
     */
    public void saveConversation(final ChatConversation conversation) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

                if (daoSession != null) {
                    ConversationEntity conversations = conversation.toEntity();
                    daoSession.getConversationDao().insertOrReplace(conversations);
                }
            }
        });

    }

    public void saveConversations(final List<ConversationEntity> conversations) {

        // The list is read on the handler thread; an empty list still posts a task, but that task
        // writes nothing.
        handler.post(() -> {
            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

            if (daoSession != null && conversations.size() > 0) {
                daoSession.getConversationDao().insertOrReplaceInTx(conversations);
            }
        });

    }

    /**
     * Converts on the caller's thread before posting, so later changes to the conversations do not
     * reach the stored rows. A null or empty list returns without posting anything. Rows that are
     * not in the list stay in place, because this only inserts or replaces.
     */
    public void replaceConversations(List<ChatConversation> chatConversationList) {
        final List<ConversationEntity> conversationList = new ArrayList<>();
        if (chatConversationList == null) {
            return;
        } else if (chatConversationList.size() == 0) {
            return;
        } else {
            for (ChatConversation chatConversation : chatConversationList) {
                conversationList.add(chatConversation.toEntity());
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

                if (daoSession != null && conversationList.size() > 0) {
                    daoSession.getConversationDao().insertOrReplaceInTx(conversationList);
                }
            }
        });

    }

    /**
     * Returns conversations ordered by SortKey descending, or null rather than an empty list when
     * there is no session or no row.
     */
    public List<ChatConversation> loadConversations() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

        List<ChatConversation> conversationList = null;
        if (daoSession != null) {
            List<ConversationEntity> conversations = daoSession.getConversationDao().queryBuilder()
                    .orderDesc(ConversationDao.Properties.SortKey).build().list();
            if (conversations != null && conversations.size() > 0) {
                conversationList = new ArrayList<>();
                for (ConversationEntity entity : conversations) {
                    ChatConversation conversation = new ChatConversation();
                    conversation.restoreFromEntity(entity);
                    conversationList.add(conversation);
                }
            }
        }

        return conversationList;
    }

    public void clearConversations() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

                if (daoSession != null) {
                    daoSession.getConversationDao().deleteAll();
                }
            }
        });
    }

    /**
     * The key is the type followed directly by cid as text; type 2 and cid "100" give "2100".
     */
    public void deleteConversation(final int type, final String cid) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();

                if (daoSession != null) {
                    daoSession.getConversationDao().deleteByKey(type + cid);
                }
            }
        });

    }
}
