/*
 * Builds, for one session, a private config and a DAO for each of the 56 tables, then maps every
 * entity class to its DAO so the base session's entity-level operations can find the DAO from an
 * object's class. The constructor runs in three phases, each relying on the one before. First it
 * clones and scopes every config taken from the map that DaoMaster filled, then it constructs
 * every DAO from its own config and this session, and last it registers the entity-to-DAO pairs.
 * After construction no field changes, so the getters return the same DAOs for the session's whole
 * life. The session's changing state lives in the identity scopes held by the 56 configs, which
 * clearAllCaches empties.
 */
package com.belrebex.core.db.generator;

import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.core.db.entity.CalendarEntity;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.core.db.entity.CollectionEntity;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.db.entity.DiskFileEntity;
import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.db.entity.MeetingRoomEntity;
import com.belrebex.core.db.entity.MemoEntity;
import com.belrebex.core.db.entity.OrderPhoneEntity;
import com.belrebex.core.db.entity.OrgAnnouEntity;
import com.belrebex.core.db.entity.OrgKeyEntity;
import com.belrebex.core.db.entity.RemarkEntity;
import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.entity.ShareDepartment;
import com.belrebex.core.db.entity.ShareOrganization;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.entity.TeamRemarkEntity;
import com.belrebex.core.db.entity.TeamRemindEntity;
import com.belrebex.core.db.entity.TeamScheduleEntity;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.db.entity.VoteEntity;
import com.belrebex.core.db.entity.WorkCircleCommentEntity;
import com.belrebex.core.db.entity.WorkCircleFeedEntity;
import com.belrebex.core.db.entity.WorkbenchEntity;

import java.util.Map;

/**
 * Session holding one DAO and one config per table: 56 tables in all, 29 with entities from
 * com.belrebex.core.db.entity and 27 with entities in this package. Adding a table means touching
 * seven places: the DAO field, the config field, the config lookup, the DAO construction, the
 * registerDao call, the clear list and the getter.
 */
public class DaoSessionImpl extends org.greenrobot.greendao.AbstractDaoSession implements DaoSession {

    /**
     * DAOs for the entity types imported from com.belrebex.core.db.entity. All fields are final, so
     * each one must be assigned exactly once in the constructor or compilation fails.
     */
    private final com.belrebex.core.db.generator.AppInfoEntityDao appInfoEntityDao;
    /**
     * The field list, the config list, the three construction phases and clearAllCaches all follow
     * one order, so a table left out of any of them shows up by comparing the lists side by side.
     */
    private final BookMeetingRoomEntityDao bookMeetingRoomEntityDao;
    private final CalendarEntityDao calendarEntityDao;
    private final CloudDiskFileEntityDao cloudDiskFileEntityDao;
    private final CloudDiskSpaceEntityDao cloudDiskSpaceEntityDao;
    private final CollectionEntityDao collectionEntityDao;
    private final CustomSmileEntityDao customSmileEntityDao;
    private final DiskFileEntityDao diskFileEntityDao;
    private final HolidayEntityDao holidayEntityDao;
    private final JoinGroupEntityDao joinGroupEntityDao;
    private final MeetingEntityDao meetingEntityDao;
    /**
     * From this group, ten DAOs are also on the DaoSession interface: bookMeetingRoomEntityDao,
     * cloudDiskFileEntityDao, cloudDiskSpaceEntityDao, meetingRoomEntityDao, orgAnnouEntityDao,
     * shareDepartmentDao, shareOrganizationDao, shareUserDao, workCircleCommentEntityDao and
     * workCircleFeedEntityDao.
     */
    private final MeetingRoomEntityDao meetingRoomEntityDao;
    private final MemoEntityDao memoEntityDao;
    private final OrderPhoneEntityDao orderPhoneEntityDao;
    private final OrgAnnouEntityDao orgAnnouEntityDao;
    private final OrgKeyEntityDao orgKeyEntityDao;
    private final RemarkEntityDao remarkEntityDao;
    private final RolodexGroupEntityDao rolodexGroupEntityDao;
    private final ShareDepartmentDao shareDepartmentDao;
    private final ShareOrganizationDao shareOrganizationDao;
    private final ShareUserDao shareUserDao;
    private final TeamRemarkEntityDao teamRemarkEntityDao;
    private final TeamRemindEntityDao teamRemindEntityDao;
    private final TeamScheduleEntityDao teamScheduleEntityDao;
    private final TrailRecordEntityDao trailRecordEntityDao;
    private final VoteEntityDao voteEntityDao;
    private final WorkbenchEntityDao workbenchEntityDao;
    private final WorkCircleCommentEntityDao workCircleCommentEntityDao;
    private final WorkCircleFeedEntityDao workCircleFeedEntityDao;
    /**
     * DAOs for entity types that live in this same package, which is why their entity classes need
     * no import.
     */
    private final com.belrebex.core.db.generator.AddressBookDao addressBookDao;
    /**
     * Six DAOs of this group, namely commentEntityDao, groupMessageDao, singleDao,
     * singleMessageDao, stepsDao and taskEntityDao, are also exposed through the DaoSession
     * interface. The rest of the group is reachable only through DaoSessionImpl.
     */
    private final com.belrebex.core.db.generator.BCradInfoDao bCradInfoDao;
    private final com.belrebex.core.db.generator.CloudContactDao cloudContactDao;
    private final com.belrebex.core.db.generator.CommentEntityDao commentEntityDao;
    private final com.belrebex.core.db.generator.ContactMatchedDao contactMatchedDao;
    private final com.belrebex.core.db.generator.ConversationDao conversationDao;
    private final com.belrebex.core.db.generator.CustomizeEntityDao customizeEntityDao;
    private final com.belrebex.core.db.generator.DepartmentDao departmentDao;
    private final com.belrebex.core.db.generator.FrequentDao frequentDao;
    private final com.belrebex.core.db.generator.FriendEntityDao friendEntityDao;
    private final com.belrebex.core.db.generator.FriendReqEntityDao friendReqEntityDao;
    private final com.belrebex.core.db.generator.GroupDao groupDao;
    private final com.belrebex.core.db.generator.GroupMemberDao groupMemberDao;
    private final com.belrebex.core.db.generator.GroupMessageDao groupMessageDao;
    private final com.belrebex.core.db.generator.MailAddressToNameDao mailAddressToNameDao;
    private final com.belrebex.core.db.generator.NoteDao noteDao;
    private final com.belrebex.core.db.generator.OpenAccountEntityDao openAccountEntityDao;
    private final com.belrebex.core.db.generator.OrganizationDao organizationDao;
    private final com.belrebex.core.db.generator.PhoneRecordDao phoneRecordDao;
    private final com.belrebex.core.db.generator.PublicServiceDao publicServiceDao;
    private final com.belrebex.core.db.generator.RecentMailContactDao recentMailContactDao;
    private final com.belrebex.core.db.generator.RolodexInfoDao rolodexInfoDao;
    private final com.belrebex.core.db.generator.SingleDao singleDao;
    private final com.belrebex.core.db.generator.SingleMessageDao singleMessageDao;
    private final com.belrebex.core.db.generator.StepsDao stepsDao;
    private final com.belrebex.core.db.generator.TaskEntityDao taskEntityDao;
    private final com.belrebex.core.db.generator.UserDao userDao;

