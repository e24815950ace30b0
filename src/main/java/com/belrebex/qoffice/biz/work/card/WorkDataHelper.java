/*
 * Caches workbench data for each organisation in preferences and builds request and display values
 * for its cards. Most reads and writes take the current org id from LoginDataManager and append it
 * to a key prefix, so each organisation keeps its own entries. Card-used flags, shortcut lists per
 * group type and default tool groups are each parsed from JSON, changed and written back whole.
 * The cached WorkVo is the hub: saveWorkVo stores it and raises a global version marker, and
 * getHomepageVersion checks that marker before createRequestVo sends the cached version. The
 * card-data methods load, edit and resave the WorkVo, while the remaining static methods build
 * cards with fixed values and format labels for them.
 */
package com.belrebex.qoffice.biz.work.card;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.model.DataCardVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.CardActiveDesc;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WorkDataHelper {

    /**
     * Key prefixes; each is used with the current org id appended, so org 42 reads and writes
     * "work_data_vo42".
     */
    private static final String KEY_WORK_VO = "work_data_vo";

    private static final String KEY_WORK_TOOL_GROUP = "work_default_tool_group";

    private static final String KEY_CARD_USED = "work_card_used";

    private static final String KEY_SHORTCUT_GROUP = "work_shortcut_group";

    /**
     * 支持展示的数据卡片Id
     */
    public static final Set<Long> supportedCardIds = new HashSet<Long>() {{
        // Entries are boxed Long, so the contains(long) call in isSupportedCard autoboxes and
        // matches; filterCards relies on this set to drop data cards whose id is absent.
        add(10L);
        add(11L);
        add(12L);
        add(14L);
        add(15L);
        add(16L);
    }};

    /**
     * Threshold for the global version marker; unlike the other keys, KEY_VERSION_CODE has no org
     * suffix and is accessed through getStore(), so a save for any org lifts it for all of them.
     */
    private static final int HOMEPAGE_VERSION_STOP = 353;
    private static final String KEY_VERSION_CODE = "current_version_code";

    public static HRequestVo createRequestVo(){
        // Identity fields come from the logged-in session; hpVer stays 0 until a WorkVo with cards
        // has been cached and the version marker has been raised, as getHomepageVersion shows.
        HRequestVo requestVo = new HRequestVo();
        LoginDataManager loginManager = LoginDataManager.getInstance();
        requestVo.setOrgId(loginManager.getCurrentOrgId());
        requestVo.setUid(loginManager.getUid());
        requestVo.setMoible(loginManager.getPhone());
        requestVo.setApiVer(16);
        requestVo.setHwToken(loginManager.getHwToken());
        requestVo.setEcids(loginManager.getEcCodes());
        requestVo.setOs("android");
        requestVo.setOrgType(AppUrls.ORG_TYPE);
        requestVo.setLanguage("zh_CN");
        requestVo.setAppVersion("6.9.1");
        requestVo.setHpVer(getHomepageVersion());

        return requestVo;
    }

    public static boolean isCardUsed(long cardId) {
        // A null or empty map, or a missing entry for the id, counts as not used; the null check
        // on get avoids unboxing a null Boolean.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        Map<Long, Boolean> map = JsonUtils.fromJson(PrefsManager.getInstance().getString(KEY_CARD_USED + orgId),
                new TypeToken<Map<Long, Boolean>>() {
                });
        return !CollectionUtils.isEmpty(map) && map.get(cardId) != null && map.get(cardId);
    }

    public static void setCardUsed(long cardId, boolean isClick) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Read-modify-write of the whole per-org map: the stored JSON is parsed, the one id is set
        // and everything is written back, so flags for other cards survive; a missing map starts
        // empty.
        Map<Long, Boolean> map = JsonUtils.fromJson(PrefsManager.getInstance().getString(KEY_CARD_USED + orgId),
                new TypeToken<Map<Long, Boolean>>() {
                });
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(cardId, isClick);
        PrefsManager.getInstance().putObject(KEY_CARD_USED + orgId, JsonUtils.toJson(map));
    }

    /**
     * 获取缓存的工作台VO
     */
    public static WorkVo getWorkVo() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Returns null when nothing has been cached for the current org, and each reader below
        // checks for that.
        return (WorkVo) PrefsManager.getInstance().getObject(KEY_WORK_VO + orgId, WorkVo.class);
    }

    public static ShortcutGroup getToolGroup() {
        // Returns the group of the first card with cardType 1 whose group has type 2, or null when
        // nothing is cached or no card matches.
        if (getWorkVo() == null) {
            return null;
        }
        List<WorkCardVo> cardVos = getWorkVo().getCards();
        if (!CollectionUtils.isEmpty(cardVos)) {
            for (WorkCardVo cardVo : cardVos) {
                if (cardVo.getCardType() == 1) {
                    ShortcutGroup group = cardVo.getGroup();
                    if (group.getType() == 2) {
                        return group;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取工作台VO中的NewAppId
     */
    public static List<String> getNewAppIds() {
        WorkVo workVo = getWorkVo();
        // Falls back to a new empty list so callers can iterate without a null check; otherwise
        // the cached list itself is returned.
        if (workVo != null && workVo.getTagNewAppIds() != null) {
            return workVo.getTagNewAppIds();
        }
        return new ArrayList<>();
    }

    /**
     * 重置工作台VO的版本号
     */
    public static void resetVersion() {
        WorkVo workVo = getWorkVo();
        // With the version set to 0 and resaved, the next createRequestVo sends hpVer 0 even once
        // the marker is at the threshold; nothing happens when no WorkVo is cached.
        if (workVo != null) {
            workVo.setVersion(0L);
            saveWorkVo(workVo);
        }
    }

    public static void saveWorkVo(WorkVo workVo) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // The marker is only ever raised, never lowered: a stored 200 becomes 353, while a stored
        // 400 stays as it is.
        PrefsManager.getInstance().putObject(KEY_WORK_VO + orgId, workVo);
        if (PrefsManager.getStore().getIntWithDefault(KEY_VERSION_CODE, 0) < HOMEPAGE_VERSION_STOP) {
            PrefsManager.getStore().putIntSync(KEY_VERSION_CODE, HOMEPAGE_VERSION_STOP);
        }
    }

    public static List<ShortcutGroup> getDefaultToolGroups() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // The list is stored as JSON text and parsed back with a TypeToken, so the element type
        // survives generic erasure.
        return JsonUtils.fromJson(PrefsManager.getInstance().getString(KEY_WORK_TOOL_GROUP + orgId),
                new TypeToken<List<ShortcutGroup>>() {
                });
    }

    public static void saveDefaultToolGroups(List<ShortcutGroup> groups) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        PrefsManager.getInstance().putObject(KEY_WORK_TOOL_GROUP + orgId, JsonUtils.toJson(groups));
    }

    public static List<Shortcut> getShortcutsByGroup(int groupType) {
        // Always returns a new list, either a copy of the stored group's items or empty when the
        // map or group is missing, so callers may change it without touching the cache.
        List<Shortcut> shortcuts = new ArrayList<>();
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        Map<Integer, List<Shortcut>> groupShortcuts = JsonUtils.fromJson(
                PrefsManager.getInstance().getString(KEY_SHORTCUT_GROUP + orgId),
                new TypeToken<Map<Integer, List<Shortcut>>>() {
                });
        if (!CollectionUtils.isEmpty(groupShortcuts)) {
            List<Shortcut> groupItems = groupShortcuts.get(groupType);
            if (!CollectionUtils.isEmpty(groupItems)) {
                shortcuts.addAll(groupItems);
            }
        }
        return shortcuts;
    }

    public static void saveShortcutsByGroup(int groupType, List<Shortcut> shortcuts) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Same read-modify-write as setCardUsed: other group types in the map are kept, and only
        // the list for groupType is replaced.
        Map<Integer, List<Shortcut>> groupShortcuts = JsonUtils.fromJson(
                PrefsManager.getInstance().getString(KEY_SHORTCUT_GROUP + orgId),
                new TypeToken<Map<Integer, List<Shortcut>>>() {
                });
        if (groupShortcuts == null) {
            groupShortcuts = new HashMap<>();
        }
        groupShortcuts.put(groupType, shortcuts);
        PrefsManager.getInstance().putObject(KEY_SHORTCUT_GROUP + orgId, JsonUtils.toJson(groupShortcuts));
    }

    /**
     * 是否是appId = 90368174且type = 1的快捷应用
     */
    public static boolean isSpecialShortcut(Shortcut shortcut) {
        // Null-safe; the app id is compared from the string literal side, so a null getAppId gives
        // false rather than an exception.
        return shortcut != null && "90368174".equals(shortcut.getAppId()) && 1 == shortcut.getType();
    }

    private static long getHomepageVersion() {
        // A missing cache, a null card list and an empty card list all give 0, so the request
        // carries no version.
        WorkVo workVo = getWorkVo();
        if (workVo == null || workVo.getCards() == null) {
            return 0;
        } else if (workVo.getCards().size() == 0) {
            return 0;
        }

        // 本地记录的版本号不足时不传版本号
        int localVersion = PrefsManager.getStore().getIntWithDefault(WorkDataHelper.KEY_VERSION_CODE, 0);
        if (localVersion < HOMEPAGE_VERSION_STOP) {
            return 0;
        }
        return workVo.getVersion();
    }

    public static boolean isSupportedCard(long cardId) {
        return supportedCardIds.contains(cardId);
    }

    public static List<WorkCardVo> filterCards(List<WorkCardVo> cards) {
        // Edits the passed list in place through its iterator and returns the same list, so an
        // unmodifiable list would throw on remove. Example: a cardType 2 card with data card id 13
        // is removed, one with id 14 is kept, and a cardType 1 card is kept unless isAd() is true.
        if (cards == null) {
            return null;
        }
        Iterator<WorkCardVo> iterator = cards.iterator();
        while (iterator.hasNext()) {
            WorkCardVo workCardVo = iterator.next();
            if (workCardVo.getCardType() == 2
                    && (workCardVo.getDatacard() == null || !WorkDataHelper.isSupportedCard(workCardVo.getDatacard().getCardId()))) {
                iterator.remove();
                // continue skips the ad check for a card that is already removed, since a second
                // remove on the iterator would throw IllegalStateException.
                continue;
            }

            // 移除广告卡片
            if (workCardVo.isAd()) {
                iterator.remove();
            }
        }
        return cards;
    }

    public static CardAttendance createAttendanceCard(int adminType){
        // Builds an attendance card with fixed counts; the TreeMap iterates its remark keys as 1,
        // 2, 3, 4, 11, each holding a count and a text, and these keys match the cases in
        // getAttendanceMessage.
        CardAttendance card = new CardAttendance();
        card.setAdminType(adminType);
        card.setTotal(100);
        card.setAttendance(87);
        card.setTime("07.29 昨日");
        card.setDeptName("设计部");
        TreeMap<Integer, Pair<Integer, String>> remarks = new TreeMap<>();
        remarks.put(11,new Pair<>(87,"张三、李四、王五等87人"));
        remarks.put(1,new Pair<>(0,"无"));
        remarks.put(2,new Pair<>(0,"无"));
        remarks.put(3,new Pair<>(0,"无"));
        remarks.put(4,new Pair<>(0,"无"));
        card.setRemarks(remarks);


        return card;
    }

    public static CardApproveHandle createApproveHandleCard(){
        // Returns a card holding a single approval item; the inner ApproveHandle needs an
        // enclosing instance, which here is cardData.
        CardApproveHandle card = new CardApproveHandle();

        CardApproveHandle cardData = new CardApproveHandle();
        CardApproveHandle.ApproveHandle approveHandle = cardData.new ApproveHandle();
        approveHandle.setSenderName("赵六");
        approveHandle.setApproveTypeDesc("请假");
        List<CardApproveHandle.ApproveHandle> datas = new ArrayList<>();
        datas.add(approveHandle);

        card.setData(datas);

        return card;
    }

    public static String formatDayLabel(String scheduleTime) {
        // scheduleTime must be non-null. The text before the first space is compared with
        // DateUtils.getCurrentDate(), so today's entries read "今天", while other values are parsed
        // whole and reformatted by DateUtils.
        String day = scheduleTime.split(" ")[0];
        if (DateUtils.getCurrentDate().equals(day)) {
            return "今天";
        } else {
            long timesTamp = DateUtils.parseTime(scheduleTime);
            return DateUtils.formatDate(timesTamp);
        }
    }

    public static CardApproveStart createApproveStartCard(){
        CardApproveStart card = new CardApproveStart();

        CardApproveStart.ApproveStart approveStart = card.new ApproveStart();
        approveStart.setName("孙七");
        approveStart.setApproveTypeDesc("请假");
        // The start is one day (86,400,000 ms) before server time, and the duration is exactly
        // 7,200,000 ms, the value that formatElapsed turns straight into "2小时".
        approveStart.setStartTime(LoginDataManager.getInstance().getServerTime() - 24*60*60*1000L);
        approveStart.setUid(LoginDataManager.getInstance().getUid());
        approveStart.setTimeConsuming(2*60*60*1000L);
        List<CardApproveStart.ApproveStart> datas = new ArrayList<>();
        datas.add(approveStart);

        card.setData(datas);

        return card;
    }

    public static CardTask createTaskCard(){
        // Five task items with fixed titles, each created with card as the enclosing instance.
        CardTask card = new CardTask();
        List<CardTask.CardTaskVo> taskVos = new ArrayList<>();
        card.setData(taskVos);
        CardTask.CardTaskVo cardTaskVo = card.new CardTaskVo();
        cardTaskVo.setTitle("周五上午参加高校领导讲话。");
        taskVos.add(cardTaskVo);

        cardTaskVo = card.new CardTaskVo();
        cardTaskVo.setTitle("分享设计部作品集。");
        taskVos.add(cardTaskVo);

        cardTaskVo = card.new CardTaskVo();
        cardTaskVo.setTitle("半年规划。");
        taskVos.add(cardTaskVo);

        cardTaskVo = card.new CardTaskVo();
        cardTaskVo.setTitle("协作李完成公司考勤。");
        taskVos.add(cardTaskVo);

        cardTaskVo = card.new CardTaskVo();
        cardTaskVo.setTitle("官网设计");
        taskVos.add(cardTaskVo);

        return card;
    }

    public static CardOrgStatus createOrgStatusCard() {
        // Fixed totals plus seven daily activity points, kept in insertion order.
        CardOrgStatus orgStatus = new CardOrgStatus();
        orgStatus.setActiveCount(246);
        orgStatus.setAllCount(329);
        List<CardActiveDesc> activeDescs = new ArrayList<>();
        activeDescs.add(new CardActiveDesc(48, "8/25"));
        activeDescs.add(new CardActiveDesc(80, "8/26"));
        activeDescs.add(new CardActiveDesc(65, "8/27"));
        activeDescs.add(new CardActiveDesc(90, "8/28"));
        activeDescs.add(new CardActiveDesc(75, "8/29"));
        activeDescs.add(new CardActiveDesc(45, "8/30"));
        activeDescs.add(new CardActiveDesc(50, "8/31"));
        orgStatus.setActiveDesc(activeDescs);

        return orgStatus;
    }

    public static CardSchedule createScheduleCard() {
        // Two schedule entries, each with a time text and a title, created with schedule as the
        // enclosing instance.
        CardSchedule schedule = new CardSchedule();
        ArrayList<CardSchedule.CardScheduleVo> cardScheduleVos = new ArrayList<>();
        CardSchedule.CardScheduleVo cardScheduleVo = schedule.new CardScheduleVo();
        cardScheduleVo.setTimeDesc("08:00");
        cardScheduleVo.setTitle("省公司学习");
        cardScheduleVos.add(cardScheduleVo);
        cardScheduleVo = schedule.new CardScheduleVo();
        cardScheduleVo.setTimeDesc("14:00");
        cardScheduleVo.setTitle("学术交流会");
        cardScheduleVos.add(cardScheduleVo);
        schedule.setData(cardScheduleVos);

        return schedule;
    }

    public static String formatElapsed(long timeConsuming) {
        // A value exactly equal to 7,200,000 returns "2小时" directly; any other value is taken as a
        // start timestamp in milliseconds and subtracted from the current clock.
        if (timeConsuming == 2 * 60 * 60 * 1000L) {
            return "2小时";
        }
        // Example: a start 90,061,000 ms ago gives 90,061 s, then 1,501 minutes, then 25 hours 1
        // minute, and finally "1天1小时". Minutes are dropped once days appear, and anything under 60
        // s shows as one minute.
        long timeSec = (System.currentTimeMillis() - timeConsuming) / 1000;
        if (timeSec < 60) {
            return "1分钟";
        }

        int minute = (int) (timeSec / 60);
        if (minute < 60) {
            return minute + "分钟";
        }

        int hour = minute / 60;
        minute = minute % 60;

        if (hour >= 24) {
            int day = hour / 24;
            hour = hour % 24;
            return day + "天" + hour + "小时";
        }  else {
            return hour + "小时" + minute + "分钟";
        }
    }

    public static String buildCardUrl(long approveType, String requestId) {
        // Fills AppUrls.approveDetailUrlFormat with the type and the request id in that order; the
        // format string decides where they appear.
        return String.format(AppUrls.approveDetailUrlFormat, approveType, requestId);
    }

    public static String getAttendanceMessage(int type) {
        // Type 11 and any unknown type share the same default text.
        switch (type) {
            case 1:
                return "大家都很准时哦";
            case 2:
                return "没有早退现象哦";
            case 3:
                return "没有外勤打卡人";
            case 4:
                return "员工都打卡了";
            case 11:
                return "暂无数据";
            default:
                return "暂无数据";
        }
    }

    /**
     * 更新卡片数据及展示类型
     */
    public static void updateCardData(long cardId, String result, int showType) {
        // Only the first data card with a matching id is updated. The WorkVo is saved even when no
        // id matched, which also raises the version marker.
        WorkVo workVo = getWorkVo();
        if (workVo == null || workVo.getDataCards() == null) {
            return;
        }
        List<DataCardVo> cards = workVo.getDataCards();
        for (DataCardVo card : cards) {
            if (card.getCardId() == cardId) {
                card.setCardData(result);
                card.setShowType(showType);
                break;
            }
        }
        saveWorkVo(workVo);
    }

    /**
     * 获取卡片数据
     */
    public static DataCardVo findDataCard(long cardId) {
        // Linear search of the cached data cards; returns null when nothing is cached or no id
        // matches.
        WorkVo workVo = getWorkVo();
        if (workVo == null || workVo.getDataCards() == null) {
            return null;
        }
        for (DataCardVo card : workVo.getDataCards()) {
            if (card.getCardId() == cardId) {
                return card;
            }
        }
        return null;
    }

    /**
     * 清空卡片数据，并标记为已点击
     */
    public static void clearCardData(long cardId) {
        // Like updateCardData, but on the first match it clears the data, sets showType 3 and
        // clicked 1, then resaves, again even when nothing matched.
        WorkVo workVo = getWorkVo();
        if (workVo == null || workVo.getDataCards() == null) {
            return;
        }
        List<DataCardVo> cards = workVo.getDataCards();
        for (DataCardVo card : cards) {
            if (card.getCardId() == cardId) {
                card.setCardData(null);
                card.setShowType(3);
                card.setClicked(1);
                break;
            }
        }
        saveWorkVo(workVo);
    }
}
