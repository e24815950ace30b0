/*
 * Hands out one lazily created instance of each local data store, cached in fields and built under
 * the DbManager monitor. Most getters first call ensureDbReady, which asks DbConnectionManager to
 * start its database thread. When that call had to create a new thread, every cached store is
 * discarded, so the next getter builds it again against the new Handler. Stores that take a
 * Handler receive DbConnectionManager's current one when they are constructed. release shuts the
 * connection and thread down, recycles the two contact managers and clears the cache;
 * getDaoSession and the alias methods only delegate.
 */
package com.belrebex.core.db;

import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.mail.manager.MailPlaceholder;
import com.belrebex.mail.manager.RecentContactSaver;
import com.belrebex.qoffice.biz.advert.data.CustomizeLocalStore;
import com.belrebex.qoffice.biz.circle.data.local.CircleLocalDao;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskFileDao;
import com.belrebex.qoffice.biz.collection.data.local.CollectionLocalStore;
import com.belrebex.qoffice.biz.contacts.data.DbCloudContactManager;
import com.belrebex.qoffice.biz.contacts.data.DbContactManager;
import com.belrebex.qoffice.biz.contacts.data.DbFrequentManager;
import com.belrebex.qoffice.biz.contacts.data.DbOrgKeyManager;
import com.belrebex.qoffice.biz.contacts.data.DbPersonalRemarkManager;
import com.belrebex.qoffice.biz.contacts.data.DbPublicServiceManager;
import com.belrebex.qoffice.biz.contacts.data.DbShareContactManager;
import com.belrebex.qoffice.biz.enterpriseserve.data.AppInfoStore;
import com.belrebex.qoffice.biz.friends.data.FriendsDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendsGroupManager;
import com.belrebex.qoffice.biz.friends.data.FriendsRequestManager;
import com.belrebex.qoffice.biz.im.data.ConversationStore;
import com.belrebex.qoffice.biz.im.data.CustomSmileStore;
import com.belrebex.qoffice.biz.im.data.EntityStore;
import com.belrebex.qoffice.biz.im.data.GroupMemberStore;
import com.belrebex.qoffice.biz.im.data.GroupMessageStore;
import com.belrebex.qoffice.biz.im.data.GroupStore;
import com.belrebex.qoffice.biz.im.data.OrgAnnouncementStore;
import com.belrebex.qoffice.biz.im.data.SingleMessageStore;
import com.belrebex.qoffice.biz.im.data.impl.JoinGroupCache;
import com.belrebex.qoffice.biz.meetingroom.cache.MeetingRoomCache;
import com.belrebex.qoffice.biz.openaccount.data.AccountLocalStore;
import com.belrebex.qoffice.biz.orderphonemeeting.repository.OrderPhoneDbRepository;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexDataStore;
import com.belrebex.qoffice.biz.task.data.CommentDao;
import com.belrebex.qoffice.biz.task.data.TaskDao;
import com.belrebex.qoffice.biz.umeet.data2.PhoneRecordStore;
import com.belrebex.qoffice.biz.vote.data.VoteLocalDataSource;
import com.belrebex.qoffice.biz.workbench.dao.CalendarLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.HolidayLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.MeetingLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.MemoLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemarkRepository;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchLocalStore;

public class DbManager {

    /**
     * Private, so the holder class below is the only place an instance is made.
     */
    private DbManager() {

    }

    /**
     * The holder class is initialized, and so builds the DbManager, on the first getInstance call;
     * class initialization makes this lazy without an explicit lock.
     */
    private static class SingletonHolder {
        private static final DbManager instance = new DbManager();
    }