    /**
     * Per-table configs, one per DAO above. The constructor builds each DAO from its config, and
     * clearAllCaches() visits every config.
     */
    private final org.greenrobot.greendao.internal.DaoConfig appInfoEntityConfig;
    /**
     * Each config here is this session's own clone and carries the identity scope that the DAO
     * built from it reads and fills. That is why clearAllCaches goes through these configs instead
     * of the DAOs.
     */
    private final org.greenrobot.greendao.internal.DaoConfig bookMeetingRoomEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig calendarEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig cloudDiskFileEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig cloudDiskSpaceEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig collectionEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig customSmileEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig diskFileEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig holidayEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig joinGroupEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig meetingEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig meetingRoomEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig memoEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig orderPhoneEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig orgAnnouEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig orgKeyEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig remarkEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig rolodexGroupEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig shareDepartmentConfig;
    private final org.greenrobot.greendao.internal.DaoConfig shareOrganizationConfig;
    private final org.greenrobot.greendao.internal.DaoConfig shareUserConfig;
    private final org.greenrobot.greendao.internal.DaoConfig teamRemarkEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig teamRemindEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig teamScheduleEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig trailRecordEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig voteEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig workbenchEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig workCircleCommentEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig workCircleFeedEntityConfig;
    /**
     * Config names drop suffixes unevenly, as in bCradInfoConfig for BCradInfoDao and groupConfig
     * for GroupDao, so pair a config with its DAO by the class looked up in the constructor rather
     * than by name.
     */
    private final org.greenrobot.greendao.internal.DaoConfig addressBookConfig;
    private final org.greenrobot.greendao.internal.DaoConfig bCradInfoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig cloudContactConfig;
    private final org.greenrobot.greendao.internal.DaoConfig commentEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig contactMatchedConfig;
    private final org.greenrobot.greendao.internal.DaoConfig conversationConfig;
    private final org.greenrobot.greendao.internal.DaoConfig customizeEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig departmentConfig;
    private final org.greenrobot.greendao.internal.DaoConfig frequentConfig;
    private final org.greenrobot.greendao.internal.DaoConfig friendEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig friendReqEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig groupConfig;
    private final org.greenrobot.greendao.internal.DaoConfig groupMemberConfig;
    private final org.greenrobot.greendao.internal.DaoConfig groupMessageConfig;
    private final org.greenrobot.greendao.internal.DaoConfig mailAddressToNameConfig;
    private final org.greenrobot.greendao.internal.DaoConfig noteConfig;
    private final org.greenrobot.greendao.internal.DaoConfig openAccountEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig organizationConfig;
    private final org.greenrobot.greendao.internal.DaoConfig phoneRecordConfig;
    private final org.greenrobot.greendao.internal.DaoConfig publicServiceConfig;
    private final org.greenrobot.greendao.internal.DaoConfig recentMailContactConfig;
    private final org.greenrobot.greendao.internal.DaoConfig rolodexInfoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig singleConfig;
    private final org.greenrobot.greendao.internal.DaoConfig singleMessageConfig;
    private final org.greenrobot.greendao.internal.DaoConfig stepsConfig;
    private final org.greenrobot.greendao.internal.DaoConfig taskEntityConfig;
    private final org.greenrobot.greendao.internal.DaoConfig userConfig;

