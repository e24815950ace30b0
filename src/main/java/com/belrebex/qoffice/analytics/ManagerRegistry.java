/*
 * Keeps one lazily created instance of each app data service behind a process-wide singleton.
 * Every getter builds its implementation on the first call and returns that same object until
 * clearAll drops the field. initSession loads conversations, the company's search index and
 * frequent contacts. clearAll releases global stores and per-service state, so the next getter
 * call builds fresh objects. Many fields are named differently from the types they hold, so the
 * getter, not the field name, shows which service a field caches, and a few fields are not reset
 * by clearAll.
 */
package com.belrebex.qoffice.analytics;

import com.belrebex.component.AppComponents;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.PendingFlagStore;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.announcement.remote.AnnouncementRepository;
import com.belrebex.qoffice.biz.advert.data.CustomizeDataSource;
import com.belrebex.qoffice.biz.advert.data.impl.CustomizeDataSourceImpl;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.collection.repository.CollectionRepository;
import com.belrebex.qoffice.biz.collection.repository.CollectionRepositoryImpl;
import com.belrebex.qoffice.biz.contacts.data.IContactManager;
import com.belrebex.qoffice.biz.contacts.data.IContactRelativeManager;
import com.belrebex.qoffice.biz.contacts.data.IFrequentContactsManager;
import com.belrebex.qoffice.biz.contacts.data.IGroupManager;
import com.belrebex.qoffice.biz.contacts.data.IHidePhoneUserManager;
import com.belrebex.qoffice.biz.contacts.data.ISearchManager;
import com.belrebex.qoffice.biz.contacts.data.IShareContactManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactRelativeManager;
import com.belrebex.qoffice.biz.contacts.data.impl.FrequentContactsManager;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupManager;
import com.belrebex.qoffice.biz.contacts.data.impl.HidePhoneUserManager;
import com.belrebex.qoffice.biz.contacts.data.impl.SearchManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ShareContactManager;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.impl.FriendManagerImpl;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.CustomSmileApi;
import com.belrebex.qoffice.biz.im.data.CustomSmileManager;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.login.data.LoginService;
import com.belrebex.qoffice.biz.login.data.impl.LoginServiceImpl;
import com.belrebex.qoffice.biz.main.especially.EspeciallyMemberService;
import com.belrebex.qoffice.biz.main.especially.cache.EspeciallyMemberCache;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApiImpl;
import com.belrebex.qoffice.biz.openaccount.data.AccountDataSource;
import com.belrebex.qoffice.biz.openaccount.data.impl.AccountDataSourceImpl;
import com.belrebex.qoffice.biz.orderphonemeeting.repository.OrderPhoneRepository;
import com.belrebex.qoffice.biz.orderphonemeeting.repository.OrderPhoneRepositoryImpl;
import com.belrebex.qoffice.biz.persondetail.data.ProfileRepository;
import com.belrebex.qoffice.biz.persondetail.data.ProfileRepositoryImpl;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGateway;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGatewayImpl;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexSearchCallback;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.repository.RolodexRepositoryImpl;
import com.belrebex.qoffice.biz.rolodex.repository.RolodexSearchImpl;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.impl.TaskManagerImpl;
import com.belrebex.qoffice.biz.umeet.data2.ContactSaver;
import com.belrebex.qoffice.biz.umeet.data2.PhoneMeetingMemberApi;
import com.belrebex.qoffice.biz.umeet.data2.PhoneRecordDataSource;
import com.belrebex.qoffice.biz.umeet.data.impl.PhoneRecordDataSourceImpl;
import com.belrebex.qoffice.biz.umeet.data.impl.UmeetDataImpl;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.data.remote.VoteRemoteDataSource;
import com.belrebex.qoffice.biz.wage.data.WageDataSource;
import com.belrebex.qoffice.biz.wage.data.impl.WageDataSourceImpl;
import com.belrebex.qoffice.biz.workbench.dao.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.dao.HolidayService;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.dao.MemoService;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.CalendarServiceImpl;
import com.belrebex.qoffice.biz.workbench.impl.HolidayRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.MeetInviteRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.impl.MemoServiceImpl;
import com.belrebex.qoffice.biz.workbench.impl.TeamRemindServiceImpl;
import com.belrebex.qoffice.biz.workbench.impl.TeamScheduleServiceImpl;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.file.FileService;
import com.belrebex.qoffice.file.impl.FileServiceImpl;
import com.belrebex.qoffice.upgrade.UpgradeChecker;
import com.belrebex.qoffice.userstatus.UserStatusRepository;
import com.belrebex.qoffice.userstatus.a.UserStatusRepositoryImpl;

