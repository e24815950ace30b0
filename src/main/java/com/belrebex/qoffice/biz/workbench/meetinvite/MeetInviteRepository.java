/*
 * Wraps the blocking MeetingInviteClient calls for meeting invitations in RxJava Observables and
 * Completables, one method per server operation, all reached through a single lazily created
 * instance. Each emitter body first calls the inherited isThereInternetConnection and stops there
 * if it returns false, then calls the client, which returns an int result code and passes output
 * back by filling holder objects or lists supplied by the caller. A code of 0 means success and
 * the filled values are emitted; any other code becomes an AceException sent to onError, except
 * where 1013 is also accepted. Two methods have side effects beyond the server call: fetching a
 * detail posts an EventWorkbenchRead on the default EventBus, and fetching the first page of
 * comments stores it in the local database.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import android.text.TextUtils;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.util.Pairs.Pair2;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteClient;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetSignStatusVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MeetInviteRepository extends NetworkHelper {
    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static MeetInviteRepository instance;

    /**
     * Private so that getInstance is the only way to obtain the repository.
     */
    private MeetInviteRepository() {
    }

    public static MeetInviteRepository getInstance(){
        if (instance == null) {
            instance = new MeetInviteRepository();
        }
        return instance;
    }

    public Observable<Pair2<Long, Boolean>> createMeetingInvite(MeetingInviteDetail detail, ArrayList<MeetingComment> mediaIds) {
        // The lambda runs once per subscription, so each subscriber to the returned Observable
        // makes its own create request; nothing runs until something subscribes.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;

            LongHolder holder = new LongHolder();
            ArrayList<MeetingComment> comments = new ArrayList<>();
            BooleanHolder booleanHolder = new BooleanHolder();
            // The invite is created for the logged-in user in their current organization under
            // AppUrls.appCode; the client writes a long into holder and a flag into booleanHolder,
            // which are read only when rs is 0.
            int rs = MeetingInviteClient.get().createNewMeetingInvite(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getCurrentOrgId(), AppUrls.appCode, detail, mediaIds, holder, comments, booleanHolder);
            if (rs == 0) {
                boolean expand = booleanHolder.getFlag();
                // Emits the long from holder paired with the flag, for example (id, false), and
                // then completes, so subscribers get exactly one item.
                emitter.onNext(Pairs.of(holder.getValue(), expand));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<Pair2<Long,Boolean>> modifyMeetingInvite(long startTime, MeetingInviteDetail detail) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;

            BooleanHolder booleanHolder = new BooleanHolder();
            LongHolder longHolder=new LongHolder();
            // Takes the start time separately from the detail; the flag and the long come back
            // through the holders and are emitted as a (long, flag) pair, the reverse of the
            // argument order.
            int rs = MeetingInviteClient.get().modNewMeetingInviteDetail(startTime, detail, booleanHolder,longHolder);
            if (rs == 0) {
                boolean expand = booleanHolder.getFlag();
                emitter.onNext(Pairs.of(longHolder.getValue(),expand));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable cancelMeetingInvite(long meetingId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            // Cancel, refuse, delete, open and close remind, close sign mode, prompt and minutes
            // calls all follow this shape: complete on 0, fail with the code otherwise, with no
            // value emitted.
            int rs = MeetingInviteClient.get().cancelMeetingInvite(meetingId);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable refuseMeetingInvite(long meetingId,String summary) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int rs = MeetingInviteClient.get().refuseMeetingInvite(meetingId,summary);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable deleteMeetingInvite(long meetingId){
        return Completable.create(emitter->{
            if(!isThereInternetConnection(emitter)) return;
            int rs=MeetingInviteClient.get().delMeetingInvite(meetingId);
            if(rs==0){
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<MeetingInviteInfo> getMeetingInviteDetail(long meetingId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;

            MeetingInviteInfo info = new MeetingInviteInfo();
            // info is filled in place by the client, so it is only meaningful when rs is 0.
            int rs = MeetingInviteClient.get().getMeetingInviteDetail(meetingId, info);
            if (rs == 0) {
                emitter.onNext(info);
                emitter.onComplete();
                // Posted only on success and after onComplete, so subscribers receive the detail
                // before the read event goes out; a failed fetch posts nothing.
                EventBus.getDefault().post(new EventWorkbenchRead(meetingId));

            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable openRemind(long meetingId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int rs = MeetingInviteClient.get().openRemind(meetingId);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable closeRemind(long meetingId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int rs = MeetingInviteClient.get().closeRemind(meetingId);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<String> openSignModel(long meetingId, int lastTime) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            StringHolder holder = new StringHolder();
            // lastTime is passed through unchanged, and the string the client writes into holder
            // is emitted as the single item.
            int rs = MeetingInviteClient.get().openSignModel(meetingId, lastTime, holder);
            if (rs == 0) {
                emitter.onNext(holder.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable closeSignModel(long meetingId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int rs = MeetingInviteClient.get().closeSignModel(meetingId);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    /**
     * Unlike signMeetingInvite, this method passes the current user id with the nonce and does
     * not look up a meeting id first.
     */
    public Observable<Pair2<Integer, Long>> signMeetingInviteByCode(long nonce, String operatorInfo) {
        // Unlike signMeetingInvite, this reports which accepted code came back: a result of 0
        // emits (0, value) and 1013 emits (1, value), where value is whatever the client left in
        // longHolder; every other code is an error.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            LongHolder longHolder = new LongHolder();
            // The fourth argument is passed as null, matching the code path in signMeetingInvite.
            int rs = MeetingInviteClient.get().signMeetingInviteByCode(nonce, LoginDataManager.getInstance().getUserId(), operatorInfo, null, longHolder);
            if (rs == 0) {
                emitter.onNext(Pairs.of(0, longHolder.getValue()));
                emitter.onComplete();
            } else if (rs == 1013) {
                emitter.onNext(Pairs.of(1, longHolder.getValue()));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable signMeetingInvite(MeetInviteVo vo) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            // Both branches below overwrite rs, so the initial 0 is never what gets tested.
            int rs = 0;
            // TextUtils.isEmpty treats null and "" alike, so a null sign code falls through to the
            // plain sign-in; a non-empty code sends the meeting id in the position where
            // signMeetingInviteByCode sends the nonce.
            if (!TextUtils.isEmpty(vo.getSignCode())) {
                LongHolder longHolder = new LongHolder();
                // The long written into longHolder is not used here, since this method only
                // completes or fails.
                rs = MeetingInviteClient.get().signMeetingInviteByCode(vo.getMeetingId(), LoginDataManager.getInstance().getUserId(), vo.getSignCode(), null, longHolder);
            } else {
                rs = MeetingInviteClient.get().signMeetingInvite(vo.getMeetingId(), LoginDataManager.getInstance().getUserId());
            }
            // Both 0 and 1013 count as success for this sign-in. A new accepted code must be added
            // here and in signMeetingInviteByCode.
            if (rs == 0 || rs == 1013) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<String> refreshQRCode(long meetingId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            StringHolder holder = new StringHolder();
            // Emits the string written into holder, for the same meeting id passed in.
            int rs = MeetingInviteClient.get().refreshQRCode(meetingId, holder);
            if (rs == 0) {
                emitter.onNext(holder.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<MeetSignStatusVo> getSignStatus(long meetingId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            ArrayList<MeetingSignMember> signList = new ArrayList<>();
            ArrayList<MeetingSignMember> unsignList = new ArrayList<>();
            // The client splits members into the two lists it is given; both are wrapped together
            // in a MeetSignStatusVo as one item.
            int rs = MeetingInviteClient.get().getSignedUsers(meetingId, signList, unsignList);
            if (rs == 0) {
                emitter.onNext(new MeetSignStatusVo(signList, unsignList));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<Long> addMeetingComment(long meetingId, MeetingComment comment) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            LongHolder longHolder = new LongHolder();
            // Emits the long the client writes into longHolder once the comment is added.
            int rs = MeetingInviteClient.get().addMeetingInviteComment(meetingId, comment, longHolder);
            if (rs == 0) {
                emitter.onNext(longHolder.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<MeetCommentsVo> getMeetingComments(long meetingId, long lastId, int count) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            ArrayList<MeetingComment> comments = new ArrayList<>();
            BooleanHolder holder = new BooleanHolder();
            // lastId and count select the page, and the fixed false is passed on every call; the
            // flag the client sets in holder is carried into the MeetCommentsVo unchanged.
            int rs = MeetingInviteClient.get().getComments(meetingId, lastId, count, false, comments, holder);
            if (rs == 0) {
                MeetCommentsVo meetCommentsVo;
                // A lastId of 0 marks the first page: for example getMeetingComments(m, 0, 20)
                // stores the returned comments under meetingId m and emits a vo whose third
                // argument is false, while getMeetingComments(m, 57, 20) stores nothing and passes
                // true.
                if (lastId == 0) {
                    // first page: cache the comments locally
                    meetCommentsVo = new MeetCommentsVo(comments, holder.getFlag(), false);
                    List<CommentEntity> commentEntities =
                            MeetInviteMapper.INSTANCE.commentAcesToDBs(comments, meetingId, 1);
                    // The database write happens before onNext, so an exception thrown while
                    // saving is caught by Observable.create and sent to onError instead of
                    // emitting the page.
                    DbManager.getInstance().getTaskDataManager().saveComments(commentEntities, meetingId, 1);
                } else {
                    meetCommentsVo = new MeetCommentsVo(comments, holder.getFlag(), true);
                }
                emitter.onNext(meetCommentsVo);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Observable<Integer> deleteMeetingComment(long meetingId, long commentId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int rs = MeetingInviteClient.get().delComment(meetingId, commentId);
            if (rs == 0) {
                // rs is 0 whenever this line runs, so subscribers always receive 0 on success.
                emitter.onNext(rs);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable sendPrompt(long meetingId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            // Every prompt is sent with the fixed argument 3; callers cannot choose another value
            // through this method.
            int rs = MeetingInviteClient.get().sendPrompt(meetingId, 3);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }

    public Completable setMeetingMinutes(long meetingId, MeetingMinutes minutes) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            // The minutes object is passed straight to the client, and the Completable finishes
            // without returning anything from the server.
            int rs = MeetingInviteClient.get().setMeetingMinutes(meetingId, minutes);
            if (rs == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(rs));
            }
        });
    }
}
