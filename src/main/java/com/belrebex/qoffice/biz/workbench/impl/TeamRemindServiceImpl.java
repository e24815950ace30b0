/*
 * Keeps team reminders in step between the team-remind server and the local reminder table. Each
 * write sends one TeamRemindManager request and, only once it succeeds, sets fields on the
 * TeamRemindVo and writes it as an entity, so a failed request leaves the table as it was.
 * findTeamRemind emits the stored reminder and then the server copy, saving the server copy on the
 * way. shareTeamRemind picks one of two server calls by isEventRemind, and the event path may move
 * the row to a new id.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.TeamRemindEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.mapper.TeamRemindMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Each write calls TeamRemindManager first and changes the getTeamRemindLocalStore row inside the
 * chained callback. vo is mutated, so the caller sees the updated fields.
 */
public class TeamRemindServiceImpl implements TeamRemindRepository {


    @Override
    public Observable<Long> saveTeamRemind(final TeamRemindVo vo) {
        // For each id the server returns, the vo takes that id and the creator fields from
        // LoginDataManager before the insert. The id is then passed on to the caller.
        return TeamRemindManager.getInstance().createTeamRemind(TeamRemindMapper.INSTANCE.vo2Ace(vo))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        vo.setRemindId(aLong);
                        vo.setCreatorName(LoginDataManager.getInstance().getUserId());
                        vo.setCreatorUid(LoginDataManager.getInstance().getUid());
                        // Send time is filled only when isTeamRemind is true and getIsTimingSend
                        // is false, using the server time read when the reply arrives. A vo with
                        // getIsTimingSend true keeps whatever send time it already carried.
                        if (vo.isTeamRemind() && !vo.getIsTimingSend()) {
                            vo.setSendTime(LoginDataManager.getInstance().getServerTime());
                        }
                        final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                        DbManager.getInstance().getTeamRemindLocalStore().insertRemind(entity);
                    }
                });
    }

    @Override
    public Completable updateTeamRemind(final TeamRemindVo vo) {
        // After openRemind the local personRemind is true. After closeRemind in
        // addTeamRemindMember it is false.
        return TeamRemindManager.getInstance().openRemind(vo.getRemindId())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        vo.setPersonRemind(true);
                        final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                        DbManager.getInstance().getTeamRemindLocalStore().updateRemind(entity);
                    }
                });
    }

    @Override
    public Completable addTeamRemindMember(final TeamRemindVo vo) {
        return TeamRemindManager.getInstance().closeRemind(vo.getRemindId())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        vo.setPersonRemind(false);
                        final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                        DbManager.getInstance().getTeamRemindLocalStore().updateRemind(entity);
                    }
                });
    }

    @Override
    public Completable removeTeamRemindMember(final TeamRemindVo vo) {
        // The whole vo is passed to cancelTeamRemind. The local status changes only after that
        // call completes.
        return TeamRemindManager.getInstance().cancelTeamRemind(vo)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Status 2 is written after cancelTeamRemind, and status 4 after
                        // recallRemind in syncTeamRemind.
                        vo.setStatus(2);
                        final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                        DbManager.getInstance().getTeamRemindLocalStore().updateRemind(entity);
                    }
                });
    }

    @Override
    public Completable syncTeamRemind(final TeamRemindVo vo) {
        // recallRemind also receives the whole vo, and the local row changes only on completion.
        return TeamRemindManager.getInstance().recallRemind(vo)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        vo.setStatus(4);
                        final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                        DbManager.getInstance().getTeamRemindLocalStore().updateRemind(entity);
                    }
                });
    }

    @Override
    public Completable deleteTeamRemind(final long remindId, long uid) {

        // The server delete also takes the uid. The local row is removed by remindId alone, and
        // only after the server completes.
        return TeamRemindManager.getInstance().deleteTeamRemind(remindId, uid)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getTeamRemindLocalStore().deleteRemind(remindId);
                    }
                });
    }

    @Override
    public Observable<TeamRemindVo> findTeamRemind(long remindId) {
        // concat starts the server fetch only after the local query completes, so a stored row is
        // shown first. A local error stops the stream before the fetch.
        return Observable.concat(loadTeamRemindLocal(remindId), fetchTeamRemindRemote(remindId));
    }

    private Observable<TeamRemindVo> fetchTeamRemindRemote(final long remindId) {
        return TeamRemindManager.getInstance().getTeamRemindDetail(remindId).map(new Function<TeamRemindInfo, TeamRemindVo>() {
            @Override
            public TeamRemindVo apply(TeamRemindInfo teamRemindInfo) {
                // The mapped vo gets the requested remindId and is saved with saveRemind before it
                // is emitted, so a later local read returns it.
                final TeamRemindVo vo = TeamRemindMapper.INSTANCE.ace2Vo(teamRemindInfo);
                vo.setRemindId(remindId);
                DbManager.getInstance().getTeamRemindLocalStore().saveRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
                return vo;
            }
        }).compose(RxTransformers.<TeamRemindVo>ioToMainTransformer());
    }

    private Observable<TeamRemindVo> loadTeamRemindLocal(long remindId) {
        return DbManager.getInstance().getTeamRemindLocalStore().queryRemind(remindId)
                .map(new Function<TeamRemindEntity, TeamRemindVo>() {
                    @Override
                    public TeamRemindVo apply(TeamRemindEntity teamRemindEntity) {
                        return TeamRemindMapper.INSTANCE.db2Vo(teamRemindEntity);
                    }
                }).compose(RxTransformers.<TeamRemindVo>ioToMainTransformer());
    }

    @Override
    public Completable shareTeamRemind(final TeamRemindVo vo) {
        // Event reminders are edited with modifyNewRemindDetail, which also takes the remind time
        // and returns an id. All other reminders use modifyTeamRemind with the flag true, which
        // returns no id.
        if (vo.isEventRemind()) {

            return TeamRemindManager.getInstance().modifyNewRemindDetail(vo.getRemindId(), TeamRemindMapper.INSTANCE.vo2Ace(vo), vo.getRemindTime())
                    .flatMapCompletable(new Function<Long, CompletableSource>() {
                        @Override
                        public CompletableSource apply(Long aLong) {
                            //如果id变了, 删除本地的
                            if (aLong.longValue() != vo.getRemindId()) {
                                // Example: editing reminder 12 returns 15, so row 12 is deleted,
                                // vo becomes 15, and the save below writes a row under 15. A reply
                                // of 12 only saves over row 12.
                                DbManager.getInstance().getTeamRemindLocalStore().deleteRemind(vo.getRemindId());
                                vo.setRemindId(aLong);
                            }
                            // The save runs in both cases and after any id change, so the stored
                            // row carries the id the server returned.
                            DbManager.getInstance().getTeamRemindLocalStore().saveRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
                            // Completes right away for each subscriber
                            return CompletableObserver::onComplete;
                        }
                    });
        } else {
            return TeamRemindManager.getInstance().modifyTeamRemind(vo.getRemindId(), TeamRemindMapper.INSTANCE.vo2Ace(vo), true)
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            // Same rule as in saveTeamRemind, and such a reminder is also set to
                            // status 1. Reminders with getIsTimingSend true keep their send time
                            // and status.
                            if (vo.isTeamRemind() && !vo.getIsTimingSend()) {
                                vo.setSendTime(LoginDataManager.getInstance().getServerTime());
                                vo.setStatus(1);
                            }
                            final TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
                            DbManager.getInstance().getTeamRemindLocalStore().saveRemind(entity);
                        }
                    });
        }
    }
}
