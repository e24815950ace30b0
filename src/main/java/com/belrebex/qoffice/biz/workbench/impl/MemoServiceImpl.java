/*
 * Keeps personal memos in step between the personal-remind server and the local memo table. Writes
 * call PersonalRemindManager and, when it reports success, change the MemoVO and its local row.
 * Insert and update emit the memo id the server returns, so the caller can learn a new key.
 * queryMemo emits the stored memo and then the server copy, which is saved locally as it passes.
 * MemoMapper converts between the view, protocol and entity forms.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.MemoEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.qoffice.biz.workbench.dao.MemoService;
import com.belrebex.qoffice.biz.workbench.meetinvite.PersonalRemindManager;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.memo.mapper.MemoMapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Memo writes go to PersonalRemindManager first. Local rows go through getMemoLocalStore
 * inside the chained callback.
 */
public class MemoServiceImpl implements MemoService {

    @Override
    public Observable<Long> insertMemo(final MemoVO vo) {
        // The protocol object is built from the vo's fields when insertMemo is called, so changes
        // made to vo afterwards are not sent.
        final PersonalRemind ace = MemoMapper.INSTANCE.voToAce(vo);
        return PersonalRemindManager.getInstance().createPersonalRemind(ace)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // For each id emitted, the vo takes that id and is saved. The same id
                        // still flows on to the caller unchanged.
                        vo.setMemoId(aLong);
                        final MemoEntity memoEntity = MemoMapper.INSTANCE.voTodb(vo);
                        DbManager.getInstance().getMemoLocalStore().saveMemoEntity(memoEntity);
                    }
                });

    }

    @Override
    public Observable<MemoVO> queryMemo(long memoId) {
        // The remote fetch starts only after the local source completes. An error from the local
        // source ends the stream without the server copy.
        return Observable.concat(loadMemoLocal(memoId), fetchMemoRemote(memoId));
    }

    @Override
    public Observable<Long> updateMemo(final MemoVO vo) {
        final PersonalRemind ace = MemoMapper.INSTANCE.voToAce(vo);
        return PersonalRemindManager.getInstance().editPersonalRemind(vo.getMemoId(), ace)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long newMemoId) {
                        // The server may answer an edit with a different id. Example: editing memo
                        // 5 returns 9, so row 5 is deleted, vo becomes 9 and a row keyed 9 is
                        // written with replaceMemoEntity. A reply of 5 only updates row 5.
                        if (vo.getMemoId() != newMemoId.longValue()) {
                            DbManager.getInstance().getMemoLocalStore().deleteMemoEntity(vo.getMemoId());
                            vo.setMemoId(newMemoId);
                            final MemoEntity memoEntity = MemoMapper.INSTANCE.voTodb(vo);
                            DbManager.getInstance().getMemoLocalStore().replaceMemoEntity(memoEntity);
                        } else {
                            final MemoEntity memoEntity = MemoMapper.INSTANCE.voTodb(vo);
                            DbManager.getInstance().getMemoLocalStore().updateMemoEntity(memoEntity);

                        }
                    }
                });

    }

    @Override
    public Completable deleteMemo(final long memoId, long uid) {
        // The uid goes only to the server call. The local delete uses memoId alone and runs only
        // after the server completes.
        return PersonalRemindManager.getInstance().deletePersonalRemind(memoId, uid)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getMemoLocalStore().deleteMemoEntity(memoId);

                    }
                });
    }

    private Observable<MemoVO> loadMemoLocal(final long memoId) {
        return DbManager.getInstance().getMemoLocalStore().findMemoEntity(memoId)
                .compose(RxTransformers.<MemoEntity>ioToMainTransformer())
                .filter(new Predicate<MemoEntity>() {
                    @Override
                    public boolean test(MemoEntity memoEntity) {
                        return memoEntity != null;
                    }
                }).map(new Function<MemoEntity, MemoVO>() {
                    @Override
                    public MemoVO apply(MemoEntity memoEntity) {
                        return MemoMapper.INSTANCE.dbToVO(memoEntity);
                    }
                });
    }

    private Observable<MemoVO> fetchMemoRemote(final long memoId) {
        return PersonalRemindManager.getInstance().getPersonalRemind(memoId)
                .compose(RxTransformers.<PersonalRemind>ioToMainTransformer())
                .map(new Function<PersonalRemind, MemoVO>() {
                    @Override
                    public MemoVO apply(PersonalRemind ace) {
                        final MemoVO memoVO = MemoMapper.INSTANCE.aceToVO(ace);
                        // The mapped memo gets the requested id, and doOnNext saves each emitted
                        // memo locally before the caller receives it.
                        memoVO.setMemoId(memoId);
                        return memoVO;
                    }
                }).doOnNext(new Consumer<MemoVO>() {
                    @Override
                    public void accept(MemoVO memoVO) {
                        DbManager.getInstance().getMemoLocalStore().saveMemoEntity(MemoMapper.INSTANCE.voTodb(memoVO));
                    }
                });
    }
}
