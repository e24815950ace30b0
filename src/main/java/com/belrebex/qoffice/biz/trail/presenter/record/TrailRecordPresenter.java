/*
 * Loads trail records page by page and keeps them all in one cached list. The first response
 * becomes the cache; later ones are merged into it and sorted newest start time first. After each
 * response, the last cached record's start time becomes the cursor for the next request. The view
 * gets the whole cached list as view objects, with the end flag from the latest response.
 */
package com.belrebex.qoffice.biz.trail.presenter.record;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRepo;
import com.belrebex.qoffice.biz.trail.model.TrailMapper;
import com.belrebex.qoffice.biz.trail.model.TrailOriginalRdVo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.qoffice.biz.trail.model.TrailRecordsVo;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;

public class TrailRecordPresenter extends BasePresenter<TrailRecordView> {

    private TrailOriginalRdVo cachedVo;
    private TrailRepo         trailModel;
    /**
     * Cursor for the next request; it starts at Long.MAX_VALUE for the first call, then holds the
     * last cached record's start time.
     */
    private long              lastStartTime = Long.MAX_VALUE;

    public TrailRecordPresenter() {
        trailModel = TrailRecordRepository.getInstance();
    }

    public void loadRecords() {
        disposables.add(trailModel.getOriginalRecords(lastStartTime, 51)
                .subscribeWith(new DisposableObserver<TrailOriginalRdVo>() {
                    @Override
                    public void onNext(TrailOriginalRdVo vo) {
                        render(vo);
                    }

                    public void render(TrailOriginalRdVo vo) {
                        if (cachedVo == null) {
                            cachedVo = vo;
                            List<TrailRecord> firstRecords = cachedVo.getTrailRecords();
                            if (firstRecords.size() > 0) {
                                // An empty first page leaves the cursor at Long.MAX_VALUE.
                                lastStartTime = firstRecords.get(firstRecords.size() - 1).getStartTime();
                            }
                        } else {
                            mergeRecords(vo);
                        }
                        TrailRecordsVo viewVo = new TrailRecordsVo();
                        viewVo.setEnd(vo.isEnd());
                        viewVo.setTrailRecords(TrailMapper.INSTANCE.trailRecordsToListVo
                                (cachedVo.getTrailRecords()));
                        getView().showRecords(viewVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 合并两组记录,去重及重新排序
     */
    private void mergeRecords(TrailOriginalRdVo vo) {
        // The new page is appended to the cached list itself. Leading records already in it, by
        // TrailRecord's equals, are skipped until the first unseen one; from there every record is
        // added without a check. Example: cached start times 100, 90, 80 and a page of 80, 70, 60
        // give 100, 90, 80, 70, 60 and a cursor of 60.
        List<TrailRecord> allRecords = cachedVo.getTrailRecords();
        boolean isFirst = true;
        for (TrailRecord newRecord : vo.getTrailRecords()) {
            if (isFirst) {
                if (!allRecords.contains(newRecord)) {
                    allRecords.add(newRecord);
                    isFirst = false;
                }
            } else {
                allRecords.add(newRecord);
            }
        }
        //排序
        Collections.sort(allRecords, (o1, o2) -> {
            // Only the sign is used, so o1 sorts first when it started later: o1=100 and o2=90
            // give -10, so -1.
            Long v = o2.getStartTime() - o1.getStartTime();
            if (v < 0) {
                return -1;
            } else if (v == 0) {
                return 0;
            } else {
                return 1;
            }
        });
        //记录最后一条的startTime
        if (allRecords.size() > 0) {
            lastStartTime = allRecords.get(allRecords.size() - 1).getStartTime();
        }
    }
}
