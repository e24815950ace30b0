/*
 * Converts between the home page's protocol types (shortcuts, shortcut groups, work cards, data
 * cards, admins and visibility settings) and the app's view objects. Most mappings are abstract
 * methods that MapStruct implements; the hand-written ones fill in what generation leaves out,
 * such as a card's group and data card. The class also builds the rows of the work screen's main
 * list: gallery, data, message box, shortcut groups, data cards and the customise row. Other
 * methods turn fetched approvals, tasks, attendance statistics, organisation activity and IM
 * conversations into the content of single cards. Callers reach all of it through the one
 * INSTANCE.
 */
package com.belrebex.qoffice.biz.work.model;

import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.protocol.approvestruct.ApproveBasicInfo;
import com.belrebex.protocol.clockstat.TeamStat;
import com.belrebex.protocol.homepage.DataCard;
import com.belrebex.protocol.homepage.DataVo;
import com.belrebex.protocol.homepage.ShortCutGroup;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.VisibleSetting;
import com.belrebex.protocol.homepage.Work;
import com.belrebex.protocol.homepage.WorkAdmin;
import com.belrebex.protocol.homepage.WorkCard;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardActiveDesc;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.biz.work.model.list.MessageBox;
import com.belrebex.qoffice.biz.work.model.list.WorkUserVo;
import com.belrebex.qoffice.biz.work.widget.ChartItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.mapstruct.factory.Mappers;

public abstract class WorkMapper {
    /**
     * Mappers.getMapper loads the implementation that MapStruct generates for this abstract class,
     * so the abstract methods below have bodies at run time.
     */
    public static WorkMapper INSTANCE = Mappers.getMapper(WorkMapper.class);

    public abstract ShortCutVo voShortcutToAce(Shortcut vo);

    public abstract List<ShortCutVo> voShortcutToAce(List<Shortcut> list);

    public abstract Shortcut actShortcutToVo(ShortCutVo acevo);

    public abstract List<Shortcut> actShortcutToVo(List<ShortCutVo> list);

    protected abstract ShortcutGroup _aceGroupToVo(ShortCutGroup acevo);

    /**
     * A null list gives null, and an empty list gives an empty one. Otherwise each group goes
     * through the generated _aceGroupToVo, and the input order is kept.
     */
    public ArrayList<ShortcutGroup> aceGroupToVo(List<ShortCutGroup> arrayList) {
        if (arrayList == null) {
            return null;
        }
        ArrayList<ShortcutGroup> groups = new ArrayList<>();
        for (ShortCutGroup group : arrayList) {
            groups.add(_aceGroupToVo(group));
        }
        return groups;
    }

    protected abstract ShortCutGroup _voGroupToAce(ShortcutGroup vo);

    public ShortCutGroup voGroupToAce(ShortcutGroup group) {
        // A card without a group sends an empty one, as a new WorkCard holds.
        ShortCutGroup aceGroup = group != null ? _voGroupToAce(group) : new ShortCutGroup();
        // A negative group id is sent as 0. For example, -1 becomes 0, while 0 and any positive id
        // pass through unchanged.
        if (aceGroup.getShortCutGroupId() < 0) {
            aceGroup.setShortCutGroupId(0L);
        }
        return aceGroup;
    }

    public abstract List<WorkData> aceDataToVo(List<DataVo> list);

    public abstract WorkData aceDataToVo(DataVo dataVo);


    public abstract DataVo voDataToAce(WorkData workData);

    public abstract List<DataVo> voDataToAce(List<WorkData> list);

    public abstract WorkCardVo aceToVo(WorkCard aceCard);

    public abstract List<WorkCardVo> aceToVo(List<WorkCard> list);

    public abstract WorkVo aceToVo(Work work);


    public abstract DataCardVo aceToVo(DataCard aceDataCard);

    public abstract VisibleVo aceVisiableToVo(VisibleSetting aceSetting);

