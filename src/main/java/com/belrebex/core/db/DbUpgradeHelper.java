/*
 * Upgrades an existing greenDAO SQLite database one version at a time instead of rebuilding it, so
 * stored rows survive a schema bump. onUpgrade walks every version between the old and new numbers
 * and passes each one to migrateToVersion. Its switch maps versions 4 to 37 onto one private step
 * method each. The steps create missing tables through the generated DAO createTable calls, add
 * columns with the ALTER TABLE strings held in the static fields, and build or drop indexes. Steps
 * must run in ascending order because later ones alter tables that earlier ones create, and from
 * step 13 on many statements sit in their own try block so one failing statement does not stop the
 * rest.
 */
package com.belrebex.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrebex.core.db.generator.AppInfoEntityDao;
import com.belrebex.core.db.generator.BCradInfoDao;
import com.belrebex.core.db.generator.BookMeetingRoomEntityDao;
import com.belrebex.core.db.generator.CalendarEntityDao;
import com.belrebex.core.db.generator.CloudContactDao;
import com.belrebex.core.db.generator.CloudDiskFileEntityDao;
import com.belrebex.core.db.generator.CloudDiskSpaceEntityDao;
import com.belrebex.core.db.generator.CollectionEntityDao;
import com.belrebex.core.db.generator.CommentEntityDao;
import com.belrebex.core.db.generator.ContactMatchedDao;
import com.belrebex.core.db.generator.ConversationDao;
import com.belrebex.core.db.generator.CustomSmileEntityDao;
import com.belrebex.core.db.generator.CustomizeEntityDao;
import com.belrebex.core.db.generator.DepartmentDao;
import com.belrebex.core.db.generator.DiskFileEntityDao;
import com.belrebex.core.db.generator.FrequentDao;
import com.belrebex.core.db.generator.FriendEntityDao;
import com.belrebex.core.db.generator.FriendReqEntityDao;
import com.belrebex.core.db.generator.GroupDao;
import com.belrebex.core.db.generator.GroupMemberDao;
import com.belrebex.core.db.generator.GroupMessageDao;
import com.belrebex.core.db.generator.HolidayEntityDao;
import com.belrebex.core.db.generator.JoinGroupEntityDao;
import com.belrebex.core.db.generator.MailAddressToNameDao;
import com.belrebex.core.db.generator.MeetingEntityDao;
import com.belrebex.core.db.generator.MeetingRoomEntityDao;
import com.belrebex.core.db.generator.MemoEntityDao;
import com.belrebex.core.db.generator.NoteDao;
import com.belrebex.core.db.generator.OpenAccountEntityDao;
import com.belrebex.core.db.generator.OrderPhoneEntityDao;
import com.belrebex.core.db.generator.OrgAnnouEntityDao;
import com.belrebex.core.db.generator.OrgKeyEntityDao;
import com.belrebex.core.db.generator.OrganizationDao;
import com.belrebex.core.db.generator.PhoneRecordDao;
import com.belrebex.core.db.generator.RecentMailContactDao;
import com.belrebex.core.db.generator.RemarkEntityDao;
import com.belrebex.core.db.generator.RolodexGroupEntityDao;
import com.belrebex.core.db.generator.RolodexInfoDao;
import com.belrebex.core.db.generator.ShareDepartmentDao;
import com.belrebex.core.db.generator.ShareOrganizationDao;
import com.belrebex.core.db.generator.ShareUserDao;
import com.belrebex.core.db.generator.SingleDao;
import com.belrebex.core.db.generator.SingleMessageDao;
import com.belrebex.core.db.generator.StepsDao;
import com.belrebex.core.db.generator.TaskEntityDao;
import com.belrebex.core.db.generator.TeamRemarkEntityDao;
import com.belrebex.core.db.generator.TeamRemindEntityDao;
import com.belrebex.core.db.generator.TeamScheduleEntityDao;
import com.belrebex.core.db.generator.TrailRecordEntityDao;
import com.belrebex.core.db.generator.UserDao;
import com.belrebex.core.db.generator.VoteEntityDao;
import com.belrebex.core.db.generator.WorkCircleCommentEntityDao;
import com.belrebex.core.db.generator.WorkCircleFeedEntityDao;
import com.belrebex.core.db.generator.WorkbenchEntityDao;
import com.belrebex.core.db.generator.DaoMaster;
import org.greenrobot.greendao.database.Database;

/**
 * Extends the generated development helper but replaces its upgrade handling completely: onUpgrade
 * below never calls super, so on a version change only the steps in this class touch the schema.
 */
public class DbUpgradeHelper extends DaoMaster.DevOpenHelper {

