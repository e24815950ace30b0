package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

/**
 * A single long goes in and an io.reactivex.Observable of HolidayVo comes back.
 */
public interface HolidayService {

    /**
     * 获取节假日信息
     */
    io.reactivex.Observable<HolidayVo> getHoliday(long holiday);
}
