/*
 * Searches group chat messages by keyword and groups the hits per conversation.
 * searchAllGroupMessage runs the search on the background executor with MAX_COUNT and posts the
 * items to the main handler. searchGroupMsgItems takes message ids from the group message index
 * with queryMids, and buildMessageMap loads each message from the database and collects it into
 * one TYPE_GROUP_MESSAGE item per cid, pulling more ids from the same index cursor when too few
 * conversations were found.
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

public class GroupMessageSearchManager {

    /**
     * 最小查询数量
     */
    private static final int DEFAULT_COUNT = 6;

    /**
     * The count used by searchAllGroupMessage.
     */
    public static final int MAX_COUNT = 60;


    public void searchAllGroupMessage(final String key, final DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> itemList = searchGroupMsgItems(key, MAX_COUNT);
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
     * Counts below DEFAULT_COUNT are raised to it. The result comes from HashMap values, so items
     * are in no particular order.
     */
    public List<ViewItem> searchGroupMsgItems(String key, int count) {
        List<ViewItem> itemListTemp = new ArrayList<>();
        if (count < DEFAULT_COUNT){
            count = DEFAULT_COUNT;
        }
        KeyPath kp = SearchIndexManager.instance.getGroupMessageIndex().getIndex().search(key);
        Map<String, ViewItem> messageMap;
        ArrayList<Long> mids = queryMids(count, kp);
        if (!mids.isEmpty()){
            //按照会话分组，key：cid，value：ViewItem对象
            messageMap = new HashMap<>();
            messageMap = buildMessageMap(mids, messageMap, count, kp);
            if (!messageMap.isEmpty()){
                itemListTemp = new ArrayList<>(messageMap.values());
            }
        }

        return itemListTemp;
    }

    /**
     * 查询mids
     */
    private ArrayList<Long> queryMids(int count, KeyPath kp) {
        ArrayList<Long> mids = new ArrayList<>();
        if (kp != null) {
            while (kp.hasNext()) {
                final long mid = kp.nextId();
                if (!mids.contains(mid)) {
                    mids.add(mid);
                    --count;
                    if (count == 0) {
                        break;
                    }
                }
            }
        }
        return mids;
    }

    /**
     * 构建会话相关的消息
     */
    private Map<String, ViewItem> buildMessageMap(ArrayList<Long> mids, Map<String, ViewItem> messageMap, int count, KeyPath kp) {
        if (!mids.isEmpty()) {
            MessageVo message;
            ChatConversation chatConversation;
            for (Long aLong : mids) {
                message = DbManager.getInstance().getImGroupManager().getMessage(aLong);
                if (message != null && !message.isDelete) {
                    chatConversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(
                            message.getCid());
                    if (chatConversation != null && !chatConversation.isFavorite()) {
                        ViewItem item = messageMap.get(message.getCid());
                        if (item == null) {
                            item = new ViewItem();
                            MessageVO vo = new MessageVO();
                            vo.mids = new ArrayList<>();
                            vo.messages = new ArrayList<>();
                            vo.times = new ArrayList<>();
                            vo.name = chatConversation.getDraft();
                            vo.cid = message.getCid();
                            vo.lastMessage = message.getContent();
                            vo.sendTime = message.sendTime;
                            vo.members = ManagerRegistry.getInstance().getImManager().getMessageStore(message.cid).getMembers();
                            item.messageVO = vo;
                            item.type = ViewItem.TYPE_GROUP_MESSAGE;
                            messageMap.put(message.getCid(), item);
                        }

                        item.messageVO.mids.add(String.valueOf(aLong));
                        item.messageVO.messages.add(message.getContent());
                        item.messageVO.times.add(message.getSendTime());
                        ++item.messageVO.count;
                    }
                }
            }
            // Refills when fewer conversations than count were found but the batch was full. For
            // count 6, six hits in two conversations fetch six more ids. It stops once a batch
            // comes back short, which means the cursor is exhausted, or once the map reaches
            // count.
            if (messageMap.size() < count && mids.size() >= count) {
                ArrayList<Long> queryMids = queryMids(count, kp);
                buildMessageMap(queryMids, messageMap, count, kp);
            }
        }
        return messageMap;
    }

}