    /**
     * Only forwards to the generated helper, following SQLiteOpenHelper conventions: name is the
     * database file name and factory may be null for the default cursor. No migration runs here;
     * onUpgrade is triggered later, when the database is opened and its stored version is below
     * the helper's version.
     */
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Each field below holds one DDL statement, built once when the class loads. Column names come
     * from the generated DAO Properties, so they match what the DAOs read and write, while table
     * names are written out by hand and must match the generated tables. INTEGER columns carry a
     * DEFAULT, so existing rows get that value instead of NULL; TEXT columns without a default
     * leave existing rows NULL. SQLite rejects ADD COLUMN when the column already exists, and that
     * is the error the later try blocks absorb.
     */
    private static final String conversationIntColumn1 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.isSecurit.columnName + " INTEGER DEFAULT 0";
    private static final String conversationIntColumn2 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.isOpenState.columnName + " INTEGER DEFAULT 0";
    /**
     * GROUP is an SQL keyword, so this table name has to stay quoted in every statement on it; in
     * this position SQLite accepts the single-quoted name as a table identifier.
     */
    private static final String groupIntColumn1 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.isSecurit.columnName + " INTEGER DEFAULT 0";
    private static final String organizationTextColumn1 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.customerManager.columnName + " TEXT";
    private static final String organizationTextColumn2 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.customerManagerPhone.columnName + " TEXT";
    private static final String organizationIntColumn1 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.userVersion.columnName + " INTEGER DEFAULT 0";
    private static final String organizationIntColumn2 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.userType.columnName + " INTEGER DEFAULT 0";
    private static final String organizationTextColumn3 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.customName.columnName + " TEXT";
    private static final String departmentIntColumn1 = "ALTER TABLE 'DEPARTMENT' ADD COLUMN " + DepartmentDao.Properties.Version.columnName + " INTEGER DEFAULT 0";
    /**
     * Defaults to 1 rather than 0, so card rows that existed before the column was added read
     * hasReaded = 1, not 0.
     */
    private static final String bcradInfoIntColumn1 = "ALTER TABLE 'BCRAD_INFO' ADD COLUMN " + BCradInfoDao.Properties.hasReaded.columnName + " INTEGER DEFAULT 1";
    /**
     * USER's isLogin defaults to 0, unlike FREQUENT's isLogin added at step 29, which defaults to
     * 1.
     */
    private static final String userIntColumn1 = "ALTER TABLE 'USER' ADD COLUMN " + UserDao.Properties.isLogin.columnName + " INTEGER DEFAULT 0";
    private static final String noteTextColumn1 = "ALTER TABLE 'NOTE' ADD COLUMN " + NoteDao.Properties.refId.columnName + " TEXT";
    /**
     * Creates an index, not a column; IF NOT EXISTS makes a rerun a no-op when IDX_USER_EMAIL is
     * already there, so this statement can be repeated without error.
     */
    private static final String userEmailIndexSql = "CREATE INDEX IF NOT EXISTS IDX_USER_EMAIL ON USER (" + UserDao.Properties.email.columnName + ")";
    private static final String phoneRecordIntColumn1 = "ALTER TABLE 'PHONE_RECORD' ADD COLUMN " + PhoneRecordDao.Properties.seqId.columnName + " INTEGER DEFAULT 0";
    private static final String phoneRecordTextColumn1 = "ALTER TABLE 'PHONE_RECORD' ADD COLUMN " + PhoneRecordDao.Properties.createId.columnName + " TEXT";
    private static final String noteIntColumn1 = "ALTER TABLE 'NOTE' ADD COLUMN " + NoteDao.Properties.alertType.columnName + " INTEGER DEFAULT 0";
    /**
     * Another DEFAULT 1 column: organization rows that predate it get isAuth = 1. The other
     * DEFAULT 1 columns are hasReaded, isActive, FREQUENT's isLogin, canSendBida and modifyInfo.
     */
    private static final String organizationIntColumn3 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.isAuth.columnName + " INTEGER DEFAULT 1";
    private static final String noteTextColumn2 = "ALTER TABLE 'NOTE' ADD COLUMN " + NoteDao.Properties.recordNetUrl.columnName + " TEXT";
    private static final String noteIntColumn2 = "ALTER TABLE 'NOTE' ADD COLUMN " + NoteDao.Properties.recordLength.columnName + " INTEGER DEFAULT 0";
    private static final String friendReqTextColumn1 = "ALTER TABLE 'FRIEND_REQ_ENTITY' ADD COLUMN " + FriendReqEntityDao.Properties.content.columnName + " TEXT";
    private static final String friendReqTextColumn2 = "ALTER TABLE 'FRIEND_REQ_ENTITY' ADD COLUMN " + FriendReqEntityDao.Properties.contentNew.columnName + " TEXT";
    private static final String noteTextColumn3 = "ALTER TABLE 'NOTE' ADD COLUMN " + NoteDao.Properties.latestReply.columnName + " TEXT";
    private static final String groupMemberIntColumn1 = "ALTER TABLE 'GROUP_MEMBER' ADD COLUMN " + GroupMemberDao.Properties.isActive.columnName + " INTEGER DEFAULT 1";
    private static final String groupIntColumn2 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.type.columnName + " INTEGER DEFAULT 0";
    private static final String openAccountIntColumn1 = "ALTER TABLE 'OPEN_ACCOUNT_ENTITY' ADD COLUMN " + OpenAccountEntityDao.Properties.function.columnName + " INTEGER DEFAULT 0";
    private static final String conversationIntColumn3 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.groupType.columnName + " INTEGER DEFAULT 0";
    private static final String voteIntColumn1 = "ALTER TABLE 'VOTE_ENTITY' ADD COLUMN " + VoteEntityDao.Properties.OptType.columnName + " INTEGER DEFAULT 0";
    private static final String singleIntColumn1 = "ALTER TABLE 'SINGLE' ADD COLUMN " + SingleDao.Properties.isToReceive.columnName + " INTEGER DEFAULT 0";
    private static final String conversationIntColumn4 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.lastMid.columnName + " INTEGER DEFAULT 0";
    private static final String conversationIntColumn5 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.messageType.columnName + " INTEGER DEFAULT 0";
    private static final String singleMessageIntColumn1 = "ALTER TABLE 'SINGLE_MESSAGE' ADD COLUMN " + SingleMessageDao.Properties.isBida.columnName + " INTEGER DEFAULT 0";
    private static final String groupMessageIntColumn1 = "ALTER TABLE 'GROUP_MESSAGE' ADD COLUMN " + GroupMessageDao.Properties.isBida.columnName + " INTEGER DEFAULT 0";
    private static final String singleMessageIntColumn2 = "ALTER TABLE 'SINGLE_MESSAGE' ADD COLUMN " + SingleMessageDao.Properties.isMsmSend.columnName + " INTEGER DEFAULT 0";
    private static final String groupMessageIntColumn2 = "ALTER TABLE 'GROUP_MESSAGE' ADD COLUMN " + GroupMessageDao.Properties.isMsmSend.columnName + " INTEGER DEFAULT 0";
    private static final String groupTextColumn1 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.notice.columnName + " TEXT";
    private static final String groupIntColumn3 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.orgId.columnName + " INTEGER DEFAULT 0";
    private static final String groupIntColumn4 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.departmentId.columnName + " INTEGER DEFAULT 0";
    private static final String commentIntColumn1 = "ALTER TABLE 'COMMENT_ENTITY' ADD COLUMN " + CommentEntityDao.Properties.Type.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn1 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.SignModel.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn2 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.IsSign.columnName + " INTEGER DEFAULT 0";
    private static final String meetingTextColumn1 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.SignMemberList.columnName + " TEXT";
    private static final String meetingTextColumn2 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.UnsignMemberList.columnName + " TEXT";
    private static final String meetingTextColumn3 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.VoiceWave.columnName + " TEXT";
    private static final String teamRemindTextColumn1 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.VoiceWave.columnName + " TEXT";
    private static final String memoTextColumn1 = "ALTER TABLE 'MEMO_ENTITY' ADD COLUMN " + MemoEntityDao.Properties.VoiceBand.columnName + " TEXT";
    private static final String conversationIntColumn6 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.lastPullMid.columnName + " INTEGER DEFAULT 0";
    private static final String groupIntColumn5 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.backMask.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn3 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.RemindAgainTime.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn4 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.IsPushMail.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn5 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.Comments.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn6 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.BigSignUped.columnName + " INTEGER DEFAULT 0";
    private static final String teamRemindIntColumn1 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.IsPushMail.columnName + " INTEGER DEFAULT 0";
    private static final String memoIntColumn1 = "ALTER TABLE 'MEMO_ENTITY' ADD COLUMN " + MemoEntityDao.Properties.FrequencyType.columnName + " INTEGER DEFAULT 0";
    private static final String memoTextColumn2 = "ALTER TABLE 'MEMO_ENTITY' ADD COLUMN " + MemoEntityDao.Properties.FrequencyTime.columnName + " TEXT";
    /**
     * Several statements have two spaces before the type; SQLite ignores the extra whitespace, so
     * they behave like the single-spaced ones.
     */
    private static final String workbenchIntColumn1 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.timeTypeProperty.columnName + "  INTEGER DEFAULT 0";
    private static final String workbenchTextColumn1 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.teamJoinersProperty.columnName + " TEXT";
    private static final String workbenchIntColumn2 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.teamIdProperty.columnName + "  INTEGER DEFAULT 0";
    private static final String workbenchIntColumn3 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.isCreatorJoinerProperty.columnName + "  INTEGER DEFAULT 0";
    private static final String workbenchIntColumn4 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.largeTypeProperty.columnName + "  INTEGER DEFAULT 0";
    private static final String meetingIntColumn7 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.SignType.columnName + "  INTEGER DEFAULT 0";
    private static final String meetingTextColumn4 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.SignCode.columnName + " TEXT";
    private static final String meetingIntColumn8 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.Signs.columnName + "  INTEGER DEFAULT 0";
    private static final String workbenchIntColumn5 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.isAllInProperty.columnName + "  INTEGER DEFAULT 0";
    private static final String teamScheduleIntColumn1 = "ALTER TABLE 'TEAM_SCHEDULE_ENTITY' ADD COLUMN " + TeamScheduleEntityDao.Properties.IsAllIn.columnName + "  INTEGER DEFAULT 0";
    private static final String organizationTextColumn4 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + TeamScheduleEntityDao.Properties.Address.columnName + " TEXT DEFAULT ''";
    private static final String meetingIntColumn9 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.IsVoiceRemind.columnName + "  INTEGER DEFAULT 0";
    private static final String teamRemindIntColumn2 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.IsVoiceRemind.columnName + "  INTEGER DEFAULT 0";
    private static final String memoIntColumn2 = "ALTER TABLE 'MEMO_ENTITY' ADD COLUMN " + MemoEntityDao.Properties.IsVoiceRemind.columnName + "  INTEGER DEFAULT 0";
    private static final String conversationIntColumn7 = "ALTER TABLE 'CONVERSATION' ADD COLUMN " + ConversationDao.Properties.cloudMid.columnName + "  INTEGER DEFAULT 0";
    private static final String singleMessageIntColumn3 = "ALTER TABLE 'SINGLE_MESSAGE' ADD COLUMN " + SingleMessageDao.Properties.isDelete.columnName + " INTEGER DEFAULT 0";
    private static final String groupMessageIntColumn3 = "ALTER TABLE 'GROUP_MESSAGE' ADD COLUMN " + GroupMessageDao.Properties.isDelete.columnName + " INTEGER DEFAULT 0";
    private static final String organizationTextColumn5 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.pinyin.columnName + " TEXT";
    private static final String shareOrganizationTextColumn1 = "ALTER TABLE 'SHARE_ORGANIZATION' ADD COLUMN " + ShareOrganizationDao.Properties.shortPinyin.columnName + " TEXT";
    private static final String trailRecordTextColumn1 = "ALTER TABLE 'TRAIL_RECORD_ENTITY' ADD COLUMN " + TrailRecordEntityDao.Properties.extraText.columnName + " TEXT";
    private static final String meetingIntColumn10 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.MeetingRoomId.columnName + " INTEGER DEFAULT 0";
    private static final String appInfoIntColumn1 = "ALTER TABLE 'APP_INFO_ENTITY' ADD COLUMN " + AppInfoEntityDao.Properties.tokenType.columnName + " INTEGER DEFAULT 0";
    private static final String friendReqTextColumn3 = "ALTER TABLE 'FRIEND_REQ_ENTITY' ADD COLUMN " + FriendReqEntityDao.Properties.orgName.columnName + " TEXT";
    private static final String groupIntColumn6 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.joinOnlyAdmin.columnName + " INTEGER DEFAULT 0";
    private static final String groupIntColumn7 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.joinAuth.columnName + " INTEGER DEFAULT 0";
    private static final String rolodexInfoIntColumn1 = "ALTER TABLE 'ROLODEX_INFO' ADD COLUMN " + RolodexInfoDao.Properties.GroupId.columnName + " INTEGER DEFAULT 0";
    private static final String bcradInfoIntColumn2 = "ALTER TABLE 'BCRAD_INFO' ADD COLUMN " + BCradInfoDao.Properties.groupId.columnName + " INTEGER DEFAULT 0";
    private static final String frequentIntColumn1 = "ALTER TABLE 'FREQUENT' ADD COLUMN " + FrequentDao.Properties.isLogin.columnName + " INTEGER DEFAULT 1";
    private static final String singleMessageIntColumn4 = "ALTER TABLE 'SINGLE_MESSAGE' ADD COLUMN " + SingleMessageDao.Properties.isClound.columnName + " INTEGER DEFAULT 0";
    private static final String groupMessageIntColumn4 = "ALTER TABLE 'GROUP_MESSAGE' ADD COLUMN " + GroupMessageDao.Properties.isClound.columnName + " INTEGER DEFAULT 0";
    private static final String meetingTextColumn5 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.Attachments.columnName + " TEXT";
    private static final String teamRemindIntColumn3 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.IsTimingSend.columnName + " INTEGER DEFAULT 0";
    private static final String teamRemindIntColumn4 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.SendTime.columnName + " INTEGER DEFAULT 0";
    private static final String orgAnnouTextColumn1 = "ALTER TABLE 'ORG_ANNOU_ENTITY' ADD COLUMN " + OrgAnnouEntityDao.Properties.content.columnName + " TEXT";
    private static final String appInfoIntColumn2 = "ALTER TABLE 'APP_INFO_ENTITY' ADD COLUMN " + AppInfoEntityDao.Properties.isHot.columnName + " INTEGER DEFAULT 0";
    private static final String friendReqIntColumn1 = "ALTER TABLE 'FRIEND_REQ_ENTITY' ADD COLUMN " + FriendReqEntityDao.Properties.read.columnName + " INTEGER DEFAULT 0";
    private static final String groupMemberTextColumn1 = "ALTER TABLE 'GROUP_MEMBER' ADD COLUMN " + GroupMemberDao.Properties.pinyin.columnName + " TEXT";
    private static final String meetingTextColumn6 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.Minutes.columnName + " TEXT";
    private static final String orgAnnouTextColumn2 = "ALTER TABLE 'ORG_ANNOU_ENTITY' ADD COLUMN " + OrgAnnouEntityDao.Properties.imageUrl.columnName + " TEXT";
    private static final String appInfoIntColumn3 = "ALTER TABLE 'APP_INFO_ENTITY' ADD COLUMN " + AppInfoEntityDao.Properties.needUpdateApp.columnName + " INTEGER DEFAULT 0";
    private static final String collectionIntColumn1 = "ALTER TABLE 'COLLECTION_ENTITY' ADD COLUMN " + CollectionEntityDao.Properties.UidType.columnName + " INTEGER DEFAULT 0";
    /**
     * Unique index over four APP_INFO_ENTITY columns, used at step 32. SQLite refuses to create a
     * unique index while existing rows share the same four values, and once it exists, a plain
     * INSERT that repeats a combination fails with a constraint error.
     */
    private static final String appInfoUniqueIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE_TYPE ON APP_INFO_ENTITY (" + AppInfoEntityDao.Properties.appId.columnName + "," + AppInfoEntityDao.Properties.orgId.columnName + "," + AppInfoEntityDao.Properties.appType.columnName + "," + AppInfoEntityDao.Properties.type.columnName + " )";
    /**
     * Uses the same four columns plus shortCutId. Rows may now share appId, orgId, appType and
     * type as long as shortCutId differs; for example, two rows that differ only in shortCutId
     * pass this index but would break the four-column one.
     */
    private static final String appInfoShortCutUniqueIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE_TYPE_SHORT_CUT_ID ON APP_INFO_ENTITY (" + AppInfoEntityDao.Properties.appId.columnName + "," + AppInfoEntityDao.Properties.orgId.columnName + "," + AppInfoEntityDao.Properties.appType.columnName + "," + AppInfoEntityDao.Properties.type.columnName + "," + AppInfoEntityDao.Properties.shortCutId.columnName + " )";
    private static final String friendReqIntColumn2 = "ALTER TABLE 'FRIEND_REQ_ENTITY' ADD COLUMN " + FriendReqEntityDao.Properties.isDel.columnName + " INTEGER DEFAULT 0";
    private static final String workbenchIntColumn6 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.eventStartTimeProperty.columnName + " INTEGER DEFAULT 0";
    private static final String workbenchIntColumn7 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.eventEndTimeProperty.columnName + " INTEGER DEFAULT 0";
    private static final String meetingRoomIntColumn1 = "ALTER TABLE 'MEETING_ROOM_ENTITY' ADD COLUMN " + MeetingRoomEntityDao.Properties.isDisabled.columnName + " INTEGER DEFAULT 0";
    private static final String bookMeetingRoomIntColumn1 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.isDisabledProp.columnName + " INTEGER DEFAULT 0";
    private static final String bookMeetingRoomTextColumn1 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.disableUidProp.columnName + "  TEXT";
    private static final String bookMeetingRoomTextColumn2 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.disableNameProp.columnName + "  TEXT";
    private static final String bookMeetingRoomTextColumn3 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.disableReasonProp.columnName + " TEXT";
    private static final String teamRemindIntColumn5 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.FrequencyTime.columnName + " INTEGER DEFAULT 0";
    private static final String teamRemindIntColumn6 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.FrequencyType.columnName + " INTEGER DEFAULT 0";
    private static final String meetingIntColumn11 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.RoomOrgId.columnName + " INTEGER DEFAULT 0";
    private static final String teamRemindIntColumn7 = "ALTER TABLE 'TEAM_REMIND_ENTITY' ADD COLUMN " + TeamRemindEntityDao.Properties.DayInterval.columnName + " INTEGER DEFAULT 0";
    private static final String memoIntColumn3 = "ALTER TABLE 'MEMO_ENTITY' ADD COLUMN " + MemoEntityDao.Properties.DayInterval.columnName + " INTEGER DEFAULT 0";
    private static final String groupIntColumn8 = "ALTER TABLE 'GROUP' ADD COLUMN " + GroupDao.Properties.canSendBida.columnName + " INTEGER DEFAULT 1";
    private static final String organizationTextColumn6 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.logo.columnName + " TEXT";
    private static final String organizationIntColumn4 = "ALTER TABLE 'ORGANIZATION' ADD COLUMN " + OrganizationDao.Properties.modifyInfo.columnName + " INTEGER DEFAULT 1";
    private static final String meetingIntColumn12 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.RoomAddrId.columnName + " INTEGER DEFAULT 0";
    private static final String meetingTextColumn7 = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN " + MeetingEntityDao.Properties.RoomName.columnName + " TEXT";
    private static final String meetingRoomTextColumn1 = "ALTER TABLE 'MEETING_ROOM_ENTITY' ADD COLUMN " + MeetingRoomEntityDao.Properties.disableUid.columnName + "  TEXT";
    private static final String meetingRoomTextColumn2 = "ALTER TABLE 'MEETING_ROOM_ENTITY' ADD COLUMN " + MeetingRoomEntityDao.Properties.disableName.columnName + "  TEXT";
    private static final String meetingRoomTextColumn3 = "ALTER TABLE 'MEETING_ROOM_ENTITY' ADD COLUMN " + MeetingRoomEntityDao.Properties.disableReason.columnName + " TEXT";
    private static final String bookMeetingRoomTextColumn4 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.purposeProp.columnName + " TEXT";
    /**
     * DEFAULT -1 instead of 0, so booking rows that predate this column read meetingInviteIdProp
     * as -1.
     */
    private static final String bookMeetingRoomIntColumn2 = "ALTER TABLE 'BOOK_MEETING_ROOM_ENTITY' ADD COLUMN " + BookMeetingRoomEntityDao.Properties.meetingInviteIdProp.columnName + "  INTEGER DEFAULT -1";
    private static final String rolodexInfoTextColumn1 = "ALTER TABLE 'ROLODEX_INFO' ADD COLUMN " + RolodexInfoDao.Properties.workPhones.columnName + " TEXT";
    private static final String workbenchTextColumn2 = "ALTER TABLE 'WORKBENCH_ENTITY' ADD COLUMN " + WorkbenchEntityDao.Properties.extendedDataProperty.columnName + " TEXT";


