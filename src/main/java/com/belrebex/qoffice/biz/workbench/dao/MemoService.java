package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

/**
 * Insert and update both yield a Long; delete needs orgId together with localId, query only
 * localId.
 */
public interface MemoService {

    io.reactivex.o<Long> insertMemo(MemoVO memoVO);

    io.reactivex.o<Long> updateMemo(MemoVO memoVO);

    io.reactivex.a_2 deleteMemo(long orgId, long localId);

    io.reactivex.o<MemoVO> queryMemo(long localId);
}
