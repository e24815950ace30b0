/*
 * Declares clearAllCaches and getters for 16 of the 56 DAOs. DaoSessionImpl implements each by
 * returning its final field, so code that holds only this interface type reaches just these 16
 * DAOs and must use DaoSessionImpl for the rest.
 */
package com.belrebex.core.db.generator;

/**
 * The session type that part of the stores declare; DaoSessionImpl is the session that implements it.
 */
public interface DaoSession {

    void clearAllCaches();

    BookMeetingRoomEntityDao getBookMeetingRoomEntityDao();

    CloudDiskFileEntityDao getCloudDiskFileEntityDao();

    CloudDiskSpaceEntityDao getCloudDiskSpaceEntityDao();

    CommentEntityDao getCommentEntityDao();

    GroupMessageDao getGroupMessageDao();

    MeetingRoomEntityDao getMeetingRoomEntityDao();

    OrgAnnouEntityDao getOrgAnnouEntityDao();

    ShareDepartmentDao getShareDepartmentDao();

    ShareOrganizationDao getShareOrganizationDao();

    ShareUserDao getShareUserDao();

    SingleDao getSingleDao();

    SingleMessageDao getSingleMessageDao();

    StepsDao getStepsDao();

    TaskEntityDao getTaskEntityDao();

    WorkCircleCommentEntityDao getWorkCircleCommentEntityDao();

    WorkCircleFeedEntityDao getWorkCircleFeedEntityDao();
}