    public abstract VisibleSetting voVisiableToAce(VisibleVo visibleVo);

    public abstract WorkAdminVo aceToVo(WorkAdmin aceAdmin);

    public abstract WorkAdmin voToAce(WorkAdminVo adminVo);

    public abstract List<WorkAdmin> voToAce(List<WorkAdminVo> list);

    /**
     * Only admins, cards, datas and version are copied, so every other field of Work keeps its
     * default. Cards go through workCardvVoToAce, so each card also gets the group and data-card
     * handling of voToAce(WorkCardVo). The casts match the ArrayList parameters of Work's setters.
     */
    public Work voToAce(WorkVo workVo) {
        Work work = new Work();
        work.setAdmins((ArrayList) voToAce(workVo.getAdmins()));
        work.setCards((ArrayList) workCardvVoToAce(workVo.getCards()));
        work.setDatas((ArrayList) voDataToAce(workVo.getDatas()));
        work.setVersion(workVo.getVersion());
        return work;
    }

    public WorkCard voToAce(WorkCardVo workCardVo) {
        // The generated mapping copies the plain fields first. Group and datacard are then set
        // again by hand, so a missing group becomes an empty one with a non-negative id.
        WorkCard workCard = _voToAce(workCardVo);
        workCard.setGroup(voGroupToAce(workCardVo.getGroup()));
        workCard.setDatacard(dataCardVoToAce(workCardVo.getDatacard()));
        return workCard;
    }

    public abstract WorkCard _voToAce(WorkCardVo vo);

    /**
     * A null list gives null. Each card goes through voToAce(WorkCardVo), not the generated
     * _voToAce, so the group normalisation applies to every card.
     */
    public List<WorkCard> workCardvVoToAce(List<WorkCardVo> cards) {
        if (cards == null) {
            return null;
        }
        List<WorkCard> result = new ArrayList<>();
        for (WorkCardVo card : cards) {
            result.add(voToAce(card));
        }
        return result;
    }

    public abstract DataCard dataCardVoToAce(DataCardVo dataCardVo);

    public DataVo toDataVo(DataCardVo dataCardVo) {
        DataVo dataVo = new DataVo();
        dataVo.setClicked(dataCardVo.getClicked());
        // The card id is a long and is narrowed to int by this cast. Ids above the int range would
        // wrap.
        dataVo.setDataId((int) dataCardVo.getCardId());
        return dataVo;
    }

    public abstract ChartItem voToChartData(CardActiveDesc vo);

    /**
     * Unlike aceGroupToVo, a null list here gives an empty list rather than null.
     */
    public List<ChartItem> vosToChartData(List<CardActiveDesc> vo) {
        List<ChartItem> items = new ArrayList<>();
        if (vo != null) {
            for (CardActiveDesc cardVo : vo) {
                items.add(voToChartData(cardVo));
            }
        }
        return items;
    }


    public abstract AppInfoVo shortcutToAppInfoVo(Shortcut shortcut);

    public abstract List<AppInfoVo> shortcutsToAppInfo(List<Shortcut> shortcut);


    public abstract AppInfoEntity shortcutToEntity(ShortCutVo shortcut);

    /**
     * The result has one entity per shortcut, in input order, each tagged with the given orgId.
     * The shortcut's name is stored twice: once as upper-case pinyin and once as lower-case pinyin
     * letters. The app type is always 1.
     */
    public List<AppInfoEntity> shortcutsToEntities(List<ShortCutVo> shortcutList, long orgId) {
        List<AppInfoEntity> appInfoEntityList = new ArrayList<>();
        for (ShortCutVo vo : shortcutList) {
            AppInfoEntity entity = shortcutToEntity(vo);
            entity.setOrgId(orgId);
            entity.setPinYin(PinyinUtil.toUpperPinyin(vo.getName()));
            entity.setShortPinYin(PinyinUtil.toLowerPinyinLetters(vo.getName()));
            entity.setAppType(1);
            appInfoEntityList.add(entity);

            // For a shortcut whose appId is "7", the step manager is asked to restart its alarm.
            // The call happens once for each such shortcut in the list.
            if (vo.getAppId() != null && vo.getAppId().equals("7")) {
                StepManager.getInstance().restartAlarmIfStepDetector();
            }

        }
        return appInfoEntityList;
    }