    /**
     * daoConfigMap must hold an entry for every one of the 56 DAO classes looked up below. Map.get
     * returns null for a missing key, so the chained .clone() call would then throw
     * NullPointerException and no session is created. The same type value is passed to every
     * config.
     */
    public DaoSessionImpl(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        // Java requires the superclass constructor to run first, so the base class receives db
        // before any config or DAO exists.
        super(db);

        // The session keeps the object returned by a() on the map entry, not the map entry itself.
        // Every later call in this class, including clearAllCaches(), goes to that stored object.
        appInfoEntityConfig = daoConfigMap.get(AppInfoEntityDao.class).clone();
        // The scope must be set before the DAO is built further down, because a greenDAO DAO takes
        // its identity scope from the config when constructed. Setting it afterwards would leave
        // that DAO without the cache.
        appInfoEntityConfig.initIdentityScope(type);

        // For type None the config gets no scope and its later clearIdentityScope call does
        // nothing. For Session it gets a new, empty cache, so a freshly built session never
        // returns entities cached by another.
        bookMeetingRoomEntityConfig = daoConfigMap.get(BookMeetingRoomEntityDao.class).clone();
        bookMeetingRoomEntityConfig.initIdentityScope(type);

        // Every lookup key is a DAO class, matching what DaoMaster passed to registerDaoClass;
        // entity classes play no part until registerDao at the end.
        calendarEntityConfig = daoConfigMap.get(CalendarEntityDao.class).clone();
        calendarEntityConfig.initIdentityScope(type);

        cloudDiskFileEntityConfig = daoConfigMap.get(CloudDiskFileEntityDao.class).clone();
        cloudDiskFileEntityConfig.initIdentityScope(type);

        cloudDiskSpaceEntityConfig = daoConfigMap.get(CloudDiskSpaceEntityDao.class).clone();
        cloudDiskSpaceEntityConfig.initIdentityScope(type);

        collectionEntityConfig = daoConfigMap.get(CollectionEntityDao.class).clone();
        collectionEntityConfig.initIdentityScope(type);

        customSmileEntityConfig = daoConfigMap.get(CustomSmileEntityDao.class).clone();
        customSmileEntityConfig.initIdentityScope(type);

        diskFileEntityConfig = daoConfigMap.get(DiskFileEntityDao.class).clone();
        diskFileEntityConfig.initIdentityScope(type);

        holidayEntityConfig = daoConfigMap.get(HolidayEntityDao.class).clone();
        holidayEntityConfig.initIdentityScope(type);

        joinGroupEntityConfig = daoConfigMap.get(JoinGroupEntityDao.class).clone();
        joinGroupEntityConfig.initIdentityScope(type);

        meetingEntityConfig = daoConfigMap.get(MeetingEntityDao.class).clone();
        meetingEntityConfig.initIdentityScope(type);

        meetingRoomEntityConfig = daoConfigMap.get(MeetingRoomEntityDao.class).clone();
        meetingRoomEntityConfig.initIdentityScope(type);

        memoEntityConfig = daoConfigMap.get(MemoEntityDao.class).clone();
        memoEntityConfig.initIdentityScope(type);

        // A missing key ends the constructor with an exception, so newSession returns nothing and
        // the configs already cloned for earlier tables are simply dropped; no half-built session
        // reaches the caller.
        orderPhoneEntityConfig = daoConfigMap.get(OrderPhoneEntityDao.class).clone();
        orderPhoneEntityConfig.initIdentityScope(type);

        orgAnnouEntityConfig = daoConfigMap.get(OrgAnnouEntityDao.class).clone();
        orgAnnouEntityConfig.initIdentityScope(type);

        orgKeyEntityConfig = daoConfigMap.get(OrgKeyEntityDao.class).clone();
        orgKeyEntityConfig.initIdentityScope(type);

        remarkEntityConfig = daoConfigMap.get(RemarkEntityDao.class).clone();
        remarkEntityConfig.initIdentityScope(type);

        rolodexGroupEntityConfig = daoConfigMap.get(RolodexGroupEntityDao.class).clone();
        rolodexGroupEntityConfig.initIdentityScope(type);

        shareDepartmentConfig = daoConfigMap.get(ShareDepartmentDao.class).clone();
        shareDepartmentConfig.initIdentityScope(type);

        shareOrganizationConfig = daoConfigMap.get(ShareOrganizationDao.class).clone();
        shareOrganizationConfig.initIdentityScope(type);

        shareUserConfig = daoConfigMap.get(ShareUserDao.class).clone();
        shareUserConfig.initIdentityScope(type);

        teamRemarkEntityConfig = daoConfigMap.get(TeamRemarkEntityDao.class).clone();
        teamRemarkEntityConfig.initIdentityScope(type);

        teamRemindEntityConfig = daoConfigMap.get(TeamRemindEntityDao.class).clone();
        teamRemindEntityConfig.initIdentityScope(type);

        teamScheduleEntityConfig = daoConfigMap.get(TeamScheduleEntityDao.class).clone();
        teamScheduleEntityConfig.initIdentityScope(type);

        // initIdentityScope runs on the clone, never on the map's entry, so this session's scope
        // is not set on the shared map entry. Later sessions built from the same map get scopes of
        // their own.
        trailRecordEntityConfig = daoConfigMap.get(TrailRecordEntityDao.class).clone();
        trailRecordEntityConfig.initIdentityScope(type);

        voteEntityConfig = daoConfigMap.get(VoteEntityDao.class).clone();
        voteEntityConfig.initIdentityScope(type);

        workbenchEntityConfig = daoConfigMap.get(WorkbenchEntityDao.class).clone();
        workbenchEntityConfig.initIdentityScope(type);

        workCircleCommentEntityConfig = daoConfigMap.get(WorkCircleCommentEntityDao.class).clone();
        workCircleCommentEntityConfig.initIdentityScope(type);

        workCircleFeedEntityConfig = daoConfigMap.get(WorkCircleFeedEntityDao.class).clone();
        // That completes the 29 configs whose DAOs handle imported entity classes; the 27 below
        // bring the total to 56, matching the 56 registerDaoClass calls in DaoMaster.
        workCircleFeedEntityConfig.initIdentityScope(type);

        // From here the DAO keys are classes from this package. Their lookups follow the same
        // pattern and have the same missing-key rule.
        addressBookConfig = daoConfigMap.get(AddressBookDao.class).clone();
        // So with Session all 56 tables cache and with None none do; DaoMaster.newSession(type) is
        // where the shown code picks this value.
        addressBookConfig.initIdentityScope(type);

        bCradInfoConfig = daoConfigMap.get(BCradInfoDao.class).clone();
        bCradInfoConfig.initIdentityScope(type);

        cloudContactConfig = daoConfigMap.get(CloudContactDao.class).clone();
        cloudContactConfig.initIdentityScope(type);

        commentEntityConfig = daoConfigMap.get(CommentEntityDao.class).clone();
        commentEntityConfig.initIdentityScope(type);

        contactMatchedConfig = daoConfigMap.get(ContactMatchedDao.class).clone();
        contactMatchedConfig.initIdentityScope(type);

        conversationConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationConfig.initIdentityScope(type);

        customizeEntityConfig = daoConfigMap.get(CustomizeEntityDao.class).clone();
        customizeEntityConfig.initIdentityScope(type);

        departmentConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentConfig.initIdentityScope(type);

        frequentConfig = daoConfigMap.get(FrequentDao.class).clone();
        frequentConfig.initIdentityScope(type);

        friendEntityConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        friendEntityConfig.initIdentityScope(type);

        friendReqEntityConfig = daoConfigMap.get(FriendReqEntityDao.class).clone();
        friendReqEntityConfig.initIdentityScope(type);

        groupConfig = daoConfigMap.get(GroupDao.class).clone();
        groupConfig.initIdentityScope(type);

        groupMemberConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberConfig.initIdentityScope(type);

        groupMessageConfig = daoConfigMap.get(GroupMessageDao.class).clone();
        groupMessageConfig.initIdentityScope(type);

        mailAddressToNameConfig = daoConfigMap.get(MailAddressToNameDao.class).clone();
        mailAddressToNameConfig.initIdentityScope(type);

        noteConfig = daoConfigMap.get(NoteDao.class).clone();
        noteConfig.initIdentityScope(type);

        openAccountEntityConfig = daoConfigMap.get(OpenAccountEntityDao.class).clone();
        openAccountEntityConfig.initIdentityScope(type);

        organizationConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationConfig.initIdentityScope(type);

        phoneRecordConfig = daoConfigMap.get(PhoneRecordDao.class).clone();
        phoneRecordConfig.initIdentityScope(type);

        publicServiceConfig = daoConfigMap.get(PublicServiceDao.class).clone();
        publicServiceConfig.initIdentityScope(type);

        recentMailContactConfig = daoConfigMap.get(RecentMailContactDao.class).clone();
        recentMailContactConfig.initIdentityScope(type);

        rolodexInfoConfig = daoConfigMap.get(RolodexInfoDao.class).clone();
        rolodexInfoConfig.initIdentityScope(type);

        singleConfig = daoConfigMap.get(SingleDao.class).clone();
        singleConfig.initIdentityScope(type);

        singleMessageConfig = daoConfigMap.get(SingleMessageDao.class).clone();
        singleMessageConfig.initIdentityScope(type);

        stepsConfig = daoConfigMap.get(StepsDao.class).clone();
        stepsConfig.initIdentityScope(type);

        taskEntityConfig = daoConfigMap.get(TaskEntityDao.class).clone();
        taskEntityConfig.initIdentityScope(type);

        // Example of the missing-key rule: with UserDao absent from the map, the 55 lookups above
        // succeed and this last one throws, so a single omission in DaoMaster's registration list
        // blocks every session.
        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        // DAOs are built only after every config field is assigned, because each constructor takes
        // its own config. Each DAO also receives this session while the session's constructor is
        // still running. A DAO constructor that reads a session DAO field assigned further down
        // would see null.
        appInfoEntityDao = new AppInfoEntityDao(appInfoEntityConfig, this);
        // Each DAO must get the config cloned for it above. Every config has the same DaoConfig
        // type, so handing a DAO another table's config would compile but point it at the wrong
        // table's columns and cache. Moving a construction above its config's assignment would not
        // compile, since the blank final would be read before it is definitely assigned.
        bookMeetingRoomEntityDao = new BookMeetingRoomEntityDao(bookMeetingRoomEntityConfig, this);
        calendarEntityDao = new CalendarEntityDao(calendarEntityConfig, this);
        cloudDiskFileEntityDao = new CloudDiskFileEntityDao(cloudDiskFileEntityConfig, this);
        cloudDiskSpaceEntityDao = new CloudDiskSpaceEntityDao(cloudDiskSpaceEntityConfig, this);
        collectionEntityDao = new CollectionEntityDao(collectionEntityConfig, this);
        customSmileEntityDao = new CustomSmileEntityDao(customSmileEntityConfig, this);
        diskFileEntityDao = new DiskFileEntityDao(diskFileEntityConfig, this);
        holidayEntityDao = new HolidayEntityDao(holidayEntityConfig, this);
        joinGroupEntityDao = new JoinGroupEntityDao(joinGroupEntityConfig, this);
        meetingEntityDao = new MeetingEntityDao(meetingEntityConfig, this);
        meetingRoomEntityDao = new MeetingRoomEntityDao(meetingRoomEntityConfig, this);
        memoEntityDao = new MemoEntityDao(memoEntityConfig, this);
        orderPhoneEntityDao = new OrderPhoneEntityDao(orderPhoneEntityConfig, this);
        orgAnnouEntityDao = new OrgAnnouEntityDao(orgAnnouEntityConfig, this);
        orgKeyEntityDao = new OrgKeyEntityDao(orgKeyEntityConfig, this);
        remarkEntityDao = new RemarkEntityDao(remarkEntityConfig, this);
        rolodexGroupEntityDao = new RolodexGroupEntityDao(rolodexGroupEntityConfig, this);
        shareDepartmentDao = new ShareDepartmentDao(shareDepartmentConfig, this);
        shareOrganizationDao = new ShareOrganizationDao(shareOrganizationConfig, this);
        shareUserDao = new ShareUserDao(shareUserConfig, this);
        teamRemarkEntityDao = new TeamRemarkEntityDao(teamRemarkEntityConfig, this);
        teamRemindEntityDao = new TeamRemindEntityDao(teamRemindEntityConfig, this);
        teamScheduleEntityDao = new TeamScheduleEntityDao(teamScheduleEntityConfig, this);
        trailRecordEntityDao = new TrailRecordEntityDao(trailRecordEntityConfig, this);
        voteEntityDao = new VoteEntityDao(voteEntityConfig, this);
        workbenchEntityDao = new WorkbenchEntityDao(workbenchEntityConfig, this);
        workCircleCommentEntityDao = new WorkCircleCommentEntityDao(workCircleCommentEntityConfig, this);
        workCircleFeedEntityDao = new WorkCircleFeedEntityDao(workCircleFeedEntityConfig, this);
        // The second group is built the same way, and every DAO is given the same session that
        // owns its config.
        addressBookDao = new AddressBookDao(addressBookConfig, this);
        bCradInfoDao = new BCradInfoDao(bCradInfoConfig, this);
        cloudContactDao = new CloudContactDao(cloudContactConfig, this);
        commentEntityDao = new CommentEntityDao(commentEntityConfig, this);
        contactMatchedDao = new ContactMatchedDao(contactMatchedConfig, this);
        conversationDao = new ConversationDao(conversationConfig, this);
        customizeEntityDao = new CustomizeEntityDao(customizeEntityConfig, this);
        departmentDao = new DepartmentDao(departmentConfig, this);
        frequentDao = new FrequentDao(frequentConfig, this);
        friendEntityDao = new FriendEntityDao(friendEntityConfig, this);
        friendReqEntityDao = new FriendReqEntityDao(friendReqEntityConfig, this);
        groupDao = new GroupDao(groupConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberConfig, this);
        groupMessageDao = new GroupMessageDao(groupMessageConfig, this);
        mailAddressToNameDao = new MailAddressToNameDao(mailAddressToNameConfig, this);
        noteDao = new NoteDao(noteConfig, this);
        openAccountEntityDao = new OpenAccountEntityDao(openAccountEntityConfig, this);
        organizationDao = new OrganizationDao(organizationConfig, this);
        phoneRecordDao = new PhoneRecordDao(phoneRecordConfig, this);
        publicServiceDao = new PublicServiceDao(publicServiceConfig, this);
        recentMailContactDao = new RecentMailContactDao(recentMailContactConfig, this);
        rolodexInfoDao = new RolodexInfoDao(rolodexInfoConfig, this);
        singleDao = new SingleDao(singleConfig, this);
        singleMessageDao = new SingleMessageDao(singleMessageConfig, this);
        stepsDao = new StepsDao(stepsConfig, this);
        taskEntityDao = new TaskEntityDao(taskEntityConfig, this);
        userDao = new UserDao(userConfig, this);

        // Pairs each entity class with the DAO that handles it. Registration comes last so that
        // every DAO passed here is already constructed.
        registerDao(AppInfoEntity.class, appInfoEntityDao);
        // The base session keeps one DAO per entity class, so a second registration of the same
        // class would replace the first; each entity class appears once in this list.
        registerDao(BookMeetingRoomEntity.class, bookMeetingRoomEntityDao);
        registerDao(CalendarEntity.class, calendarEntityDao);
        registerDao(CloudDiskFileEntity.class, cloudDiskFileEntityDao);
        registerDao(CloudDiskSpaceEntity.class, cloudDiskSpaceEntityDao);
        registerDao(CollectionEntity.class, collectionEntityDao);
        registerDao(CustomSmileEntity.class, customSmileEntityDao);
        registerDao(DiskFileEntity.class, diskFileEntityDao);
        registerDao(HolidayEntity.class, holidayEntityDao);
        registerDao(JoinGroupEntity.class, joinGroupEntityDao);
        registerDao(MeetingEntity.class, meetingEntityDao);
        registerDao(MeetingRoomEntity.class, meetingRoomEntityDao);
        registerDao(MemoEntity.class, memoEntityDao);
        registerDao(OrderPhoneEntity.class, orderPhoneEntityDao);
        registerDao(OrgAnnouEntity.class, orgAnnouEntityDao);
        registerDao(OrgKeyEntity.class, orgKeyEntityDao);
        registerDao(RemarkEntity.class, remarkEntityDao);
        registerDao(RolodexGroupEntity.class, rolodexGroupEntityDao);
        registerDao(ShareDepartment.class, shareDepartmentDao);
        registerDao(ShareOrganization.class, shareOrganizationDao);
        registerDao(ShareUser.class, shareUserDao);
        registerDao(TeamRemarkEntity.class, teamRemarkEntityDao);
        registerDao(TeamRemindEntity.class, teamRemindEntityDao);
        registerDao(TeamScheduleEntity.class, teamScheduleEntityDao);
        registerDao(TrailRecordEntity.class, trailRecordEntityDao);
        registerDao(VoteEntity.class, voteEntityDao);
        registerDao(WorkbenchEntity.class, workbenchEntityDao);
        registerDao(WorkCircleCommentEntity.class, workCircleCommentEntityDao);
        registerDao(WorkCircleFeedEntity.class, workCircleFeedEntityDao);
        // These entity classes are not imported, so they resolve to this package. Some entity
        // names differ from their DAO names, so find an entity's DAO from this list rather than
        // from the names.
        registerDao(AddressBookEntity.class, addressBookDao);
        registerDao(BCradInfoEntity.class, bCradInfoDao);
        registerDao(CloudContactEntity.class, cloudContactDao);
        // CommentEntity resolves to this package only because no class of that name is imported. A
        // single-type import of a same-named class would take precedence over the package's own
        // class here.
        registerDao(CommentEntity.class, commentEntityDao);
        registerDao(ContactMatchedEntity.class, contactMatchedDao);
        registerDao(ConversationEntity.class, conversationDao);
        registerDao(CustomizeEntity.class, customizeEntityDao);
        registerDao(DepartmentEntity.class, departmentDao);
        registerDao(FrequentEntity.class, frequentDao);
        // The Friend entity is handled by friendEntityDao, and FriendRequest by
        // friendReqEntityDao.
        registerDao(Friend.class, friendEntityDao);
        registerDao(FriendRequest.class, friendReqEntityDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(GroupMessage.class, groupMessageDao);
        registerDao(MailAddressToName.class, mailAddressToNameDao);
        registerDao(Note.class, noteDao);
        // OpenAccountEntity is handled by openAccountEntityDao.
        registerDao(OpenAccountEntity.class, openAccountEntityDao);
        registerDao(Organization.class, organizationDao);
        registerDao(PhoneRecord.class, phoneRecordDao);
        registerDao(PublicService.class, publicServiceDao);
        registerDao(RecentMailContact.class, recentMailContactDao);
        registerDao(RolodexInfoEntity.class, rolodexInfoDao);
        registerDao(SingleEntity.class, singleDao);
        registerDao(SingleMessageEntity.class, singleMessageDao);
        registerDao(StepsEntity.class, stepsDao);
        registerDao(TaskEntity.class, taskEntityDao);
        // UserEntity is handled by userDao.
        registerDao(UserEntity.class, userDao);
    }

    /**
     * Calls c() on each of the 56 configs stored by the constructor and touches no DAO directly. A
     * config left out here is skipped by clearAllCaches(), so keep this list in step with the config
     * fields.
     */
    public void clearAllCaches() {
        // Example: in a session built with IdentityScopeType.Session, loading the same user row
        // twice through getUserDao returns one object. After this method runs, a third load builds
        // a new object from the database, while the earlier object keeps whatever state it had.
        // Rows in the database are not touched.
        appInfoEntityConfig.clearIdentityScope();
        bookMeetingRoomEntityConfig.clearIdentityScope();
        calendarEntityConfig.clearIdentityScope();
        cloudDiskFileEntityConfig.clearIdentityScope();
        cloudDiskSpaceEntityConfig.clearIdentityScope();
        collectionEntityConfig.clearIdentityScope();
        customSmileEntityConfig.clearIdentityScope();
        diskFileEntityConfig.clearIdentityScope();
        holidayEntityConfig.clearIdentityScope();
        joinGroupEntityConfig.clearIdentityScope();
        meetingEntityConfig.clearIdentityScope();
        meetingRoomEntityConfig.clearIdentityScope();
        memoEntityConfig.clearIdentityScope();
        orderPhoneEntityConfig.clearIdentityScope();
        orgAnnouEntityConfig.clearIdentityScope();
        orgKeyEntityConfig.clearIdentityScope();
        remarkEntityConfig.clearIdentityScope();
        rolodexGroupEntityConfig.clearIdentityScope();
        shareDepartmentConfig.clearIdentityScope();
        shareOrganizationConfig.clearIdentityScope();
        shareUserConfig.clearIdentityScope();
        teamRemarkEntityConfig.clearIdentityScope();
        teamRemindEntityConfig.clearIdentityScope();
        teamScheduleEntityConfig.clearIdentityScope();
        trailRecordEntityConfig.clearIdentityScope();
        voteEntityConfig.clearIdentityScope();
        workbenchEntityConfig.clearIdentityScope();
        workCircleCommentEntityConfig.clearIdentityScope();
        workCircleFeedEntityConfig.clearIdentityScope();

        // Second half of the list: configs for the DAOs whose entities live in this package.
        addressBookConfig.clearIdentityScope();
        bCradInfoConfig.clearIdentityScope();
        cloudContactConfig.clearIdentityScope();
        commentEntityConfig.clearIdentityScope();
        contactMatchedConfig.clearIdentityScope();
        conversationConfig.clearIdentityScope();
        customizeEntityConfig.clearIdentityScope();
        departmentConfig.clearIdentityScope();
        frequentConfig.clearIdentityScope();
        friendEntityConfig.clearIdentityScope();
        friendReqEntityConfig.clearIdentityScope();
        groupConfig.clearIdentityScope();
        groupMemberConfig.clearIdentityScope();
        groupMessageConfig.clearIdentityScope();
        mailAddressToNameConfig.clearIdentityScope();
        noteConfig.clearIdentityScope();
        openAccountEntityConfig.clearIdentityScope();
        organizationConfig.clearIdentityScope();
        phoneRecordConfig.clearIdentityScope();
        publicServiceConfig.clearIdentityScope();
        recentMailContactConfig.clearIdentityScope();
        rolodexInfoConfig.clearIdentityScope();
        singleConfig.clearIdentityScope();
        singleMessageConfig.clearIdentityScope();
        stepsConfig.clearIdentityScope();
        taskEntityConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    /**
     * Getters hand out the final DAO fields, so every call on one session returns the same DAO
     * instance.
     */
    public com.belrebex.core.db.generator.AppInfoEntityDao getAppInfoEntityDao() {
        // Each getter is public on the class even when DaoSession does not declare it. Code
        // needing a DAO outside the interface's 16, such as getUserDao or getCalendarEntityDao,
        // has to hold a DaoSessionImpl.
        return appInfoEntityDao;
    }

    public com.belrebex.core.db.generator.BookMeetingRoomEntityDao getBookMeetingRoomEntityDao() {
        return bookMeetingRoomEntityDao;
    }

    public com.belrebex.core.db.generator.CalendarEntityDao getCalendarEntityDao() {
        return calendarEntityDao;
    }

    public com.belrebex.core.db.generator.CloudDiskFileEntityDao getCloudDiskFileEntityDao() {
        return cloudDiskFileEntityDao;
    }

    public com.belrebex.core.db.generator.CloudDiskSpaceEntityDao getCloudDiskSpaceEntityDao() {
        return cloudDiskSpaceEntityDao;
    }

    public com.belrebex.core.db.generator.CollectionEntityDao getCollectionEntityDao() {
        return collectionEntityDao;
    }

    public com.belrebex.core.db.generator.CustomSmileEntityDao getCustomSmileEntityDao() {
        return customSmileEntityDao;
    }

    public com.belrebex.core.db.generator.HolidayEntityDao getHolidayEntityDao() {
        return holidayEntityDao;
    }

    public com.belrebex.core.db.generator.JoinGroupEntityDao getJoinGroupEntityDao() {
        return joinGroupEntityDao;
    }

    public com.belrebex.core.db.generator.MeetingEntityDao getMeetingEntityDao() {
        return meetingEntityDao;
    }

    public com.belrebex.core.db.generator.MeetingRoomEntityDao getMeetingRoomEntityDao() {
        return meetingRoomEntityDao;
    }

    public com.belrebex.core.db.generator.MemoEntityDao getMemoEntityDao() {
        return memoEntityDao;
    }

    public com.belrebex.core.db.generator.OrderPhoneEntityDao getOrderPhoneEntityDao() {
        return orderPhoneEntityDao;
    }

    public com.belrebex.core.db.generator.OrgAnnouEntityDao getOrgAnnouEntityDao() {
        return orgAnnouEntityDao;
    }

    public com.belrebex.core.db.generator.OrgKeyEntityDao getOrgKeyEntityDao() {
        return orgKeyEntityDao;
    }

    public com.belrebex.core.db.generator.RemarkEntityDao getRemarkEntityDao() {
        return remarkEntityDao;
    }

    public com.belrebex.core.db.generator.RolodexGroupEntityDao getRolodexGroupEntityDao() {
        return rolodexGroupEntityDao;
    }

    public com.belrebex.core.db.generator.ShareDepartmentDao getShareDepartmentDao() {
        return shareDepartmentDao;
    }

    public com.belrebex.core.db.generator.ShareOrganizationDao getShareOrganizationDao() {
        return shareOrganizationDao;
    }

    public com.belrebex.core.db.generator.ShareUserDao getShareUserDao() {
        return shareUserDao;
    }

    public com.belrebex.core.db.generator.TeamRemarkEntityDao getTeamRemarkEntityDao() {
        return teamRemarkEntityDao;
    }

    public com.belrebex.core.db.generator.TeamRemindEntityDao getTeamRemindEntityDao() {
        return teamRemindEntityDao;
    }

    public com.belrebex.core.db.generator.TeamScheduleEntityDao getTeamScheduleEntityDao() {
        return teamScheduleEntityDao;
    }

    public com.belrebex.core.db.generator.TrailRecordEntityDao getTrailRecordEntityDao() {
        return trailRecordEntityDao;
    }

    public com.belrebex.core.db.generator.VoteEntityDao getVoteEntityDao() {
        return voteEntityDao;
    }

    public com.belrebex.core.db.generator.WorkbenchEntityDao getWorkbenchEntityDao() {
        return workbenchEntityDao;
    }

    public com.belrebex.core.db.generator.WorkCircleCommentEntityDao getWorkCircleCommentEntityDao() {
        return workCircleCommentEntityDao;
    }

    public com.belrebex.core.db.generator.WorkCircleFeedEntityDao getWorkCircleFeedEntityDao() {
        return workCircleFeedEntityDao;
    }

    public com.belrebex.core.db.generator.AddressBookDao getAddressBookDao() {
        return addressBookDao;
    }

    public com.belrebex.core.db.generator.BCradInfoDao getBCradInfoDao() {
        return bCradInfoDao;
    }

    public com.belrebex.core.db.generator.CloudContactDao getCloudContactDao() {
        return cloudContactDao;
    }

    public com.belrebex.core.db.generator.CommentEntityDao getCommentEntityDao() {
        return commentEntityDao;
    }

    public com.belrebex.core.db.generator.ContactMatchedDao getContactMatchedDao() {
        return contactMatchedDao;
    }

    public com.belrebex.core.db.generator.ConversationDao getConversationDao() {
        return conversationDao;
    }

    public com.belrebex.core.db.generator.CustomizeEntityDao getCustomizeEntityDao() {
        return customizeEntityDao;
    }

    public com.belrebex.core.db.generator.DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public com.belrebex.core.db.generator.FrequentDao getFrequentDao() {
        return frequentDao;
    }

    public com.belrebex.core.db.generator.FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public com.belrebex.core.db.generator.FriendReqEntityDao getFriendReqEntityDao() {
        return friendReqEntityDao;
    }

    public com.belrebex.core.db.generator.GroupDao getGroupDao() {
        return groupDao;
    }

    public com.belrebex.core.db.generator.GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public com.belrebex.core.db.generator.GroupMessageDao getGroupMessageDao() {
        return groupMessageDao;
    }

    public com.belrebex.core.db.generator.MailAddressToNameDao getMailAddressToNameDao() {
        return mailAddressToNameDao;
    }

    public com.belrebex.core.db.generator.NoteDao getNoteDao() {
        return noteDao;
    }

    public com.belrebex.core.db.generator.OpenAccountEntityDao getOpenAccountEntityDao() {
        return openAccountEntityDao;
    }

    public com.belrebex.core.db.generator.OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public com.belrebex.core.db.generator.PhoneRecordDao getPhoneRecordDao() {
        return phoneRecordDao;
    }

    public com.belrebex.core.db.generator.PublicServiceDao getPublicServiceDao() {
        return publicServiceDao;
    }

    public com.belrebex.core.db.generator.RecentMailContactDao getRecentMailContactDao() {
        return recentMailContactDao;
    }

    public com.belrebex.core.db.generator.RolodexInfoDao getRolodexInfoDao() {
        return rolodexInfoDao;
    }

    public com.belrebex.core.db.generator.SingleDao getSingleDao() {
        return singleDao;
    }

    public com.belrebex.core.db.generator.SingleMessageDao getSingleMessageDao() {
        return singleMessageDao;
    }

    public com.belrebex.core.db.generator.StepsDao getStepsDao() {
        return stepsDao;
    }

    public com.belrebex.core.db.generator.TaskEntityDao getTaskEntityDao() {
        return taskEntityDao;
    }

    /**
     * Sessions never share DAOs: each DaoSessionImpl constructs its own, so getUserDao on two
     * sessions from the same master returns two different objects with separate caches.
     */
    public com.belrebex.core.db.generator.UserDao getUserDao() {
        return userDao;
    }
}