    /**
     * Every call returns the same object.
     */
    public static DbManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Cached stores; a null field means the next call to its getter builds a new one. Field names
     * do not always match the stored type: for example, workbenchFeedManager holds the
     * MeetingLocalStore from getMeetingLocalStore.
     */
    private CircleLocalDao circleDataManager; // 圈子缓存
    private MeetingLocalStore workbenchFeedManager;// 工作台消息流
    private TeamRemindLocalStore workbenchTabManager;// 工作台数据(顶部页签&小插件)
    private CalendarLocalStore workbenchBannerManager;// 工作台banner
    private OrderPhoneDbRepository orderPhoneMeetingManager;//136电话会议
    private MeetingRoomCache meetingRoomManager;//会议室
    private TeamScheduleLocalStore workbenchWidgetManager;// 工作台小插件
    private HolidayLocalStore workbenchLayoutManager;// 首页布局
    private EntityStore imMessageStore;// IM消息
    private RolodexDataStore rolodexDataManager; //个人名片本地存储
    private FriendsDataManager friendsDataManager;//好友
    private FriendsGroupManager friendsGroupManager;//好友组
    private AppInfoStore enterpriseServeManager;// 企业服务标签页应用
    private DbCloudContactManager cloudContactManager; // 外部联系人
    /**
     * Filled by getFriendsRequestManager with a Handler-bound store.
     */
    private FriendsRequestManager friendsRequestManager;
    private WorkbenchLocalStore workbenchRecordManager;// 成员级个人工作台
    private MemoLocalStore workbenchHomeManager;//工作台首页
    private CollectionLocalStore collectionDataManager; //我的收藏


    /**
     * Second group of cached stores; clearManagers nulls each of them together with the first
     * group.
     */
    private ConversationStore imConversationManager; // IM消息
    private SingleMessageStore imChatHistoryManager; // IM聊天记录
    private GroupMessageStore imGroupManager;// im组中id
    private GroupMemberStore imChatManager;// im群聊中人员
    private GroupStore imFileManager;// im组件
    private CustomSmileStore imSessionDataManager; //自定义表情
    private DbPersonalRemarkManager personalRemarkManager;// 备注
    private OrgAnnouncementStore imMemberManager; //im组织通知
    private CloudDiskFileDao cloudDiskManager; // 网盘
    private RecentContactSaver mailFolderManager; //邮件所有
    private JoinGroupCache imUnreadManager; // im 未读数
    private DbContactManager contactManager; // 员工本地标记信息
    private VoteLocalDataSource voteDataManager; //本地投票
    private DbPublicServiceManager publicServiceManager; //公共服务号
    private CustomizeLocalStore advertDataManager; //个性化设置
    private PhoneRecordStore umeetDataManager; //umeet 跟电话接口交互
    private TaskDao taskSyncManager; //任务
    private CommentDao taskDataManager; //任务评论
    private MailPlaceholder mailAccountManager; //邮箱账号
    private AccountLocalStore openAccountDataManager; //开户信息
    private DbFrequentManager frequentManager; //联系人权限信息
    private DbShareContactManager shareContactManager; //快速创建群的联系人权限信息
    private DbOrgKeyManager orgKeyManager; //组织加密信息


    /**
     * Pattern for the Handler-taking getters: ensureDbReady runs first, so the Handler read next
     * belongs to a running thread, and the cache is already emptied if that thread is new. The
     * store is then created once and reused.
     */
    public synchronized CustomizeLocalStore getAdvertDataManager() {
        ensureDbReady();
        if (advertDataManager == null) {
            advertDataManager = new CustomizeLocalStore(DbConnectionManager.getInstance().getHandler());
        }
        return advertDataManager;
    }

    /**
     * getAppInfoManager and getAppInfoDataManager return this same store.
     */
    public synchronized AppInfoStore getEnterpriseServeManager() {
        ensureDbReady();
        if (enterpriseServeManager == null) {
            enterpriseServeManager = new AppInfoStore(DbConnectionManager.getInstance().getHandler());
        }
        return enterpriseServeManager;
    }

    /**
     * Fills the imUnreadManager field.
     */
    public synchronized JoinGroupCache getJoinGroupCache() {
        ensureDbReady();
        if (imUnreadManager == null) {
            imUnreadManager = new JoinGroupCache(DbConnectionManager.getInstance().getHandler());
        }
        return imUnreadManager;
    }