    /**
     * The open helper calls this when the stored version is below the helper's version, before the
     * database is handed to callers. It applies every intermediate step in order. For example,
     * oldVersion 20 and newVersion 23 run steps 21, 22 and 23, so a device that skipped releases
     * still gets each change. The platform helper runs onUpgrade inside one transaction, so an
     * exception escaping any step rolls back the earlier steps too, and opening the database
     * fails.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Starts one past oldVersion because the database already has that version's schema, and
        // it includes newVersion itself; when oldVersion is not below newVersion, the body never
        // runs.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            migrateToVersion(db, version);
        }
    }

    /**
     * Sends one version number to its step; the number is the version the database reaches once
     * that step has run.
     */
    private void migrateToVersion(Database db, int version) {
        // A version with no case (3 or lower, 38 or higher) matches nothing and does nothing. An
        // upgrade from version 1 therefore makes its first change at step 4. A new schema version
        // needs a new case here, numbered one past the current highest.
        switch (version) {
            case 4:
                createBaseTables(db);
                break;
            case 5:
                addBcradInfoColumn(db);
                break;
            case 6:
                addUserColumn(db);
                break;
            case 7:
                createFrequentTable(db);
                break;
            case 8:
                createContactTables(db);
                break;
            case 9:
                // Version 9 has an explicit no-op step; leaving the case out would behave the
                // same, since unmatched versions also do nothing.
                noOpMigration(db);
                break;
            case 10:
                createFriendTables(db);
                break;
            case 11:
                addOrganizationDefaultColumn(db);
                break;
            case 12:
                addNoteColumns(db);
                break;
            case 13:
                addFriendReqColumns(db);
                break;
            case 14:
                addNoteTextColumn(db);
                break;
            case 15:
                addGroupColumns(db);
                break;
            case 16:
                createTaskCommentTables(db);
                break;
            case 17:
                createMailAndCustomizeTables(db);
                break;
            case 18:
                addVoteAndMessageColumns(db);
                break;
            case 19:
                createWorkbenchMeetingTables(db);
                break;
            case 20:
                addMeetingColumns(db);
                break;
            case 21:
                createDiskTablesAndDropLegacy(db);
                break;
            case 22:
                addWorkbenchColumns(db);
                break;
            case 23:
                addMeetingFlagColumns(db);
                break;
            case 24:
                createTrailAndSmileTables(db);
                break;
            case 25:
                createShareTables(db);
                break;
            case 26:
                createMeetingRoomTables(db);
                break;
            case 27:
                createAppInfoTables(db);
                break;
            case 28:
                addAppInfoColumns(db);
                break;
            case 29:
                addRolodexColumns(db);
                break;
            case 30:
                addAppInfoGroupMemberColumns(db);
                break;
            case 31:
                createWorkCircleTables(db);
                break;
            case 32:
                createAppInfoUniqueIndex(db);
                break;
            case 33:
                createCalendarAndRoomColumns(db);
                break;
            case 34:
                addTeamRemindColumns(db);
                break;
            case 35:
                addMeetingRoomColumns(db);
                break;
            case 36:
                addWorkbenchTextColumn(db);
                break;
            case 37:
                // Step 37 is the highest version handled. Its method sits before the methods for
                // steps 27 to 36, so the order of the methods does not follow the version order.
                createCloudDiskTables(db);
                break;
        }
    }

