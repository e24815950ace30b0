/*
 * Declares the meeting-invite operations of the workbench as RxJava streams. Calls that hand back
 * data return an Observable: a Boolean for create and modify, a MeetInviteVo, comments, a new
 * comment's Long, or an Integer for deletion. The rest return a Completable that only signals
 * success or failure. Most calls take the whole MeetInviteVo, while delete, the queries and
 * saveMinutes are keyed by a long meetingId.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import java.util.ArrayList;

public interface MeetInviteService {

    /**
     * 会议邀请 新建与编辑邀请: creates the invite on the server with its first comments and stores it.
     */
    io.reactivex.Observable<Boolean> createInvite(MeetInviteVo meetInviteVo, ArrayList<MeetingComment> meetingComments);

    io.reactivex.Observable<Boolean> modifyInvite(MeetInviteVo meetInviteVo);

    io.reactivex.Completable cancelInvite(MeetInviteVo meetInviteVo);

    io.reactivex.Completable refuseInvite(MeetInviteVo meetInviteVo, String reason);

    io.reactivex.Completable deleteInvite(long meetingId);

    io.reactivex.Observable<MeetInviteVo> queryInvite(long meetingId);

    /**
     * Takes both a max and a size, unlike queryInviteWithComments, which takes only a size; how
     * the two bound the returned comments is left to the implementation.
     */
    io.reactivex.Observable<MeetCommentsVo> queryComments(long meetingId, long max, int size);

    io.reactivex.Observable<MeetInviteVoAndCommentsVo> queryInviteWithComments(long meetingId, int size);

    io.reactivex.Completable openRemind(MeetInviteVo meetInviteVo);

    io.reactivex.Completable closeRemind(MeetInviteVo meetInviteVo);

    io.reactivex.Completable openSignModel(MeetInviteVo meetInviteVo);

    io.reactivex.Completable closeSignModel(MeetInviteVo meetInviteVo);

    io.reactivex.Completable signInvite(MeetInviteVo meetInviteVo);

    io.reactivex.Observable<MeetInviteVo> querySignStatus(MeetInviteVo meetInviteVo);

    io.reactivex.Observable<Long> addComment(CommentVO commentVO);

    io.reactivex.Observable<Integer> deleteComment(long id, long meetingId);

    io.reactivex.Completable sendPrompt(MeetInviteVo meetInviteVo);

    io.reactivex.Completable clearMinutes(MeetInviteVo meetInviteVo);

    io.reactivex.Completable saveMinutes(long meetingId, MeetingMinutesVo meetingMinutesVo);

    io.reactivex.Completable refreshQRCode(MeetInviteVo meetInviteVo);
}
