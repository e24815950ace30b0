/*
 * Declares MapStruct conversions of a holiday record between the database entity, the view object
 * and the protocol HolidayDetail.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday.mapper;

import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.protocol.holiday.HolidayDetail;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import org.mapstruct.factory.Mappers;

public abstract class HolidayMapper{

    /**
     * Mappers.getMapper loads and instantiates the class named after this one with an Impl suffix,
     * here HolidayMapperImpl.
     */
    public static HolidayMapper INSTANCE = Mappers.getMapper(HolidayMapper.class);

    public abstract HolidayVo db2Vo(HolidayEntity holidayEntity);

    public abstract HolidayEntity vo2Db(HolidayVo holidayVo);

    public abstract HolidayDetail vo2Ace(HolidayVo holidayVo);

    public abstract HolidayVo ace2Vo(HolidayDetail holidayDetail);
}