    /**
     * The store keeps the Handler it was built with; after a thread restart it is replaced only
     * because the cache is reset.
     */
    public synchronized DbPersonalRemarkManager getPersonalRemarkManager() {
        ensureDbReady();
        if (personalRemarkManager == null) {
            personalRemarkManager = new DbPersonalRemarkManager(DbConnectionManager.getInstance().getHandler());
        }
        return personalRemarkManager;
    }

    public synchronized DbCloudContactManager getCloudContactManager() {
        ensureDbReady();
        if (cloudContactManager == null) {
            cloudContactManager = new DbCloudContactManager(DbConnectionManager.getInstance().getHandler());
        }
        return cloudContactManager;
    }

    public synchronized VoteLocalDataSource getVoteDataManager() {
        ensureDbReady();
        if (voteDataManager == null) {
            voteDataManager = new VoteLocalDataSource(DbConnectionManager.getInstance().getHandler());
        }
        return voteDataManager;
    }

    /**
     * getUserManager, getUserDb and getContactsManager return this same object. release calls
     * recycle on it before dropping it.
     */
    public synchronized DbContactManager getContactManager() {
        ensureDbReady();
        if (contactManager == null) {
            contactManager = new DbContactManager(DbConnectionManager.getInstance().getHandler());
        }
        return contactManager;
    }

    /**
     * Also returned by getOrgManager; like the contact manager, release recycles it before the
     * cache is cleared.
     */
    public synchronized DbShareContactManager getShareContactManager() {
        ensureDbReady();
        if (shareContactManager == null) {
            shareContactManager = new DbShareContactManager(DbConnectionManager.getInstance().getHandler());
        }
        return shareContactManager;
    }

    /**
     * Also reached through getConversationDbManager and getConversationDb.
     */
    public synchronized ConversationStore getImConversationManager() {
        ensureDbReady();
        if (imConversationManager == null) {
            imConversationManager = new ConversationStore(DbConnectionManager.getInstance().getHandler());
        }
        return imConversationManager;
    }

    /**
     * getGroupMessageManager returns this store too.
     */
    public synchronized GroupMessageStore getImGroupManager() {
        ensureDbReady();
        if (imGroupManager == null) {
            imGroupManager = new GroupMessageStore(DbConnectionManager.getInstance().getHandler());
        }
        return imGroupManager;
    }

    /**
     * Shared with getSingleMessageManager and getMessageDb, so all three return one store until
     * the cache is reset.
     */
    public synchronized SingleMessageStore getImChatHistoryManager() {
        ensureDbReady();
        if (imChatHistoryManager == null) {
            imChatHistoryManager = new SingleMessageStore(DbConnectionManager.getInstance().getHandler());
        }
        return imChatHistoryManager;
    }

    /**
     * This getter and the next seven skip ensureDbReady and pass no Handler, so calling them never
     * starts the database thread. Example: call this first with no thread running, then
     * getContactManager; ensureThreadStarted creates the thread and returns false, so
     * clearManagers drops this store, and the next call here builds a new one.
     */
    public synchronized CircleLocalDao getCircleDataManager()  {
        if (circleDataManager == null) {
            circleDataManager = new CircleLocalDao();
        }
        return circleDataManager;
    }

    public synchronized MeetingLocalStore getMeetingLocalStore()  {
        if (workbenchFeedManager == null) {
            workbenchFeedManager = new MeetingLocalStore();
        }
        return workbenchFeedManager;
    }

    public synchronized TeamRemindLocalStore getTeamRemindLocalStore()  {
        if (workbenchTabManager == null) {
            workbenchTabManager = new TeamRemindLocalStore();
        }
        return workbenchTabManager;
    }

    public synchronized CalendarLocalStore getCalendarLocalStore()  {
        if (workbenchBannerManager == null) {
            workbenchBannerManager = new CalendarLocalStore();
        }
        return workbenchBannerManager;
    }

    /**
     * Same behaviour as getCircleDataManager: no thread check and no Handler.
     */
    public synchronized OrderPhoneDbRepository getOrderPhoneMeetingManager()  {
        if (orderPhoneMeetingManager == null) {
            orderPhoneMeetingManager = new OrderPhoneDbRepository();
        }
        return orderPhoneMeetingManager;
    }

