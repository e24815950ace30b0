/*
 * Loads holiday details for a given time through a lazily created shared instance. The client call
 * runs inside Observable.create, so nothing is sent until subscription. It returns early when the
 * connection check fails. A zero return code is mapped to one HolidayVo followed by completion,
 * and any other code becomes an AceException.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.holiday.HolidayDetail;
import com.belrebex.protocol.holiday.HolidayInfoClient;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.holiday.mapper.HolidayMapper;

import io.reactivex.Observable;

/**
 * Desc: 节日日程相关
 *
 */
public class HolidayService extends NetworkHelper
{
    private static HolidayService getInstance;

    private HolidayService()
    {
    }

    public static HolidayService getInstance()
    {
        if (getInstance == null)
        {
            getInstance = new HolidayService();
        }
        return getInstance;
    }

    public Observable<HolidayVo> loadHoliday(long timeMills)
    {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }

            HolidayDetail holidayDetail = new HolidayDetail();

            // The client fills holidayDetail in place and reports the outcome only through its int
            // return code.
            int ret = HolidayInfoClient.get().getHolidayDetail(timeMills, holidayDetail);

            if (ret == 0)
            {
                emitter.onNext(HolidayMapper.INSTANCE.ace2Vo(holidayDetail));
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }
}