    public abstract Shortcut appInfoToVo(AppInfoEntity entity);


    /**
     * Copies cardData from s's data cards onto the equal cards in t. Equality comes from
     * DataCardVo.equals via indexOf, and the first equal card in s wins. Cards in t with no match
     * keep their own data, and s is not changed. If either list is null, nothing happens.
     */
    public void getLocalStatus( WorkVo s, WorkVo t) {
        List<DataCardVo> s1 = s.getDataCards();
        List<DataCardVo> t1 = t.getDataCards();
        if (s1 == null || t1 == null) {
            return;
        }
        for (DataCardVo vo : t1) {
            int n = s1.indexOf(vo);
            if (n != -1) {
                DataCardVo localVo = s1.get(n);
                vo.setCardData(localVo.getCardData());
            }
        }
    }

    /**
     * Entries are added in a fixed order: the gallery entry (type 15) always first, then data
     * (type 3) when present, then the message box (type 4) always, then one type 5 entry per card
     * of type 1 and one entry per shown data card of type 2, in the cards' order, then the
     * customise row (type 12). The result is empty only when workVo is null.
     */
    public List<MainListVo> generateMainListVo(WorkVo workVo, int userType) {

        List<MainListVo> result = new ArrayList<>();

        // A null workVo gives an empty list, with not even the gallery or customise rows.
        if (workVo == null) return result;

        //满足条件的banner,全部加入

        result.add(getGalleryInfo());

        //我的数据
        List<WorkData> datas = workVo.getDatas();
        // The data row is added only when there is at least one data item. The message box row on
        // the next steps is added even when it has no messages.
        if (!CollectionUtils.isEmpty(datas)) {
            result.add(new MainListVo<>(3, datas));
        }

        //消息盒子
        MessageBox msgBox = getMessageBox();
        result.add(new MainListVo(4, msgBox));

        //加入卡片
        List<WorkCardVo> cards = workVo.getCards();
        if (!CollectionUtils.isEmpty(cards)) {
            for (WorkCardVo card : cards) {
                // A card of type 1 shows a shortcut group. It is skipped when it has no group or
                // when the group's type is 2.
                if (card.getCardType() == 1) {
                    ShortcutGroup group = card.getGroup();
                    if (group == null || group.getType() == 2) continue;
                    result.add(new MainListVo<>(5, group));
                } else if (card.isValid() && card.getDatacard() != null) {
                    result.add(new MainListVo<>(dataCardType(card.getDatacard()), dataCardToCard(card.getDatacard())));
                }
            }
        }

        // The customise row, last.
        result.add(new MainListVo(12));
        return result;
    }

    /**
     * A data card's holder type, by the card ids that the card loads save under: approvals to
     * handle 10, approvals started 11, tasks 12, attendance 14, org status 15, schedule 16.
     */
    private int dataCardType(DataCardVo dataCard) {
        // The long id is narrowed to int before the switch. Any id not listed falls to 11, which
        // covers 16 and also unknown ids such as 13.
        switch ((int) dataCard.getCardId()) {
            case 10: return 6;
            case 11: return 7;
            case 12: return 8;
            case 14: return 9;
            case 15: return 10;
            default: return 11;
        }
    }

    /**
     * A data card as its holder shows it: loading, until the holder's first bind asks for its data.
     */
    private BaseCardData dataCardToCard(DataCardVo dataCard) {
        BaseCardData card = new BaseCardData();
        card.setName(dataCard.getCardName());
        card.setClickAction(dataCard.getClickAction());
        card.setMoreAction(dataCard.getMoreAction());
        card.setClicked(dataCard.getClicked());
        card.setShowType(BaseCardData.TYPE_LOADING);
        card.setNeedRequest(true);
        return card;
    }