    public synchronized MeetingRoomCache getMeetingRoomManager()  {
        if (meetingRoomManager == null) {
            meetingRoomManager = new MeetingRoomCache();
        }
        return meetingRoomManager;
    }

    public synchronized TeamScheduleLocalStore getTeamScheduleLocalStore()  {
        if (workbenchWidgetManager == null) {
            workbenchWidgetManager = new TeamScheduleLocalStore();
        }
        return workbenchWidgetManager;
    }

    /**
     * Last of the getters without a thread check.
     */
    public synchronized HolidayLocalStore getHolidayLocalStore()  {
        if (workbenchLayoutManager == null) {
            workbenchLayoutManager = new HolidayLocalStore();
        }
        return workbenchLayoutManager;
    }

    /**
     * Cached in the imChatManager field.
     */
    public synchronized GroupMemberStore getGroupMemberStore() {
        ensureDbReady();
        if (imChatManager == null) {
            imChatManager = new GroupMemberStore(DbConnectionManager.getInstance().getHandler());
        }
        return imChatManager;
    }

    /**
     * Cached in the imFileManager field.
     */
    public synchronized GroupStore getGroupStore() {
        ensureDbReady();
        if (imFileManager == null) {
            imFileManager = new GroupStore(DbConnectionManager.getInstance().getHandler());
        }
        return imFileManager;
    }

    public synchronized EntityStore getImMessageStore() {
        ensureDbReady();
        if (imMessageStore == null) {
            imMessageStore = new EntityStore(DbConnectionManager.getInstance().getHandler());
        }
        return imMessageStore;
    }

    public synchronized DbPublicServiceManager getPublicServiceManager() {
        ensureDbReady();
        if (publicServiceManager == null) {
            publicServiceManager = new DbPublicServiceManager(DbConnectionManager.getInstance().getHandler());
        }
        return publicServiceManager;
    }

    /**
     * getPhoneRecordManager returns this store too.
     */
    public synchronized PhoneRecordStore getUmeetDataManager() {
        ensureDbReady();
        if (umeetDataManager == null) {
            umeetDataManager = new PhoneRecordStore(DbConnectionManager.getInstance().getHandler());
        }
        return umeetDataManager;
    }

    public synchronized RolodexDataStore getRolodexDataManager() {
        ensureDbReady();
        if (rolodexDataManager == null) {
            rolodexDataManager = new RolodexDataStore(DbConnectionManager.getInstance().getHandler());
        }

        return rolodexDataManager;
    }

    public synchronized DbFrequentManager getFrequentManager() {
        ensureDbReady();
        if (frequentManager == null) {
            frequentManager = new DbFrequentManager(DbConnectionManager.getInstance().getHandler());
        }
        return frequentManager;
    }


    /**
     * Cached in the mailFolderManager field.
     */
    public synchronized RecentContactSaver getRecentContactSaver() {
        ensureDbReady();
        if (mailFolderManager == null) {
            mailFolderManager = new RecentContactSaver(DbConnectionManager.getInstance().getHandler());
        }
        return mailFolderManager;
    }

    public synchronized FriendsDataManager getFriendsDataManager() {
        ensureDbReady();
        if (friendsDataManager == null) {
            friendsDataManager = new FriendsDataManager(DbConnectionManager.getInstance().getHandler());
        }
        return friendsDataManager;
    }

    public synchronized FriendsGroupManager getFriendsGroupManager() {
        ensureDbReady();
        if (friendsGroupManager == null) {
            friendsGroupManager = new FriendsGroupManager(DbConnectionManager.getInstance().getHandler());
        }
        return friendsGroupManager;
    }

    /**
     * Calls ensureDbReady but builds the store without a Handler, so the check here only starts
     * the thread and may empty the cache.
     */
    public synchronized WorkbenchLocalStore getWorkbenchLocalStore() {
        ensureDbReady();
        if (workbenchRecordManager == null) {
            workbenchRecordManager = new WorkbenchLocalStore();
        }
        return workbenchRecordManager;
    }