public class ManagerRegistry {

    /**
     * Assigned only by getImManager, which creates a ConversationManagerImpl; initSession depends
     * on that when it casts.
     */
    private ChatDataManager imManager;
    private FriendDataManager friendsManager;
    private IContactManager contactManager;
    private ISearchManager searchManager;
    private IShareContactManager shareContactManager;
    private IGroupManager groupManager;
    private IContactRelativeManager contactRelativeManager;
    private CloudDiskDataSource cloudDiskManager;
    private WorkbenchRepository workbenchEntryManager;
    private TeamScheduleRepository workbenchPanelManager;
    private MemoService workbenchSectionManager;
    private OrderPhoneRepository orderPhoneMeetingManager;
    private RolodexSearchCallback rolodexSettingManager;
    private RolodexService rolodexManager;
    private PhoneMeetingMemberApi umeetDataManager;

    /**
     * Built on the first getInstance call and kept for the rest of the process; clearAll resets
     * the cached services, not this object.
     */
    private static ManagerRegistry instance;

    private ManagerRegistry() {
    }

    public static ManagerRegistry getInstance() {
        if (instance == null) {
            instance = new ManagerRegistry();
        }

        return instance;
    }

    private AppBadgeManager commonManager;
    private FileService fileManager;
    private IFrequentContactsManager frequentContactsManager;
    private PendingFlagStore mailManager;
    private UserStatusRepository userStatusManager;
    private MeetInviteService workbenchCardManager;
    private AnnouncementRepository announcementManager;
    private CalendarRepository workbenchManager;
    private TeamRemindRepository workbenchTabManager;
    private ContactSaver umeetManager;
    private PhoneRecordDataSource umeetEventManager;
    private WageDataSource wageManager;
    private RedPacketGateway redPacketManager;
    private LoginService loginManager;
    private UpgradeChecker upgradeManager;
    private ProfileRepository personDetailManager;
    private CollectionRepository collectionManager;
    private VoteRepository voteManager;
    private AccountDataSource openAccountManager;
    private CustomSmileApi imDataManager;
    private HolidayService workbenchShortcutManager;
    private EspeciallyMemberService especiallyManager;
    private IHidePhoneUserManager hidePhoneUserManager;
    private RoomApi meetingRoomManager;
    private CustomizeDataSource advertManager;
    private TaskManager taskManager;

    /**
     * clearAll does not reset hidePhoneUserManager, so the first HidePhoneUserManager built here
     * is still returned after a reset.
     */
    public IHidePhoneUserManager getHidePhoneUserManager() {
        if (hidePhoneUserManager == null) {
            hidePhoneUserManager = new HidePhoneUserManager();
        }
        return hidePhoneUserManager;
    }

    /**
     * clearAll nulls especiallyManager with no cleanup call, so the next call builds a new
     * EspeciallyMemberCache.
     */
    public EspeciallyMemberService getEspeciallyManager() {
        if (especiallyManager == null) {
            especiallyManager = new EspeciallyMemberCache();
        }
        return especiallyManager;
    }

    /**
     * Reset by clearAll with no cleanup call; the next call builds a new TaskManagerImpl.
     */
    public TaskManager getTaskManager() {
        if (taskManager == null) {
            taskManager = new TaskManagerImpl();
        }
        return taskManager;
    }

    /**
     * Cached in workbenchSectionManager, which clearAll nulls.
     */
    public MemoService getMemoService() {
        if (workbenchSectionManager == null) {
            workbenchSectionManager = new MemoServiceImpl();
        }
        return workbenchSectionManager;
    }