    /**
     * Builds the message box from the IM manager's conversations. The list is copied before
     * sorting, so the manager's own list is not reordered. When there are no conversations, the
     * box has an empty message list and its count is left unset.
     */
    public MessageBox getMessageBox() {
        MessageBox msgBox = new MessageBox();
        List<MessageBox.NewMessage> messages = new ArrayList<>();
        List<ChatConversation> conversations1 = ManagerRegistry.getInstance().getImManager().getConversations();
        if (conversations1 != null && conversations1.size() > 0) {
            List<ChatConversation> conversations = new ArrayList<>();
            for (ChatConversation conversation : conversations1) {
                conversations.add(conversation);
            }

            // Conversations with a last message come before those without one, and newer sendTime
            // comes first. For example, send times 100 and 200 sort as 200 then 100.
            Collections.sort(conversations, new Comparator<ChatConversation>() {
                @Override
                public int compare(ChatConversation lhs, ChatConversation rhs) {
                    if (lhs.getLastMessage() == null && rhs.getLastMessage() == null) {
                        return 0;
                    } else if (lhs.getLastMessage() != null && rhs.getLastMessage() == null) {
                        return -1;
                    } else if (lhs.getLastMessage() == null && rhs.getLastMessage() != null) {
                        return 1;
                    } else {
                        if (lhs.getLastMessage().sendTime == rhs.getLastMessage().sendTime) {
                            return 0;
                        } else if (lhs.getLastMessage().sendTime < rhs.getLastMessage().sendTime) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                }
            });

            int unreadCount = 0;
            MessageBox.NewMessage msg1 = null, msg2 = null;
            for (ChatConversation conversation : conversations) {
                // Only conversations whose session id passes CoreHelper.isInternalId count toward
                // the unread total or the previews.
                if (!CoreHelper.isInternalId(conversation.getSessionId())) {
                    continue;
                }
                if (conversation.getUnreadCount() > 0) {
                    unreadCount += conversation.getUnreadCount();
                }

                // Because of the sort, msg1 and msg2 are the two newest counted conversations that
                // have a last message. Later conversations still add to the unread total.
                if (conversation.getLastMessage() != null) {
                    if (msg1 == null) {
                        msg1 = msgBox.new NewMessage();
                        msg1.setTime(DateFormatter.formatSmartTime(conversation.getLastMessage().sendTime));
                        msg1.setTitle(getNewMessageTitle(conversation));
                        messages.add(msg1);
                    } else if (msg2 == null) {
                        msg2 = msgBox.new NewMessage();
                        msg2.setTime(DateFormatter.formatSmartTime(conversation.getLastMessage().sendTime));
                        msg2.setTitle(getNewMessageTitle(conversation));
                        messages.add(msg2);
                    }
                }
            }
            msgBox.setNewMessageCount(unreadCount);
        }

        msgBox.setMessages(messages);
        return msgBox;
    }

    private String getNewMessageTitle(ChatConversation conversation) {
        // Three fixed session ids show only the last message's preview. Any other conversation
        // puts its draft text and ": " before the preview. Callers reach this only when a last
        // message exists.
        if ("10102".equals(conversation.getSessionId())
                || "10107".equals(conversation.getSessionId())
                || "10109".equals(conversation.getSessionId())) {
            return CoreHelper.getConversationPreview(conversation.getLastMessage().type, conversation.getLastMessage().content);
        } else {
            return conversation.getDraft() + ": " + CoreHelper.getConversationPreview(conversation.getLastMessage().type, conversation.getLastMessage().content);
        }
    }

    /**
     * Builds list row type 1 from the logged-in user's data. canSelectOrg is true only when the
     * user belongs to more than one organisation.
     */
    public MainListVo<WorkUserVo> getWorkUser(int userType) {
        LoginDataManager loginDataManager = LoginDataManager.getInstance();
        WorkUserVo workUserVo = new WorkUserVo();
        workUserVo.setUid(loginDataManager.getUid());
        workUserVo.setUserType(userType);
        workUserVo.setName(loginDataManager.getUserId());
        workUserVo.setCurrentOrg(loginDataManager.getCurrentOrgName());
        workUserVo.setCanSelectOrg(loginDataManager.getMyOrgs().size() > 1);
        return new MainListVo<>(1, workUserVo);
    }

    /**
     * The gallery row has type 15 and no data attached.
     */
    public MainListVo<List<GalleryInfo>> getGalleryInfo() {
        MainListVo<List<GalleryInfo>> chishe = new MainListVo<>();
        chishe.setType(15);
        return chishe;
    }

    /**
     * The data list is attached before it is filled, so a null or empty input still gives a card
     * with an empty list. Start time is set only when a creator exists, and uid and name only when
     * an approver exists.
     */
    public CardApproveStart getCardApproveStarts(List<ApproveBasicInfo> list) {
        CardApproveStart card = new CardApproveStart();
        List<CardApproveStart.ApproveStart> data = new ArrayList<>();
        card.setData(data);

        if (!CollectionUtils.isEmpty(list)) {
            for (ApproveBasicInfo info : list) {
                CardApproveStart.ApproveStart approveStart = card.new ApproveStart();
                approveStart.setId(info.getApproveId());
                approveStart.setApproveTypeDesc(info.getTemplateName());
                if (info.getCreator() != null)
                    approveStart.setStartTime(info.getCreator().getCreateTime());

                if (info.getApprover() != null) {
                    approveStart.setUid(info.getApprover().getUid());
                    approveStart.setName(info.getApprover().getName());
                }
                approveStart.setTimeConsuming(info.getLastOperTime());
                data.add(approveStart);
            }
        }

        return card;
    }

    /**
     * Builds one handle entry per approval, in order. A null or empty input gives a card with an
     * empty list.
     */
    public CardApproveHandle getCardApproveHandle(List<ApproveBasicInfo> data) {
        CardApproveHandle card = new CardApproveHandle();
        List<CardApproveHandle.ApproveHandle> dataList = new ArrayList<>();
        card.setData(dataList);

        if (!CollectionUtils.isEmpty(data)) {
            for (ApproveBasicInfo info : data) {
                CardApproveHandle.ApproveHandle approveHandle = card.new ApproveHandle();
                approveHandle.setId(info.getApproveId());
                approveHandle.setApproveTypeDesc(info.getTemplateName());
                if (info.getCreator() != null)
                    approveHandle.setSenderName(info.getCreator().getName());
                approveHandle.setNextApproves(info.getNextApproves());
                approveHandle.setTemplateName(info.getTemplateName());
                // For this one template name only, the content is read as a JSON array, and
                // meetingInviteId comes from its first element. optLong gives 0 when that key is
                // missing. Content that is not a JSON array is caught, and the invite id stays
                // unset.
                if ("会议室预订".equals(info.getTemplateName())) {

                    try {
                        JSONArray array = new JSONArray(info.getContent());
                        if (array.length() > 0) {
                            approveHandle.setMeetingInviteId(array.getJSONObject(0).optLong("meetingInviteId"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                dataList.add(approveHandle);
            }
        }
        return card;
    }

    /**
     * activeList holds one count per day, and its last entry is yesterday. The calendar starts
     * size days back. For example, with three counts the entries cover three days ago, two days
     * ago and yesterday. The last entry gets a fixed label instead of an M/d date.
     */
    public CardOrgStatus getCardOrgStatus(int allCount, int activeCount, List<Integer> activeList) {

        CardOrgStatus card = new CardOrgStatus();
        card.setAllCount(allCount);
        card.setActiveCount(activeCount);

        List<CardActiveDesc> activeDescList = new ArrayList<>();
        card.setActiveDesc(activeDescList);

        if (!CollectionUtils.isEmpty(activeList)) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -activeList.size());
            SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.CHINA);

            for (int i = 0; i < activeList.size(); i++) {
                CardActiveDesc activeDesc = new CardActiveDesc();
                if (i == activeList.size() - 1) {
                    activeDesc.setDateDesc("昨天");
                } else {
                    activeDesc.setDateDesc(sdf.format(calendar.getTime()));
                }
                activeDesc.setCount(activeList.get(i));
                // The calendar moves forward one day after every entry, so each label follows the
                // day before it.
                calendar.add(Calendar.DAY_OF_MONTH, 1);

                activeDescList.add(activeDesc);
            }
        }

        return card;
    }

    /**
     * Copies the team totals, a day label made from date, and the org, department and date
     * parameters onto the card. hasMore is stored through setSuccess.
     */
    public CardAttendance aceToCardAttendance(int adminType, String deptName,
                                              TeamStat teamStat, String date,
                                              TreeMap<Integer, String> remarks, boolean hasMore,
                                              long orgId, long deptId, ArrayList<Long> departments) {

        CardAttendance card = new CardAttendance();

        card.setAdminType(adminType);
        card.setDeptName(deptName);
        card.setTotal(teamStat.getTotal());
        card.setAttendance(teamStat.getAttendance());

        card.setTime(WorkDataHelper.formatDayLabel(date));
        card.setSuccess(hasMore);

        card.setParamsOrgId(orgId);
        card.setParamsDeptId(deptId);
        card.setParamsTime(date);
        card.setDepartments(departments);

        // Each key pairs a count from teamStat with its remark text. Keys 1 to 7 and 11 are
        // filled, and the TreeMap iterates them in key order, so 11 comes last. A key missing from
        // remarks gets getRemark's default text.
        TreeMap<Integer, Pair<Integer, String>> data = new TreeMap<>();
        card.setRemarks(data);

        //正常
        String remark = remarks.get(11);
        data.put(11, new Pair<>(teamStat.getNormal(), getRemark(remark)));
        //迟到
        remark = remarks.get(1);
        data.put(1, new Pair<>(teamStat.getLate(), getRemark(remark)));
        //早退
        remark = remarks.get(2);
        data.put(2, new Pair<>(teamStat.getEarly(), getRemark(remark)));
        //外勤
        remark = remarks.get(3);
        data.put(3, new Pair<>(teamStat.getOut(), getRemark(remark)));
        //未签到
        remark = remarks.get(4);
        data.put(4, new Pair<>(teamStat.getNoSignin(), getRemark(remark)));
        //请假
        remark = remarks.get(5);
        data.put(5, new Pair<>(teamStat.getOnLeave(), getRemark(remark)));
        //出差
        remark = remarks.get(6);
        data.put(6, new Pair<>(teamStat.getOnBusiness(), getRemark(remark)));
        //外出
        remark = remarks.get(7);
        data.put(7, new Pair<>(teamStat.getAtOutside(), getRemark(remark)));


        return card;
    }

    private String getRemark(String remark) {
        // A null or empty remark is replaced with a fixed placeholder text, so every entry has
        // something to show.
        return TextUtils.isEmpty(remark) ? "无" : remark;
    }

    /**
     * A null task list gives a card with an empty list. Each task supplies fpid from its first id,
     * its task id, and its content as the title.
     */
    public CardTask tasksToCard(List<TaskVO> tasks) {
        CardTask card = new CardTask();
        List<CardTask.CardTaskVo> data = new ArrayList<>();
        card.setData(data);

        if (tasks != null) {
            for (TaskVO taskVO : tasks) {
                CardTask.CardTaskVo vo = card.new CardTaskVo();
                vo.setFpid(taskVO.getFirstId());
                vo.setId(taskVO.getTaskId());
                vo.setTitle(taskVO.getContent());
                data.add(vo);
            }
        }
        return card;
    }
}