    /**
     * The workbenchAppManager field it fills is declared further down; Java allows that reference
     * from inside a method.
     */
    public synchronized TeamRemarkRepository getTeamRemarkRepository() {
        ensureDbReady();
        if (workbenchAppManager == null) {
            workbenchAppManager = new TeamRemarkRepository();
        }
        return workbenchAppManager;
    }

    /**
     * Goes through startThread, which never clears the cache, unlike ensureDbReady. If init
     * follows release, a later ensureDbReady finds the thread running and clears nothing, so
     * correct stores then depend on release having emptied the cache.
     */
    public void startDbThread() {
        // 开启数据库线程
        DbConnectionManager.getInstance().startThread();
    }

    /**
     * Declared among the methods; clearManagers resets it like the other fields.
     */
    private TeamRemarkRepository workbenchAppManager; //个人应用管理

    public synchronized FriendsRequestManager getFriendsRequestManager() {
        ensureDbReady();
        if (friendsRequestManager == null) {
            friendsRequestManager = new FriendsRequestManager(DbConnectionManager.getInstance().getHandler());
        }
        return friendsRequestManager;
    }

    public synchronized TaskDao getTaskSyncManager() {
        ensureDbReady();
        if (taskSyncManager == null) {
            taskSyncManager = new TaskDao(DbConnectionManager.getInstance().getHandler());
        }
        return taskSyncManager;
    }

    public synchronized CloudDiskFileDao getCloudDiskManager() {
        ensureDbReady();
        if (cloudDiskManager == null) {
            cloudDiskManager = new CloudDiskFileDao(DbConnectionManager.getInstance().getHandler());
        }
        return cloudDiskManager;
    }

    public synchronized CommentDao getTaskDataManager() {
        ensureDbReady();
        if (taskDataManager == null) {
            taskDataManager = new CommentDao(DbConnectionManager.getInstance().getHandler());
        }
        return taskDataManager;
    }

    /**
     * getOpenAccountDbManager returns this store too.
     */
    public synchronized AccountLocalStore getOpenAccountDataManager() {
        ensureDbReady();
        if (openAccountDataManager == null) {
            openAccountDataManager = new AccountLocalStore(DbConnectionManager.getInstance().getHandler());
        }
        return openAccountDataManager;
    }

    /**
     * From here on the getters are synchronized as well, so the ensureDbReady check, the null
     * check and creation all run under the DbManager lock.
     */
    public synchronized MemoLocalStore getMemoLocalStore() {
        // Like getWorkbenchLocalStore, this checks the thread but passes no Handler.
        ensureDbReady();
        if (workbenchHomeManager == null) {
            workbenchHomeManager = new MemoLocalStore();
        }
        return workbenchHomeManager;
    }

    public synchronized CollectionLocalStore getCollectionDataManager() {
        ensureDbReady();
        if (collectionDataManager == null) {
            collectionDataManager = new CollectionLocalStore();
        }
        return collectionDataManager;
    }

    /**
     * getSmileManager returns this store too.
     */
    public synchronized CustomSmileStore getCustomSmileStore() {
        ensureDbReady();
        if (imSessionDataManager == null) {
            imSessionDataManager = new CustomSmileStore(DbConnectionManager.getInstance().getHandler());
        }
        return imSessionDataManager;
    }

    public synchronized DbOrgKeyManager getOrgKeyManager() {
        ensureDbReady();
        if (orgKeyManager == null) {
            orgKeyManager = new DbOrgKeyManager(DbConnectionManager.getInstance().getHandler());
        }
        return orgKeyManager;
    }

    public synchronized OrgAnnouncementStore getOrgAnnouncementStore() {
        ensureDbReady();
        if (imMemberManager == null) {
            imMemberManager = new OrgAnnouncementStore(DbConnectionManager.getInstance().getHandler());
        }
        return imMemberManager;
    }

    /**
     * Synchronized on the same monitor as the getters, which re-enter it without blocking.
     * Example: after release the Handler is null. The next getter makes ensureThreadStarted create
     * a thread and return false, so every cached store is dropped before that getter builds its
     * own.
     */
    private synchronized void ensureDbReady() {
        if (!DbConnectionManager.getInstance().ensureThreadStarted()) {
            clearManagers();
        }
    }

