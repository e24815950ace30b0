/*
 * Declares memo calls as RxJava streams: insert and update emit a Long, delete needs orgId plus
 * localId, and query needs only localId.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

public interface MemoService {

    io.reactivex.Observable<Long> insertMemo(MemoVO memoVO);

    io.reactivex.Observable<Long> updateMemo(MemoVO memoVO);

    io.reactivex.Completable deleteMemo(long orgId, long localId);

    io.reactivex.Observable<MemoVO> queryMemo(long localId);
}