    /**
     * Step 4. createTable(db, true) issues CREATE TABLE IF NOT EXISTS, so a table that already
     * exists keeps its current columns and rows. None of these statements is caught, so if any one
     * fails, for example with a duplicate column, the exception leaves onUpgrade and the whole
     * upgrade is rolled back.
     */
    private void createBaseTables(Database db) {
        // The generated createTable builds the table from the entity's current definition, so a
        // table first created here already holds columns that later steps try to add with ALTER
        // TABLE.
        PhoneRecordDao.createTable(db, true);
        RolodexInfoDao.createTable(db, true);
        StepsDao.createTable(db, true);
        BCradInfoDao.createTable(db, true);
        VoteEntityDao.createTable(db, true);

        // CONVERSATION, GROUP, ORGANIZATION and DEPARTMENT are never created by any step in this
        // class, so these ALTERs require the tables to exist already.
        db.execSQL(conversationIntColumn1);
        db.execSQL(conversationIntColumn2);
        db.execSQL(groupIntColumn1);
        db.execSQL(organizationTextColumn1);
        db.execSQL(organizationTextColumn2);
        db.execSQL(organizationIntColumn1);
        db.execSQL(organizationIntColumn2);
        db.execSQL(organizationTextColumn3);
        db.execSQL(departmentIntColumn1);
    }

