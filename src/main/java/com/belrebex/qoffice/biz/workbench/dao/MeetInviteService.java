package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import java.util.ArrayList;

/**
 * Operations on meeting invites, minutes and comments; most take the whole MeetInviteVo rather
 * than an id.
 */
public interface MeetInviteService {

    /**
     * 会议邀请 新建与编辑邀请
     *
     * @param meetInviteVo 会议数据
     */
    io.reactivex.Completable saveInvite(MeetInviteVo meetInviteVo);

    /**
     * @param uid 本地id
     * @return 查询会议邀请
     */
    io.reactivex.Observable<MeetInviteVo> queryInvite(long uid);

    /**
     * @param meetInviteVo 会议数据
     * @return 删除邀请
     */
    io.reactivex.Completable deleteInvite(MeetInviteVo meetInviteVo);

    /**
     * 存储收到的邀请
     *
     * @param meetInviteVo 会议数据
     */
    io.reactivex.Completable acceptInvite(MeetInviteVo meetInviteVo);


    /**
     * 拒绝收到的邀请
     *
     * @param meetInviteVo 会议数据
     */
    io.reactivex.Completable rejectInvite(MeetInviteVo meetInviteVo);

    /**
     * 退出收到的邀请
     *
     * @param meetInviteVo 会议数据
     */
    io.reactivex.Completable quitInvite(MeetInviteVo meetInviteVo);

    /**
     * 提醒与会者填写
     *
     * @param meetInviteVo 会议数据
     */
    io.reactivex.Completable remindInvite(MeetInviteVo meetInviteVo);

    /**
     * 编辑与会者列表
     */
    io.reactivex.Observable<MeetInviteVo> refreshInvite(MeetInviteVo meetAddress);

    /**
     * finishMeeting and startMeeting take a MeetInviteVo even though the parameter is called
     * minutesVo.
     */
    io.reactivex.Completable finishMeeting(MeetInviteVo minutesVo);

    io.reactivex.Completable startMeeting(MeetInviteVo minutesVo);

    io.reactivex.Completable archiveInvite(MeetInviteVo meetInviteVo);

    /**
     * Takes the comment list received from the server together with the invite, and yields a
     * Boolean.
     */
    io.reactivex.Observable<Boolean> saveComments(MeetInviteVo meetInviteVo, ArrayList<MeetingComment> serverComments);

    io.reactivex.Observable<Boolean> checkInvite(MeetInviteVo meetInviteVo);

    /**
     * Only cancelInvite identifies the invite by schedule id alone.
     */
    io.reactivex.Completable cancelInvite(long scheduleId);


    /**
     * 会议纪要 完成会议
     */
    io.reactivex.Completable saveMinutes(long id, MeetingMinutesVo meetMinutesVo);


    /**
     * 会议纪要 加载会议纪要
     *
     * @param scheduleId 日程id
     */
    io.reactivex.Observable<MeetInviteVoAndCommentsVo> queryInviteWithComments(long scheduleId, int count);

    /**
     * 拉取评论数量
     */
    io.reactivex.Observable<Integer> countComments(long meetInviteId, long queryTime);

    /**
     * 拉取评论列表
     */
    io.reactivex.Observable<MeetCommentsVo> queryComments(long meetInviteId, long queryTime, int count);


    /**
     * 添加评论
     */
    io.reactivex.Observable<Long> addComment(CommentVO commentVO);

    /**
     * Sends the invite together with an extra free-text note.
     */
    io.reactivex.Completable sendInviteWithNote(MeetInviteVo meetInviteVo, String note);
}
