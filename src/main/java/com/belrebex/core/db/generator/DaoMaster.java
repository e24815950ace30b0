/*
 * Defines schema version 37 as 56 table DAOs and offers three ways into it: static helpers that
 * create or drop every table, a master object that registers each DAO class and hands out
 * sessions, and open helpers that hook table creation into Android's open-and-version-check cycle.
 * Control runs from an OpenHelper subclass, which creates the tables on first open, to a DaoMaster
 * built on the opened database, whose newSession builds a DaoSessionImpl from the configs that
 * registration produced. The create, drop and register lists name the same 56 classes in the same
 * order and must stay in step. A class registered but never created leaves its table absent, and
 * one created but never registered leaves the session constructor without the config it looks up.
 */
package com.belrebex.core.db.generator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 37): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the master and to every OpenHelper. Android compares it with the version
     * stored in the database file, so raising it from 37 to 38 sends an existing database through
     * onUpgrade on the next open. For DevOpenHelper that drops and rebuilds all 56 tables.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each DAO issues a plain CREATE TABLE, so the call throws at the
        // first table that already exists and the tables after it in this list are not created.
        // With true an existing table is kept as it is, even if its columns differ from what the
        // DAO now expects.
        AppInfoEntityDao.createTable(db, ifNotExists);
        BookMeetingRoomEntityDao.createTable(db, ifNotExists);
        CalendarEntityDao.createTable(db, ifNotExists);
        CloudDiskFileEntityDao.createTable(db, ifNotExists);
        CloudDiskSpaceEntityDao.createTable(db, ifNotExists);
        CollectionEntityDao.createTable(db, ifNotExists);
        CustomSmileEntityDao.createTable(db, ifNotExists);
        DiskFileEntityDao.createTable(db, ifNotExists);
        HolidayEntityDao.createTable(db, ifNotExists);
        JoinGroupEntityDao.createTable(db, ifNotExists);
        MeetingEntityDao.createTable(db, ifNotExists);
        MeetingRoomEntityDao.createTable(db, ifNotExists);
        MemoEntityDao.createTable(db, ifNotExists);
        OrderPhoneEntityDao.createTable(db, ifNotExists);
        OrgAnnouEntityDao.createTable(db, ifNotExists);
        OrgKeyEntityDao.createTable(db, ifNotExists);
        RemarkEntityDao.createTable(db, ifNotExists);
        RolodexGroupEntityDao.createTable(db, ifNotExists);
        ShareDepartmentDao.createTable(db, ifNotExists);
        ShareOrganizationDao.createTable(db, ifNotExists);
        ShareUserDao.createTable(db, ifNotExists);
        TeamRemarkEntityDao.createTable(db, ifNotExists);
        TeamRemindEntityDao.createTable(db, ifNotExists);
        TeamScheduleEntityDao.createTable(db, ifNotExists);
        TrailRecordEntityDao.createTable(db, ifNotExists);
        VoteEntityDao.createTable(db, ifNotExists);
        WorkbenchEntityDao.createTable(db, ifNotExists);
        WorkCircleCommentEntityDao.createTable(db, ifNotExists);
        WorkCircleFeedEntityDao.createTable(db, ifNotExists);
        // The tables from here on belong to DAOs whose entity classes sit in this package, the
        // same split DaoSessionImpl uses for its fields; creation treats both halves alike.
        AddressBookDao.createTable(db, ifNotExists);
        BCradInfoDao.createTable(db, ifNotExists);
        CloudContactDao.createTable(db, ifNotExists);
        CommentEntityDao.createTable(db, ifNotExists);
        ContactMatchedDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        CustomizeEntityDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        FrequentDao.createTable(db, ifNotExists);
        FriendEntityDao.createTable(db, ifNotExists);
        FriendReqEntityDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        GroupMemberDao.createTable(db, ifNotExists);
        GroupMessageDao.createTable(db, ifNotExists);
        MailAddressToNameDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        OpenAccountEntityDao.createTable(db, ifNotExists);
        OrganizationDao.createTable(db, ifNotExists);
        PhoneRecordDao.createTable(db, ifNotExists);
        PublicServiceDao.createTable(db, ifNotExists);
        RecentMailContactDao.createTable(db, ifNotExists);
        RolodexInfoDao.createTable(db, ifNotExists);
        SingleDao.createTable(db, ifNotExists);
        SingleMessageDao.createTable(db, ifNotExists);
        StepsDao.createTable(db, ifNotExists);
        TaskEntityDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table absent from the file is skipped instead of raising an error,
        // which lets DevOpenHelper drop from a database made by an older schema that lacked some
        // of these tables. Only tables named here are dropped; any other table in the file is left
        // in place.
        AppInfoEntityDao.dropTable(db, ifExists);
        BookMeetingRoomEntityDao.dropTable(db, ifExists);
        CalendarEntityDao.dropTable(db, ifExists);
        CloudDiskFileEntityDao.dropTable(db, ifExists);
        CloudDiskSpaceEntityDao.dropTable(db, ifExists);
        CollectionEntityDao.dropTable(db, ifExists);
        CustomSmileEntityDao.dropTable(db, ifExists);
        DiskFileEntityDao.dropTable(db, ifExists);
        HolidayEntityDao.dropTable(db, ifExists);
        JoinGroupEntityDao.dropTable(db, ifExists);
        MeetingEntityDao.dropTable(db, ifExists);
        MeetingRoomEntityDao.dropTable(db, ifExists);
        MemoEntityDao.dropTable(db, ifExists);
        OrderPhoneEntityDao.dropTable(db, ifExists);
        OrgAnnouEntityDao.dropTable(db, ifExists);
        OrgKeyEntityDao.dropTable(db, ifExists);
        RemarkEntityDao.dropTable(db, ifExists);
        RolodexGroupEntityDao.dropTable(db, ifExists);
        ShareDepartmentDao.dropTable(db, ifExists);
        ShareOrganizationDao.dropTable(db, ifExists);
        ShareUserDao.dropTable(db, ifExists);
        TeamRemarkEntityDao.dropTable(db, ifExists);
        TeamRemindEntityDao.dropTable(db, ifExists);
        TeamScheduleEntityDao.dropTable(db, ifExists);
        TrailRecordEntityDao.dropTable(db, ifExists);
        VoteEntityDao.dropTable(db, ifExists);
        WorkbenchEntityDao.dropTable(db, ifExists);
        WorkCircleCommentEntityDao.dropTable(db, ifExists);
        WorkCircleFeedEntityDao.dropTable(db, ifExists);
        AddressBookDao.dropTable(db, ifExists);
        BCradInfoDao.dropTable(db, ifExists);
        CloudContactDao.dropTable(db, ifExists);
        CommentEntityDao.dropTable(db, ifExists);
        ContactMatchedDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        CustomizeEntityDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        FrequentDao.dropTable(db, ifExists);
        FriendEntityDao.dropTable(db, ifExists);
        FriendReqEntityDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        GroupMemberDao.dropTable(db, ifExists);
        GroupMessageDao.dropTable(db, ifExists);
        MailAddressToNameDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        OpenAccountEntityDao.dropTable(db, ifExists);
        OrganizationDao.dropTable(db, ifExists);
        PhoneRecordDao.dropTable(db, ifExists);
        PublicServiceDao.dropTable(db, ifExists);
        RecentMailContactDao.dropTable(db, ifExists);
        RolodexInfoDao.dropTable(db, ifExists);
        SingleDao.dropTable(db, ifExists);
        SingleMessageDao.dropTable(db, ifExists);
        StepsDao.dropTable(db, ifExists);
        TaskEntityDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both constructors end
     * in the one below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * The superclass keeps db and the version, then each registerDaoClass call adds one entry to
     * the inherited daoConfigMap, keyed by DAO class. newSession hands that map on and
     * DaoSessionImpl looks up all 56 keys, so removing a line here makes every later newSession
     * call throw.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppInfoEntityDao.class);
        registerDaoClass(BookMeetingRoomEntityDao.class);
        registerDaoClass(CalendarEntityDao.class);
        registerDaoClass(CloudDiskFileEntityDao.class);
        registerDaoClass(CloudDiskSpaceEntityDao.class);
        registerDaoClass(CollectionEntityDao.class);
        registerDaoClass(CustomSmileEntityDao.class);
        registerDaoClass(DiskFileEntityDao.class);
        registerDaoClass(HolidayEntityDao.class);
        registerDaoClass(JoinGroupEntityDao.class);
        registerDaoClass(MeetingEntityDao.class);
        registerDaoClass(MeetingRoomEntityDao.class);
        registerDaoClass(MemoEntityDao.class);
        registerDaoClass(OrderPhoneEntityDao.class);
        registerDaoClass(OrgAnnouEntityDao.class);
        registerDaoClass(OrgKeyEntityDao.class);
        registerDaoClass(RemarkEntityDao.class);
        registerDaoClass(RolodexGroupEntityDao.class);
        registerDaoClass(ShareDepartmentDao.class);
        registerDaoClass(ShareOrganizationDao.class);
        registerDaoClass(ShareUserDao.class);
        registerDaoClass(TeamRemarkEntityDao.class);
        registerDaoClass(TeamRemindEntityDao.class);
        registerDaoClass(TeamScheduleEntityDao.class);
        registerDaoClass(TrailRecordEntityDao.class);
        registerDaoClass(VoteEntityDao.class);
        registerDaoClass(WorkbenchEntityDao.class);
        registerDaoClass(WorkCircleCommentEntityDao.class);
        registerDaoClass(WorkCircleFeedEntityDao.class);
        registerDaoClass(AddressBookDao.class);
        registerDaoClass(BCradInfoDao.class);
        registerDaoClass(CloudContactDao.class);
        registerDaoClass(CommentEntityDao.class);
        registerDaoClass(ContactMatchedDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(CustomizeEntityDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(FrequentDao.class);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(FriendReqEntityDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(GroupMemberDao.class);
        registerDaoClass(GroupMessageDao.class);
        registerDaoClass(MailAddressToNameDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(OpenAccountEntityDao.class);
        registerDaoClass(OrganizationDao.class);
        registerDaoClass(PhoneRecordDao.class);
        registerDaoClass(PublicServiceDao.class);
        registerDaoClass(RecentMailContactDao.class);
        registerDaoClass(RolodexInfoDao.class);
        registerDaoClass(SingleDao.class);
        registerDaoClass(SingleMessageDao.class);
        registerDaoClass(StepsDao.class);
        registerDaoClass(TaskEntityDao.class);
        registerDaoClass(UserDao.class);
    }

    /**
     * Uses the Session identity scope, under which a DAO caches the entities it loads, so loading
     * one row key twice returns the same object until clearAllCaches runs. Each call builds a new
     * DaoSessionImpl, so two sessions from this master keep separate caches.
     */
    public DaoSessionImpl newSession() {
        return new DaoSessionImpl(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to turn entity caching
     * off. The value is applied to all 56 configs of the new session, so one session cannot cache
     * some tables and not others.
     */
    public DaoSessionImpl newSession(IdentityScopeType type) {
        return new DaoSessionImpl(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The name is passed on as the database name with SCHEMA_VERSION fixed, so a subclass
         * cannot open the file at another version. This class supplies only onCreate and leaves
         * upgrade handling to subclasses such as DevOpenHelper.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain CREATE TABLE is used because onCreate runs on a database that has no version
            // yet. A table already present would therefore surface as an error rather than be
            // silently kept with its old columns.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * DevOpenHelper adds only onUpgrade; its constructors pass straight through, so it opens
         * at SCHEMA_VERSION like any OpenHelper.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS, then recreates through onCreate; creating first would fail on
            // the tables still present. Every row of the 56 tables is lost, and oldVersion and
            // newVersion are used only in the log line, so a jump from 36 to 37 is handled exactly
            // like one from 1 to 37.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