    /**
     * Step 5: adds one column to BCRAD_INFO, which step 4 creates, so step 4 must have run, in
     * this upgrade or an earlier one. The statement is not caught, so a failure ends the upgrade.
     */
    private void addBcradInfoColumn(Database db) {
        db.execSQL(bcradInfoIntColumn1);
    }

    /**
     * Step 6: adds isLogin to USER with default 0; a failure is not caught and ends the upgrade.
     */
    private void addUserColumn(Database db) {
        db.execSQL(userIntColumn1);
    }

    /**
     * Step 7: creates FREQUENT if absent, then adds refId to NOTE. No step here creates NOTE, so
     * it must already exist or the uncaught error ends the upgrade.
     */
    private void createFrequentTable(Database db) {
        FrequentDao.createTable(db, true);
        db.execSQL(noteTextColumn1);
    }

    /**
     * Step 8: the email index is repeatable thanks to IF NOT EXISTS, and the two table creations
     * are too. The PHONE_RECORD columns depend on step 4 having created that table, and unlike the
     * index, they fail if run twice.
     */
    private void createContactTables(Database db) {
        db.execSQL(userEmailIndexSql);
        RecentMailContactDao.createTable(db, true);
        CloudContactDao.createTable(db, true);
        db.execSQL(phoneRecordIntColumn1);
        db.execSQL(phoneRecordTextColumn1);
    }

