/*
 * Gets the holiday for a date by reading the local store first and then the server. Each server
 * result is written back to the local store. getHoliday concatenates the two private loaders, so
 * the remote request is subscribed only after the local lookup completes, and a local error stops
 * the remote request from running.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.workbench.dao.HolidayService;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.holiday.mapper.HolidayMapper;

import io.reactivex.functions.Predicate;

public class HolidayRepositoryImpl implements HolidayService {

    // Emits the cached holiday first, then the one loaded from the server
    @Override
    public io.reactivex.Observable<HolidayVo> getHoliday(long date) {
        return io.reactivex.Observable.concat(loadLocalHoliday(date), loadRemoteHoliday(date));
    }

    /**
     * A null entity is filtered out, so on a cache miss this stream completes empty and
     * getHoliday's subscriber sees only the server value.
     */
    private io.reactivex.Observable<HolidayVo> loadLocalHoliday(long date) {
        return DbManager.getInstance().getHolidayLocalStore()
                .findHolidayEntity(date)
                .filter((Predicate<HolidayEntity>) holidayEntity -> holidayEntity != null)
                .map(holidayEntity -> {
                    return HolidayMapper.INSTANCE.db2Vo(holidayEntity);
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    private io.reactivex.Observable<HolidayVo> loadRemoteHoliday(long date) {
        return com.belrebex.qoffice.biz.workbench.meetinvite.HolidayService.getInstance().loadHoliday(date)
                .doOnNext(holidayVo -> {
                    DbManager.getInstance()
                            .getHolidayLocalStore()
                            .saveHolidayEntity(HolidayMapper.INSTANCE.vo2Db(holidayVo));
                })
                .compose(RxTransformers.ioToMainTransformer());
    }
}
