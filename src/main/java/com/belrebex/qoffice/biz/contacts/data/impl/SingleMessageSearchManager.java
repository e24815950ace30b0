/*
 * Searches the single-message index for a key and groups the matching messages by conversation
 * into view items. searchSingleMsgItems loads a cursor from the index and takes distinct message
 * ids up to a size limit. buildMessageMap then looks each message up, drops deleted ones or ones
 * without a conversation, and appends the rest to their conversation's item, reading further
 * batches from the same cursor when needed. searchAllSingleMessage runs this with a limit of 60 on
 * a background thread and hands the list to the callback on the main thread.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.component.AppComponents;
import com.belrebex.component.store.KeyPath;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleMessageSearchManager {


    public static final int MAX_COUNT = 60;
    /**
     * Lowest limit searchSingleMsgItems accepts; a smaller maxSize is raised to 6.
     */
    private static final int DEFAULT_COUNT = 6;


    /**
     * callback is invoked without a null check, so it must be non-null.
     */
    public void searchAllSingleMessage(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> itemList = searchSingleMsgItems(key, 60);
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(itemList);
                    }
                });
            }
        });
    }


    /**
     * Example: maxSize 2 becomes 6. The items come out in HashMap iteration order, not in the
     * order the index returned the matches.
     */
    public List<ViewItem> searchSingleMsgItems(final String key, int maxSize) {
        List<ViewItem> items = new ArrayList<>();
        if (maxSize < DEFAULT_COUNT) {
            maxSize = DEFAULT_COUNT;
        }
        final KeyPath query = SearchIndexManager.instance.getSingleMessageIndex().getIndex().load(key);
        ArrayList<Long> list = queryMids(maxSize, query);
        if (!list.isEmpty()) {
            Map<String, ViewItem> messageMap = new HashMap<>();
            messageMap = buildMessageMap(list, messageMap, maxSize, query);
            if (!messageMap.isEmpty()) {
                items = new ArrayList<>(messageMap.values());
            }
        }
        return items;
    }


    /**
     * Reads up to Maxcount distinct message ids from the cursor, dropping repeats. A null query
     * gives an empty list; an exception while reading gives an empty list too.
     */
    private ArrayList<Long> queryMids(final int Maxcount, final KeyPath query) {
        try {
            int count = Maxcount;
            ArrayList<Long> list = new ArrayList<>();
            if (query == null) {
                return list;
            }
            while (query.hasNext()) {
                long mid = query.nextLong();
                // count drops only for new ids, so repeated ids do not use up the limit. Example:
                // cursor 5, 5, 8 with Maxcount 2 → [5, 8].
                if (!list.contains(mid)) {
                    list.add(mid);
                    count--;
                    if (count == 0) {
                        break;
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Fills messageMap in place, keyed by conversation id. The first kept message of a
     * conversation sets the item's name, lastMessage and sendTime. Every kept message appends its
     * id, content and send time and adds one to count.
     */
    private Map<String, ViewItem> buildMessageMap(ArrayList<Long> mids, Map<String, ViewItem> messageMap, int maxSize,
                                                  final KeyPath query) {
        if (mids.isEmpty()) {
            return messageMap;
        }
        for (Long mid : mids) {
            MessageVo messageVo = DbManager.getInstance().getImChatHistoryManager().getMessage(mid);
            if (messageVo == null || messageVo.isDelete) {
                continue;
            }
            ChatConversation chatConversation = (ChatConversation) ManagerRegistry.getInstance().getImManager()
                    .getMessageStore
                            (messageVo.getCid());
            if (chatConversation == null) {
                continue;
            }
            ViewItem item = messageMap.get(messageVo.getCid());
            if (item == null) {
                item = new ViewItem();
                MessageVO vo = new MessageVO();
                vo.mids = new ArrayList<>();
                vo.messages = new ArrayList<>();
                vo.times = new ArrayList<>();
                vo.cid = messageVo.getCid();
                vo.name = chatConversation.getDraft();
                vo.lastMessage = messageVo.getContent();
                vo.sendTime = messageVo.sendTime;
                item.messageVO = vo;
                item.type = ViewItem.TYPE_SINGLE_MESSAGE;
                messageMap.put(messageVo.getCid(), item);
            }
            item.messageVO.mids.add(String.valueOf(mid));
            item.messageVO.messages.add(messageVo.getContent());
            item.messageVO.times.add(messageVo.getSendTime());
            item.messageVO.count++;
        }
        // When fewer conversations than maxSize were found and this batch was full, the next batch
        // is read from the same cursor and merged by recursion into the same map. It stops once a
        // batch comes back short. Example: maxSize 6 and 6 ids from 2 conversations → up to 6 more
        // ids are read.
        if (messageMap.size() < maxSize && mids.size() >= maxSize) {
            ArrayList<Long> list = queryMids(maxSize, query);
            buildMessageMap(list, messageMap, maxSize, query);
        }
        return messageMap;
    }
}