    /**
     * Cached in workbenchEntryManager, which clearAll nulls.
     */
    public WorkbenchRepository getWorkbenchEntryManager() {
        if (workbenchEntryManager == null) {
            workbenchEntryManager = new WorkbenchServiceImpl();
        }
        return workbenchEntryManager;
    }

    /**
     * Cached in workbenchPanelManager, which clearAll does not reset, so the same
     * TeamScheduleServiceImpl is returned across sessions.
     */
    public TeamScheduleRepository getTeamScheduleRepository() {
        if (workbenchPanelManager == null) {
            workbenchPanelManager = new
                    TeamScheduleServiceImpl();
        }
        return workbenchPanelManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public WageDataSource getWageManager() {
        if (wageManager == null) {
            wageManager = new WageDataSourceImpl();
        }
        return wageManager;
    }

    /**
     * clearAll does not reset advertManager, so this instance is kept across sessions.
     */
    public CustomizeDataSource getAdvertManager() {
        if (advertManager == null) {
            advertManager = new CustomizeDataSourceImpl();
        }
        return advertManager;
    }

    /**
     * clearAll calls resetBadge on the cached instance before dropping it.
     */
    public FriendDataManager getFriendsManager() {
        if (friendsManager == null) {
            friendsManager = new FriendManagerImpl();
        }

        return friendsManager;
    }

    /**
     * clearAll does not reset voteManager, so the same VoteRemoteDataSource is kept across
     * sessions.
     */
    public VoteRepository getVoteManager() {
        if (voteManager == null) {
            voteManager = new VoteRemoteDataSource();
        }
        return voteManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public RolodexService getRolodexManager() {
        if (rolodexManager == null) {
            rolodexManager = new RolodexRepositoryImpl();
        }
        return rolodexManager;
    }

    /**
     * The only assignment of imManager other than clearing it. clearAll calls release on it before
     * nulling it, and initSession uses it to load conversations.
     */
    public ChatDataManager getImManager() {
        if (imManager == null) {
            imManager = new ConversationManagerImpl();
        }

        return imManager;
    }


    /**
     * Reset by clearAll with no cleanup call.
     */
    public LoginService getLoginManager() {
        if (loginManager == null) {
            loginManager = new LoginServiceImpl();
        }

        return loginManager;
    }

    /**
     * clearAll calls recycle on this instance before dropping it.
     */
    public IContactManager getContactManager() {
        if (contactManager == null) {
            contactManager = new ContactManager();
        }

        return contactManager;
    }

    /**
     * clearAll drops shareContactManager without calling anything on it.
     */
    public IShareContactManager getShareContactManager() {
        if (shareContactManager == null) {
            shareContactManager = new ShareContactManager();
        }

        return shareContactManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public RedPacketGateway getRedPacketManager() {
        if (redPacketManager == null) {
            redPacketManager = new RedPacketGatewayImpl();
        }

        return redPacketManager;
    }

    /**
     * Cached in workbenchCardManager, which clearAll nulls.
     */
    public MeetInviteService getMeetInviteService() {
        if (workbenchCardManager == null) {
            workbenchCardManager = new MeetInviteRepositoryImpl();
        }

        return workbenchCardManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public OrderPhoneRepository getOrderPhoneMeetingManager() {
        if (orderPhoneMeetingManager == null) {
            orderPhoneMeetingManager = new OrderPhoneRepositoryImpl();
        }

        return orderPhoneMeetingManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public RoomApi getMeetingRoomManager() {
        if (meetingRoomManager == null) {
            meetingRoomManager = new RoomApiImpl();
        }

        return meetingRoomManager;
    }

    /**
     * Cached in workbenchTabManager, which clearAll nulls.
     */
    public TeamRemindRepository getTeamRemindRepository() {
        if (workbenchTabManager == null) {
            workbenchTabManager = new TeamRemindServiceImpl();
        }

        return workbenchTabManager;
    }

    /**
     * Cached in workbenchManager, which clearAll nulls.
     */
    public CalendarRepository getCalendarRepository() {
        if (workbenchManager == null) {
            workbenchManager = new CalendarServiceImpl();
        }

        return workbenchManager;
    }

    /**
     * Cached in workbenchShortcutManager, which clearAll nulls.
     */
    public HolidayService getHolidayService() {
        if (workbenchShortcutManager == null) {
            workbenchShortcutManager = new HolidayRepositoryImpl();
        }

        return workbenchShortcutManager;
    }

    /**
     * Cached in fileManager, which clearAll nulls.
     */
    public FileService getFileManager() {
        if (fileManager == null) {
            fileManager = new FileServiceImpl();
        }

        return fileManager;
    }

    /**
     * clearAll calls clear on this instance before dropping it.
     */
    public IGroupManager getGroupManager() {
        if (groupManager == null) {
            groupManager = new GroupManager();
        }

        return groupManager;
    }

    /**
     * Reset by clearAll with no cleanup call, unlike SearchIndexManager, which clearAll releases
     * separately.
     */
    public ISearchManager getSearchManager() {
        if (searchManager == null) {
            searchManager = new SearchManager();
        }

        return searchManager;
    }

    /**
     * Cached in rolodexSettingManager, which clearAll nulls.
     */
    public RolodexSearchCallback getRolodexSettingManager() {
        if (rolodexSettingManager == null) {
            rolodexSettingManager = new RolodexSearchImpl();
        }
        return rolodexSettingManager;
    }

    /**
     * Reset by clearAll; the next call builds a new UpgradeChecker.
     */
    public UpgradeChecker getUpgradeManager() {
        if (upgradeManager == null) {
            upgradeManager = new UpgradeChecker();
        }

        return upgradeManager;
    }

    /**
     * Cached in commonManager; clearAll calls clearApps on it before dropping it.
     */
    public AppBadgeManager getAppBadgeManager() {
        if (commonManager == null) {
            commonManager = new AppBadgeManager();
        }

        return commonManager;
    }

    /**
     * clearAll does not reset announcementManager, so the same repository is kept across sessions.
     */
    public AnnouncementRepository getAnnouncementManager() {
        if (announcementManager == null) {
            announcementManager = new AnnouncementRepository();
        }

        return announcementManager;
    }

    /**
     * initSession calls init on this instance, creating it if needed; clearAll recycles it and
     * drops it.
     */
    public IFrequentContactsManager
    getFrequentContactsManager() {
        if (frequentContactsManager == null) {
            frequentContactsManager = new FrequentContactsManager();
        }

        return frequentContactsManager;
    }

    /**
     * Cached in umeetManager, which clearAll nulls.
     */
    public ContactSaver getUmeetManager() {
        if (umeetManager == null) {
            umeetManager = new ContactSaver();
        }
        return umeetManager;
    }

    /**
     * Cached in umeetDataManager, which clearAll nulls.
     */
    public PhoneMeetingMemberApi getUmeetDataManager() {
        if (umeetDataManager == null) {
            umeetDataManager = new UmeetDataImpl();
        }
        return umeetDataManager;
    }

    /**
     * Cached in umeetEventManager, which clearAll nulls.
     */
    public PhoneRecordDataSource getPhoneRecordDataSource() {
        if (umeetEventManager == null) {
            umeetEventManager = new PhoneRecordDataSourceImpl();
        }
        return umeetEventManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public IContactRelativeManager getContactRelativeManager() {
        if (contactRelativeManager == null) {
            contactRelativeManager = new ContactRelativeManager();
        }

        return contactRelativeManager;
    }

    /**
     * Cached in mailManager; clearAll calls clearFlags on it before dropping it. The static
     * MailManager.clear at the end of clearAll is a separate step.
     */
    public PendingFlagStore getPendingFlagStore() {
        if (mailManager == null) {
            mailManager = new PendingFlagStore();
        }
        return mailManager;
    }

    /**
     * Reset by clearAll with no cleanup call.
     */
    public AccountDataSource getOpenAccountManager() {
        if (openAccountManager == null) {
            openAccountManager = new AccountDataSourceImpl();
        }
        return openAccountManager;
    }

    /**
     * clearAll does not reset personDetailManager, so the same ProfileRepositoryImpl is kept
     * across sessions.
     */
    public ProfileRepository getPersonDetailManager() {
        if (personDetailManager == null) {
            personDetailManager = new ProfileRepositoryImpl();
        }
        return personDetailManager;
    }

    /**
     * clearAll calls clear on this instance but keeps the reference, so later calls return the
     * same object.
     */
    public UserStatusRepository getUserStatusManager() {
        if (userStatusManager == null) {
            userStatusManager = new UserStatusRepositoryImpl();
        }

        return userStatusManager;
    }

    /**
     * Cached in collectionManager, which clearAll nulls.
     */
    public CollectionRepository getCollectionManager() {
        if (collectionManager == null) {
            collectionManager = new CollectionRepositoryImpl();
        }
        return collectionManager;
    }

    /**
     * Cached in imDataManager, which clearAll nulls.
     */
    public CustomSmileApi getCustomSmileApi() {
        if (imDataManager == null) {
            imDataManager = new CustomSmileManager();
        }
        return imDataManager;
    }

    /**
     * In order: builds the conversation manager if needed and loads its conversations once, loads
     * the search index for companyId, then initializes frequent contacts. The cast holds because
     * getImManager only ever creates a ConversationManagerImpl.
     */
    public void initSession(String companyId) {
        ((ConversationManagerImpl) getImManager()).loadConversationsOnce();
        SearchIndexManager.INSTANCE.loadAll(companyId);
        getFrequentContactsManager().init();
    }

    /**
     * Releases the global stores first: database, app components, search index and preferences.
     * Then each cached service that has a cleanup method gets it before being dropped, and the
     * static mail state is cleared last. Getter calls made afterward build new instances, except
     * for fields this method leaves set.
     */
    public void clearAll() {
        DbManager.getInstance().release();
        AppComponents.getInstance().clear();
        SearchIndexManager.INSTANCE.release();
        PrefsManager.getInstance().reset();

        if (contactManager != null) {
            contactManager.recycle();
            contactManager = null;
        }

        if (shareContactManager != null) {
            shareContactManager = null;
        }


        if (imManager != null) {
            imManager.release();
            imManager = null;
        }

        if (groupManager != null) {
            groupManager.clear();
            groupManager = null;
        }
        if (commonManager != null) {
            commonManager.clearApps();
            commonManager = null;
        }
        if (frequentContactsManager != null) {
            frequentContactsManager.recycle();
            frequentContactsManager = null;
        }
        if (mailManager != null) {
            mailManager.clearFlags();
            mailManager = null;
        }
        // Cleared but not nulled, so getUserStatusManager keeps returning this instance.
        if (userStatusManager != null) {
            userStatusManager.clear();
        }

        // These services are only dropped with no cleanup call; each getter builds a new instance
        // on its next call.
        loginManager = null;
        cloudDiskManager = null;
        redPacketManager = null;
        workbenchCardManager = null;
        orderPhoneMeetingManager = null;
        meetingRoomManager = null;
        workbenchTabManager = null;
        workbenchManager = null;
        workbenchShortcutManager = null;
        fileManager = null;
        searchManager = null;
        upgradeManager = null;
        commonManager = null;

        umeetManager = null;
        umeetDataManager = null;
        umeetEventManager = null;
        rolodexManager = null;
        rolodexSettingManager = null;
        contactRelativeManager = null;
        openAccountManager = null;

        if (friendsManager != null) {
            friendsManager.resetBadge();
            friendsManager = null;
        }

        taskManager = null;
        wageManager = null;
        workbenchEntryManager = null;
        workbenchSectionManager = null;
        collectionManager = null;
        imDataManager = null;
        especiallyManager =
                null;
        // Static clear on MailManager, separate from the PendingFlagStore instance cleared above.
        MailManager.clear();
    }
}