    /**
     * Step 10: adds alertType to NOTE before creating three tables. Nothing is caught, so a
     * duplicate alertType column stops the upgrade before any of the three tables is created.
     */
    private void createFriendTables(Database db) {
        db.execSQL(noteIntColumn1);
        FriendEntityDao.createTable(db, true);
        FriendReqEntityDao.createTable(db, true);
        ContactMatchedDao.createTable(db, true);
    }

    /**
     * Step 11: a single DEFAULT 1 column on ORGANIZATION, uncaught.
     */
    private void addOrganizationDefaultColumn(Database db) {
        db.execSQL(organizationIntColumn3);
    }

    /**
     * Step 12: two NOTE columns in one uncaught run; if recordNetUrl fails, recordLength is never
     * attempted.
     */
    private void addNoteColumns(Database db) {
        db.execSQL(noteTextColumn2);
        db.execSQL(noteIntColumn2);
    }

    /**
     * Step 13: the first step whose ALTERs are each caught separately, so a failure on content
     * still lets contentNew run. FRIEND_REQ_ENTITY is created at step 10 from the current entity
     * definition. When steps 10 and 13 run in the same upgrade, both columns are therefore already
     * present, and the duplicate-column errors are what gets swallowed here.
     */
    private void addFriendReqColumns(Database db) {
        try {
            db.execSQL(friendReqTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(friendReqTextColumn2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 14: uncaught, unlike the steps on either side, so a failure adding latestReply ends the
     * upgrade.
     */
    private void addNoteTextColumn(Database db) {
        db.execSQL(noteTextColumn3);
    }

    /**
     * Step 15: isActive defaults to 1 so existing members read as 1; the GROUP type column
     * defaults to 0. Each statement is caught on its own.
     */
    private void addGroupColumns(Database db) {
        try {
            db.execSQL(groupMemberIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 16: creates three tables without a try block. IF NOT EXISTS leaves any table that is
     * already present untouched, but any other error ends the upgrade.
     */
    private void createTaskCommentTables(Database db) {
        TaskEntityDao.createTable(db, true);
        CommentEntityDao.createTable(db, true);
        OpenAccountEntityDao.createTable(db, true);
    }

    /**
     * Step 17: the two creations are uncaught, the two ALTERs are caught. OPEN_ACCOUNT_ENTITY
     * comes from step 16's createTable, so its function column may already exist when both steps
     * run together.
     */
    private void createMailAndCustomizeTables(Database db) {
        MailAddressToNameDao.createTable(db, true);
        CustomizeEntityDao.createTable(db, true);
        try {
            db.execSQL(openAccountIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(conversationIntColumn3);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 18: adds eight columns across VOTE_ENTITY, SINGLE, CONVERSATION, SINGLE_MESSAGE and
     * GROUP_MESSAGE. The isBida and isMsmSend pairs go to both message tables so the two keep
     * matching columns. Each statement has its own try, so a column that already exists does not
     * block the others.
     */
    private void addVoteAndMessageColumns(Database db) {
        try {
            db.execSQL(voteIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(singleIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(conversationIntColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(conversationIntColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(singleMessageIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupMessageIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(singleMessageIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupMessageIntColumn2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 19: creates the workbench, memo, team remind and meeting tables without a try block;
     * steps 20 onward alter these tables. It then adds three GROUP columns, each caught
     * separately.
     */
    private void createWorkbenchMeetingTables(Database db) {
        WorkbenchEntityDao.createTable(db, true);
        MemoEntityDao.createTable(db, true);
        TeamRemindEntityDao.createTable(db, true);
        MeetingEntityDao.createTable(db, true);
        try {
            db.execSQL(groupTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn4);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 20: COMMENT_ENTITY comes from step 16 and the other tables from step 19. When step 19
     * ran in the same upgrade, those tables already carry their current columns, so most of these
     * ALTERs fail harmlessly and are skipped.
     */
    private void addMeetingColumns(Database db) {
        try {
            db.execSQL(commentIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(memoTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(conversationIntColumn6);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 21: creates two tables uncaught, then drops four tables that no DAO in this class
     * refers to. VOTE_ENTITY is dropped and recreated, which discards stored vote rows and gives
     * the table the entity's current columns. Steps 22 and 24 repeat that rebuild.
     */
    private void createDiskTablesAndDropLegacy(Database db) {
        DiskFileEntityDao.createTable(db, true);
        CollectionEntityDao.createTable(db, true);
        try {
            // All four drops share one try, so if one throws, the drops after it are skipped; IF
            // EXISTS keeps a missing table from throwing.
            db.execSQL("DROP TABLE IF EXISTS CLOUD_DISK");
            db.execSQL("DROP TABLE IF EXISTS DISK_ORG_SHARE");
            db.execSQL("DROP TABLE IF EXISTS DISK_RECORD");
            db.execSQL("DROP TABLE IF EXISTS DISK_SHARE");
        } catch (Exception ignored) {
        }
        try {
            // The drop and the create are in separate try blocks, so a failed drop still lets
            // createTable run, where IF NOT EXISTS then leaves the old table as it is.
            VoteEntityDao.dropTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            VoteEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn6);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(memoIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(memoTextColumn2);
        } catch (Exception ignored) {
        }
        try {
            // The index is removed by name; IF EXISTS makes this a no-op when it was never
            // created, so the catch only matters for other errors.
            db.execSQL("DROP INDEX IF EXISTS IDX_WORKBENCH_ENTITY_BID_WORKBENCH_TYPE_START_TIME");
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 22: from here on every statement sits inside a try block, though a few pairs share one.
     * Creates the HolidayEntityDao and TeamScheduleEntityDao tables and rebuilds VOTE_ENTITY
     * again, dropping its rows. It then adds five WORKBENCH_ENTITY columns, each defaulting
     * existing rows to 0 or NULL.
     */
    private void addWorkbenchColumns(Database db) {
        try {
            HolidayEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            TeamScheduleEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            VoteEntityDao.dropTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            VoteEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn4);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 23: sign columns on MEETING_ENTITY, plus isAllIn on WORKBENCH_ENTITY and on the team
     * schedule table created one step earlier. The five statements are caught independently.
     */
    private void addMeetingFlagColumns(Database db) {
        try {
            db.execSQL(meetingIntColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn8);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamScheduleIntColumn1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 24: rebuilds the DiskFileEntityDao table and VOTE_ENTITY, discarding their rows. Here
     * each drop and create share one try: if the drop throws, the create is skipped; if the create
     * throws after a successful drop, the table is left missing. The last three statements add an
     * IsVoiceRemind column to the meeting, team remind and memo tables.
     */
    private void createTrailAndSmileTables(Database db) {
        try {
            DiskFileEntityDao.dropTable(db, true);
            DiskFileEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            TrailRecordEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            CustomSmileEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            VoteEntityDao.dropTable(db, true);
            VoteEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(organizationTextColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn9);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(memoIntColumn2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 25: rebuilds the DiskFileEntityDao table a second time with the same shared-try
     * behavior as step 24, so its rows are discarded again. It also adds cloudMid to CONVERSATION
     * and isDelete to both message tables, and creates the three share tables and the team remark
     * table, each guarded separately.
     */
    private void createShareTables(Database db) {
        try {
            OrderPhoneEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            DiskFileEntityDao.dropTable(db, true);
            DiskFileEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            RemarkEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(conversationIntColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(singleMessageIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupMessageIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            ShareOrganizationDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            ShareDepartmentDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            ShareUserDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            TeamRemarkEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 26: creates the meeting room, room booking and OrgKeyEntityDao tables. It adds
     * shortPinyin to SHARE_ORGANIZATION, created at step 25, and extraText to TRAIL_RECORD_ENTITY,
     * created at step 24. Both ALTERs fail quietly when those tables were just created with
     * current columns.
     */
    private void createMeetingRoomTables(Database db) {
        try {
            MeetingRoomEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            BookMeetingRoomEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn10);
        } catch (Exception ignored) {
        }
        try {
            OrgKeyEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(organizationTextColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(shareOrganizationTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(trailRecordTextColumn1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 37: two table creations, guarded separately so one failing still leaves the other
     * created.
     */
    private void createCloudDiskTables(Database db) {
        try {
            CloudDiskFileEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            CloudDiskSpaceEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 27: creates APP_INFO_ENTITY, which steps 28, 30, 31, 32 and 33 then alter or index, and
     * ORG_ANNOU_ENTITY, which steps 29 and 31 alter.
     */
    private void createAppInfoTables(Database db) {
        try {
            AppInfoEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            OrgAnnouEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 28: joinAuth is added before joinOnlyAdmin; the two are independent ALTERs, so their
     * order does not matter. The JoinGroupEntityDao table is created last.
     */
    private void addAppInfoColumns(Database db) {
        try {
            db.execSQL(appInfoIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(friendReqTextColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn6);
        } catch (Exception ignored) {
        }
        try {
            JoinGroupEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 29: ten statements touching eight tables, plus a new RolodexGroupEntityDao table.
     * FREQUENT's isLogin defaults to 1, so existing frequent rows read as 1. isClound goes to both
     * message tables, matching the earlier column pairs.
     */
    private void addRolodexColumns(Database db) {
        try {
            db.execSQL(rolodexInfoIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bcradInfoIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(frequentIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            RolodexGroupEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(singleMessageIntColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupMessageIntColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(orgAnnouTextColumn1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 30: three unrelated columns, each caught on its own; the GROUP_MEMBER pinyin column
     * leaves existing rows NULL.
     */
    private void addAppInfoGroupMemberColumns(Database db) {
        try {
            db.execSQL(appInfoIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(friendReqIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupMemberTextColumn1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 31: adds three columns, then creates the two WorkCircle tables; the creations come
     * after the ALTERs but do not depend on them.
     */
    private void createWorkCircleTables(Database db) {
        try {
            db.execSQL(meetingTextColumn6);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(orgAnnouTextColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(appInfoIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            WorkCircleCommentEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            WorkCircleFeedEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 32: adds UidType to COLLECTION_ENTITY. It then drops the index named
     * IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE and creates the four-column unique index. If
     * existing duplicates block the new index, the table is left without either index.
     */
    private void createAppInfoUniqueIndex(Database db) {
        try {
            db.execSQL(collectionIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL("DROP INDEX IF EXISTS IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.execSQL(appInfoUniqueIndexSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step 33: drops step 32's four-column unique index, then creates the five-column one with
     * shortCutId. The drop must come first: with the old index still present, rows that share the
     * four columns but differ in shortCutId would still be rejected. The step also adds workbench,
     * meeting room and booking columns, and creates the calendar table.
     */
    private void createCalendarAndRoomColumns(Database db) {
        try {
            db.execSQL("DROP INDEX IF EXISTS IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE_TYPE");
        } catch (Exception ignored) {
        }
        try {
            // This fails if rows already repeat all five values, or if APP_INFO_ENTITY lacks a
            // shortCutId column; no ALTER here adds that column, so it must come from createTable.
            // On failure the table has no unique index, since the drop above already ran.
            db.execSQL(appInfoShortCutUniqueIndexSql);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(friendReqIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn6);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(workbenchIntColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingRoomIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomIntColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomTextColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomTextColumn3);
        } catch (Exception ignored) {
        }
        try {
            CalendarEntityDao.createTable(db, true);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn5);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(teamRemindIntColumn6);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingIntColumn11);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 34: DayInterval goes to both TEAM_REMIND_ENTITY and MEMO_ENTITY. canSendBida and
     * modifyInfo default to 1, so existing group and organization rows read 1; the logo column
     * stays NULL on old rows.
     */
    private void addTeamRemindColumns(Database db) {
        try {
            db.execSQL(teamRemindIntColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(memoIntColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(groupIntColumn8);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(organizationTextColumn6);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(organizationIntColumn4);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 35: adds disableUid, disableName and disableReason to MEETING_ROOM_ENTITY, matching the
     * columns step 33 added to BOOK_MEETING_ROOM_ENTITY. The booking table's meetingInviteIdProp
     * defaults existing rows to -1, and ROLODEX_INFO gains workPhones.
     */
    private void addMeetingRoomColumns(Database db) {
        try {
            db.execSQL(meetingIntColumn12);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingTextColumn7);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingRoomTextColumn1);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingRoomTextColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(meetingRoomTextColumn3);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomTextColumn4);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(bookMeetingRoomIntColumn2);
        } catch (Exception ignored) {
        }
        try {
            db.execSQL(rolodexInfoTextColumn1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Step 36: a single extendedData TEXT column on WORKBENCH_ENTITY; existing rows read NULL.
     */
    private void addWorkbenchTextColumn(Database db) {
        try {
            db.execSQL(workbenchTextColumn2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Called only for version 9; db is accepted but not used.
     */
    private void noOpMigration(Database db) {
        // No schema change for this version.
    }


}
