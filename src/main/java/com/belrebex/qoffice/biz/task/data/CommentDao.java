/*
 * Keeps task comments in the local greenDAO database. Writes (add, bulk replace, delete) are
 * posted to the Handler given at construction and run on that Handler's thread. Of these, only
 * addComment reports back, through a DataCallback run on the main thread. getComments runs on the
 * caller's thread, and loadMeetComments delays its query until subscription. Every call fetches
 * the DaoSession from DbManager at that moment and, when it is null, either does nothing, returns
 * null, or reports a failure, depending on the method.
 */
package com.belrebex.qoffice.biz.task.data;

import android.os.Handler;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.core.db.generator.CommentEntityDao;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * @描述 评论数据库接口
 */
public class CommentDao {
    /**
     * Every write is posted to this handler, so the Looper it was built on decides which thread
     * touches the database.
     */
    private Handler handler;
    public CommentDao(Handler handler) {
        this.handler = handler;
    }


    /**
     * Inserts on the handler thread, then always switches to the main thread for the callback. The
     * callback gets onDataReceived(null) after the insert, or onException with code -1 when no
     * session exists. The callback is used without a null check, so it must be non-null.
     */
    public void addComment(CommentEntity comment, DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCommentEntityDao().insert(comment);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(-1, "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces every stored comment of one task and type with the given list. No callback is
     * given, so callers cannot tell when the replacement has finished.
     */
    public void saveComments(List<CommentEntity> comtments, long taskId, int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    CommentEntityDao commentEntityDao = daoSession.getCommentEntityDao();
                    commentEntityDao.queryBuilder()
                            .where(CommentEntityDao.Properties.taskId.eq(taskId),
                                    CommentEntityDao.Properties.type.eq(type))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    // The bulk delete leaves already-loaded entities in greenDAO's identity cache.
                    // Clearing the cache stops later queries from returning those removed rows.
                    daoSession.clearAllCaches();
                    for (CommentEntity c : comtments) {
                        // Only type is set here. Each entity must already carry the taskId, or the
                        // next saveComments or getComments for this task will not find it.
                        c.setType(type);
                        commentEntityDao.insert(c);
                    }
                }
            }
        });
    }

    /**
     * All three keys must match, so the same commentId stored under another task or type is left
     * in place.
     */
    public void deleteComment(long commentId, long taskId, int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    CommentEntityDao commentEntityDao = daoSession.getCommentEntityDao();
                    commentEntityDao.queryBuilder()
                            .where(CommentEntityDao.Properties.commentId.eq(commentId),
                                    CommentEntityDao.Properties.taskId.eq(taskId),
                                    CommentEntityDao.Properties.type.eq(type))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    daoSession.clearAllCaches();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It returns up to 20 comments of the task and type whose
     * commentId is greater than the given one, oldest createTime first. For example, commentId 57
     * returns only rows with ids of 58 and above. Returns null when there is no session.
     */
    public List<CommentEntity> getComments(long taskId,long commentId,int type) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // where(condition, more...) joins all three conditions with AND.
            return daoSession.getCommentEntityDao().queryBuilder()
                    .where(CommentEntityDao.Properties.taskId.eq(taskId),
                        new WhereCondition[]{
                                CommentEntityDao.Properties.commentId.gt(commentId),
                                CommentEntityDao.Properties.type.eq(type)
                        })
                    .orderAsc(CommentEntityDao.Properties.createTime)
                    .limit(20)
                    .build().list();
        }
        return null;
    }


    public Observable<MeetCommentsVo> loadMeetComments(long taskId, long commentId, int type) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Only commentId 0 reaches the database. Any other value gives an Observable that
            // completes without emitting an item.
            if (commentId == 0) {
                // The lambda runs when and where the Observable is subscribed. The daoSession it
                // uses is the one fetched at call time.
                return Observable.create((ObservableOnSubscribe<List<CommentEntity>>) emitter -> {
                    // Unlike getComments, this takes the 20 newest first, ordered by descending
                    // createTime.
                    List<CommentEntity> list = daoSession.getCommentEntityDao().queryBuilder()
                            .where(CommentEntityDao.Properties.taskId.eq(taskId),
                                    new WhereCondition[]{
                                            CommentEntityDao.Properties.commentId.gt(commentId),
                                            CommentEntityDao.Properties.type.eq(type)
                                    })
                            .orderDesc(CommentEntityDao.Properties.createTime)
                            .limit(20)
                            .list();

                    if (list != null) {
                        emitter.onNext(list);
                    }
                    // Completes even when no list was emitted, so a subscriber may see completion
                    // with no item.
                    emitter.onComplete();
                }).map(list -> MeetInviteMapper.INSTANCE.attachmentDbToAces(list))
                        .map(list -> new MeetCommentsVo(list, true, false));
            }else {
                return Observable.empty();
            }
        }
        // With no session, subscribers get onError with a bare RuntimeException instead of an
        // empty stream.
        return Observable.error(new RuntimeException());
    }
}