    /**
     * Not synchronized on DbManager, because DbConnectionManager guards the database switch with
     * its own lock. It returns null when no user id is set.
     */
    public DaoSessionImpl getDaoSession() {
        return DbConnectionManager.getInstance().getDaoSession();
    }


    /**
     * Names other parts of the app use for the same stores and calls.
     */
    public void init() {
        // Only starts the thread; each store is still built on its getter's first call.
        startDbThread();
    }

    public DaoSessionImpl getDaoSession2() {
        return getDaoSession();
    }

    /**
     * Each alias below takes the DbManager monitor only inside the getter it calls, so it returns
     * exactly what that getter returns and creates the store if needed.
     */
    public SingleMessageStore getSingleMessageManager() {
        return getImChatHistoryManager();
    }

    public SingleMessageStore getMessageDb() {
        return getImChatHistoryManager();
    }

    public GroupMessageStore getGroupMessageManager() {
        return getImGroupManager();
    }

    public ConversationStore getConversationDbManager() {
        return getImConversationManager();
    }

    public ConversationStore getConversationDb() {
        return getImConversationManager();
    }

    public PhoneRecordStore getPhoneRecordManager() {
        return getUmeetDataManager();
    }

    public DbContactManager getUserManager() {
        return getContactManager();
    }

    public DbContactManager getUserDb() {
        return getContactManager();
    }

    public DbContactManager getContactsManager() {
        return getContactManager();
    }

    public DbShareContactManager getOrgManager() {
        return getShareContactManager();
    }

    public CustomSmileStore getSmileManager() {
        return getCustomSmileStore();
    }

    public AccountLocalStore getOpenAccountDbManager() {
        return getOpenAccountDataManager();
    }

    public AppInfoStore getAppInfoManager() {
        return getEnterpriseServeManager();
    }

    public AppInfoStore getAppInfoDataManager() {
        return getEnterpriseServeManager();
    }

    /**
     * shutdown runs first, closing the database and quitting the thread. The two contact managers
     * are then recycled, and every cached store is dropped, so each getter builds a fresh one on
     * the next thread.
     */
    public synchronized void release() {
        DbConnectionManager.getInstance().shutdown();
        if (contactManager != null) {
            contactManager.recycle();
        }
        if (shareContactManager != null) {
            shareContactManager.recycle();
        }
        clearManagers();
    }

    /**
     * Nulls every cached field without recycling anything; only release recycles the two contact
     * managers beforehand. It runs from ensureDbReady or release, and both already hold the
     * DbManager monitor.
     */
    private void clearManagers() {
        contactManager = null;
        shareContactManager = null;
        imChatHistoryManager = null;
        imGroupManager = null;
        imConversationManager = null;
        imChatManager = null;
        circleDataManager = null;
        orgKeyManager = null;

        workbenchFeedManager = null;
        workbenchTabManager = null;
        workbenchBannerManager = null;
        orderPhoneMeetingManager = null;
        meetingRoomManager = null;
        workbenchWidgetManager = null;
        workbenchLayoutManager = null;
        imFileManager = null;
        imMessageStore = null;
        publicServiceManager = null;
        umeetDataManager = null;
        rolodexDataManager = null;
        voteDataManager = null;
        frequentManager = null;
        mailFolderManager = null;
        cloudContactManager = null;
        friendsDataManager = null;
        friendsGroupManager = null;
        friendsRequestManager = null;
        taskSyncManager = null;
        cloudDiskManager = null;
        taskDataManager = null;
        openAccountDataManager = null;
        mailAccountManager = null;
        advertDataManager = null;
        workbenchRecordManager = null;
        workbenchAppManager = null;
        workbenchHomeManager = null;
        collectionDataManager = null;
        imSessionDataManager = null;
        personalRemarkManager = null;
        imMemberManager = null;
        enterpriseServeManager = null;
        imUnreadManager = null;
    }
}
